/*
 * Drives the player screen end to end under Robolectric, from a home-screen card through the
 * episode strip, speed menu, pop-up lists, landscape outline, seeking, auto-advance, subtitles and
 * resume after pause. openAndPlay is the shared entry: it opens the home screen, clicks the second
 * group's first child, builds the player from the intent that click started, and presses play. The
 * tests then move the main looper's clock with idle and read text and visibility from the views.
 * The last test calls the time formatters and the subtitle parser directly, with no screen.
 */
package com.dalvinia.photograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.CommonUtils;
import com.dalvinia.photograph.activity.KplayVideoActivity;
import com.dalvinia.photograph.activity.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.videolan.vlc.model.SubtitleService;
import org.videolan.vlc.util.Strings;
import org.videolan.vlc.videoentity.VideoSubtitle;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TreeMap;

/** The player screen opened from a home card: 手机摄影课 (first hot card) with 构图三法, 逆光与剪影, 夜景不糊. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlayerTest {
    /**
     * Kept so the teardown can pause, stop and destroy the player; it stays null in the test that
     * opens no screen.
     */
    private ActivityController<KplayVideoActivity> controller;
    private KplayVideoActivity player;

    @Before
    public void clearObservers() {
        // The observer list is static and outlives a single test, so it is emptied before each
        // one.
        RealmUtil.observerList.clear();
    }

    @After
    public void close() {
        // Null when a test never calls openAndPlay, as in timeTextAndSubtitleFile.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    private void openAndPlay() throws Exception {
        RecommendActivity home = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        AppStart.settle();
        ExpandableListView cards = (ExpandableListView) home.findViewById(R.id.recommendListView);
        // Packed position (group 1, child 0) is turned into a flat list position, so the click
        // lands on that card's row whatever the expansion state of the other groups.
        cards.performItemClick(null, cards.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        // The player is built from the intent the home screen recorded as started, so it receives
        // the same extras a real tap would send.
        controller = Robolectric.buildActivity(KplayVideoActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        player = controller.get();
        AppStart.settle();
        player.findViewById(R.id.iv_play).performClick();
        // One second of looper time after play lets the first episode start, which the assertions
        // on the overlay time depend on.
        idle(1000);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** Titles of the episode strip, the playing one marked with "*". */
    private String strip() {
        RecyclerView list = (RecyclerView) player.findViewById(R.id.video_list);
        // Measuring with EXACTLY at its current size and laying out again makes the RecyclerView
        // bind its visible children to the adapter's current state before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // An item is marked "*" only when its playing indicator is VISIBLE; INVISIBLE and GONE
            // both count as not playing.
            s.append(item.findViewById(R.id.playing).getVisibility() == View.VISIBLE ? "*" : "")
                    .append(((TextView) item.findViewById(R.id.videoName)).getText()).append(' ');
        }
        return s.toString().trim();
    }

    private void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at one point, 50 ms apart, make a tap that goes through
        // dispatchTouchEvent, so it reaches the view's touch handling rather than an
        // OnClickListener.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void openingShowsTheEpisodesAndPlaysTheFirst() throws Exception {
        openAndPlay();
        assertEquals("*构图三法 逆光与剪影 夜景不糊", strip());
        assertEquals("共3个视频", text(R.id.videoitems));
        assertEquals("陈光影", text(R.id.userName));
        assertEquals("构图三法", text(R.id.header_player_overlay_title));
        idle(1000);
        // After play and two seconds of idle the clock reads one second; the length 01:00 is the
        // episode length the end-of-episode test relies on.
        assertEquals("00:01 01:00", text(R.id.player_overlay_time) + " " + text(R.id.player_overlay_length));
        assertEquals(View.VISIBLE, player.findViewById(R.id.progress_overlay).getVisibility());
        AppStart.shoot(player.getWindow().getDecorView(), "player.png");
    }

    @Test
    public void eachListPlaysTheChosenEpisodeAndMovesTheHighlights() throws Exception {
        openAndPlay();
        player.findViewById(R.id.btn_speed).performClick();
        // The speed menu is opened first, and the 2.0x entry is picked from it.
        player.findViewById(R.id.lan_tv_two_point).performClick();
        assertEquals("2.0x", text(R.id.btn_speed));

        RecyclerView list = (RecyclerView) player.findViewById(R.id.video_list);
        // x is ten pixels inside the second strip item and y is near the list top, so the tap
        // selects the second episode.
        touch(list, list.getChildAt(1).getLeft() + 10, 10);
        idle(1000);
        assertEquals("逆光与剪影", text(R.id.header_player_overlay_title));
        assertEquals("构图三法 *逆光与剪影 夜景不糊", strip());
        // a new episode starts at 1.0x, and 2.0x can be chosen again
        assertEquals("1.0x", text(R.id.btn_speed));
        player.findViewById(R.id.btn_speed).performClick();
        player.findViewById(R.id.lan_tv_two_point).performClick();
        assertEquals("2.0x", text(R.id.btn_speed));

        // This opens the episode pop-up; Robolectric's latest pop-up window is the one just shown.
        player.findViewById(R.id.video_pop_layout).performClick();
        PopupWindow pop = shadowOf(player.getApplication()).getLatestPopupWindow();
        ListView popList = (ListView) pop.getContentView().findViewById(R.id.video_pop_list);
        // Position 2 is the third episode; the list must close the pop-up and switch the title and
        // the strip highlight.
        popList.performItemClick(null, 2, 2);
        idle(1000);
        assertFalse(pop.isShowing());
        assertEquals("夜景不糊", text(R.id.header_player_overlay_title));
        assertEquals("构图三法 逆光与剪影 *夜景不糊", strip());

        player.findViewById(R.id.player_overlay_size).performClick();
        Configuration landscape = new Configuration(player.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change is fed through the controller, so the activity gets a landscape
        // configuration and the portrait scroll area must be GONE.
        controller.configurationChange(landscape);
        assertEquals(View.GONE, player.findViewById(R.id.scrollView).getVisibility());
        player.findViewById(R.id.header_player_overlay_arrange).performClick();
        PopupWindow outline = shadowOf(player.getApplication()).getLatestPopupWindow();
        ListView outList = (ListView) outline.getContentView().findViewById(R.id.open_videos);
        // The outline lists all three episodes of the course.
        assertEquals(3, outList.getAdapter().getCount());
        outList.performItemClick(null, 0, 0);
        idle(1000);
        assertFalse(outline.isShowing());
        assertEquals("构图三法", text(R.id.header_player_overlay_title));
        // getView with a null convertView builds a fresh row, so its colour shows the adapter's
        // current selection, which must now be position 0.
        TextView first = (TextView) outList.getAdapter().getView(0, null, outList).findViewById(R.id.video_item);
        assertEquals(player.getResources().getColor(R.color.video_outline_select), first.getCurrentTextColor());
        assertEquals("*构图三法 逆光与剪影 夜景不糊", strip());
    }

    @Test
    public void pausePlayAndSeek() throws Exception {
        openAndPlay();
        idle(2000);
        View playPause = player.findViewById(R.id.player_overlay_play);
        playPause.performClick();
        // Time strings are captured while paused; three seconds of idle must leave the text
        // unchanged.
        String paused = text(R.id.player_overlay_time);
        idle(3000);
        assertEquals(paused, text(R.id.player_overlay_time));
        playPause.performClick();
        idle(2000);
        assertEquals(View.GONE, player.findViewById(R.id.rel_loading).getVisibility());
        // Plain string comparison works here because the time text has fixed-width, zero-padded
        // fields, so "00:05" sorts after "00:02".
        assertTrue(text(R.id.player_overlay_time).compareTo(paused) > 0);

        SeekBar bar = (SeekBar) player.findViewById(R.id.player_overlay_seekbar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        // Dragging to 30000 ms with fromUser true shows the target in the info text in
        // millisToString form (0:30), while the overlay time uses the padded form (00:30) once the
        // drag ends.
        drag.onProgressChanged(bar, 30000, true);
        assertEquals("0:30", text(R.id.player_overlay_info));
        drag.onStopTrackingTouch(bar);
        idle(500);
        assertEquals("00:30", text(R.id.player_overlay_time));
    }

    @Test
    public void theEndOfAnEpisodePlaysTheNext() throws Exception {
        openAndPlay();
        // Each episode is sixty seconds long, so sixty seconds of idle moves play to the next
        // episode and the strip highlight with it.
        idle(60000);
        assertEquals("逆光与剪影", text(R.id.header_player_overlay_title));
        assertEquals("构图三法 *逆光与剪影 夜景不糊", strip());
        idle(60000);
        assertEquals("构图三法 逆光与剪影 *夜景不糊", strip());
        // A little over one episode more runs past the end of the last one.
        idle(61000);
        // after the last one the player stops and offers play again
        assertEquals("夜景不糊", text(R.id.header_player_overlay_title));
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play).getVisibility());
    }

    @Test
    public void subtitleLineShowsAtItsTime() throws Exception {
        openAndPlay();
        AppStart.settle(); // the subtitle file arrives
        idle(1500);
        // At 1.5 s into play the first subtitle cue is shown; four seconds later the next cue has
        // replaced it.
        assertEquals("构图三法", text(R.id.subtitles_text));
        idle(4000);
        assertEquals("手机摄影课 第1集", text(R.id.subtitles_text));
    }

    @Test
    public void afterLeavingTheScreenPlayResumesWhereItStopped() throws Exception {
        openAndPlay();
        // Ten seconds plus the second already idled in openAndPlay puts playback at about eleven
        // seconds.
        idle(10000);
        controller.pause();
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_play).getVisibility());
        controller.resume();
        // A tap on the root view comes before pressing play again on the resumed screen.
        touch(player.findViewById(R.id.player_surface_frame).getRootView(), 100, 100);
        player.findViewById(R.id.iv_play).performClick();
        idle(1500);
        assertEquals(View.GONE, player.findViewById(R.id.rel_loading).getVisibility());
        // Reading 00:11 rather than 00:01 shows play continued from where the pause stopped it.
        assertEquals("00:11", text(R.id.player_overlay_time));
    }

    @Test
    public void timeTextAndSubtitleFile() throws Exception {
        // 3725000 ms is 3725 s, that is 1 hour, 2 minutes, 5 seconds; millisToString leaves the
        // hour unpadded and signs negatives.
        assertEquals("1:02:05", Strings.millisToString(3725000));
        assertEquals("1:05", Strings.millisToString(65000));
        assertEquals("-0:05", Strings.millisToString(-5000));
        assertEquals("01:02:05", CommonUtils.formatLongToTimeStr(3725000));
        // 59999 ms is cut down to 59 whole seconds, not rounded up, and a negative input gives
        // 00:00.
        assertEquals("00:59", CommonUtils.formatLongToTimeStr(59999));
        assertEquals("00:00", CommonUtils.formatLongToTimeStr(-1));

        File srt = File.createTempFile("cues", ".srt");
        try (FileOutputStream out = new FileOutputStream(srt)) {
            // The file starts with a byte order mark, uses CRLF line ends and a two-line first
            // cue, and its second cue separates milliseconds with a dot instead of a comma, so the
            // parser must accept both.
            out.write("\uFEFF1\r\n00:00:01,500 --> 00:00:04,000\r\nfirst\r\nline two\r\n\r\n2\r\n01:00:00.000 --> 01:00:02.250\r\nsecond\r\n".getBytes("UTF-8"));
        }
        TreeMap<Integer, VideoSubtitle> cues = SubtitleService.loadSubtitle(srt.getPath());
        assertEquals(2, cues.size());
        // Cues are keyed by their number; 00:00:01,500 becomes a start of 1500 ms, and the two
        // text lines are joined with a plain newline.
        assertEquals("1500 first\nline two", cues.get(1).getStart_time() + " " + cues.get(1).getSubtitle_content());
        // 01:00:02.250 becomes 3600000 + 2000 + 250 = 3602250 ms.
        assertEquals("3602250 second", cues.get(2).getEnd_time() + " " + cues.get(2).getSubtitle_content());
        // A path that does not exist yields an empty map, not an exception.
        assertTrue(SubtitleService.loadSubtitle(srt.getPath() + ".none").isEmpty());
    }
}
