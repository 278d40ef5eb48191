/*
 * Builds on the default view helper by forwarding horizontal scrolling and the
 * hardware-acceleration query straight to the wrapped view's own methods. These methods exist only
 * from Honeycomb and Ice Cream Sandwich onward.
 */
package com.dalvinia.common.widget.HorizontalVariableListView.util.v14;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.dalvinia.common.widget.HorizontalVariableListView.util.ViewHelperFactory;

public class ViewHelper14 extends ViewHelperFactory.ViewHelperDefault {

    public ViewHelper14(View v) {
        super(v);
    }

    /**
     * Uses the field `view`, set through the superclass constructor. The annotation only silences
     * lint, so this class must be picked only on Ice Cream Sandwich or later.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void setScrollX(int x) {
        view.setScrollX(x);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean isHardwareAccelerated () {
        return view.isHardwareAccelerated();
    }
}
