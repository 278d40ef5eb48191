/*
 * Builds DailyPushListActivity with Robolectric and inspects its ListView through the adapter,
 * creating each row view directly with getView so no layout pass is needed.
 */
package com.dalvinia.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.dalvinia.photograph.activity.DailyPushListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyPushListTest {

    /** The timeline shows its rows, the line above the first dot hidden; back closes it. */
    @Test
    public void dailyPushListShowsRows() {
        DailyPushListActivity activity = Robolectric.buildActivity(DailyPushListActivity.class).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.video_list);
        // Five rows are expected without any settle() call, so the rows must be in place as soon
        // as setup returns.
        assertEquals(5, list.getAdapter().getCount());
        // Row 0 hides topLineView while row 1 shows it; rows 2 to 4 are not checked.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.topLineView).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.topLineView).getVisibility());

        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
