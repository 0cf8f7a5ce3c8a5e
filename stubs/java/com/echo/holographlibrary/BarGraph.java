// Stand-in for HoloGraphLibrary's BarGraph, which no registry serves: written from this app's callers.
package com.echo.holographlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/** Draws its bars side by side, each as tall as its value in percent of the view, with its name. */
public class BarGraph extends View {
    private ArrayList<Bar> bars = new ArrayList<Bar>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public ArrayList<Bar> getBars() {
        return bars;
    }

    public void setBars(ArrayList<Bar> bars) {
        this.bars = bars;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float text = paint.getTextSize() * 1.5f;
        float width = (float) getWidth() / Math.max(1, bars.size());
        float height = getHeight() - text;
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            float left = i * width + width / 6;
            paint.setColor(bar.getColor());
            canvas.drawRect(left, height * (1 - bar.getValue() / 100f), left + width * 2 / 3, height, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(bar.getName(), left, getHeight() - paint.getTextSize() / 3, paint);
        }
    }
}
