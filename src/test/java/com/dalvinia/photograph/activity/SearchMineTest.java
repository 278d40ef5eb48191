/*
 * Checks the subscription tab's three sub-tabs, the search screen with its history, hot words and
 * results, the Mine page before and after a stored user, the favourites list and the feedback
 * form. Each test empties the stored cards, users and videos and the static observer list first,
 * then builds screens with Robolectric and checks views, adapters and the intents they start.
 * Started activities are read from the application's shadow through next, so an intent is found
 * whichever screen started it. Data comes from the stored entities, which tests either write
 * directly with store or fill through the app's own fetch followed by AppStart.settle.
 */
package com.dalvinia.photograph.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvinia.common.entity.RecommendCardEntity;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.httpcallback.LoadCallBack;
import com.dalvinia.common.model.SearchModel;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.SharedPreferenceUtils;
import com.dalvinia.common.widget.BadgeView;
import com.dalvinia.photograph.AppStart;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.model.RecommendModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Subscriptions, search, Mine, favourites, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SearchMineTest {
    /**
     * One helper instance serves the cleanup and the store writes.
     */
    private final RealmHelper helper = RealmHelper.getInstance();

    @Before
    public void clear() {
        RealmUtil.observerList.clear();
        helper.deleteDb(RecommendCardEntity.class);
        helper.deleteDb(UserEntity.class);
        helper.deleteDb(VideoGatherEntity.class);
    }

    private static Intent next() {
        // Takes and removes the next recorded start, so calling it again moves on; null means
        // nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void idle() {
        // Runs only tasks already due on the main looper; the clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(AdapterView<?> list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            // Rows are either video entities, read by title, or plain strings such as history
            // words.
            texts.add(item instanceof VideoGatherEntity ? ((VideoGatherEntity) item).getvTitle() : (String) item);
        }
        return texts;
    }

    private static void assertSelected(Activity page, int tab) {
        int[][] tabs = {{R.id.tv_newest_dynamic, R.id.line_newest_dynamic}, {R.id.tv_subs_user, R.id.line_subs_user},
                {R.id.tv_subs_rec, R.id.line_subs_rec}};
        for (int[] t : tabs) {
            // The selected tab's label is disabled and its underline VISIBLE; the other two are
            // enabled with their underline GONE.
            assertEquals(t[0] != tab, page.findViewById(t[0]).isEnabled());
            assertEquals(t[0] == tab ? View.VISIBLE : View.GONE, page.findViewById(t[1]).getVisibility());
        }
    }

    // All three groups are expanded and show the nine recommend videos; sub_action shows only in 订阅推荐.
    private static void assertFilled(Activity page, int subAction) {
        ExpandableListView list = (ExpandableListView) page.findViewById(R.id.sub_eListview);
        for (int g = 0; g < 3; g++) {
            assertTrue(list.isGroupExpanded(g));
        }
        // Twelve flat rows are the three group headers plus nine videos under them.
        assertEquals(12, list.getCount());
        View header = list.getExpandableListAdapter().getGroupView(0, true, null, list);
        // The header is built fresh from the adapter, so sub_action shows what the adapter sets
        // for the current tab.
        assertEquals(subAction, header.findViewById(R.id.sub_action).getVisibility());
    }

    @Test
    public void subscriptionTabsSwitchAndFill() throws Exception {
        // The host reopens the remembered TAB_3 with nothing stored: its groups fill when the answer comes.
        SharedPreferenceUtils.saveTabInfo("TAB_3", 2);
        TabCourseActivity host = Robolectric.buildActivity(TabCourseActivity.class).setup().get();
        idle();
        AppStart.settle();
        Activity page = host.getLocalActivityManager().getActivity("TAB_3");
        assertSelected(page, R.id.tv_newest_dynamic);
        assertFilled(page, View.GONE);

        page.findViewById(R.id.tv_subs_user).performClick();
        idle();
        assertSelected(page, R.id.tv_subs_user);
        ListView users = (ListView) page.findViewById(R.id.sub_user_list);
        // Nine users are listed, the first named 张三0.
        assertEquals(9, users.getCount());
        View row = users.getAdapter().getView(0, null, users);
        assertEquals("张三0", ((TextView) row.findViewById(R.id.user_name)).getText().toString());
        ViewGroup avatar = (ViewGroup) row.findViewById(R.id.user_avater).getParent();
        // The avatar's parent holds a badge as its second child.
        assertTrue(avatar.getChildAt(1) instanceof BadgeView);

        page.findViewById(R.id.tv_subs_rec).performClick();
        idle();
        assertSelected(page, R.id.tv_subs_rec);
        assertFilled(page, View.VISIBLE);

        int[] tabs = {R.id.tab_1, R.id.tab_2, R.id.tab_3};
        for (int i = 0; i < tabs.length; i++) {
            host.findViewById(tabs[i]).performClick();
            // Each host tab has its own content activity, found by tag TAB_1 to TAB_3, and each
            // one's search button must open the search screen.
            host.getLocalActivityManager().getActivity("TAB_" + (i + 1)).findViewById(R.id.nav_search).performClick();
            assertEquals(SearchActivity.class.getName(), next().getComponent().getClassName());
        }
    }

    private static void search(SearchActivity s, String word) {
        ((EditText) s.findViewById(R.id.edit_search)).setText(word);
        s.findViewById(R.id.search_action).performClick();
    }

    @Test
    public void searchStoresListsOpensAndClears() throws Exception {
        // History is cleared first so its counts below start from zero.
        new SearchModel(RuntimeEnvironment.getApplication()).clearHisList();
        // The recommend fetch stores videos; the callback does nothing because only the stored
        // rows are used.
        new RecommendModel(new LoadCallBack() {
            @Override
            public void loadFinished(Object data) {
            }
        }).getFromNet();
        AppStart.settle();
        String title = RealmService.configRealm().where(VideoGatherEntity.class).findFirst().getvTitle();
        // The last two characters of a stored title are used as the search word, so at least that
        // video must match.
        String word = title.substring(title.length() - 2);

        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity s = c.get();
        ListView history = (ListView) s.findViewById(R.id.search_history_list);
        search(s, "");
        // An empty word starts nothing.
        assertNull(next());
        search(s, word);
        Intent result = next();
        assertEquals(word, result.getStringExtra("word"));
        search(s, word);
        // The same word searched twice leaves only one history entry.
        next();
        // History is checked after pause and resume, which is when the screen shows it again.
        c.pause().resume();
        assertEquals(View.VISIBLE, s.findViewById(R.id.rel_history).getVisibility());
        assertEquals(1, history.getCount());
        for (int i = 0; i < 11; i++) {
            search(s, "w" + i);
            next();
        }
        c.pause().resume();
        List<String> shown = texts(history);
        // Twelve words have now been searched but only ten show, newest first: w10 at the top and
        // w1 at the bottom, so the first word and w0 were dropped.
        assertEquals(10, shown.size());
        assertEquals("w10", shown.get(0));
        assertEquals("w1", shown.get(9));
        history.performItemClick(null, 2, 2);
        // Position 2 in that order is w8.
        assertEquals("w8", next().getStringExtra("word"));
        ((AdapterView<?>) s.findViewById(R.id.search_hot_grid)).performItemClick(null, 0, 0);
        // The first hot word is 镜头.
        assertEquals("镜头", next().getStringExtra("word"));

        // The result lists the stored videos whose title holds the word; a row opens the player.
        ListView videos = (ListView) Robolectric.buildActivity(SearchResultActivity.class, result).setup().get()
                .findViewById(R.id.video_list);
        List<String> expected = new ArrayList<>();
        // Expected titles are taken from the store in its own order, so the result list must keep
        // that order.
        for (VideoGatherEntity v : RealmService.configRealm().where(VideoGatherEntity.class).findAll()) {
            if (v.getvTitle().contains(word)) {
                expected.add(v.getvTitle());
            }
        }
        assertTrue(expected.contains(title));
        assertEquals(expected, texts(videos));
        videos.performItemClick(null, 0, 0);
        Intent play = next();
        assertEquals(KplayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player must get the id of the video in the tapped row.
        assertEquals(((VideoGatherEntity) videos.getItemAtPosition(0)).getvId(), play.getIntExtra("videoId", -1));

        s.findViewById(R.id.clear_history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button leaves all ten entries.
        assertEquals(10, history.getCount());
        s.findViewById(R.id.clear_history).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, history.getCount());
        c.pause().resume();
        // With no history the whole history section is hidden after resume.
        assertEquals(View.GONE, s.findViewById(R.id.rel_history).getVisibility());
    }

    @Test
    public void mineShowsLoginPanelRowsThenUser() {
        MineActivity m = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.VISIBLE, m.findViewById(R.id.rel_unlogin).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.rel_logined).getVisibility());
        ListView rows = (ListView) m.findViewById(R.id.mine_list);
        // Five rows in order; both the first and the third lead to the login screen while no user
        // is stored.
        Class<?>[] screens = {LoginAndRgsterActivity.class, MyCollectActivity.class, LoginAndRgsterActivity.class,
                FeedbackActivity.class, UpdateUserInfoActivity.class};
        assertEquals(screens.length, rows.getCount());
        for (int i = 0; i < screens.length; i++) {
            rows.performItemClick(null, i, i);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }

        UserEntity user = new UserEntity();
        user.setId(61);
        user.setUsername("看客六号");
        // A stored user makes a newly built Mine page show the logged-in panel with that name.
        helper.createOrUpdateDbFromObj(user, UserEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
        m = Robolectric.buildActivity(MineActivity.class).setup().get();
        assertEquals(View.GONE, m.findViewById(R.id.rel_unlogin).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.rel_logined).getVisibility());
        assertEquals("看客六号", ((TextView) m.findViewById(R.id.user_name)).getText().toString());
    }

    private void store(int id, String title, int collect) {
        VideoGatherEntity v = new VideoGatherEntity();
        v.setvId(id);
        v.setvTitle(title);
        // The collect flag is what decides whether a video appears in the favourites list.
        v.setIsCollect(collect);
        helper.createOrUpdateDbFromObj(v, VideoGatherEntity.class.getName(), "ACT_CREATE", "SOURCE_NET");
    }

    @Test
    public void collectedVideoIsListed() {
        store(601, "收藏的片子", 1);
        store(602, "没收藏的片子", 0);
        ListView videos = (ListView) Robolectric.buildActivity(MyCollectActivity.class).setup().get()
                .findViewById(R.id.video_list);
        // Only the video stored with flag 1 is listed.
        assertEquals("[收藏的片子]", texts(videos).toString());
        videos.performItemClick(null, 0, 0);
        assertEquals(601, next().getIntExtra("videoId", -1));
    }

    private static FeedbackActivity send(String text) throws Exception {
        // A new screen is built for every send, so isFinishing reflects only this submission.
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_feedback)).setText(text);
        a.findViewById(R.id.send_feedback).performClick();
        AppStart.settle();
        return a;
    }

    @Test
    public void feedbackReachesServer() throws Exception {
        // An empty text is refused on the screen with 请填写数据, and the screen stays open.
        assertFalse(send("").isFinishing());
        assertEquals("请填写数据", ShadowToast.getTextOfLatestToast());
        // The stand-in refuses a blank text.
        assertFalse(send("   ").isFinishing());
        // Spaces pass the local check but the server refuses them, giving 加载失败.
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // System.nanoTime makes the text differ on every run; a successful send finishes the
        // screen and shows 提交成功.
        assertTrue(send("播放页希望能调亮度 " + System.nanoTime()).isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }
}
