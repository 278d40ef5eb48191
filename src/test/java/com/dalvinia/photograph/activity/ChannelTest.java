/*
 * Checks the channel screens: the sticky-header channel grid on the course tab and on a standalone
 * channel screen, the four ordering tabs of one channel's video list, opening the player from a
 * row, the drop-down that swaps the channel, and removal of data observers when the screen is
 * destroyed. Grid and list contents are flattened to space-separated strings by cells and titles
 * and compared with fixed expectations. Expected orders come from the fixed video titles, except
 * the comment order, which is worked out at run time from the comments service. openChannel
 * fetches the channel list before building a channel screen, because the drop-down reads that
 * stored page.
 */
package com.dalvinia.photograph.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvinia.common.entity.ChannelResponse;
import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.model.ChannelModel;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Scanner;

import static com.dalvinia.photograph.AppStart.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Headers appear in brackets ahead of their channels, the format cells produces.
     */
    private static final String GRID = "[生活] 美食 旅行 家居 [技能] 摄影 编程 绘画 [娱乐] 音乐 电影 游戏";
    // The stand-in's videos 1 to 4, all in group 生活 (channelId 1); a child channel holds too few to order.
    private static final String[] VIDEOS = {"十分钟家常菜", "烘焙入门", "背包走西北", "小户型收纳"};
    /**
     * Tab views in the order the expected lists in eachTabShowsTheChannelInItsOrder follow.
     */
    private static final int[] TABS = {R.id.sortLayout, R.id.playLayout, R.id.updateLayout, R.id.commentLayout};

    @Before
    public void clear() {
        RealmUtil.observerList.clear();
        // Stored channel pages and cards are deleted so each test starts by fetching rather than
        // reading leftovers.
        RealmHelper.getInstance().deleteDb(ChannelResponse.class);
        RealmHelper.getInstance().deleteDb(RecommendCardEntity.class);
    }

    /** Cells and, in brackets, the sticky headers the grid shows. */
    private static String cells(AdapterView<?> grid) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid cell is a ViewGroup whose first child is either a channel TextView or, for
            // a header, a view carrying the header TextView as its tag.
            View v = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            if (v instanceof TextView) b.append(' ').append(((TextView) v).getText());
            else if (v.getTag() instanceof TextView) b.append(" [").append(((TextView) v.getTag()).getText()).append(']');
        }
        return b.toString().trim();
    }

    private static void tap(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                // The position passed is the adapter position, so the visible offset i is shifted
                // by the first visible position.
                grid.performItemClick(grid.getChildAt(i), grid.getFirstVisiblePosition() + i, 0);
                return;
            }
        }
        // Only laid-out cells are searched, so a channel scrolled out of view fails here.
        throw new AssertionError(text + " not shown");
    }

    private static ListView shownList(Activity a) {
        ViewGroup frame = (ViewGroup) a.findViewById(R.id.video_card_list);
        // Returns the first visible list in the frame; it requires one child to be visible.
        for (int i = 0; ; i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) return (ListView) frame.getChildAt(i);
        }
    }

    private static String titles(ListView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are built with getView and a null convertView, so every adapter item is read,
            // not just the rows on screen.
            b.append(' ').append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.video_card_name)).getText());
        }
        return b.toString().trim();
    }

    /** Reached from the channel grid, so the channel page is stored (the drop-down reads it). */
    private static ChannelListActiviy openChannel(int id, String name) throws Exception {
        // The channel list is fetched and stored first; the screen's drop-down reads that stored
        // page.
        ChannelModel.getChannelModel().getChannelListByNet();
        settle();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChannelListActiviy.class);
        it.putExtra("channelId", id).putExtra("channelName", name);
        ChannelListActiviy a = Robolectric.buildActivity(ChannelListActiviy.class, it).setup().get();
        settle();
        return a;
    }

    @Test
    public void channelTabShowsEachChannelOnceAndOpensIt() throws Exception {
        TabCourseActivity host = Robolectric.buildActivity(TabCourseActivity.class).setup().get();
        host.findViewById(R.id.tab_2).performClick();
        settle();
        // The tab's content activity is looked up by the tag the host gave it.
        Activity page = host.getLocalActivityManager().getActivity("TAB_2");
        AdapterView<?> grid = (AdapterView<?>) page.findViewById(R.id.channel_list);
        assertEquals(GRID, cells(grid));
        // A second channel screen shows the stored page, then its fetch refreshes both screens.
        ChannelActivity second = Robolectric.buildActivity(ChannelActivity.class).setup().get();
        settle();
        assertEquals(GRID, cells((AdapterView<?>) second.findViewById(R.id.channel_list)));
        assertEquals(GRID, cells(grid));

        tap(grid, "摄影");
        Intent it = shadowOf(host).getNextStartedActivity();
        assertEquals(ChannelListActiviy.class.getName(), it.getComponent().getClassName());
        // 21 is the id the grid sends for this channel.
        assertEquals(21, it.getIntExtra("channelId", 0));
        assertEquals("摄影", it.getStringExtra("channelName"));
        page.findViewById(R.id.nav_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsTheChannelInItsOrder() throws Exception {
        int[] comments = new int[VIDEOS.length];
        String[] byComments = VIDEOS.clone();
        for (int i = 0; i < comments.length; i++) {
            try (Scanner s = new Scanner(new URL(PhotographUrl.getCommentsUrl(i + 1)).openStream(), "UTF-8")) {
                // The \A delimiter reads the whole reply as one token; splitting on the vcmId key
                // gives one piece more than its occurrences, so three comments split into four
                // pieces and count as 3.
                comments[i] = s.useDelimiter("\\A").next().split("\"vcmId\"").length - 1;
            }
        }
        // Counts are negated to sort most comments first; Arrays.sort on objects is stable, so
        // videos with equal counts keep their file order.
        Arrays.sort(byComments, Comparator.comparingInt(t -> -comments[Arrays.asList(VIDEOS).indexOf(t)]));
        String[] expected = {"十分钟家常菜 烘焙入门 背包走西北 小户型收纳", // file order
                "背包走西北 十分钟家常菜 烘焙入门 小户型收纳", // most played
                "十分钟家常菜 背包走西北 小户型收纳 烘焙入门", // latest update
                String.join(" ", byComments)}; // most comments, as the stand-in counts them now
        ChannelListActiviy a = openChannel(1, "生活");
        for (int i = 0; i < TABS.length; i++) {
            a.findViewById(TABS[i]).performClick();
            settle();
            // Each tab click switches to its own list, and the shown list must follow expected at
            // the same index.
            assertEquals(expected[i], titles(shownList(a)));
        }
    }

    @Test
    public void aRowOfEveryTabOpensThePlayerWithItsVideo() throws Exception {
        ChannelListActiviy a = openChannel(1, "生活");
        for (int tab : TABS) {
            a.findViewById(tab).performClick();
            settle();
            ListView list = shownList(a);
            // Position 1 is the second row of the list that tab shows.
            list.performItemClick(list.getChildAt(1), 1, 1);
            Intent it = shadowOf(a).getNextStartedActivity();
            assertEquals(KplayVideoActivity.class.getName(), it.getComponent().getClassName());
            // Video ids follow the order of VIDEOS starting at 1, so the second title's index plus
            // one is the id the intent must carry; titles contain no spaces, so split finds it.
            assertEquals(Arrays.asList(VIDEOS).indexOf(titles(list).split(" ")[1]) + 1, it.getIntExtra("videoId", 0));
        }
    }

    @Test
    public void dropDownPicksAnotherChannelForTheShownTab() throws Exception {
        ChannelListActiviy a = openChannel(11, "美食");
        a.findViewById(R.id.playLayout).performClick();
        settle();
        assertEquals("十分钟家常菜 烘焙入门", titles(shownList(a)));
        View pop = a.findViewById(R.id.rel_category_select);
        pop.performClick();
        // One second of idle lets the drop-down panel finish its movement before positions are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.category_list);
        assertEquals(GRID, cells(grid));
        // The panel that slides is the grid's grandparent; 0 translation means fully shown.
        View panel = (View) grid.getParent().getParent();
        assertEquals(0f, panel.getTranslationY(), 0);
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the panel open, back only closes it: the screen stays, and the panel moves up by
        // its own height.
        assertFalse(a.isFinishing());
        assertEquals(-panel.getHeight(), panel.getTranslationY(), 0);
        pop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(grid, "摄影");
        settle();
        assertEquals("摄影", ((TextView) a.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("手机摄影课", titles(shownList(a)));
        // A height above zero shows the new list was laid out after the channel change, not only
        // filled.
        assertTrue(shownList(a).getHeight() > 0);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void closedChannelScreenNoLongerListens() throws Exception {
        ChannelModel.getChannelModel().getChannelListByNet();
        settle();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ChannelListActiviy.class).putExtra("channelId", 1);
        ActivityController<ChannelListActiviy> screen = Robolectric.buildActivity(ChannelListActiviy.class, it).setup();
        for (int tab : TABS) {
            screen.get().findViewById(tab).performClick();
        }
        settle();
        // Each of the four tabs, once clicked, registers one observer.
        assertEquals(TABS.length, RealmUtil.observerList.size());
        screen.pause().stop().destroy();
        // Destroying the screen must remove every observer it registered.
        assertEquals(0, RealmUtil.observerList.size());
    }
}
