/*
 * Shows this TextView as a badge over a target view's top-right corner by putting both views in
 * the same FrameLayout.
 */
package com.dalvinia.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 角标：盖在目标View的右上角
 */
public class BadgeView extends TextView {

    public BadgeView(Context context) {
        super(context);
    }

    /**
     * 目标View不在FrameLayout里时，先用一个FrameLayout在原位置包住它；原有的角标会被替换
     */
    public void setTargetView(View target) {
        // The target must already have a parent, and the cast needs that parent to be a ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout frame;
        if (parent instanceof FrameLayout) {
            frame = (FrameLayout) parent;
            // The loop walks backwards so that removing a badge does not shift the children still
            // to be checked. A second call on the same target therefore replaces the first badge.
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof BadgeView) {
                    frame.removeViewAt(i);
                }
            }
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            frame.addView(target, new FrameLayout.LayoutParams(lp.width, lp.height));
            // The frame takes the target's old index and layout params, so it sits where the
            // target was. Inside the frame, the target keeps its old width and height.
            parent.addView(frame, index, lp);
        }
        frame.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
    }
}
