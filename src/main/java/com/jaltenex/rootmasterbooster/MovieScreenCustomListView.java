package com.jaltenex.rootmasterbooster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The console of MovieScreen: it keeps its newest line in view.
 */
public class MovieScreenCustomListView extends ListView {

    public MovieScreenCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTranscriptMode(TRANSCRIPT_MODE_ALWAYS_SCROLL);
    }
}
