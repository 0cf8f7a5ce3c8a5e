// Stand-in for the expanding-list library Aelv, which no registry serves: written from this app's callers.
package com.leocardz.aelv.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Opens and closes the items of a list by animating the height of their row between the item's
 * collapsed and expanded heights.
 */
public class Aelv {
    private final boolean animate;
    private final int duration;
    private final ArrayList<? extends AelvListItem> items;
    private final ArrayAdapter<?> adapter;
    private final AelvCustomAction action;

    /** With animate false an item jumps to its new height. */
    public Aelv(boolean animate, int duration, ArrayList<? extends AelvListItem> items, ListView listView,
                ArrayAdapter<?> adapter, AelvCustomAction action) {
        this.animate = animate;
        this.duration = duration;
        this.items = items;
        this.adapter = adapter;
        this.action = action;
    }

    public void toggle(View view, final int position) {
        final AelvListItem item = items.get(position);
        final View wrap = item.getHolder().getViewWrap();
        int target = item.isOpen() ? item.getCollapsedHeight() : item.getExpandedHeight();
        ValueAnimator animator = ValueAnimator.ofInt(item.getCurrentHeight(), target).setDuration(animate ? duration : 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                item.setCurrentHeight((Integer) animation.getAnimatedValue());
                wrap.getLayoutParams().height = item.getCurrentHeight();
                wrap.requestLayout();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                item.setOpen(!item.isOpen());
                action.onEndAnimation(position);
                adapter.notifyDataSetChanged();
            }
        });
        animator.start();
    }
}
