/*
 * Embeds a LibVLC video player in a FrameLayout. makeControllerView inflates the controls, creates
 * the LibVLC instance and wires the surface, touch, sensor, seek bar and speed controls, so it
 * must run before the other public methods. Playback goes through playVideo, which checks the
 * network and then either starts the media (InitPlay, then postPlay 100 ms later) or toggles play
 * and pause. LibVLC events arrive on eventHandler and drive spinners, the retry screen,
 * end-of-media handling and subtitles. mHandler runs the overlay fade, the per-second progress
 * refresh and surface resizing. Flags such as has_been_play, isPause, isBuffering and isError are
 * read and written by all of these paths.
 */
package org.videolan.vlc;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dalvinia.ContextUtil;
import com.dalvinia.common.R;
import com.dalvinia.common.util.CommonUtils;
import com.dalvinia.common.util.Constants;
import com.dalvinia.common.util.KKDialog;
import com.dalvinia.common.util.LocalStorage;
import com.dalvinia.common.util.NetUtil;
import com.dalvinia.common.watcher.Watched;
import com.dalvinia.common.watcher.Watcher;
import com.dalvinia.common.widget.MyToast;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.videolan.libvlc.EventHandler;
import org.videolan.libvlc.IVideoPlayer;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.LibVlcException;
import org.videolan.libvlc.LibVlcUtil;
import org.videolan.vlc.interfaces.OrientationSensorListener;
import org.videolan.vlc.util.AndroidDevices;
import org.videolan.vlc.util.Strings;
import org.videolan.vlc.util.VLCInstance;
import org.videolan.vlc.util.WeakHandler;
import org.videolan.vlc.videoentity.VideoItems;

/**
 * Implements IVideoPlayer so LibVLC can report the video geometry through setSurfaceSize, and
 * SurfaceHolder.Callback so surfaceChanged can attach each new surface. Through Watched it tells a
 * single Watcher which playlist item plays next.
 */
public class VlcPlayerView extends FrameLayout implements IVideoPlayer, Watched, SurfaceHolder.Callback {

    public static final String TAG = "DEBUG/VlcPlayerView";
    public static final String tag = "测试逻辑:";

    /**
     * Player state codes compared with mLibVLC.getPlayerState(). Opening shows the start spinner,
     * Paused while loading restarts the media, and Error shows the retry screen.
     */
    private static final int libvlc_NothingSpecial = 0;
    private static final int libvlc_Opening = 1;
    private static final int libvlc_Buffering = 2;
    private static final int libvlc_Playing = 3;
    private static final int libvlc_Paused = 4;
    private static final int libvlc_Stopped = 5;
    private static final int libvlc_Ended = 6;
    private static final int libvlc_Error = 7;

    /**
     * Display modes for changeSurfaceSize, selected by mCurrentSize.
     */
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    /**
     * This is an mHandler message code, not a display mode. Its value matches SURFACE_FILL only
     * numerically, because the two are compared in different places.
     */
    private static final int SURFACE_SIZE = 3;

    /**
     * Action names passed to PlayerListener callbacks together with a time.
     */
    private static final String START = "start";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";
    private static final String FINISH = "finish";
    private static final String SEEKTO = "seekto";
    private static final String SEEKFROM = "seekfrom";

    private static final String VIEW = "view";

    /**
     * mHandler message codes FADE_OUT, SHOW_PROGRESS and FADE_OUT_INFO use 1, 2 and 4, with
     * SURFACE_SIZE as 3, so they never collide. OVERLAY_INFINITE is one hour and serves as the
     * fade delay while the seek bar is dragged.
     */
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private static final int FADE_OUT_INFO = 4;
    private static final int OVERLAY_TIMEOUT = 4000;
    private static final int OVERLAY_INFINITE = 3600000;
    private static final int AUDIO_SERVICE_CONNECTION_SUCCESS = 5;
    private static final int AUDIO_SERVICE_CONNECTION_FAILED = 6;
    private static final int SHOW_HIDE_OVERLAY = 7;

    /**
     * Both handlers hold this view weakly and drop messages once it has been collected. mHandler
     * drives overlay timing and resizing. eventHandler receives LibVLC events once it is added to
     * EventHandler.
     */
    private final Handler mHandler = new VideoPlayerHandler(this);
    private final Handler eventHandler = new VideoPlayerEventHandler(this);
    public boolean isOppositeIn;
    public boolean isFullScreenMode = false;
    /**
     * Starts true. play() and postPlay clear it; the pause and stop overlays set it. The
     * orientation handler and the stall check act only while it is false.
     */
    public boolean isPause = true;
    /**
     * zoomIn and zoomOppositeIn set it and zoomOut clears it. It decides header visibility, the
     * speed panel layout and what the back buttons do.
     */
    public boolean isScaleTag = false;//播放器默认为小屏播放状态
    private PlayerListener playerListener;
    /**
     * Maps each share label to its platform. The keys must match the labels added in addShareData
     * exactly.
     */
    Map<String, SHARE_MEDIA> mPlatformsMap = new HashMap<>();
    /**
     * Caller tag set by makeControllerView and passed along with saved positions. getPlayInfo
     * resumes only entries whose FROM_WHERE equals this tag.
     */
    private int from_where_make;
    //封装视频播放对象
    private String url;
    /**
     * Seek bar position in milliseconds chosen during a drag. It is applied only when the drag
     * ends with from_user set.
     */
    private int drag_to_position;
    /**
     * Resume offset in milliseconds that postPlay applies right after playMRL when it is nonzero.
     * getPlayInfo may replace it with a stored value, and skipNextVideo resets it to 0.
     */
    int mCurVideoPos;
    private int lastTime;
    private int lms_courseId;
    private int currentVideoId;
    /**
     * Id of the video started most recently. postPlay copies currentVideoId here only after
     * startBefore has been reported, so that call still sees the previous video's id.
     */
    private int lastVideoId;
    /**
     * False until the first MediaPlayerPositionChanged event. Seek bar drags, swipe seeks and
     * seek() are ignored before then.
     */
    private boolean mCanSeek;
    private String imgUrl;
    /**
     * Static, so every VlcPlayerView shares it. It is true once a media has been started.
     * playVideo uses it to choose between starting anew and toggling play and pause.
     */
    public static boolean has_been_play = false;
    private int upload_video_id;
    private long firstClickTime;
    private PopupWindow share_popupWindow;
    /**
     * Media length in whole seconds, refreshed on each time-changed event and passed to the
     * listener's startBefore, end and endReached reports.
     */
    private int totalLength;

    private int position;
    private ArrayList<VideoItems> videoItemses;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusListener;

    private ImageView mPlayPause;
    private View mOverlayProgress;

    private TextView mTime;
    private TextView mLength;
    private SeekBar mSeekbar;

    /**
     * Whether the control overlay is up. showOverlay acts only when it is false, and hideOverlay
     * only when it is true.
     */
    private boolean mShowing;
    private int mUiVisibility = -1;
    private boolean mEnableBrightnessGesture;
    private boolean mEnableJumpButtons;
    private boolean mDisplayRemainingTime = false;

