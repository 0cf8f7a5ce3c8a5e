// Stand-in for RootTools, which no registry serves: written from this app's callers.
package com.stericson.RootTools;

import java.io.File;
import java.util.Scanner;

/** Asks the device about root and busybox. */
public class RootTools {

    /** Root is granted when `su -c id` answers as uid 0. */
    public static boolean isAccessGiven() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"su", "-c", "id"});
            Scanner scanner = new Scanner(process.getInputStream()).useDelimiter("\\A");
            return scanner.hasNext() && scanner.next().contains("uid=0");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isBusyboxAvailable() {
        for (String dir : System.getenv("PATH").split(File.pathSeparator)) {
            if (new File(dir, "busybox").canExecute()) {
                return true;
            }
        }
        return false;
    }
}
