package com.jaltenex.rootmasterbooster;

/**
 * Holds an action, a title taken from the alert argument and a string array; chooseing is left
 * null by the constructor.
 */
public class Movie {
    String action ;
    String[] array;
    String title;
    String chooseing;

    public Movie(String[] Marray,String alert,String Maction){
        this.action=Maction;
        this.array=Marray;
        this.title=alert;


    }

}
