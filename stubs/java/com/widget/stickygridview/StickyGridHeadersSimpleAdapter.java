// Stand-in for the app's copy of StickyGridHeaders: the served com.tonicartos adapter interface.
package com.widget.stickygridview;

public interface StickyGridHeadersSimpleAdapter extends com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter {
}
