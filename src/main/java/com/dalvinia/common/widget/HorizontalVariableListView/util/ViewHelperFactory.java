/*
 * Holds View helpers split by API level; ViewHelperDefault forwards scrolling and posting to plain
 * View calls.
 */
package com.dalvinia.common.widget.HorizontalVariableListView.util;

import android.view.View;

/**
 * 按API版本区分的View操作；ViewHelperDefault是低版本的做法，v14/v16覆盖它
 */
public class ViewHelperFactory {

    public static class ViewHelperDefault {
        protected View view;

        public ViewHelperDefault(View v) {
            view = v;
        }

        public void setScrollX(int x) {
            view.scrollTo(x, view.getScrollY());
        }

        /**
         * Reports false whatever the view's real state is.
         */
        public boolean isHardwareAccelerated() {
            return false;
        }

        /**
         * The runnable goes to the view's message queue and is not tied to an animation frame.
         */
        public void postOnAnimation(Runnable r) {
            view.post(r);
        }
    }
}
