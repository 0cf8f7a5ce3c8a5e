package com.jaltenex.rootmasterbooster;

import android.text.SpannableString;

import com.leocardz.aelv.library.AelvListItem;

/**
 * An item of the expandable lists: its styled text, its arrow and whether it is the ad item.
 */
public class ListItem extends AelvListItem {
    private SpannableString text;
    private int drawable = R.drawable.down;
    private boolean divider;

    public ListItem(SpannableString text) {
        this.text = text;
    }

    public SpannableString getText() {
        return text;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    /** Marks the item that shows the native ad. */
    public void setDivider() {
        divider = true;
    }

    public boolean isDivider() {
        return divider;
    }
}
