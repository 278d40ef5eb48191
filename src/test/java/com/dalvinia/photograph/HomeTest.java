/*
 * Checks the home tab against the server's recommend feed, and the host's memory of the last tab
 * chosen. The first test clears cached cards, starts the host and waits for the feed. It then
 * fetches the same URL itself, sorts titles into groups by vType 1 to 3, and compares them group
 * by group with the expandable list. The second test clicks a tab, checks the value saved in
 * shared preferences, and starts a new host to see it open on that tab.
 */
package com.dalvinia.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.common.util.SharedPreferenceUtils;
import com.dalvinia.photograph.activity.ChannelActivity;
import com.dalvinia.photograph.activity.TabCourseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** The start opens the home with the server's videos, each in the group of its vType. */
    @Test
    public void homeShowsRecommendGroups() throws Exception {
        // Cached cards are deleted so the list can only be filled from the network answer.
        RealmHelper.getInstance().deleteDb(RecommendCardEntity.class);
        TabCourseActivity host = Robolectric.buildActivity(TabCourseActivity.class).setup().get();
        Activity home = host.getLocalActivityManager().getCurrentActivity();
        AppStart.settle();
        assertEquals(View.GONE, home.findViewById(R.id.empty_layout).getVisibility());
        ExpandableListAdapter adapter = ((ExpandableListView) home.findViewById(R.id.recommendListView)).getExpandableListAdapter();
        List<List<String>> expected = new ArrayList<>();
        for (int g = 0; g < 3; g++) {
            expected.add(new ArrayList<String>());
        }
        // The whole response body is read as one token, since "\A" matches only at the start of
        // input, and its resultInfo array is taken.
        JSONArray videos = new JSONObject(new Scanner(new URL(PhotographUrl.getRecommendUrl()).openStream(), "UTF-8")
                .useDelimiter("\\A").next()).getJSONArray("resultInfo");
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            // Videos with a vType outside 1 to 3 belong to no group; vType 2, for example, goes to
            // group index 1.
            if (video.getInt("vType") >= 1 && video.getInt("vType") <= 3) {
                expected.get(video.getInt("vType") - 1).add(video.getString("vTitle"));
            }
        }
        assertEquals(3, adapter.getGroupCount());
        for (int g = 0; g < 3; g++) {
            List<String> shown = new ArrayList<>();
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                shown.add(((VideoGatherEntity) adapter.getChild(g, c)).getvTitle());
            }
            // Order matters: each group must list its titles in the feed's order.
            assertEquals(expected.get(g), shown);
        }
        // Keeps the comparison from passing on empty data: groups 2 and 3 must each hold at least
        // one title.
        assertTrue(expected.get(1).size() > 0 && expected.get(2).size() > 0);
    }

    /** The host remembers the tab last chosen and opens it at the next start. */
    @Test
    public void hostReopensLastTab() {
        TabCourseActivity host = Robolectric.buildActivity(TabCourseActivity.class).setup().get();
        host.findViewById(R.id.tab_2).performClick();
        // The click alone stores the choice, with no settle needed.
        assertEquals("TAB_2", SharedPreferenceUtils.getTabValue());

        TabCourseActivity again = Robolectric.buildActivity(TabCourseActivity.class).setup().get();
        // The second host reads the saved value at start, selects tab 2 and shows ChannelActivity
        // as its page.
        assertTrue(again.findViewById(R.id.tab_2).isSelected());
        assertTrue(again.getLocalActivityManager().getCurrentActivity() instanceof ChannelActivity);
    }
}
