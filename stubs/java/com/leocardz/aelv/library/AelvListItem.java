// Stand-in for the expanding-list library Aelv, which no registry serves: written from this app's callers.
package com.leocardz.aelv.library;

/** The heights of an expandable item, which one it shows, and the holder of the row showing it. */
public class AelvListItem {
    private int collapsedHeight, expandedHeight, currentHeight;
    private boolean open;
    private AelvListViewHolder holder;

    public void setUp(int collapsedHeight, int expandedHeight, boolean isOpen) {
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.open = isOpen;
        this.currentHeight = isOpen ? expandedHeight : collapsedHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    public int getExpandedHeight() {
        return expandedHeight;
    }

    public int getCurrentHeight() {
        return currentHeight;
    }

    public void setCurrentHeight(int currentHeight) {
        this.currentHeight = currentHeight;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public AelvListViewHolder getHolder() {
        return holder;
    }

    public void setHolder(AelvListViewHolder holder) {
        this.holder = holder;
    }
}