    private TextView mSubtitlesText;
    private SurfaceHolder mSubtitlesSurfaceHolder;
    /**
     * Gives the subtitle surface to LibVLC each time its size changes and detaches it when it is
     * destroyed. Both steps are skipped while no LibVLC instance exists.
     */
    private final SurfaceHolder.Callback mSubtitlesSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {/* Nothing */}

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (mLibVLC != null)
                mLibVLC.attachSubtitlesSurface(holder.getSurface());
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mLibVLC != null)
                mLibVLC.detachSubtitlesSurface();
        }
    };

    // various
    private View mRoot;
    private TextView mInfo;

    /**
     * Sample aspect ratio numerator and denominator from setSurfaceSize. changeSurfaceSize widens
     * the video width by num/den unless that ratio is exactly 1.
     */
    private int mSarNum;
    private int mSarDen;

    private boolean mDragging;
    private boolean mMute = false;
    /**
     * Stream volume captured at ACTION_DOWN. Each move in a volume swipe adds its delta to this
     * starting value rather than to the previous move's result.
     */
    private int mVol;
    private int mVolSave;
    private int mAudioMax;

    private boolean mIsFirstBrightnessGesture = true;
    private ImageView videoBack, videoShare;

    // size of the video
    private int mVideoHeight;
    private int mVideoWidth;
    private int mVideoVisibleHeight;
    private int mVideoVisibleWidth;
    private float mVideoAspectRatio;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Set lazily on the first touch to the shorter screen side in pixels. A swipe across this full
     * distance changes volume by the whole range and brightness by 0.07.
     */
    private int mSurfaceYDisplayRange;
    private float mTouchY;
    private float mTouchX;
    /**
     * Starts at SURFACE_BEST_FIT and selects the branch taken in changeSurfaceSize.
     */
    private int mCurrentSize = 0;
    private AudioManager mAudioManager;

    /**
     * True while a loading spinner is up. It blocks seek bar updates, swipe seeks and the
     * full-screen button, and it turns a pause event into a full stop in pauseMediaPlayer.
     */
    private boolean isBuffering = false;
    /**
     * Set when a pause event arrives during loading. The next postPlay then reloads the stored
     * position before starting.
     */
    private boolean isBufferingAndPause = false;
    private boolean isError = false;
    /**
     * Set when a user drag is accepted, so onStopTrackingTouch knows to seek. It is cleared after
     * the release.
     */
    private boolean from_user;

    private Context mContext;

    private SurfaceView mSurface = null;
    private SurfaceHolder surfaceHolder = null;
    private LibVLC mLibVLC = null;
    private ImageView iv_play;

    private RelativeLayout videoHeader;
    View sharePopupView;
    RelativeLayout downView;
    private Watcher watcher;

    Button btn_speed;
    RelativeLayout rl_landscape;
    LinearLayout rl_portrait;
    TextView por_tv_point_seven_five, por_tv_one_point, por_tv_one_point_two_five, por_tv_one_point_five, por_tv_two_point;
    TextView lan_tv_point_seven_five, lan_tv_one_point, lan_tv_one_point_two_five, lan_tv_one_point_five, lan_tv_two_point;

    List<TextView> one_points;

    private RelativeLayout rel_loading;
    private TextView loading_info;
    private ProgressBar progressBar;

    /**
     * During a drag only the labels and the info text move. The actual seek happens once, at
     * release.
     */
    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Seeks only if onProgressChanged accepted a user change. A drag made while loading,
            // or before mCanSeek, leaves from_user false, so releasing it does not jump.
            if (from_user)
                mLibVLC.setTime(drag_to_position);
            from_user = false;
            mDragging = false;
            showOverlay();
            hideInfo();
            playerListener.seekBarChangestop(SEEKTO, getCurrentTime());
            actionmap.put("video_seek", "true");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mDragging = true;
            // Asks for a one-hour fade delay. showOverlay applies it only if the overlay was
            // hidden when the drag began.
            showOverlay(OVERLAY_INFINITE);
            playerListener.seekBarChangeStart(SEEKFROM, getCurrentTime());
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (!isBuffering) {
                // Tracks only user moves, and only once LibVLC has reported a position. For
                // example, dragging to 90000 shows 1:30 in the info text and stores 90000 for the
                // release.
                if (fromUser && mCanSeek) {
                    from_user = true;
                    drag_to_position = progress;
                    mSeekbar.setMax((int) mLibVLC.getLength());
                    mSeekbar.setProgress(progress);
                    mTime.setText(CommonUtils.formatLongToTimeStr(progress));
                    showInfo(Strings.millisToString(progress));
                }
            }
        }
    };

    /**
     * Each message copies LibVLC time and length into the seek bar and labels, then posts itself
     * again one second later. Once started, it keeps ticking every second.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = (int) mLibVLC.getTime();
            int length = (int) mLibVLC.getLength();
            mSeekbar.setMax(length);
            mSeekbar.setProgress(time);
            showVideoTime(time, length);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    /**
     * The overlay play button goes through playVideo, so it obeys the same network checks as the
     * large play icon.
     */
    private final View.OnClickListener mPlayPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            playVideo();
        }
    };

    // 1: 单击切换控制栏显示, 2: 双击播放或暂停
    private Handler clickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is sent 220 ms after a first touch. A second touch within that window
            // removes it and sends 2 instead. Clearing singleTapMessage in case 1 lets the next
            // touch start a fresh tap sequence.
            switch (msg.what) {
                case 1:
                    singleTapMessage = null;
                    if (!mShowing) {
                        showOverlay();
                    } else {
                        hideOverlay(true);
                    }
                    Log.e(tag, "点击一次");
                    break;
                case 2:
                    doPlayPause();
                    Log.e(tag, "点击两次");
                    break;
            }
        }
    };

    private long lastPlayTime = 0;
    private long handlerCount = 0;
    private int from_where;

    Message singleTapMessage, doubleTapMessage;
    private int CLICK_DELAY = 300;
    private Timer cleanClickTimer = new Timer();
    /**
     * Remember the kind of orientation band the sensor last reported. A rotation happens only when
     * the band changes from one kind to the other, so a device held still is not rotated again on
     * every reading.
     */
    private boolean isZoomIn = false;
    private boolean isZoomOut = false;

    /**
     * Modes for setVideoLayout. ORIGIN uses the window width and a given height, SCALE fits the
     * video ratio inside the window, and STRETCH fills the window.
     */
    public static final int VIDEO_LAYOUT_ORIGIN = 0;
    public static final int VIDEO_LAYOUT_SCALE = 1;
    public static final int VIDEO_LAYOUT_STRETCH = 2;
    private int mVideoLayouts = VIDEO_LAYOUT_SCALE;
    private float mAspectRatio = 0;
    /**
     * Records which user actions happened (seek, pause, full screen, speed, swipes) as string
     * flags, plus the course and item ids from InitPlay. It is created in makeControllerView, so
     * the listeners that write to it need that call to have run first.
     */
    private HashMap<String, String> actionmap;
    /**
     * Label of the selected playback speed. Tapping the same label again changes nothing, and
     * postPlay resets it to 1.0x.
     */
    private String lastSpeed = "1.0x";
    private boolean speedScreenShowing = false;
    private SharedPreferences appPrefs;

    private OrientationSensorListener listener;
    private SensorManager sm;
    private Sensor sensor;
    /**
     * Receives the device angle in arg1 from OrientationSensorListener and switches between
     * portrait, landscape and reverse landscape, but only while a started video is playing.
     */
    Handler changeOrientationHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == Constants.GRIVITY_INTERACTION) {
                int orientation = msg.arg1;
                if (!isPause && has_been_play) {//播放时,才允许手到执行相反方向的横屏
                    // Example: at 90 degrees after being upright (isZoomOut true), the player goes
                    // to reverse landscape; a further reading at 90 only keeps isZoomIn set.
                    // Angles exactly on a band edge, such as 45 or 0, match no branch and change
                    // nothing.
                    if (orientation > 45 && orientation < 135) {//手机旋转到右侧
                        if (isZoomOut) {
                            zoomOppositeIn();
                            isZoomOut = false;
                        }
                        isZoomIn = true;
                    } else if (orientation > 135 && orientation < 225) {//旋转到倒立状态
                        if (isZoomIn) {
                            zoomOut();
                            isZoomIn = false;
                        }
                        isZoomOut = true;
                    } else if (orientation > 225 && orientation < 315) {//旋转到左侧
                        if (isZoomOut) {
                            zoomIn();
                            isZoomOut = false;
                        }
                        isZoomIn = true;

                    } else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45)) {//恢复到正立状态，判定为竖屏状态
                        if (isZoomIn) {
                            zoomOut();
                            isZoomIn = false;
                        }
                        isZoomOut = true;
                    }
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only this constructor registers the connectivity receiver. Views inflated from XML get it in
     * onResume, which unregisters and then registers it.
     */
    public VlcPlayerView(Context context) {
        super(context);
        mContext = context;
        setBroadcastReceiver();
    }

    public VlcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public VlcPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * Formats milliseconds as m:ss, or as h:mm:ss from one hour up. Minutes and seconds are
     * zero-padded with a US-locale pattern. Examples: 3725000 gives 1:02:05, 65000 gives 1:05, and
     * -65000 gives -1:05.
     */
    public static String millisToString(long millis) {
        final boolean negative = millis < 0;
        millis = java.lang.Math.abs(millis);

        // The sign is kept aside and added to the text, because the remainders below need a
        // non-negative value.
        millis /= 1000;
        int sec = (int) (millis % 60);
        millis /= 60;
        int min = (int) (millis % 60);
        millis /= 60;
        int hours = (int) millis;

        String time;
        DecimalFormat format = (DecimalFormat) NumberFormat
                .getInstance(Locale.US);
        format.applyPattern("00");
        // At this point millis holds whole hours, so the hour field appears only when at least one
        // full hour is present.
        if (millis > 0) {
            time = (negative ? "-" : "") + hours + ":" + format.format(min)
                    + ":" + format.format(sec);
        } else {
            time = (negative ? "-" : "") + min + ":" + format.format(sec);
        }
        return time;
    }

    /**
     * Prepares a single video. setupView must already have run, because the cover image, title,
     * collect icon and arrange label are filled in here. Clearing has_been_play makes the next
     * playVideo start this url instead of toggling the previous media.
     */
    public void preparePlayData(String url, String imgUrl, int mCurVideoPos, int lms_courseId, int currentVideoId, String title, boolean isCollectflag) {
        this.url = url;
        this.imgUrl = imgUrl;
        this.mCurVideoPos = mCurVideoPos;
        this.lms_courseId = lms_courseId;
        this.currentVideoId = currentVideoId;
        has_been_play = false;
        if (imgUrl != null) {
            Glide.with(mContext).load(imgUrl).centerCrop().placeholder(R.drawable.default_720x405).error(R.drawable.default_720x405).crossFade().into(iv_course_info_play);
        }
        if (title != null)
            player_header_title.setText(title);

        if (isCollectflag) {
            header_btn_collect.setImageResource(R.drawable.player_collection_sel);
        } else {
            header_btn_collect.setImageResource(R.drawable.player_collection_nor);
        }

        // In this form the arrange label is greyed out and stops taking clicks. The playlist form
        // leaves it unchanged.
        header_player_overlay_arrange.setTextColor(getResources().getColor(R.color.arrange_color_disable));
        header_player_overlay_arrange.setClickable(false);
        Log.e(tag, "isCollectFlag：" + isCollectflag);

    }

    /**
     * Selects the playlist item at position. If position is out of range, url, currentVideoId and
     * the title keep their earlier values. skipNextVideo later advances position through the same
     * list.
     */
    public void preparePlayData(ArrayList<VideoItems> videoItemses, int position, String imgUrl, int mCurVideoPos, int lms_courseId, boolean isCollectflag) {
        this.position = position;
        this.videoItemses = videoItemses;
        if (videoItemses.size() > position) {
            url = videoItemses.get(position).getUrl();
            currentVideoId = videoItemses.get(position).getId();
            player_header_title.setText(videoItemses.get(position).getTitle());
        }
        this.imgUrl = imgUrl;

        this.mCurVideoPos = mCurVideoPos;
        this.lms_courseId = lms_courseId;
        has_been_play = false;
        Glide.with(mContext).load(imgUrl).centerCrop().placeholder(R.drawable.default_720x405).error(R.drawable.default_720x405).crossFade().into(iv_course_info_play);

        if (isCollectflag) {
            header_btn_collect.setImageResource(R.drawable.player_collection_sel);
        } else {
            header_btn_collect.setImageResource(R.drawable.player_collection_nor);
        }
    }

    /**
     * Builds the player, keeps the screen on, and returns the inflated root for the caller to add
     * to its layout. The LibVLC instance is obtained before setupView because setupView calls into
     * it; if init throws, the exception is only printed. The context must be an Activity, as
     * everywhere in this class.
     */
    public View makeControllerView(int from_where_make) {
        this.from_where_make = from_where_make;
        actionmap = new HashMap<String, String>();
        ((Activity) mContext).getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        LayoutInflater inflate = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRoot = inflate.inflate(R.layout.vlc_video_player_controller, null);
        appPrefs = ContextUtil.getAppContext().getSharedPreferences("com.kaikeba.preferences", Context.MODE_PRIVATE);
        // Get libVLC instance
        try {
            mLibVLC = VLCInstance.getLibVlcInstance();
            mLibVLC.init(ContextUtil.getAppContext());
        } catch (LibVlcException e) {
            e.printStackTrace();
        }

        setupView(mRoot);

        if (LibVlcUtil.isICSOrLater()) {

            ((Activity) mContext).getWindow().getDecorView()
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {

                            // When the system bars show or hide, the usable area changes, so the
                            // surface is resized with the last known video geometry. The new
                            // visibility is stored so a repeated value is ignored.
                            if (visibility != mUiVisibility) {
                                setSurfaceSize(mVideoWidth, mVideoHeight,
                                        mVideoVisibleWidth, mVideoVisibleHeight,
                                        mSarNum, mSarDen);
                                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE
                                        && !mShowing
                                        && !((Activity) mContext).isFinishing()) {
                                }

                                mUiVisibility = visibility;

                            }
                        }
                    });
        }
        return mRoot;
    }

    private FrameLayout mVideoFrameLayout;

    /**
     * Finds and wires every control in the inflated layout. It relies on mRoot and mLibVLC having
     * been set by makeControllerView.
     */
    private void setupView(View v) {
        mSurface = (SurfaceView) v.findViewById(R.id.player_surface);
        surfaceHolder = mSurface.getHolder();
        // The holder uses RGBX_8888 and takes this view as its callback, so surfaceChanged
        // attaches every new surface to LibVLC.
        surfaceHolder.setFormat(PixelFormat.RGBX_8888);
        surfaceHolder.addCallback(this);

        mVideoFrameLayout = (FrameLayout) v.findViewById(R.id.player_surface_frame);

        mSubtitlesText = (TextView) v.findViewById(R.id.subtitles_text);

        // One touch listener on the root handles taps, double taps and swipe gestures for the
        // whole player.
        mRoot.setOnTouchListener(onTouchListener);

        mPlayPause = (ImageView) v.findViewById(R.id.player_overlay_play);
        mTime = (TextView) v.findViewById(R.id.player_overlay_time);
        mLength = (TextView) v.findViewById(R.id.player_overlay_length);
        mSeekbar = (SeekBar) v.findViewById(R.id.player_overlay_seekbar);
        mInfo = (TextView) v.findViewById(R.id.player_overlay_info);
        mSeekbar.setOnSeekBarChangeListener(seekBarChangeListener);
        player_overlay_size = (ImageView) v.findViewById(R.id.player_overlay_size);

        mPlayPause.setOnClickListener(mPlayPauseListener);
        mOverlayProgress = v.findViewById(R.id.progress_overlay);
        rel_iv_course_info_play = (RelativeLayout) v
                .findViewById(R.id.rel_iv_course_info_play);
        iv_course_info_play = (ImageView) v
                .findViewById(R.id.iv_course_info_play);
        rel_iv_course_info_play.setVisibility(View.VISIBLE);
        iv_course_info_play.setVisibility(View.VISIBLE);

        iv_play = (ImageView) v.findViewById(R.id.iv_play);

        videoHeader = (RelativeLayout) v.findViewById(R.id.videoHeader);
        videoBack = (ImageView) v.findViewById(R.id.video_back);
        videoShare = (ImageView) v.findViewById(R.id.video_share);

        videoBack.setOnClickListener(onBackListener);
        videoShare.setOnClickListener(onShareListener);
        rel_loading = (RelativeLayout) v.findViewById(R.id.rel_loading);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        loading_info = (TextView) v.findViewById(R.id.loading_info);

        if (Constants.FULL_SCREEN_ONLY) {
            mSubtitlesText.setTextSize(20);
        } else {
            mSubtitlesText.setTextSize(16);
        }
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Tells LibVLC that a player screen exists; onPause and onDestroy report false. The
        // subtitle text view is shown only when LibVLC renders directly.
        mLibVLC.eventVideoPlayerActivityCreated(true);
        if (mLibVLC.isDirectRendering())
            mSubtitlesText.setVisibility(View.VISIBLE);

        // From here on, LibVLC events reach eventHandler. onPause and onDestroy remove it, and
        // onResume adds it back.
        EventHandler.getInstance().addHandler(eventHandler);

        Display disp = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        windowWidth = disp.getWidth();
        windowHeight = disp.getHeight();
        // Measuring with UNSPECIFIED specs gives the frame's natural height. videoWith stores the
        // window width, which VIDEO_LAYOUT_ORIGIN uses as its width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mVideoFrameLayout.measure(w, h);
        videoHeight = mVideoFrameLayout.getMeasuredHeight();
        videoWith = windowWidth;

        // The large play icon starts playback and then fires the one-shot play click listener.
        iv_play.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playVideo();
                playBtnClick(v);
            }
        });

        player_overlay_size.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                actionmap.put("video_fullscreen", "true");
                // A full-screen-only player closes its activity with this button. Otherwise the
                // button toggles full screen, except while loading.
                if (Constants.FULL_SCREEN_ONLY) {
                    ((Activity) mContext).finish();
                } else {
                    if (!isBuffering) {//缓冲时按钮失效
                        if (isScaleTag) {
                            zoomOut();
                        } else {
                            zoomIn();
                        }
                    }
                }
            }
        });
        // A label is parsed by dropping its last character, so 1.25x gives rate 1.25.
        // Float.toString of that rate ("1.25") is the viewMap key, which is why the speed
        // constants are written as 1.0 and 2.0. Tapping the current speed only closes the panel.
        videoSpeedClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    String speed = ((TextView) v).getText().toString().trim();
                    if (!lastSpeed.equals(speed)) {
                        lastSpeed = speed;
                        float speedRate = Float.parseFloat(speed.substring(0, speed.length() - 1));
                        VlcPlayerView.this.mLibVLC.setRate(speedRate);
                        List<TextView> views = viewMap.get(speedRate + "");
                        setSpeed(views);
                    }
                }
                hideSpeedScreen();
            }
        };

        // initSpeed attaches videoSpeedClickListener to the labels, so the listener has to be
        // assigned just before this call.
        initSpeed(v);

        player_overlay_header = (RelativeLayout) v.findViewById(R.id.player_overlay_header);
        player_overlay_header.setVisibility(View.GONE);
        header_iv_back = (ImageView) v.findViewById(R.id.header_iv_back);
        header_btn_collect = (ImageView) v.findViewById(R.id.header_btn_collect);
        header_btn_share = (ImageView) v.findViewById(R.id.header_btn_share);
        player_header_title = (TextView) v.findViewById(R.id.header_player_overlay_title);
        header_player_overlay_arrange = (TextView) v.findViewById(R.id.header_player_overlay_arrange);

        header_iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header back button leaves full screen and restores the full-screen icon. In
                // full-screen-only mode it closes the activity.
                if (isScaleTag) {
                    zoomOut();
                    player_overlay_size.setImageResource(R.drawable.full_screen);
                }
                if (Constants.FULL_SCREEN_ONLY) {
                    ((Activity) mContext).finish();
                }
            }
        });

        header_btn_collect.setOnClickListener(onCollectListener);
        initShareSetting();
        header_btn_share.setOnClickListener(onShareListener);

        header_player_overlay_arrange.setOnClickListener(onArrangeListener);

        // Sensor rotation is used only when the player can switch between small and full screen. A
        // full-screen-only player keeps its header visible and hides the collect, share and
        // arrange controls.
        if (!Constants.FULL_SCREEN_ONLY) {
            sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            listener = new OrientationSensorListener(changeOrientationHandler);
            sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        } else {
            player_overlay_header.setVisibility(View.VISIBLE);
            header_btn_collect.setVisibility(View.GONE);
            header_btn_share.setVisibility(View.GONE);
            header_player_overlay_arrange.setVisibility(View.GONE);
        }

        // Setting even a null click listener makes these views clickable, so taps on the header
        // and the control bar are consumed there and do not reach the root touch listener.
        player_overlay_header.setOnClickListener(null);
        mOverlayProgress.setOnClickListener(null);

    }


    /**
     * These click listeners are stored by the setters but attached in setupView. The setters must
     * therefore be called before makeControllerView for the views to receive them.
     */
    private View.OnClickListener onBackListener;

    public void setOnBackListener(View.OnClickListener onBackListener) {
        this.onBackListener = onBackListener;
    }


    View.OnClickListener onCollectListener;

    public void setOnCollectListener(View.OnClickListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    View.OnClickListener onShareListener;

    public void setOnShareListener(View.OnClickListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    View.OnClickListener onArrangeListener;

    public void setOnArrangeListener(View.OnClickListener onArrangeListener) {
        this.onArrangeListener = onArrangeListener;
    }

    /**
     * Opens the share panel at half the screen width and the full screen height, anchored on
     * downView, and hides the overlay with its fade animation.
     */
    public void clickShareButton() {
        int screenWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int screenHeigh = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        initPopup(screenWidth / 2, screenHeigh, downView);
        hideOverlay(false);
    }

    public void setCollectState(boolean isCollectflag) {
        if (isCollectflag) {
            header_btn_collect.setImageResource(R.drawable.player_collection_sel);
        } else {
            header_btn_collect.setImageResource(R.drawable.player_collection_nor);
        }
    }


    /**
     * Passes fromUser false, so the fade-out animations run.
     */
    public void hideOverlay() {
        hideOverlay(false);
    }

    /**
     * Measures each event against the ACTION_DOWN point. coef is the ratio of vertical to
     * horizontal movement, and xgesturesize is the horizontal distance in centimetres (pixels /
     * xdpi × 2.54). Steep moves (coef above 2) change volume or brightness; flat moves feed the
     * seek preview.
     */
    View.OnTouchListener onTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            DisplayMetrics screen = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(screen);

            // Set once. A zero range would turn every volume and brightness delta into a division
            // by zero.
            if (mSurfaceYDisplayRange == 0)
                mSurfaceYDisplayRange = Math.min(screen.widthPixels, screen.heightPixels);

            float y_changed = event.getRawY() - mTouchY;
            float x_changed = event.getRawX() - mTouchX;
            // Touch events for the Vout
            float coef = Math.abs(y_changed / x_changed);
            float xgesturesize = ((x_changed / screen.xdpi) * 2.54f);

            // Offset for Mouse Events
            int[] offset = new int[2];
            // The surface's screen offset converts raw coordinates into surface coordinates, which
            // are then scaled to video pixels for LibVLC's mouse events. Example: a
            // 1080-pixel-wide surface showing 720-pixel video maps a touch 540 pixels from its
            // left edge to x 360.
            mSurface.getLocationOnScreen(offset);

            // Mouse events for the Vout
            int xTouch = Math.round((event.getRawX() - offset[0]) * mVideoWidth
                    / mSurface.getWidth());
            int yTouch = Math.round((event.getRawY() - offset[1]) * mVideoHeight
                    / mSurface.getHeight());

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:

                    LibVLC.sendMouseEvent(MotionEvent.ACTION_MOVE, 0,
                            xTouch, yTouch);

                    // No volume/brightness action if coef < 2
                    if (coef > 2) {
                        // Volume (Up or Down - Right side)
                        if (!mEnableBrightnessGesture
                                || (int) mTouchX > (screen.widthPixels / 2)) {
                            // A move of 100 pixels up and 30 across gives coef 3.3. It lands here
                            // on the right half of the screen, or anywhere when the brightness
                            // gesture is off.
                            doVolumeTouch(y_changed);
                            actionmap.put("video_vertical_slide", "true");
                        }
                        // Brightness (Up or Down - Left side)
                        if (mEnableBrightnessGesture
                                && (int) mTouchX < (screen.widthPixels / 2))
                            doBrightnessTouch(y_changed);
                    }
                    // Evaluated on every move so the jump preview stays current. It returns early
                    // unless the move is mostly horizontal.
                    doSeekTouch(coef, xgesturesize, false);
                    break;
                case MotionEvent.ACTION_UP:
                    // Mouse events for the core
                    LibVLC.sendMouseEvent(MotionEvent.ACTION_UP, 0, xTouch, yTouch);
                    // Only the release passes seek as true, so the jump is applied once, at the
                    // end of the swipe.
                    doSeekTouch(coef, xgesturesize, true);
                    break;
                case MotionEvent.ACTION_DOWN:
                    mTouchY = event.getRawY();
                    mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    mTouchAction = TOUCH_NONE;

                    mTouchX = event.getRawX();
                    // Mouse events for the core
                    LibVLC.sendMouseEvent(MotionEvent.ACTION_DOWN, 0, xTouch, yTouch);


                    // First touch: queue a single tap after 220 ms. Second touch before it fires:
                    // cancel it and send a double tap at once, which toggles play and pause.
                    if (singleTapMessage == null) {
                        singleTapMessage = new Message();
                        singleTapMessage.what = FADE_OUT;
                        clickHandler.sendMessageDelayed(singleTapMessage, 220);
                    } else {
                        clickHandler.removeMessages(FADE_OUT);
                        singleTapMessage = null;
                        doubleTapMessage = new Message();
                        doubleTapMessage.what = 2;
                        clickHandler.sendMessage(doubleTapMessage);
                    }
                    break;
            }
            return true;
        }
    };


    /**
     * Turns a horizontal swipe into a seek. It is ignored while loading, before seeking is
     * possible, for moves with coef above 0.5 or shorter than 1 cm, and after the gesture has been
     * claimed by volume or brightness. It always shows a one-second preview such as +0:05 (1:00),
     * or an unseekable message when the length is 0.
     */
    private void doSeekTouch(float coef, float gesturesize, boolean seek) {
        if (isBuffering) {
            return;
        }
        if (coef > 0.5 || Math.abs(gesturesize) < 1 || !mCanSeek)
            return;
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_SEEK)
            return;
        mTouchAction = TOUCH_SEEK;
        if (!mShowing)
            showOverlay();
        // The jump grows with the fourth power of the swipe length in centimetres, plus 3 s. A 2
        // cm swipe gives 600000 × 0.25⁴ + 3000 ≈ 5343 ms; a 4 cm swipe gives 40500 ms. A leftward
        // swipe gives the negative value.
        long length = mLibVLC.getLength();
        long time = mLibVLC.getTime();

        // de facto function for navigation according to screen width
        int jump = (int) (Math.signum(gesturesize)
                * ((600000 * Math.pow((gesturesize / 8), 4)) + 3000));

        // Adjust the jump
        if ((jump > 0) && ((time + jump) > length))
            jump = (int) (length - time);
        // Together with the check above, this keeps the jump inside the media. At 50 s of 60 s, a
        // 40.5 s jump becomes 10 s; at 5 s, a jump of -40.5 s becomes -5 s.
        if ((jump < 0) && ((time + jump) < 0))
            jump = (int) -time;

        // Jump !
        if (seek && length > 0) {
            // Seeks only on release and only when the length is known. The listener gets both
            // times in seconds.
            mLibVLC.setTime(time + jump);
            actionmap.put("video_horizontal_slide", "true");
            playerListener.doSeekTouch(SEEKFROM, (int) time / 1000, SEEKTO, (int) (time + jump) / 1000);
        }
        // Show the jump's size
        if (length > 0)
            showInfo(
                    String.format("%s%s (%s)", jump >= 0 ? "+" : "",
                            Strings.millisToString(jump),
                            Strings.millisToString((int) (time + jump))),
                    1000);
        else
            showInfo(R.string.unseekable_stream, 1000);
    }

    /**
     * Handles joystick and gamepad axes, with at most one action per JOYSTICK_INPUT_DELAY (300
     * ms). The first axis beyond 0.3 wins, checked in the order X (seek by ±10 s), Y (brightness
     * by -y/10, so pushing up brightens) and RZ (volume). It always returns true, consuming the
     * event.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        InputDevice inputDevice = event.getDevice();
        float x = AndroidDevices.getCenteredAxis(event, inputDevice,
                MotionEvent.AXIS_X);
        float y = AndroidDevices.getCenteredAxis(event, inputDevice,
                MotionEvent.AXIS_Y);
        AndroidDevices.getCenteredAxis(event, inputDevice,
                MotionEvent.AXIS_Z);
        float rz = AndroidDevices.getCenteredAxis(event, inputDevice,
                MotionEvent.AXIS_RZ);

        if (System.currentTimeMillis() - mLastMove > JOYSTICK_INPUT_DELAY) {
            if (Math.abs(x) > 0.3) {
                seek(x > 0.0f ? 10000 : -10000);
                mLastMove = System.currentTimeMillis();
            } else if (Math.abs(y) > 0.3) {
                if (mIsFirstBrightnessGesture)
                    initBrightnessTouch();

                changeBrightness(-y / 10f);
                mLastMove = System.currentTimeMillis();
            } else if (Math.abs(rz) > 0.3) {
                mVol = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // RZ changes volume by a fraction of the maximum: rz = 0.7 with a max of 15 gives
                // −1.5, truncated to −1. Pushing up (negative) raises volume. The result is
                // clamped to 0..max.
                int delta = -(int) ((rz / 7) * mAudioMax);
                int vol = Math.min(Math.max(mVol + delta, 0), mAudioMax);
                setAudioVolume(vol);
                mLastMove = System.currentTimeMillis();
            }
        }
        return true;
    }

    // ///////////////////////////////////////////////////////////////////
    // ///////////////////// VOLUME  /////////////////////////
    // ///////////////////////////////////////////////////////////////////

    private void setAudioVolume(int vol) {
        // Flags 0 set the music stream volume without showing the system volume UI. Setting
        // mTouchAction claims the gesture for volume, so the same swipe cannot also seek or change
        // brightness. The non-breaking space keeps the label and the number together.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, vol, 0);
        mTouchAction = TOUCH_VOLUME;
        showInfo(mContext.getString(R.string.volume) + "\u00A0" + Integer.toString(vol),
                1000);
    }

    /**
     * Volume is relative to mVol from ACTION_DOWN. With a 1080-pixel range and a maximum of 15,
     * moving 216 pixels up gives delta 3, so volume 7 becomes 10, clamped to 0..15. Nothing
     * happens unless LibVLC is playing, and moves that round to delta 0 neither change anything
     * nor claim the gesture.
     */
    private void doVolumeTouch(float y_changed) {
        if (!mLibVLC.isPlaying()) {
            return;
        }
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_VOLUME)
            return;
        int delta = -(int) ((y_changed / mSurfaceYDisplayRange) * mAudioMax);
        int vol = Math.min(Math.max(mVol + delta, 0), mAudioMax);
        if (delta != 0) {
            setAudioVolume(vol);
        }
    }

    // ///////////////////////////////////////////////////////////////////
    // ///////////////////// BRIGHTNESS  ////////////////////
    // ///////////////////////////////////////////////////////////////////

    private void initBrightnessTouch() {
        // Seeds the window brightness override from the system setting, scaling 0..255 to 0..1, so
        // the first adjustment starts from the current brightness. If the setting is missing, it
        // starts at 0.01.
        float brightnesstemp = 0.01f;
        // Initialize the layoutParams screen brightness
        try {
            brightnesstemp = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.screenBrightness = brightnesstemp;
        ((Activity) mContext).getWindow().setAttributes(lp);
        mIsFirstBrightnessGesture = false;
    }

    /**
     * The action the current gesture is locked to. It is reset to NONE on each ACTION_DOWN and set
     * by the first action that fires; the other actions check it, so one swipe does only one
     * thing.
     */
    private final static int TOUCH_NONE = 0;
    private final static int TOUCH_VOLUME = 1;
    private final static int TOUCH_BRIGHTNESS = 2;
    private final static int TOUCH_SEEK = 3;
    private int mTouchAction = TOUCH_NONE;

    /**
     * A swipe across the full range changes brightness by 0.07. With a 1080-pixel range, moving
     * 540 pixels up adds 0.035.
     */
    private void doBrightnessTouch(float y_changed) {
        if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_BRIGHTNESS)
            return;
        if (mIsFirstBrightnessGesture) initBrightnessTouch();
        mTouchAction = TOUCH_BRIGHTNESS;

        float delta = -((y_changed / mSurfaceYDisplayRange) * 0.07f);
        changeBrightness(delta);
    }


    /**
     * Keeps the window brightness between 0.01 and 1 and shows it on a 0..15 scale, so 0.5 appears
     * as 8 (7.5 rounded).
     */
    private void changeBrightness(float delta) {
        // Estimate and adjust Brightness
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.screenBrightness =
                Math.min(Math.max(lp.screenBrightness + delta, 0.01f),
                        1);
        // Set Brightness
        ((Activity) mContext).getWindow().setAttributes(lp);
        showInfo(mContext.getString(R.string.brightness) + "\u00A0" +
                Math.round(lp.screenBrightness * 15), 1000);
    }

    /**
     * One-shot listener fired by the large play icon after playVideo.
     */
    private View.OnClickListener playClickListener;

    /**
     * Cleared after its first call, so later taps do not fire it until it is set again.
     */
    private void playBtnClick(View v) {
        if (playClickListener != null) {
            playClickListener.onClick(v);
            playClickListener = null;
        }
    }


    public void setOnPlayClickListener(View.OnClickListener playClickListener) {
        this.playClickListener = playClickListener;
    }

    /**
     * Entry point for the play controls; it does nothing without a LibVLC instance. Streaming
     * needs a network. With no network, it shows a dialog and the stopped overlay. On mobile data,
     * it plays only when LocalStorage allows 3G, and shows the allowed toast once while
     * Constants.nowifi_doplay is set. Otherwise it starts the media if nothing has played yet, or
     * toggles play and pause.
     */
    public void playVideo() {
        if (mLibVLC != null) {
            if (!Constants.FULL_SCREEN_ONLY) {
            }
            if (!Constants.PLAY_VIDEO_FROM_LOCAL) { //如果是从线上播放视频
                if (NetUtil.getNetType(mContext) == NetUtil.NETWORK_NONE) {
                    if (!Constants.PLAY_VIDEO_FROM_LOCAL) {// 无网络，弹框提示无网络
                        KKDialog.getInstance().showNoNetPlayDialog(mContext);
                        stopLoadingAnimation();
                        stopOverLay();
                    }
                } else if (NetUtil.is3rd(mContext)) {//3G/4G网络
                    if (LocalStorage.getIsAllowed3G()) {
                        if (Constants.nowifi_doplay) {
                            Constants.nowifi_doplay = false;
                            Log.e("eeeeeeeeeee", "999999999999");
                            MyToast.getInstance().showIsAllowed3GPlaying();
                        }
                        if (has_been_play) {
                            doPlayPause();//自动判断是播放和暂停
                        } else {
                            InitPlay();
                        }
                    } else {
                        Log.e("eeeeeeeeeee", "1010101010101");
                        MyToast.getInstance().showNotAllowed3GPlay();
                    }
                } else {
                    if (has_been_play) {
                        doPlayPause();//自动判断是播放和暂停
                    } else {//播放还没开始
                        InitPlay();//第一次点击播放按钮,进行视频初始化
                    }
                }
            }else {
                if (has_been_play) {
                    doPlayPause();//自动判断是播放和暂停
                } else {//播放还没开始
                    InitPlay();//第一次点击播放按钮,进行视频初始化
                }
            }

        }

    }

    /**
     * Shows the start spinner and calls postPlay 100 ms later, through a Handler on the calling
     * thread's looper. Without a url nothing starts, though the ids are still recorded in
     * actionmap.
     */
    private void InitPlay() {//播放初始化
        // item_id receives lastVideoId, which postPlay changes to the new video only afterwards.
        actionmap.put("lms_courseId", lms_courseId + "");
        actionmap.put("item_id", lastVideoId + "");
        if (url != null) {//判断是否有视频资源
            startLoadingAnimationAtStart();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postPlay();
                }
            }, 100);
        }
    }

    private void postPlay() {
        if (mLibVLC != null) {
            // After an error, or after a pause during loading, the stored position is reloaded so
            // the restart resumes where playback stopped.
            if (isError || isBufferingAndPause) {
                getPlayInfo();
            }
            isBufferingAndPause = false;
            isError = false;
            showOverlay();
            startLoadingAnimationAtStart();
            // Every start plays at 1.0x (a new media starts at the core's normal rate), so the
            // labels and lastSpeed go back to 1.0.
            setSpeed(one_points);
            lastSpeed = "1.0x";
            // startBefore is reported only for playlists, and it receives lastVideoId before that
            // field is set to the new video below.
            if (videoItemses != null && videoItemses.size() > position) {
                playerListener.startBefore(getCurrentTime(), lms_courseId, lastVideoId, totalLength, mContext);
            }

            // A local file path is converted to a URI; a stream url is passed unchanged.
            if (Constants.PLAY_VIDEO_FROM_LOCAL) {
                Log.e(tag, url);
                Log.e(tag, "PathToURI" + url);
                mLibVLC.playMRL(LibVLC.PathToURI(url));//播放本地视频

            } else {
                Log.e(tag, "playMRL" + url);
                mLibVLC.playMRL(url);//播放线上视频
            }

            lastVideoId = currentVideoId;
            // The resume offset is applied right after playMRL. With 0 the media starts from the
            // beginning, and the listener gets the current time in seconds.
            if (mCurVideoPos != 0) {
                mLibVLC.setTime(mCurVideoPos);
                playerListener.startAfter(START, mCurVideoPos);
            } else {
                playerListener.startAfter(START, getCurrentTime());
            }
            has_been_play = true;
            isPause = false;
            mSubtitlesText.setText("");
            // The subtitle text is cleared first so old text does not linger, then subtitles are
            // loaded for the current playlist item.
            if (videoItemses != null) {
                playerListener.loadSubtitle(videoItemses.get(position).getSrt());
            }
        }
    }

    /**
     * Toggles based on whether LibVLC is playing. Any spinner is hidden first, which also clears
     * isBuffering.
     */
    public final void doPlayPause() {//自动判断是播放还是暂停
        if (isBuffering) {
            stopLoadingAnimation();
        }
        if (mLibVLC.isPlaying()) {
            pause();
        } else {
            play();
        }
    }

    /**
     * Called for LibVLC's paused event. While loading or after an error, a pause means a full
     * stop: the cover returns, the position goes to LocalStorage, and has_been_play is cleared so
     * the next play starts over. Otherwise it falls back to pause(), which acts only if LibVLC is
     * still playing.
     */
    public void pauseMediaPlayer() {
        if (isBuffering || isError) {//当前处于缓冲或者错误状态时,停止视频
            stopLoadingAnimation();
            Log.d(TAG, "pauseMediaPlayer()");
            stopOverLay();

            if (isBuffering) {
                isBufferingAndPause = true;//处于缓冲状态
            }
            if (has_been_play) {
                // Saved before has_been_play is cleared below, and before the stop ends the
                // media whose time is read.
                LocalStorage.storagePlayInfo(from_where_make, url, (int) mLibVLC.getTime(), (int) mLibVLC.getLength());
            }
            mLibVLC.stop();
            has_been_play = false;
        } else {
            pause();
        }
    }

    /**
     * Pauses only a playing media, so repeated calls report the pause once.
     */
    private void pause() {
        if (mLibVLC.isPlaying()) {
            actionmap.put("video_pause", "true");
            mLibVLC.pause();
            pauseOverLay();
        }
    }

    /**
     * A pause keeps the video frame visible. The cover image and large play icon are hidden, the
     * screen may turn off, and the listener gets the time in seconds.
     */
    private void pauseOverLay() {
        mSurface.setKeepScreenOn(false);
        rel_iv_course_info_play.setVisibility(View.GONE);
        iv_course_info_play.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        isPause = true;
        playerListener.pause(PAUSE, getCurrentTime());
    }

    /**
     * A stop shows the cover and large play icon again. The listener is told about it with the
     * same PAUSE action that pauseOverLay uses.
     */
    private void stopOverLay() {
        Log.e(TAG, "stopOverLay");
        mSurface.setKeepScreenOn(false);
        rel_iv_course_info_play.setVisibility(View.VISIBLE);
        iv_course_info_play.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.VISIBLE);
        isPause = true;
        playerListener.pause(PAUSE, getCurrentTime());
    }

    /**
     * Resumes and shows the transparent spinner. The spinner is removed by the first time-changed
     * event whose time has moved forward.
     */
    private void play() {

        mLibVLC.play();
        startLoadingAnimation();

        mSurface.setKeepScreenOn(true);
        rel_iv_course_info_play.setVisibility(View.GONE);
        isPause = false;
        has_been_play = true;
        playerListener.resume(RESUME, getCurrentTime());
    }

    public void showOverlay() {
        showOverlay(OVERLAY_TIMEOUT);
    }


    /**
     * Acts only when the overlay is hidden. It starts the per-second progress loop and shows the
     * header only in full screen. A nonzero timeout replaces any pending fade, while 0 leaves the
     * overlay up with no fade queued. An open speed panel is shown again in the layout for the
     * current mode.
     */
    private void showOverlay(int timeout) {
        if (!mShowing ) {
            mHandler.sendEmptyMessage(SHOW_PROGRESS);
            Log.e(tag, "showOverlay");
            mShowing = true;
            mPlayPause.setVisibility(View.VISIBLE);
            mOverlayProgress.setVisibility(View.VISIBLE);
            if (isScaleTag == true || Constants.FULL_SCREEN_ONLY) {//全屏状态
                player_overlay_header.setVisibility(View.VISIBLE);
            } else {//小屏状态下,需要头部player_overhead_header不显示
                player_overlay_header.setVisibility(View.GONE);
            }
            Message msg = mHandler.obtainMessage(FADE_OUT);
            if (timeout != 0) {
                mHandler.removeMessages(FADE_OUT);
                mHandler.sendMessageDelayed(msg, timeout);
            }
            updateOverlayPausePlay();

            if (speedScreenShowing) {
                showSpeedChoseScreen();
            }
        }
    }

    private void updateOverlayPausePlay() {
        if (mLibVLC == null)
            return;
        mPlayPause.setImageResource(mLibVLC.isPlaying() ? R.drawable.stop
                : R.drawable.play);
    }

    /**
     * fromUser true (a single tap) hides the overlay at once; false runs the fade-out animations
     * first. In both cases the progress loop stops and the speed panel closes.
     */
    private void hideOverlay(boolean fromUser) {
        if (mShowing) {
            Log.e(tag, "hideOverlay");
            mHandler.removeMessages(SHOW_PROGRESS);
            if (!fromUser) {
                if (isScaleTag) {
                    player_overlay_header.startAnimation(AnimationUtils
                            .loadAnimation(mContext,
                                    android.R.anim.fade_out));
                }
                mOverlayProgress.startAnimation(AnimationUtils
                        .loadAnimation(mContext, android.R.anim.fade_out));
                mPlayPause.startAnimation(AnimationUtils.loadAnimation(mContext,
                        android.R.anim.fade_out));

            }
            mOverlayProgress.setVisibility(View.GONE);
            if (isScaleTag) {
                player_overlay_header.setVisibility(View.GONE);
            } else {
                player_overlay_header.setVisibility(View.GONE);
            }
            mPlayPause.setVisibility(View.INVISIBLE);
            mShowing = false;
            if (speedScreenShowing) {
                hideSpeedScreen();
            }
        }
    }

    /**
     * Shows the info text and schedules its fade after duration ms. Any earlier fade is removed,
     * so the newest text gets its full time.
     */
    private void showInfo(String text, int duration) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(text);
        mHandler.removeMessages(FADE_OUT_INFO);
        mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, duration);

    }

    private void showInfo(int textid, int duration) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(textid);
        mHandler.removeMessages(FADE_OUT_INFO);
        mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, duration);
    }

    /**
     * No fade is scheduled here. The text stays until hideInfo, which the seek bar calls on
     * release.
     */
    private void showInfo(String text) {
        mInfo.setVisibility(View.VISIBLE);
        mInfo.setText(text);
        mHandler.removeMessages(FADE_OUT_INFO);
    }


    /**
     * Queues the info fade without touching the text. A delay of 0 fades it on the next message
     * loop pass.
     */
    private void hideInfo(int delay) {
        mHandler.sendEmptyMessageDelayed(FADE_OUT_INFO, delay);
    }

    private void hideInfo() {
        hideInfo(0);
    }

    private ImageView iv_course_info_play;
    private RelativeLayout rel_iv_course_info_play;
    private ImageView player_overlay_size;

    /**
     * Animates only text that is visible, then hides it in either case.
     */
    private void fadeOutInfo() {
        if (mInfo.getVisibility() == View.VISIBLE)
            mInfo.startAnimation(AnimationUtils.loadAnimation(mContext,
                    android.R.anim.fade_out));
        mInfo.setVisibility(View.GONE);
    }

    private void showVideoTime(int time, int length) {
        mTime.setText(CommonUtils.formatLongToTimeStr(time));
        mLength.setText(CommonUtils.formatLongToTimeStr(length));
    }

    /**
     * Copies LibVLC time and length into the seek bar and labels, and returns the time in ms (0
     * without a player). Negative values leave the labels unchanged.
     */
    private int setOverlayProgress() {
        if (mLibVLC == null) {
            return 0;
        }
        int time = (int) mLibVLC.getTime();
        int length = (int) mLibVLC.getLength();
        if (mEnableJumpButtons && length > 0) {

        }
        mSeekbar.setMax(length);
        mSeekbar.setProgress(time);

        if (time >= 0) {

            mTime.setText(CommonUtils.formatLongToTimeStr(time));

        }
        // With the remaining-time display on, at 150000 of 600000 the length label reads "- "
        // followed by the text for 450000.
        if (length >= 0) {
            mLength.setText(mDisplayRemainingTime && length > 0 ? "- "
                            + CommonUtils.formatLongToTimeStr(length - time)
                    : CommonUtils.formatLongToTimeStr(length));
        }
        return time;
    }

    /**
     * Re-runs sizing with the stored video geometry; the resize itself happens later on mHandler.
     */
    public void onConfigurationChanged() {
        // Update the surface layout
        setSurfaceSize(mVideoWidth, mVideoHeight, mVideoVisibleWidth,
                mVideoVisibleHeight, mSarNum, mSarDen);
    }

    /**
     * Called through IVideoPlayer with the decoded size, the visible size and the sample aspect
     * ratio. The values are stored here and the layout work is posted to mHandler.
     */
    @Override
    public void setSurfaceSize(int width, int height, int visible_width,
                               int visible_height, int sar_num, int sar_den) {

        mVideoHeight = height;
        mVideoWidth = width;
        mVideoVisibleHeight = visible_height;
        mVideoVisibleWidth = visible_width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        if (mVideoHeight != 0) {
            mVideoAspectRatio = mVideoWidth / mVideoHeight;
        }
        Log.e("jack", " mVideoHeight " + mVideoHeight + " mVideoWidth " + mVideoWidth + " mVideoVisibleHeight " + mVideoVisibleHeight + " mVideoVisibleWidth " + mVideoVisibleWidth + " mVideoAspectRatio " + mVideoAspectRatio);
        // Posting SURFACE_SIZE makes changeSurfaceSize run on the thread that owns mHandler.
        mHandler.sendMessage(mHandler.obtainMessage(SURFACE_SIZE));

    }

    /**
     * Forwards the hardware decoding error as an EventHandler event, so eventHandler handles it
     * like any other player event.
     */
    @Override
    public void eventHardwareAccelerationError() {
        EventHandler.getInstance().callback(EventHandler.HardwareAccelerationError, new Bundle());
    }

    /**
     * The progress loop continues only while no drag is in progress, the overlay is up and LibVLC
     * is playing.
     */
    private boolean canShowProgress() {
        return !mDragging && mShowing && mLibVLC.isPlaying();
    }

    /**
     * Computes the surface size from the window size and the video's aspect ratio for the current
     * mode, then applies it through changeSize.
     */
    private void changeSurfaceSize() {

        // get screen size
        int decorViewWidth = ((Activity) mContext).getWindow().getDecorView().getWidth();
        int decorViewHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
        Log.e("jack", " decorViewWidth " + decorViewWidth + " decorViewHeight " + decorViewHeight);
        boolean isPortrait;
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        boolean isLandscape;
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        Log.e("jack", "isPortrait : " + isPortrait + " isLandscape   :" + isLandscape);
        // The decor size may not yet reflect a rotation, so it is swapped to match the
        // configuration: 1080×1920 reported in landscape becomes 1920×1080.
        if (decorViewWidth > decorViewHeight && isPortrait || decorViewWidth < decorViewHeight && !isPortrait) {
            int i = decorViewWidth;
            decorViewWidth = decorViewHeight;
            decorViewHeight = i;
        }

        // dw and dh start as the full decor size and are reduced per mode below. A zero side means
        // there is no layout yet, and the method returns without resizing.
        double dw = decorViewWidth, dh = decorViewHeight;

        // sanity check
        if (decorViewWidth * decorViewHeight == 0) {
            return;
        }

        // compute the aspect ratio
        double ar, vw;
        // With SAR 4:3, a 720×576 video counts as 960 wide, giving ratio 960 / 576 ≈ 1.667. With
        // SAR 1:1 the ratio is simply width / height.
        double density = (double) mSarNum / (double) mSarDen;
        Log.e("jack", " density " + density);
        if (density == 1.0) {
            /* No indication about the density, assuming 1:1 */
            vw = mVideoWidth;
            ar = (double) mVideoWidth / (double) mVideoHeight;
        } else {
            /* Use the specified aspect ratio */
            vw = mVideoWidth * density;
            ar = vw / mVideoHeight;
        }
        Log.e("jack", " videoAspectRatio " + ar);
        double decorViewAspectRatio = dw / dh;
        Log.e("jack", " decorViewAspectRatio " + decorViewAspectRatio);

        switch (mCurrentSize) {
            // Best fit letterboxes the video. On 1920×1080 (ratio 1.778), a video with ratio 1.667
            // keeps height 1080 and gets width 1800; a video wider than the screen would keep the
            // width instead.
            case SURFACE_BEST_FIT:
                if (decorViewAspectRatio < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                Log.e("jack", " decorViewWidth " + (int) dw + " decorViewHeight " + (int) dh);
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = dw / ar;
                break;
            case SURFACE_FIT_VERTICAL:
                dw = dh * ar;
                break;
            // Uses the whole decor view and ignores the ratio.
            case SURFACE_FILL:
                break;
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (decorViewAspectRatio < ar)
                    dh = dw / ar;
                else
                    dw = dh * ar;
                break;
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (decorViewAspectRatio < ar)
                    dh = dw / ar;
                else
                    dw = dh * ar;
                break;
            // Shows video pixels one to one, regardless of the screen size.
            case SURFACE_ORIGINAL:
                dh = mVideoHeight;
                dw = mVideoWidth;
                break;
        }

        changeSize((int) dw, (int) dh);
    }

    /**
     * Scales the view to width × height while the buffer stays at the video's pixel size. The
     * height listener is told before the new layout is applied.
     */
    public void changeSize(int width, int height) {
        Log.e("jack", "changeSIze decorViewWidth " + width + " decorViewHeight " + height);
        Log.e("jack", "changeSIze mVideoWidth " + mVideoWidth + " mVideoHeight " + mVideoHeight);
        surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
        lp.width = width;
        lp.height = height;

        if (heightListener != null) {
            heightListener.backHeight(height);
        }
        mSurface.setLayoutParams(lp);
        mSurface.invalidate();
    }

    /**
     * Rebinds to the given context and restores what onPause tore down: the receiver, the audio
     * manager, the surface, the event handler and the sensor. It returns early if
     * makeControllerView never ran. It then shows the stopped cover, reloads the stored position
     * and, if the user left to share, returns to full screen and restarts playback.
     */
    public void onResume(Context context) {
        mContext = context;
        if (mLibVLC == null || surfaceHolder == null)
            return;
        Log.d(TAG, "onResume");
        stopOverLay();
        // Unregistering first stops the receiver and the sensor listener from being registered
        // twice when onResume runs again without onPause in between.
        unregisterReceiver();
        setBroadcastReceiver();
        surfaceHolder.addCallback(this);
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mLibVLC.attachSurface(surfaceHolder.getSurface(), this);
        mLibVLC.eventVideoPlayerActivityCreated(true);
        EventHandler.getInstance().addHandler(eventHandler);
        if (!Constants.FULL_SCREEN_ONLY) {
            sm = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
            sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            listener = new OrientationSensorListener(changeOrientationHandler);
            sm.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
        getPlayInfo();
        if (is_go_share) {
            is_go_share = false;
            backFullScreenPlay();
        }
    }

    /**
     * Every new or resized surface is attached to LibVLC with this view as the IVideoPlayer; the
     * pixel format is only logged.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        this.surfaceHolder = holder;
        if (format == PixelFormat.RGBX_8888)
            Log.d(TAG, "Pixel format is RGBX_8888");
        else if (format == ImageFormat.YV12)
            Log.d(TAG, "Pixel format is YV12");
        else
            Log.d(TAG, "Pixel format is other/unknown");
        mLibVLC.attachSurface(holder.getSurface(), this);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Shows the retry screen. If something was playing, the position goes to LocalStorage. isError
     * makes the next postPlay reload the position, and clearing has_been_play routes the next play
     * through InitPlay.
     */
    private void encounteredError() {
        Log.e(TAG, "encounteredError：encounteredError");
        if (has_been_play) {
            LocalStorage.storagePlayInfo(from_where_make, url, (int) mLibVLC.getTime(), (int) mLibVLC.getLength());
        }
        isError = true;
        has_been_play = false;
        iv_play.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);
        rel_loading.setVisibility(View.VISIBLE);
        rel_loading.setBackgroundResource(R.drawable.default_720x405);
        loading_info.setVisibility(View.VISIBLE);
        loading_info.setText("数据加载错误,点击重新播放");
    }

    /**
     * Same steps as encounteredError, used for hardware decoding failures.
     */
    private void handleHardwareAccelerationError() {
        Log.e(TAG, "handleHardwareAccelerationError：handleHardwareAccelerationError");
        if (has_been_play) {
            LocalStorage.storagePlayInfo(from_where_make, url, (int) mLibVLC.getTime(), (int) mLibVLC.getLength());
        }
        isError = true;
        has_been_play = false;
        iv_play.setVisibility(View.VISIBLE);

        progressBar.setVisibility(View.GONE);
        rel_loading.setVisibility(View.VISIBLE);
        rel_loading.setBackgroundResource(R.drawable.default_720x405);
        loading_info.setVisibility(View.VISIBLE);
        loading_info.setText("数据加载错误,点击重新播放");
    }

    /**
     * The listener is created once and reused, so abandonAudioFocus refers to the same listener
     * that made the request. Any focus loss pauses LibVLC and any gain resumes it. The
     * AudioManager result code is returned.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    private int changeAudioFocus(boolean acquire) {
        // Before Froyo there is no audio focus; AUDIOFOCUS_REQUEST_GRANTED is returned.
        if (!LibVlcUtil.isFroyoOrLater()) // NOP if not supported
            return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;

        if (mAudioFocusListener == null) {
            mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            if (mLibVLC.isPlaying()) {
                                mLibVLC.pause();
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                            if (!mLibVLC.isPlaying()) {
                                mLibVLC.play();
                            }
                            break;
                    }
                }
            };
        }

        int result;
        // Acquiring requires mAudioManager, which onPause and onDestroy set to null. Releasing
        // without it returns AUDIOFOCUS_REQUEST_FAILED.
        if (acquire) {
            result = mAudioManager.requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mAudioManager.setParameters("bgm_state=true");
        } else if (mAudioManager != null) {
            result = mAudioManager.abandonAudioFocus(mAudioFocusListener);
            mAudioManager.setParameters("bgm_state=false");
        } else {
            result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        }

        return result;
    }

    /**
     * Start spinner: keeps the current loading background, shows the loading text, hides the cover
     * and the play icon, and sets isBuffering.
     */
    private void startLoadingAnimationAtStart() {
        rel_loading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        rel_iv_course_info_play.setVisibility(View.GONE);

        iv_play.setVisibility(View.GONE);
        loading_info.setText("视频加载中,请稍后...");
        isBuffering = true;
    }

    /**
     * Rebuffering spinner: a transparent background keeps the frame visible, and no text is shown.
     */
    private void startLoadingAnimation() {
        rel_loading.setVisibility(View.VISIBLE);
        rel_loading.setBackgroundColor(Color.TRANSPARENT);

        progressBar.setVisibility(View.VISIBLE);
        rel_iv_course_info_play.setVisibility(View.GONE);

        iv_play.setVisibility(View.GONE);
        loading_info.setVisibility(View.GONE);
        isBuffering = true;
    }

    /**
     * Refreshes the progress, hides the spinner, and restores the cover background and text
     * visibility so the next start spinner looks right. It also clears isBuffering.
     */
    private void stopLoadingAnimation() {
        setOverlayProgress();
        rel_loading.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        rel_loading.setBackgroundResource(R.drawable.default_720x405);
        loading_info.setVisibility(View.VISIBLE);
        isBuffering = false;
    }

    /**
     * Relative seek by delta ms. It runs only while playing a media with a known length after
     * seeking has been enabled. The result is clamped at 0, so at 4 s a seek of -10000 goes to 0.
     */
    public void seek(int delta) {
        if ((mLibVLC.isPlaying() && mLibVLC.getLength() > 0) && mCanSeek) {
            long position = mLibVLC.getTime() + delta;
            if (position < 0) position = 0;
            mLibVLC.setTime(position);
            showOverlay();
        }
    }

    /**
     * Turns LibVLC events into UI state. Each message carries its event code under "event" in its
     * data. After every event, the overlay play and pause icon is refreshed.
     */
    private static class VideoPlayerEventHandler extends
            WeakHandler<VlcPlayerView> {
        public VideoPlayerEventHandler(VlcPlayerView owner) {
            super(owner);

        }

        @Override
        public void handleMessage(Message msg) {

            final VlcPlayerView player = getOwner();
            if (player == null) // WeakReference could be GC'ed early
                return;

            // Reads the event code from the message's data bundle; msg.what is not used here.
            switch (msg.getData().getInt("event")) {
                case EventHandler.MediaParsedChanged:
                    Log.i(TAG, "MediaParsedChanged");
                    break;
                case EventHandler.MediaPlayerBuffering:
                    Log.i(TAG, "MediaPlayerBuffering");
                    break;
                case EventHandler.MediaPlayerPlaying:
                    // Playing shows the start spinner. The first time-changed event with a later
                    // time removes it.
                    player.startLoadingAnimationAtStart();

                    Log.i(TAG, "MediaPlayerPlaying" + player.mLibVLC.getPlayerState());
                    break;
                case EventHandler.MediaPlayerPaused:
                    Log.i(TAG, "MediaPlayerPaused");
                    player.pauseMediaPlayer();
                    break;
                case EventHandler.MediaPlayerStopped:
                    Log.i(TAG, "MediaPlayerStopped");
                    break;
                case EventHandler.MediaPlayerEndReached:
                    Log.i(TAG, "MediaPlayerEndReached");
                    // When streaming, an end with more than 4 s left counts as an error. At 590 s
                    // of 600 s, 10 > 4, so the retry screen appears.
                    if(  (int) player.mLibVLC.getLength() / 1000  - ( (int) player.mLibVLC.getTime() / 1000)>4 &&!Constants.PLAY_VIDEO_FROM_LOCAL){//实际播放长度和当前播放时间误差大于4秒，计入播放错误
                        player.isError=true;
                        player.encounteredError();
                        Log.e(tag, "MediaPlayerEndReached encounteredError");
                    }

                    // A genuine end: time and length agree to the second, and the time is not 0.
                    // With a playlist, the end is reported and the position stored; then the
                    // activity closes in full-screen-only mode, or the next item plays.
                    if (( (int) player.mLibVLC.getTime() / 1000 == (int) player.mLibVLC.getLength() / 1000) && player.mLibVLC.getTime() != 0 ) {
                        if (player.videoItemses != null ) {
                            player.playerListener.endReached(player.getCurrentTime(), player.lms_courseId, player.lastVideoId, player.totalLength, player.mContext);
                            // has_been_play is the static flag, so it is read without going
                            // through player.
                            if (has_been_play) {
                                LocalStorage.storagePlayInfo(player.from_where_make, player.url, (int) player.mLibVLC.getTime(), (int) player.mLibVLC.getLength());
                            }
                            Log.e(TAG, "activity.mLibVLC.getTime() / 1000：" + (player.mLibVLC.getTime() / 1000) + " total:" + player.mLibVLC.getLength() / 1000);
                            if (Constants.FULL_SCREEN_ONLY) {
                                ((Activity) player.mContext).finish();
                            } else {
                                player.skipNextVideo();
                            }
                        }


                    }
                    break;
                case EventHandler.MediaPlayerEncounteredError:
                    Log.i(TAG, "MediaPlayerEncounteredError");
                    player.encounteredError();
                    Log.e(tag, "MediaPlayerEncounteredError encounteredError");
                    break;
                case EventHandler.MediaPlayerTimeChanged:
                    // Stall detection. Each time-changed event records the time and counts one
                    // pending check. A second later, if still playing, an unchanged time with this
                    // as the only pending check shows the rebuffering spinner; anything else hides
                    // it. Every check decrements the counter, also while paused.
                    player.totalLength = (int) player.mLibVLC.getLength() / 1000;
                    if (player.mLibVLC.getTime() > player.lastPlayTime) {
                        player.stopLoadingAnimation();
                    }
                    player.lastPlayTime = player.mLibVLC.getTime();
                    player.handlerCount++;
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            if (!player.isPause && player.mLibVLC.isPlaying()) {

                                if (player.lastPlayTime == player.mLibVLC.getTime() && player.handlerCount == 1) {
                                    player.startLoadingAnimation();
                                } else {
                                    player.stopLoadingAnimation();
                                }
                            }
                            player.handlerCount--;
                        }
                    }, 1000);

                    // An error state seen on a time event also shows the retry screen.
                    if (player.mLibVLC.getPlayerState()==libvlc_Error){
                        player.encounteredError();
                        Log.e(tag, "MediaPlayerTimeChanged encounteredError");
                    }
                    // Subtitle text is looked up through the listener by the current time in ms.
                    player.mSubtitlesText.setText(player.playerListener.getSubtitle(player.mLibVLC.getTime()));
                    break;
                case EventHandler.MediaPlayerPositionChanged:
                    // The first position report enables seeking for the rest of the media.
                    if (!player.mCanSeek)
                        player.mCanSeek = true;
                    break;
                case EventHandler.MediaPlayerVout:
                    Log.i(TAG, "MediaPlayerVout");
                    break;
                case EventHandler.HardwareAccelerationError:
                    Log.i(TAG, "HardwareAccelerationError");
                    player.handleHardwareAccelerationError();
                    break;
            }
            player.updateOverlayPausePlay();
        }
    }

    /**
     * Handles the overlay fade, the progress ticks, resizing and the info fade for the view it
     * weakly references.
     */
    private static class VideoPlayerHandler extends
            WeakHandler<VlcPlayerView> {
        public VideoPlayerHandler(VlcPlayerView owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            VlcPlayerView player = getOwner();
            if (player == null) // WeakReference could be GC'ed early
                return;

            switch (msg.what) {
                case FADE_OUT:
                    Log.e(tag, "FADE_OUT");
                    player.hideOverlay(false);
                    break;
                // Ticks line up with whole seconds: at 12345 ms the next tick comes 655 ms later.
                // The loop stops once canShowProgress fails, and showOverlay restarts it.
                case SHOW_PROGRESS:
                    int pos = player.setOverlayProgress();
                    if (player.canShowProgress()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000 - (pos % 1000));
                    }
                    // Each tick also checks the player state. Opening shows the start spinner, and
                    // Error shows the retry screen.
                    if (player.mLibVLC.getPlayerState() == libvlc_Opening) {
                        player.startLoadingAnimationAtStart();
                    }
                    if (player.mLibVLC.getPlayerState() == libvlc_Error) {
                        player.encounteredError();
                        Log.e(tag, "SHOW_PROGRESS encounteredError");
                    }
                    // A Paused state while still loading restarts the media through InitPlay.
                    if (player.isBuffering && player.mLibVLC.getPlayerState() == libvlc_Paused) {
                        player.InitPlay();
                    }

                    break;
                case SURFACE_SIZE:
                    player.changeSurfaceSize();
                    break;
                case FADE_OUT_INFO:
                    player.fadeOutInfo();
                    break;
            }
        }
    }

    /**
     * On a connectivity change during streaming playback, a switch to mobile data restarts the
     * media if 3G is allowed, or pauses it if not. Changes while nothing is playing are ignored.
     */
    public class VideoBrodcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Checks LibVLC for null before anything else, since this receiver can fire before
            // makeControllerView has run.
            if (!Constants.PLAY_VIDEO_FROM_LOCAL && mLibVLC != null && mLibVLC.isPlaying()) {
                NetworkInfo info = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                //3G/4G网络连接正常
                if (info != null && NetworkInfo.State.CONNECTED == info.getState() && NetUtil.is3rd(context)) {
                    if (LocalStorage.getIsAllowed3G()) {
                        if (has_been_play) {
                            Log.e("eeeeeeeeeee", "7777777777");
                            InitPlay();
                        }
                    } else {
                        if (has_been_play) {
                            Log.e("eeeeeeeeeee", "8888888888");
                            doPlayPause();
                        }
                    }
                }


            }
        }

    }

    /**
     * Enters landscape full screen. It hides the page header, enlarges subtitles, sets the
     * fullscreen and no-limits flags, and shows the player header if the overlay is up.
     * isOppositeIn false lets backFullScreenPlay return to this orientation.
     */
    public void zoomIn() {
        videoHeader.setVisibility(View.GONE);
        hideSpeedScreen();
        mSubtitlesText.setTextSize(20);
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设置横屏
        Log.i(TAG, "设置成横屏");
        WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) mContext).getWindow().setAttributes(attrs);
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isScaleTag = true;
        if (mShowing)
            player_overlay_header.setVisibility(View.VISIBLE);
        player_overlay_size.setImageResource(R.drawable.small_screen);
        isOppositeIn = false;
    }

    /**
     * Same as zoomIn but in reverse landscape. isOppositeIn true makes backFullScreenPlay use this
     * orientation.
     */
    private void zoomOppositeIn() {
        videoHeader.setVisibility(View.GONE);
        hideSpeedScreen();
        mSubtitlesText.setTextSize(20);
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);//设置相反横屏
        Log.i(TAG,"设置成相反横屏");
        WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) mContext).getWindow().setAttributes(attrs);
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isScaleTag = true;
        if (mShowing)
            player_overlay_header.setVisibility(View.VISIBLE);
        player_overlay_size.setImageResource(R.drawable.small_screen);
        isOppositeIn = true;
    }

    /**
     * Returns to the portrait small screen. It closes any open share panel and the speed panel,
     * restores the page header and the window flags, and shrinks subtitles.
     */
    private void zoomOut() {
        videoHeader.setVisibility(View.VISIBLE);
        hideSpeedScreen();
        if (share_popupWindow != null && share_popupWindow.isShowing()) {
            share_popupWindow.dismiss();
        }
        mSubtitlesText.setTextSize(16);
        ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置竖屏
        Log.i(TAG, "设置成竖屏");
        WindowManager.LayoutParams attrs = ((Activity) mContext).getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ((Activity) mContext).getWindow().setAttributes(attrs);
        ((Activity) mContext).getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        isScaleTag = false;
        player_overlay_header.setVisibility(View.GONE);
        player_overlay_size.setImageResource(R.drawable.full_screen);
    }

    /**
     * Leaves full screen when in it; in the small screen it does nothing.
     */
    public void onBackPressed() {
        if (isScaleTag) {
            zoomOut();
        }
    }

    /**
     * Sizes the surface and its frame for a mode. ORIGIN uses videoWith × heightP with a buffer of
     * the same size. SCALE fits videoRatio inside the window, so 1920×1080 with a 4:3 video gives
     * 1440×1080. STRETCH fills the window. In the non-ORIGIN modes the buffer keeps the video's
     * pixel size. An aspectRatio of 0.01 or less falls back to mVideoAspectRatio.
     */
    public void setVideoLayout(int layout, float aspectRatio, int heightP) {
        CommonUtils.getStatusBarHeight(mContext);
        ViewGroup.LayoutParams lp = mSurface.getLayoutParams();
        ViewGroup.LayoutParams frameLp = mVideoFrameLayout.getLayoutParams();
        final DisplayMetrics disp = mContext.getResources().getDisplayMetrics();
        int windowWidth = disp.widthPixels, windowHeight = disp.heightPixels;
        float windowRatio = windowWidth / (float) windowHeight;
        float videoRatio = aspectRatio <= 0.01f ? mVideoAspectRatio : aspectRatio;
        if (layout == VIDEO_LAYOUT_ORIGIN) {
            lp.width = videoWith;
            lp.height = heightP;
            frameLp.width = videoWith;
            frameLp.height = heightP;
            mSurfaceWidth = videoWith;
            mSurfaceHeight = heightP;
        } else {
            boolean stretch = (layout == VIDEO_LAYOUT_STRETCH);
            lp.width = (stretch || windowRatio < videoRatio) ? windowWidth : (int) (windowHeight * videoRatio);
            lp.height = (stretch || windowRatio > videoRatio) ? windowHeight : (int) (windowWidth / videoRatio);
            frameLp.width = lp.width;
            frameLp.height = lp.height;
            mSurfaceHeight = mVideoHeight;
            mSurfaceWidth = mVideoWidth;
        }
        mSurface.setLayoutParams(lp);
        mSurface.getHolder().setFixedSize(mSurfaceWidth, mSurfaceHeight);
        mVideoLayouts = layout;
        mAspectRatio = aspectRatio;
        mVideoFrameLayout.setLayoutParams(frameLp);
    }

    int windowWidth, windowHeight;
    int videoWith, videoHeight;

    /**
     * 播放器屏幕模式切换
     */
    public void screenChange(Configuration newConfig, int height) {
        // Landscape stretches the video to the window. Portrait restores the small layout and then
        // queues changeSurfaceSize, which resizes the surface again by aspect ratio.
        if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            setVideoLayout(VIDEO_LAYOUT_STRETCH, 0, height);
        } else if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            setVideoLayout(VIDEO_LAYOUT_ORIGIN, 0, height);
            onConfigurationChanged();
        }
    }

    /**
     * Cancels the timer, detaches from LibVLC events and resets the playback flags, including the
     * static has_been_play.
     */
    public void onDestroy() {
        cleanClickTimer.cancel();
        EventHandler.getInstance().removeHandler(eventHandler);
        mLibVLC.eventVideoPlayerActivityCreated(false);
        mAudioManager = null;
        isPause = false;
        isBuffering = false;
        isError = false;
        has_been_play = false;
    }

    /**
     * Stops LibVLC and shows the cover. has_been_play is cleared so the next play starts the media
     * again.
     */
    public void stopPlayer() {
        stopLoadingAnimation();
        Log.d(TAG, "stopPlayer()");
        stopOverLay();
        mLibVLC.stop();
        has_been_play = false;
    }

    /**
     * Resumes from shared preferences only when the stored FROM_WHERE equals from_where_make and
     * the stored url equals url; otherwise mCurVideoPos is kept.
     */
    private void getPlayInfo() {
        appPrefs = ContextUtil.getAppContext().getSharedPreferences("com.kaikeba.preferences", Context.MODE_PRIVATE);
        int from_where = appPrefs.getInt("FROM_WHERE", 0);
        String local_url = appPrefs.getString("VIDEO_URL", url);
        if (from_where_make == from_where && local_url.equals(url)) {
            mCurVideoPos = appPrefs.getInt("VIDEO_PLAYED_TIME", mCurVideoPos);
            int total_length = appPrefs.getInt("VIDEO_LENGTH", 0);
            // For local files, a stored time equal to the length in whole seconds means the video
            // was finished, so it restarts at 0.
            if (Constants.PLAY_VIDEO_FROM_LOCAL && (mCurVideoPos / 1000 == total_length / 1000))
                mCurVideoPos = 0;
        }
    }

    /**
     * Reports the end to the listener for playlists and, if something played, passes the position
     * to LocalStorage. It then stops playback, detaches the surface, releases buffers and audio
     * output, leaves full screen and unregisters events. onResume restores the registrations.
     */
    public void onPause() {
        unregisterReceiver();
        if (videoItemses != null && videoItemses.size() > position) {
            playerListener.end(getCurrentTime(), lms_courseId, lastVideoId, totalLength, mContext);
        }

        if (has_been_play) {

            LocalStorage.storagePlayInfo(from_where_make, url, (int) mLibVLC.getTime(), (int) mLibVLC.getLength());
        }

        stopPlayer();
        mLibVLC.detachSurface();
        mSurface.setKeepScreenOn(false);
        mLibVLC.clearBuffer();
        mLibVLC.closeAout();
        if (isScaleTag) {
            zoomOut();
        }
        EventHandler.getInstance().removeHandler(eventHandler);
        mLibVLC.eventVideoPlayerActivityCreated(false);
        mAudioManager = null;
        isPause = false;
        isBuffering = false;
        isError = false;
        has_been_play = false;

    }


    private VideoBrodcastReceiver videoBrodcastReceiver;

    /**
     * Only streaming playback listens for connectivity changes.
     */
    private void setBroadcastReceiver() {
        if (!Constants.PLAY_VIDEO_FROM_LOCAL) {
            videoBrodcastReceiver = new VideoBrodcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            mContext.registerReceiver(videoBrodcastReceiver, filter);
        }
    }


    /**
     * Nulling the receiver keeps a second call from unregistering it again. The sensor listener is
     * removed as well.
     */
    public void unregisterReceiver() {
        if (videoBrodcastReceiver != null) {
            mContext.unregisterReceiver(videoBrodcastReceiver);
            videoBrodcastReceiver = null;
        }
        if (sm != null) {
            sm.unregisterListener(listener);
        }
    }


    /**
     * Advances to the next playlist item and plays it from the start, notifying the watcher with
     * the new item. At the last item, or without a playlist, the player stops.
     */
    public void skipNextVideo() {
        if (mLibVLC != null) {
            if ((videoItemses != null) && (videoItemses.size() - 1 > position)) {
                position++;
                url = videoItemses.get(position).getUrl();
                currentVideoId = videoItemses.get(position).getId();
                notifyWatchers(videoItemses.get(position));
                player_header_title.setText(videoItemses.get(position).getTitle());
                has_been_play = false;
                startLoadingAnimationAtStart();
                mCurVideoPos = 0;
                playVideo();
            } else {
                stopPlayer();
            }
        }
    }

    /**
     * Keeps a single watcher; adding another replaces the previous one.
     */
    @Override
    public void addWatcher(Watcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void removeWatcher(Watcher watcher) {
    }

    @Override
    public void notifyWatchers(Object data) {
        if (watcher != null) {
            watcher.update(data);
        }

    }

    /**
     * Time in whole seconds: 12999 ms gives 12. Returns 0 without a player.
     */
    private int getCurrentTime() {
        int time = 0;
        if (mLibVLC != null) {
            time = (int) (mLibVLC.getTime() / 1000);
        }
        return time;
    }

    /**
     * Time of the last joystick action; dispatchGenericMotionEvent ignores input until
     * JOYSTICK_INPUT_DELAY ms have passed since then.
     */
    private long mLastMove;
    private static final int JOYSTICK_INPUT_DELAY = 300;
    private static final int MOVE_OFFSET = 20;

    private List<Integer> share_drawables;
    private ArrayList<String> share_items;
    private GridView share_gride_view;
    private ShareAdapter shareAdapter;

    Map<String, List<TextView>> viewMap;

    private CallBackHeightListener heightListener;

    /**
     * Receives the surface height each time changeSize applies a layout.
     */
    public interface CallBackHeightListener {
        void backHeight(int height);
    }

    /**
     * Reports playback to the host, mostly with times from getCurrentTime in seconds. getSubtitle
     * receives LibVLC time in milliseconds and returns the text to show. It must be set before
     * playback starts, because the player calls it directly.
     */
    public interface PlayerListener {
        void doSeekTouch(String fromAction, int fromTime, String toAction, int toTime);

        void end(int currentTime, int courseId, int videoId, int totalLength, Context context);

        void endReached(int currentTime, int courseId, int videoId, int totalLength, Context context);

        String getSubtitle(long time);

        void loadSubtitle(int courseId, int videoId);

        void loadSubtitle(String srt);

        void pause(String action, int time);

        void resume(String action, int time);

        void seekBarChangeStart(String action, int time);

        void seekBarChangestop(String action, int time);

        void startAfter(String action, int time);

        void startBefore(int currentTime, int courseId, int videoId, int totalLength, Context context);
    }

    public void setCallBackHeightListener(CallBackHeightListener heightListener) {
        this.heightListener = heightListener;
    }

    private ImageView header_iv_back, header_btn_collect, header_btn_share;
    private TextView player_header_title, header_player_overlay_arrange;
    private RelativeLayout player_overlay_header;

    /**
     * Builds the share popup content, the label-to-platform map and the item click handler.
     * setupView calls it once.
     */
    public void initShareSetting() {
        initShareView();
        initPlatformMap();
        setOnItemClickListener();
    }

    public void initShareView() {
        sharePopupView = LayoutInflater.from(mContext).inflate(R.layout.player_share_popup, null);
        downView = (RelativeLayout) sharePopupView.findViewById(R.id.mLayout);
        share_gride_view = (GridView) sharePopupView.findViewById(R.id.share_grid_view);
        share_drawables = new ArrayList<Integer>();
        share_items = new ArrayList<String>();
        addShareData();
        shareAdapter = new ShareAdapter();
        share_gride_view.setAdapter(shareAdapter);

    }

    /**
     * Labels and icons are parallel lists matched by index, and the labels are also the keys of
     * mPlatformsMap. All three must stay in the same order and spelling.
     */
    private void addShareData() {
        share_items.add("新浪微博");
        share_items.add("腾讯微博");
        share_items.add("人人网");
        share_items.add("豆瓣");
        share_items.add("QQ空间");
        share_items.add("微信好友");
        share_items.add("朋友圈");
        share_items.add("QQ");

        share_drawables.add(R.drawable.player_sina);
        share_drawables.add(R.drawable.player_tencent);
        share_drawables.add(R.drawable.player_renren);
        share_drawables.add(R.drawable.player_douban);

        share_drawables.add(R.drawable.player_qzone);
        share_drawables.add(R.drawable.player_wechat);
        share_drawables.add(R.drawable.player_friends);
        share_drawables.add(R.drawable.player_qq);

    }

    /**
     * Shows the share panel at the bottom of the window, with downview as the anchor used for the
     * window token.
     */
    public void initPopup(int w, int h, View downview) {
        share_popupWindow = new PopupWindow(sharePopupView, w, h);
        share_popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置SelectPicPopupWindow弹出窗体可点击
        share_popupWindow.setFocusable(true);
        // Focusable and outside-touchable, so the popup takes key input and a touch outside it
        // (ACTION_OUTSIDE) dismisses it.
        share_popupWindow.setOutsideTouchable(true);
        /***
         * 在底部显示
         *
         */
        share_popupWindow.showAtLocation(downview, Gravity.BOTTOM, w, 0);
        share_popupWindow.setAnimationStyle(R.style.PopupAnimation);
        share_popupWindow.update();
        share_popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    share_popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    private void initPlatformMap() {
        mPlatformsMap.put("新浪微博", SHARE_MEDIA.SINA);
        mPlatformsMap.put("腾讯微博", SHARE_MEDIA.TENCENT);
        mPlatformsMap.put("人人网", SHARE_MEDIA.RENREN);
        mPlatformsMap.put("豆瓣", SHARE_MEDIA.DOUBAN);
        mPlatformsMap.put("QQ空间", SHARE_MEDIA.QZONE);
        mPlatformsMap.put("微信好友", SHARE_MEDIA.WEIXIN);
        mPlatformsMap.put("朋友圈", SHARE_MEDIA.WEIXIN_CIRCLE);
        mPlatformsMap.put("QQ", SHARE_MEDIA.QQ);
    }

    /**
     * Set when a share is posted. The next onResume clears it and returns to full screen playback.
     */
    private boolean is_go_share;

    /**
     * 设置gridview的资源项的点击事件
     */
    private void setOnItemClickListener() {
        // Looks up the platform by the clicked label, posts the share and pauses playback while
        // the share screen is open.
        share_gride_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                is_go_share = true;
                SHARE_MEDIA platform = mPlatformsMap.get(share_items.get(position));
                CommonUtils.mController.getConfig().closeToast();
                CommonUtils.mController.postShare(mContext, platform, mShareListener);
                pause();
                if (share_popupWindow != null) {
                    share_popupWindow.dismiss();
                }

            }
        });
    }

    /**
     * After a share completes, playback toggles back, the panel closes and full screen restarts
     * the media. Status code 200 counts as success.
     */
    SocializeListeners.SnsPostListener mShareListener = new SocializeListeners.SnsPostListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
            Log.e(tag, "分享完成");
            doPlayPause();
            share_popupWindow.dismiss();
            backFullScreenPlay();
            if (stCode == 200) {
                Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "分享失败 ", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Shows one label and one icon per share item, reusing row views through a ViewHolder kept in
     * the view's tag.
     */
    public class ShareAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(mContext);

        @Override
        public int getCount() {
            return share_items.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder, so the child views are looked up only
            // once per row view.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.share_grid_item, parent, false);
                viewHolder.share_icon = (ImageView) convertView.findViewById(R.id.share_icon);
                viewHolder.share_name = (TextView) convertView.findViewById(R.id.share_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.share_icon.setImageResource(share_drawables.get(position));
            viewHolder.share_name.setText(share_items.get(position));

            return convertView;
        }

        class ViewHolder {
            ImageView share_icon;
            TextView share_name;
        }

    }


    /**
     * Returns to the full-screen orientation used last and restarts the media through InitPlay.
     */
    public void backFullScreenPlay() {
        if (isOppositeIn) {
            zoomOppositeIn();
        } else {
            zoomIn();
        }
        player_overlay_size.setImageResource(R.drawable.small_screen);
        InitPlay();
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }


    View.OnClickListener videoSpeedClickListener;

    /**
     * Every speed has two labels, portrait at index 0 and landscape at index 1, stored in viewMap
     * under its rate string. one_points stays a field so postPlay can reset to 1.0.
     */
    private void initSpeed(View v) {
        viewMap = new HashMap<>();
        btn_speed = (Button) v.findViewById(R.id.btn_speed);
        rl_landscape = (RelativeLayout) v.findViewById(R.id.rl_landscape);
        rl_portrait = (LinearLayout) v.findViewById(R.id.rl_portrait);

        por_tv_point_seven_five = (TextView) v.findViewById(R.id.por_tv_point_seven_five);
        por_tv_one_point = (TextView) v.findViewById(R.id.por_tv_one_point);
        por_tv_one_point_two_five = (TextView) v.findViewById(R.id.por_tv_one_point_two_five);
        por_tv_one_point_five = (TextView) v.findViewById(R.id.por_tv_one_point_five);
        por_tv_two_point = (TextView) v.findViewById(R.id.por_tv_two_point);

        lan_tv_point_seven_five = (TextView) v.findViewById(R.id.lan_tv_point_seven_five);
        lan_tv_one_point = (TextView) v.findViewById(R.id.lan_tv_one_point);
        lan_tv_one_point_two_five = (TextView) v.findViewById(R.id.lan_tv_one_point_two_five);
        lan_tv_one_point_five = (TextView) v.findViewById(R.id.lan_tv_one_point_five);
        lan_tv_two_point = (TextView) v.findViewById(R.id.lan_tv_two_point);

        // setSpeed shows the text of the item at index 0 on the speed button, so the portrait
        // label must come first.
        List<TextView> point_seven_fives = new ArrayList<TextView>();
        point_seven_fives.add(por_tv_point_seven_five);//[0]
        point_seven_fives.add(lan_tv_point_seven_five);//[1]

        one_points = new ArrayList<TextView>();
        one_points.add(por_tv_one_point);
        one_points.add(lan_tv_one_point);

        List<TextView> one_point_two_fives = new ArrayList<TextView>();
        one_point_two_fives.add(por_tv_one_point_two_five);
        one_point_two_fives.add(lan_tv_one_point_two_five);

        List<TextView> one_point_fives = new ArrayList<TextView>();
        one_point_fives.add(por_tv_one_point_five);
        one_point_fives.add(lan_tv_one_point_five);

        List<TextView> two_points = new ArrayList<TextView>();
        two_points.add(por_tv_two_point);
        two_points.add(lan_tv_two_point);

        viewMap.put(POINT_SEVEN_FIVE, point_seven_fives);
        viewMap.put(ONE_POINT, one_points);
        viewMap.put(ONE_POINT_TWO_FIVE, one_point_two_fives);
        viewMap.put(ONE_POINT_FIVE, one_point_fives);
        viewMap.put(TWO_POINT, two_points);

        por_tv_point_seven_five.setOnClickListener(videoSpeedClickListener);
        por_tv_one_point.setOnClickListener(videoSpeedClickListener);
        por_tv_one_point_two_five.setOnClickListener(videoSpeedClickListener);
        por_tv_one_point_five.setOnClickListener(videoSpeedClickListener);
        por_tv_two_point.setOnClickListener(videoSpeedClickListener);

        lan_tv_point_seven_five.setOnClickListener(videoSpeedClickListener);
        lan_tv_one_point.setOnClickListener(videoSpeedClickListener);
        lan_tv_one_point_two_five.setOnClickListener(videoSpeedClickListener);
        lan_tv_one_point_five.setOnClickListener(videoSpeedClickListener);
        lan_tv_two_point.setOnClickListener(videoSpeedClickListener);

        btn_speed.setText(lastSpeed);

        btn_speed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                actionmap.put("video_speed", "true");
                if (speedScreenShowing) {
                    hideSpeedScreen();
                } else {
                    showSpeedChoseScreen();
                }

            }
        });


    }

    /**
     * Full screen and full-screen-only mode use rl_portrait; the small screen uses rl_landscape.
     */
    private void showSpeedChoseScreen() {
        if (Constants.FULL_SCREEN_ONLY) {
            showPortraitScreen();
        } else {
            if (isScaleTag) {
                showPortraitScreen();
            } else {
                showLandscapeScreen();
            }
        }
        speedScreenShowing = true;
    }

    private void hideSpeedScreen() {
        rl_landscape.setVisibility(View.GONE);
        rl_portrait.setVisibility(View.GONE);
        speedScreenShowing = false;
    }

    private void showLandscapeScreen() {
        rl_landscape.setVisibility(View.VISIBLE);
        rl_portrait.setVisibility(View.GONE);
    }

    private void showPortraitScreen() {
        rl_portrait.setVisibility(View.VISIBLE);
        rl_landscape.setVisibility(View.GONE);
    }

    /**
     * Resets every label to white, colours both labels of the chosen speed, and copies the first
     * label's text onto the button.
     */
    private void setSpeed(List<TextView> tvs) {
        resetSpeed();
        for (TextView tvSpeed : tvs) {
            tvSpeed.setTextColor(getResources().getColor(R.color.seek_bar_progress));
        }
        btn_speed.setText(tvs.get(0).getText());
    }

    /**
     * Covers all ten labels, so exactly one speed stays highlighted after setSpeed.
     */
    private void resetSpeed() {
        lan_tv_point_seven_five.setTextColor(getResources().getColor(R.color.white));
        lan_tv_one_point.setTextColor(getResources().getColor(R.color.white));
        lan_tv_one_point_two_five.setTextColor(getResources().getColor(R.color.white));
        lan_tv_one_point_five.setTextColor(getResources().getColor(R.color.white));
        lan_tv_two_point.setTextColor(getResources().getColor(R.color.white));

        por_tv_point_seven_five.setTextColor(getResources().getColor(R.color.white));
        por_tv_one_point.setTextColor(getResources().getColor(R.color.white));
        por_tv_one_point_two_five.setTextColor(getResources().getColor(R.color.white));
        por_tv_one_point_five.setTextColor(getResources().getColor(R.color.white));
        por_tv_two_point.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Keys of viewMap. They must equal Float.toString of each parsed rate, since the speed
     * listener builds its lookup key that way.
     */
    private static final String ONE_POINT = "1.0";

    private static final String POINT_SEVEN_FIVE = "0.75";
    private static final String ONE_POINT_TWO_FIVE = "1.25";
    private static final String ONE_POINT_FIVE = "1.5";
    private static final String TWO_POINT = "2.0";
}
