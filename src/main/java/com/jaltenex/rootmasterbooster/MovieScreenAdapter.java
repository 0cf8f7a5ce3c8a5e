/*
 * Renders the console lines for MovieScreen. Each row is inflated from the given layout, and its
 * text view gets the console font and the string at that position.
 */
package com.jaltenex.rootmasterbooster;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MovieScreenAdapter extends ArrayAdapter<String> {
    Context context;
    int layoutResourceId;
    /**
     * Static, so it holds the list passed to the most recently built adapter. ArrayAdapter keeps
     * that same list, so lines added through add() are read back here.
     */
    static ArrayList<String> lines;


    public MovieScreenAdapter(Context context, int layoutResourceId, ArrayList<String> items) {
        super(context, layoutResourceId, items);

        this.layoutResourceId = layoutResourceId;
        this.context = context;
        lines = items;

    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Activity activity = (Activity) context;
        // A new row is inflated and the font loaded on every call; the recycled view passed in is
        // not used.
        View rowView = activity.getLayoutInflater().inflate(layoutResourceId, parent, false);
        TextView text = rowView.findViewById(R.id.text);
        Typeface font = Typeface.createFromAsset(context.getAssets(), "windows_command_prompt.ttf");

        text.setTypeface(font);
        text.setText(lines.get(position));

        return rowView;
    }
}
