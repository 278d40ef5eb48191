// Stand-in for the app's copy of StickyGridHeaders: hands on to the served com.tonicartos grid view.
package com.widget.stickygridview;

import android.content.Context;
import android.util.AttributeSet;

public class StickyGridHeadersGridView extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView {

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
