// Stand-in for the expanding-list library Aelv, which no registry serves: written from this app's callers.
package com.leocardz.aelv.library;

/** Told which item has finished its open or close animation. */
public interface AelvCustomAction {
    void onEndAnimation(int position);
}
