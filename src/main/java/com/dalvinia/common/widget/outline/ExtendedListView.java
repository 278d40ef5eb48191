package com.dalvinia.common.widget.outline;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the video outline panel.
 */
public class ExtendedListView extends ListView {

    public ExtendedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
