package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Sets the CPU scaling governor of every core through root. The device's own governor is kept in
 * the preferences before the first change, and stock puts it back.
 */
public class GovernorApply {
    private static final String CPU = "/sys/devices/system/cpu/cpu";
    private static final String GOVERNOR = "/cpufreq/scaling_governor";

    public static void speed(Context context) {
        apply(context, "performance");
    }

    public static void battery(Context context) {
        apply(context, "powersave");
    }

    public static void stability(Context context) {
        apply(context, "ondemand");
    }

    /** Nothing is kept when nothing was changed, and then nothing is put back. */
    public static void stock(Context context) {
        String kept = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("stock_governor", null);
        if (kept != null) {
            apply(context, kept);
        }
    }

    private static void apply(Context context, String governor) {
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        if (!sp.contains("stock_governor")) {
            try (BufferedReader reader = new BufferedReader(new FileReader(CPU + 0 + GOVERNOR))) {
                sp.edit().putString("stock_governor", reader.readLine().trim()).commit();
            } catch (IOException e) {
                // No readable governor: there is none to put back.
            }
        }
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            su("echo " + governor + " > " + CPU + i + GOVERNOR);
        }
    }

    /** Runs the command as root and waits for it; a failure, a missing su included, is ignored. */
    static void su(String command) {
        try {
            Runtime.getRuntime().exec(new String[]{"su", "-c", command}).waitFor();
        } catch (Exception e) {
        }
    }
}
