package com.jaltenex.rootmasterbooster;

/**
 * Holds an action, a title and a string array; choosing is left
 * null by the constructor.
 */
public class Movie {
    String action ;
    String[] array;
    String title;
    String choosing;

    public Movie(String[] array,String title,String action){
        this.action=action;
        this.array=array;
        this.title=title;


    }

}
