package com.jaltenex.rootmasterbooster;

import android.widget.TextView;

import com.leocardz.aelv.library.AelvListViewHolder;

/**
 * The views of one list row: its text, and the wrap (held by the base) whose height is animated.
 */
public class ListViewHolder extends AelvListViewHolder {
    private TextView textView;

    public ListViewHolder(TextView textView) {
        this.textView = textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
