/*
 * Opens the video player screen for a given id, waits for the server's answers, and checks what
 * the tabs and buttons under the player show and send. open builds KplayVideoActivity with a
 * videoId extra. rows renders each list row through its adapter to read one text view. refetch
 * makes KplayVideoModel load the video again and reads back the stored result. Some tests first
 * bring the server to a known state, such as unsubscribing, or derive expected counts from the
 * current flags, because the server keeps what earlier runs did.
 */
package com.dalvinia.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.realmImp.RealmHelper;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.photograph.activity.KplayVideoActivity;
import com.dalvinia.photograph.model.ActionModel;
import com.dalvinia.photograph.model.KplayVideoModel;
import com.dalvinia.photograph.model.RelativeCommentModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.vlc.VlcPlayerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The tabs and action buttons under the player, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTabsTest {
    @Before
    public void clear() {
        // Observers left by other tests are dropped, so writes here notify only listeners that
        // this test's screens register.
        RealmUtil.observerList.clear();
    }

    static KplayVideoActivity open(int videoId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KplayVideoActivity.class).putExtra("videoId", videoId);
        // settle() runs after setup so the screen holds the server's data before any check.
        KplayVideoActivity activity = Robolectric.buildActivity(KplayVideoActivity.class, intent).setup().get();
        AppStart.settle();
        return activity;
    }

    static List<String> rows(KplayVideoActivity a, int listId, int textId) {
        ListView list = (ListView) a.findViewById(listId);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        return texts;
    }

    static VideoGatherEntity refetch(KplayVideoActivity a, int videoId) throws Exception {
        // A new model reloads the video, and the result is read through the shared
        // getKplayVideoModel instance, which reads what the reload stored.
        new KplayVideoModel(a).getVideosFromNet(videoId);
        AppStart.settle();
        return KplayVideoModel.getKplayVideoModel().getVideoInfo(videoId);
    }

    @Test
    public void outlineButtonWithoutEpisodesShowsNothing() throws Exception {
        KplayVideoActivity a = open(999); // a video the server does not know: no episodes arrive
        // With no episodes the count label reads 0, and the outline button opens no popup.
        assertEquals("共0个视频", ((TextView) a.findViewById(R.id.videoitems)).getText().toString());
        a.findViewById(R.id.header_player_overlay_arrange).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void relatedVideosListed() throws Exception {
        KplayVideoActivity a = open(1);
        // The related list shows the server's three titles for video 1, in this order.
        assertEquals(Arrays.asList("烘焙入门", "背包走西北", "小户型收纳"), rows(a, R.id.relative_video_list, R.id.tv_course_name));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentsListedPostedAndEmptyRefused() throws Exception {
        KplayVideoActivity a = open(5);
        // Switching to the comment tab loads the comments, hence the settle.
        a.findViewById(R.id.relative_remark).performClick();
        AppStart.settle();
        List<String> before = rows(a, R.id.relative_comment_list, R.id.comment_content);
        // containsAll is used rather than equality because earlier runs may have added comments.
        assertTrue(before.containsAll(Arrays.asList("期待下一集", "讲得清楚", "夜景终于不糊了", "构图那集收藏了")));
        AppStart.shoot(a.getWindow().getDecorView(), "comment_tab.png"); // lays out, then the tab is scrolled up
        // Scrolls so the comment tab's row sits at the top, then shoots into the same file again,
        // replacing the first picture.
        a.findViewById(R.id.scrollView).scrollTo(0, ((View) a.findViewById(R.id.relative_remark).getParent()).getTop());
        AppStart.shoot(a.getWindow().getDecorView(), "comment_tab.png");

        View editor = a.findViewById(R.id.edit_layout);
        a.findViewById(R.id.comment_action).performClick();
        assertEquals(View.VISIBLE, editor.getVisibility());
        // Submitting an empty editor is refused with a toast.
        a.findViewById(R.id.remark_commit).performClick();
        assertEquals("请填写数据", ShadowToast.getTextOfLatestToast());
        String text = "第二遍看懂了 " + System.currentTimeMillis();
        ((EditText) a.findViewById(R.id.edit_remark)).setText(text);
        // A posted comment is acknowledged with a "success" toast, and the editor hides.
        a.findViewById(R.id.remark_commit).performClick();
        AppStart.settle();
        assertEquals("success", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, editor.getVisibility());

        // After a reload the new comment must come first, and the list must hold exactly one more
        // row than before.
        new RelativeCommentModel(a).getCommentsFromNet(5);
        AppStart.settle();
        List<String> after = rows(a, R.id.relative_comment_list, R.id.comment_content);
        assertEquals(text, after.get(0));
        assertEquals(before.size() + 1, after.size());
    }

    @Test
    public void subscribeTogglesAndRollsBackOnFailure() throws Exception {
        KplayVideoActivity a = open(2);
        TextView label = (TextView) a.findViewById(R.id.subscribe);
        TextView fans = (TextView) a.findViewById(R.id.fans);
        // If an earlier run left video 2 subscribed, it is unsubscribed first so the test starts
        // from the unsubscribed state.
        if (label.getText().equals("已订阅")) {
            label.performClick();
            AppStart.settle();
            refetch(a, 2);
        }
        String fans0 = fans.getText().toString();
        label.performClick();
        // The label changes as soon as it is clicked, before the server answers, and stays after
        // the success toast.
        assertEquals("已订阅", label.getText());
        AppStart.settle();
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refetch(a, 2).getIsSubscribe());
        assertEquals("已订阅", label.getText());
        // Only the digits of the fans label are compared: the number must be one more than before
        // the subscribe.
        assertEquals(Integer.parseInt(fans0.replaceAll("\\D", "")) + 1, Integer.parseInt(fans.getText().toString().replaceAll("\\D", "")));
        label.performClick();
        assertEquals("订阅", label.getText());
        AppStart.settle();
        assertEquals(0, refetch(a, 2).getIsSubscribe());
        assertEquals(fans0, fans.getText().toString());

        VideoGatherEntity info = KplayVideoModel.getKplayVideoModel().getVideoInfo(2);
        // The stored video is changed inside a write transaction so the next subscribe request
        // goes out for author 0.
        RealmService.configRealm().beginTransaction();
        info.setvAuthor(0); // an author the server does not know: it answers 404
        RealmService.configRealm().commitTransaction();
        label.performClick();
        assertEquals("已订阅", label.getText());
        AppStart.settle();
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        // After the failure the label goes back, and the stored flag stays 0.
        assertEquals("订阅", label.getText());
        assertEquals(0, info.getIsSubscribe());
    }

    @Test
    public void eachLoggedInUserSeesTheirOwnSubscription() throws Exception {
        RealmHelper.getInstance().deleteDb(UserEntity.class);
        // Logs in as the first account from a screen of video 3, then makes sure that account is
        // subscribed.
        UserModel.getUserModel().loginAction(open(3), "13800000001", "123456");
        AppStart.settle();
        KplayVideoActivity first = open(3);
        TextView label = (TextView) first.findViewById(R.id.subscribe);
        if (label.getText().equals("订阅")) {
            label.performClick();
            AppStart.settle();
        }
        // Clearing stored users and logging in as the second account must leave video 3
        // unsubscribed for that account, even though the first account subscribed.
        RealmHelper.getInstance().deleteDb(UserEntity.class);
        UserModel.getUserModel().loginAction(first, "13800000012", "123456");
        AppStart.settle();
        assertEquals("订阅", ((TextView) open(3).findViewById(R.id.subscribe)).getText());
        RealmHelper.getInstance().deleteDb(UserEntity.class);
    }

    @Test
    public void collectAndPraiseChangeTheServersCounts() throws Exception {
        KplayVideoActivity a = open(6);
        VideoGatherEntity info = KplayVideoModel.getKplayVideoModel().getVideoInfo(6);
        // After one collect and one praise, each count should grow by one unless its flag is
        // already 1. For example, 10 collects with isCollect 0 expects 11, and with isCollect 1
        // expects 10.
        int collects = info.getvCollectCount() + 1 - info.getIsCollect(), praises = info.getvPraiseCount() + 1 - info.getIsPraise();
        a.findViewById(R.id.header_btn_collect).performClick();
        AppStart.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Praise is triggered through ActionModel directly rather than through a button.
        new ActionModel(a).actClickPraise(6);
        AppStart.settle();
        assertEquals("+1", ShadowToast.getTextOfLatestToast());
        info = refetch(a, 6);
        assertEquals(1, info.getIsCollect());
        assertEquals(collects, info.getvCollectCount());
        assertEquals(1, info.getIsPraise());
        assertEquals(praises, info.getvPraiseCount());
    }

    @Test
    public void shareReportsThroughItsListener() throws Exception {
        KplayVideoActivity a = open(3);
        a.findViewById(R.id.video_share).performClick();
        // Item 5 of the share dialog is chosen, and the listener's toast confirms the share.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
        AppStart.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // Resetting toasts means the next check sees only the toast from the player's own share
        // path.
        ShadowToast.reset();
        // The player view is read by reflection from the field named video_palyer.
        VlcPlayerView player = ReflectionHelpers.getField(a, "video_palyer");
        player.clickShareButton();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView().findViewById(R.id.share_grid_view);
        // Clicking the popup grid's first item shares through the same listener, which shows the
        // same toast.
        grid.performItemClick(null, 0, 0);
        AppStart.settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
