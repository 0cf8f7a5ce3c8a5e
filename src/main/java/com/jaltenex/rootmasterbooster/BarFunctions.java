package com.jaltenex.rootmasterbooster;

import android.animation.ValueAnimator;
import android.content.Context;

import com.echo.holographlibrary.Bar;
import com.echo.holographlibrary.BarGraph;

import java.util.ArrayList;

/**
 * The bar graph of the mode screen: one bar per effect that the modes change, in percent.
 */
public class BarFunctions {

    /** Performance, battery life and stability of a position; Stock's for one that is no mode. */
    static int[] values(int pos) {
        switch (pos) {
            case 2: return new int[]{75, 40, 50};
            case 3: return new int[]{40, 75, 50};
            case 6: return new int[]{100, 25, 40};
            case 7: return new int[]{25, 100, 40};
            case 8: return new int[]{60, 60, 100};
            default: return new int[]{50, 50, 60};
        }
    }

    public static ArrayList<Bar> initBar(Context context) {
        String[] names = {"Performance", "Battery life", "Stability"};
        int[] colors = {R.color.light_blue, R.color.green_light, R.color.purple};
        ArrayList<Bar> bars = new ArrayList<Bar>();
        for (int i = 0; i < names.length; i++) {
            Bar bar = new Bar();
            bar.setName(names[i]);
            bar.setColor(context.getResources().getColor(colors[i]));
            bars.add(bar);
        }
        return bars;
    }

    /**
     * Moves the bars over durationMs to the values of pos, from where they stand, or from 0 when
     * fromZero is true.
     */
    public static void animateBars(int pos, int durationMs, final BarGraph barGraph, Context context, boolean fromZero) {
        final ArrayList<Bar> bars = barGraph.getBars();
        final int[] target = values(pos);
        final float[] start = new float[bars.size()];
        for (int i = 0; i < start.length; i++) {
            start[i] = fromZero ? 0 : bars.get(i).getValue();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = animation.getAnimatedFraction();
                for (int i = 0; i < start.length; i++) {
                    bars.get(i).setValue(start[i] + (target[i] - start[i]) * f);
                }
                barGraph.invalidate();
            }
        });
        animator.start();
    }
}
