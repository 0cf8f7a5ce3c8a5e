package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;

/**
 * Sets the dalvik.vm.heapsize property through root: larger for speed, smaller for battery. The
 * device's own value is kept before the first change, and the stock key puts it back.
 */
public class HeapSizeApply {

    public static void setHeap(Context context, String mode) {
        SharedPreferences sp = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        String heap;
        if (mode.equals("com.jaltenex.rootmasterbooster.speed")) {
            heap = "512m";
        } else if (mode.equals("com.jaltenex.rootmasterbooster.battery")) {
            heap = "128m";
        } else {
            heap = sp.getString("stock_heap", null);
        }
        if (heap == null) {
            return;
        }
        if (!sp.contains("stock_heap")) {
            try {
                String now = new CMDExecuteCPU().run(new String[]{"getprop", "dalvik.vm.heapsize"}, "/").trim();
                if (!now.isEmpty()) {
                    sp.edit().putString("stock_heap", now).commit();
                }
            } catch (IOException e) {
                // No getprop: there is no value to put back.
            }
        }
        GovernorApply.su("setprop dalvik.vm.heapsize " + heap);
    }
}
