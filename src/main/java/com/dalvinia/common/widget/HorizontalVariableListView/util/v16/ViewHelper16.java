/*
 * Adds animation-frame posting on top of ViewHelper14 by handing the runnable to the platform's
 * own postOnAnimation. The Jelly Bean annotation means it must only be chosen on Jelly Bean or
 * later.
 */
package com.dalvinia.common.widget.HorizontalVariableListView.util.v16;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.dalvinia.common.widget.HorizontalVariableListView.util.v14.ViewHelper14;

public class ViewHelper16 extends ViewHelper14 {

    public ViewHelper16(View v) {
        super(v);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    public void postOnAnimation(Runnable r) {
        view.postOnAnimation(r);
    }
}
