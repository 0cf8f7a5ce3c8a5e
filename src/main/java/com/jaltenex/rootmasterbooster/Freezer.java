/*
 * Kills the background processes of every package listed by each running app process, except this
 * app's own package. It goes through the activity manager, so a package shared by several
 * processes is asked once per process.
 */
package com.jaltenex.rootmasterbooster;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Frees memory by killing the background processes of the other running apps.
 */
public class Freezer {

    public static void freeze(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
            for (String pkg : process.pkgList) {
                if (!pkg.equals(context.getPackageName())) {
                    am.killBackgroundProcesses(pkg);
                }
            }
        }
    }
}
