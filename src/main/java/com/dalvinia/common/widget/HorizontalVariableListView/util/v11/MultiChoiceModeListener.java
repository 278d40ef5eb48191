/*
 * Extends the platform ActionMode callback so a multi-choice list can report each item's
 * checked-state change with its position and id.
 */
package com.dalvinia.common.widget.HorizontalVariableListView.util.v11;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ActionMode;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public interface MultiChoiceModeListener extends ActionMode.Callback {
    void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked);
}
