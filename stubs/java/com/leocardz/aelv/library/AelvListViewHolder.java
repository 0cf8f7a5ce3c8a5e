// Stand-in for the expanding-list library Aelv, which no registry serves: written from this app's callers.
package com.leocardz.aelv.library;

import android.view.View;

/** The view of a row whose height Aelv animates. */
public class AelvListViewHolder {
    private View viewWrap;

    public View getViewWrap() {
        return viewWrap;
    }

    public void setViewWrap(View viewWrap) {
        this.viewWrap = viewWrap;
    }
}
