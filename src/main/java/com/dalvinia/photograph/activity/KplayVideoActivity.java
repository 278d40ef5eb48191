/*
 * Plays a video series in an embedded VLC player and lists its items in a horizontal strip, a
 * pop-up list and a side outline, with tabs below for related videos and comments. onCreate reads
 * the videoId extra, builds the views, calls model.getVideosFromNet, and registers videoObserver
 * with RealmUtil under the VideoResponseEntity key so that each onChange reruns updateData.
 * updateData copies the list into the adapter and pop-up, prepares the first item in the player
 * and fills the author panel. Every selection path (strip tap, pop-up, outline, or the player's
 * own Watcher update) ends by syncing currentPos across the strip, pop-up and outline.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.VideoEntity;
import com.dalvinia.common.entity.VideoGatherEntity;
import com.dalvinia.common.entity.VideoResponseEntity;
import com.dalvinia.common.httpcallback.LoadFailListener;
import com.dalvinia.common.httpcallback.RecyclerItemClickListener;
import com.dalvinia.common.realmImp.RealmObserver;
import com.dalvinia.common.realmImp.RealmUtil;
import com.dalvinia.common.util.CommonUtils;
import com.dalvinia.common.util.Constants;
import com.dalvinia.common.watcher.Watcher;
import com.dalvinia.common.widget.GlideCircleTransform;
import com.dalvinia.common.widget.outline.PopupWindowUtil;
import com.dalvinia.common.widget.outline.VideosCycleView;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.HorizontalListViewAdapter;
import com.dalvinia.photograph.fragment.RelativeCommentFragment;
import com.dalvinia.photograph.fragment.RelativeVideoFragment;
import com.dalvinia.photograph.model.ActionModel;
import com.dalvinia.photograph.model.KplayVideoModel;
import com.dalvinia.photograph.view.VideosPopView;

import io.realm.RealmList;

import java.util.ArrayList;

import org.videolan.vlc.ViewModel.VlcViewModel;
import org.videolan.vlc.VlcPlayerView;
import org.videolan.vlc.model.PlayRecordModel;
import org.videolan.vlc.videoentity.VideoItems;

/**
 * Implements Watcher so the player, which receives this activity through addWatcher, can report
 * the item it switched to through update.
 */
public class KplayVideoActivity extends BaseFragmentActivity implements View.OnClickListener,Watcher{
    private VlcPlayerView video_palyer;
    private LinearLayout video_pop_layout ;
    private VideosPopView videosPopView;
    private KplayVideoModel model;
    private  TextView videoitems,video_num,fans,subscribe;
   private ImageView userImg;
    private TextView  userName;
    /**
     * Portrait player height, set to screen width × 9/16 with integer division: for a 1080 px wide
     * screen, 1080*9/16 = 607.
     */
    private int height;
    /**
     * Filled by handBundler from the intent; stays 0 if the extra is missing.
     */
    private int videoId=0;
    private ActionModel actionModel;
    /**
     * Backing list handed to HorizontalListViewAdapter; updateData clears and refills this same
     * instance, so the adapter sees new items without being recreated.
     */
    private RealmList<VideoEntity> videoEntities = new RealmList<>();
    private VideoGatherEntity videoInfo;
    private HorizontalListViewAdapter adapter;
    private RecyclerView hListView;
    private VideosCycleView outLineView;//目录
    /**
     * Playable items of the series; currentPos and every position passed to toPlay index into this
     * list.
     */
    private ArrayList<VideoItems> videoItemses;
    private VlcViewModel vlcViewModel;
    /**
     * Screen width measured when the player view was built; onConfigurationChanged reuses it as
     * the container height in landscape.
     */
    private int width;
    /**
     * Registered in addObserver and removed in onDestroy; each onChange rebuilds the screen
     * through updateData.
     */
    private RealmObserver videoObserver = new RealmObserver()
    {
        @Override
        public void onChange() {
            updateData();
        }
    };
    private RelativeLayout ll_video_player;
    private RelativeVideoFragment relativeVideoFragment;
    private RelativeCommentFragment relativeCommentFragment;
    private PopupWindowUtil popUtil;
    private ScrollView scrollView;
    private LinearLayout relative_video;
    private LinearLayout relative_remark;
    private TextView relative_video_tv;
    private View relative_video_line;
    private TextView relative_comment_tv;
    private View relative_comment_line;
    private PlayRecordModel playRecordModel;
    /**
     * Index of the item being played; it starts at 0 to match prepareVideo, which prepares item 0.
     */
    private int currentPos;
    private View view;
    private View mlayout;
    private View video_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        // Order matters: videoId must be read before initData uses it, initView creates the player
        // and list that initData wires up, initFragment needs model from initData, and updateData
        // touches the fragment, adapter and pop-up built by all the earlier steps.
        handBundler();
        initView();
        initData();
        initFragment();
        addObserver();
        updateData();
    }



    private void handBundler() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
         // Bundle.getInt returns 0 when the key is absent.
         videoId = bundle.getInt("videoId");
    }

    private void addObserver() {
        RealmUtil.addObserverHashMap(VideoResponseEntity.class.getName(),"ACT_CREATE","SOURCE_NET",videoObserver);
    }

    private void initFragment(){
        relativeVideoFragment = new RelativeVideoFragment();
        relativeVideoFragment.setArguments(getIntent().getExtras());
        // Both fragments get the same intent extras; only the related-video fragment is shown now,
        // and the comment fragment is attached when its tab is clicked.
        model.switchContent(relativeVideoFragment);
         relativeCommentFragment = new RelativeCommentFragment();
        relativeCommentFragment.setArguments(getIntent().getExtras());

    }

    private void initData() {
        vlcViewModel = new VlcViewModel(video_palyer);
       model = new KplayVideoModel(this);
        adapter = new HorizontalListViewAdapter(this,videoEntities);
        hListView.setAdapter(adapter);
        model.getVideosFromNet(videoId);
        actionModel = new ActionModel(this);
    }

    private void initView() {
        dealVideoView();
        scrollView = (ScrollView) findViewById(R.id.scrollView);
        hListView = (RecyclerView) findViewById(R.id.video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hListView.setLayoutManager(linearLayoutManager);
        hListView.setItemAnimator(new DefaultItemAnimator());
       // Taps on strip items go to toPlay, which ignores the position already playing.
       hListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
           @Override
           public void onItemClick(View view, int position) {
                toPlay(position);
           }
       }));
        video_pop_layout = (LinearLayout) findViewById(R.id.video_pop_layout);
        video_pop_layout.setOnClickListener(this);
        videosPopView = new VideosPopView(this);
        videosPopView.setOnDismissListener(new VideosPopView.OnDismissListener() {
            @Override
            public void dismiss() {
            }
        });
        videosPopView .setNextPositionListener(new VideosPopView.NextPositionListener() {
            @Override
            public void position(int p) {
                toPlay(p);
            }
        });

        videosPopView.buildView();

        relative_video =  (LinearLayout) findViewById(R.id.relative_video) ;
        relative_remark = (LinearLayout) findViewById(R.id.relative_remark);
        relative_video_tv = (TextView) findViewById(R.id.relative_video_tv);
        relative_video_line = findViewById(R.id.relative_video_line);
        relative_comment_tv = (TextView) findViewById(R.id.relative_comment_tv);
        relative_comment_line = findViewById(R.id.relative_comment_line);

        videoitems = (TextView) findViewById(R.id.videoitems);
        userImg = (ImageView) findViewById(R.id.userImg);

        userName = (TextView) findViewById(R.id.userName);
        video_num = (TextView) findViewById(R.id.video_num);
        fans = (TextView) findViewById(R.id.fans);
        subscribe = (TextView) findViewById(R.id.subscribe);
        subscribe.setOnClickListener(this);
        relative_video.setOnClickListener(this);
        relative_remark.setOnClickListener(this);

    }

    private void setUserInfo(){
        // Loads the author avatar as a circle, using the same drawable as both placeholder and
        // error image.
        Glide.with(this)
                .load(videoInfo.getLink())
                .centerCrop()
                .placeholder(R.drawable.homepage_user_small_xh)
                .error(R.drawable.homepage_user_small_xh)
                .crossFade()
                .transform(new GlideCircleTransform(this))
                .into(userImg);

        userName.setText(videoInfo.getvAuthorName());
        video_num.setText("视频："+videoInfo.getvVideoCount());
        fans.setText("订阅粉丝："+videoInfo.getvFansCount());
        subscribe();
    }

    private void updateData(){

        // Runs once from onCreate and again on each observer callback. A null list only sets the
        // count text to zero; the strip entries, pop-up data, prepared video and author panel from
        // an earlier call stay as they were.
        RealmList<VideoEntity> videoList = model.getVideoList(videoId);
        if (videoList==null){
            videoitems.setText("共0个视频");
        }else{
            videoEntities.clear();
            videoEntities.addAll(videoList);
            videoitems.setText("共"+videoList.size()+"个视频");
            adapter.notifyDataSetChanged();
            videosPopView.setData(videoList);
            prepareVideo();
            setUserInfo();

        }
       // Runs in both branches, so the related-video fragment refreshes even when no list is
       // available.
       relativeVideoFragment.updateList();

    }

    private void toPlay(int position) {

       // Selecting the current item again is ignored, so it neither restarts playback nor
       // refreshes the highlights.
       if(currentPos!=position){
           // Passes an empty cover URL, unlike prepareVideo, which supplies the series cover for
           // the first item.
           video_palyer.preparePlayData(videoItemses, position,"",0,0,false);
           video_palyer.playVideo();
           currentPos = position;

           adapter.setCurrentPosition(currentPos);

           adapter.notifyDataSetChanged();
           videosPopView.setIndex(currentPos);
           // Relies on outLineView having been built by addVideoOutline during prepareVideo.
           updateOutLineItem();
       }
    }

    private void prepareVideo(){
        videoItemses = model.getVideoItems(videoId);
        videoInfo = model.getVideoInfo(videoId);

        // Nothing is prepared unless both the author info and a non-empty item list are present;
        // in that case the outline is also built or refreshed.
        if(videoInfo!=null&&videoItemses!=null&&videoItemses.size()>0){
            video_palyer.preparePlayData(videoItemses,0, videoInfo.getvCoverUrl(),0,0,false);
            addVideoOutline(videoItemses);
        }

    }

    private void dealVideoView (){
      width  = CommonUtils.getScreenWidth(this);
        height  = CommonUtils.getScreenWidth(this)*9/16;
        ll_video_player = (RelativeLayout) findViewById(R.id.rl_video_player);
        ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        video_palyer = new VlcPlayerView(this);
        video_palyer.addWatcher(this);
        // Resets a shared static flag in Constants each time the player is built.
        Constants.FULL_SCREEN_NO_CLICK = false;

        // The player's arrange button opens the outline pop-up.
        video_palyer.setOnArrangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initPopup();
            }
        });
        // Resize the player container to follow the height reported by the player
        video_palyer.setCallBackHeightListener(new VlcPlayerView.CallBackHeightListener() {
            @Override
            public void backHeight(int h) {
                // Landscape makes the container fill the screen height. In portrait, an h equal to
                // the default height or to the full screen height restores the 16:9 height. A
                // larger h shrinks the container by the excess (height 607, h 700 → 607 − 93 =
                // 514), and a smaller h is used as is.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
                    ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.getScreenHeight(KplayVideoActivity.this)));
                    ll_video_player.invalidate();
                }else{
                    if(height == h){
                        ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                        ll_video_player.invalidate();
                    }else if(h == CommonUtils.getScreenHeight(KplayVideoActivity.this)){
                        ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  height));
                        ll_video_player.invalidate();
                    }else if(h > height){
                        int scrollH =  h-height;
                        ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  height-scrollH));
                        ll_video_player.invalidate();
                    }else{
                        ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  h));
                        ll_video_player.invalidate();
                    }

                }
            }
        });
        video_palyer.setOnCollectListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collect button sends a collect action for this series id.
                actionModel.actCollectVideo(videoId);
            }
        });
        video_palyer.setOnShareListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               CommonUtils.shareSettingContent(KplayVideoActivity.this,"http://www.courses.example/courses/0","",
                       "我正在乐学堂观看《》这门课，老师讲得吼赛磊呀！小伙伴们要不要一起来呀" +
                       "http://www.courses.example/courses/0","",
                       "#新课抢先知#这课讲的太屌了，朕灰常满意！小伙伴们不要太想我，我在@乐学堂官方微博 虐学渣，快来和我一起吧！" +
                       "http://www.courses.example/courses/0",true);
            }
        });
        video_palyer.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();

            }
        });

        // The controller view built by the player is the child placed inside the 16:9 container
        // sized above.
        video_view = video_palyer.makeControllerView(Constants.FROM_GUIDECOURSE);
        ll_video_player.addView(video_view);

    }



    private void addVideoOutline(ArrayList<VideoItems> videoItemsOutline) {
        // The first call builds the outline, its pop-up and their listeners once; later calls only
        // swap in the new item list and refresh, so listeners are not registered twice.
        if (outLineView == null) {
            outLineView = new VideosCycleView(this, videoItemsOutline);
            outLineView.setSelectItem(currentPos);
            view = outLineView.buildOpenVideo();
            mlayout = view.findViewById(R.id.layout);
            popUtil = new PopupWindowUtil(this,view);
            popUtil.setPopWindowScrollListener(new PopupWindowUtil.PopWindowScrollListener() {
                @Override
                public void endDismiss() {
                    updateOutLineItem();
                    // After the outline pop-up closes, the player overlay is shown again 500 ms
                    // later, undoing the hideOverlay call in initPopup.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            video_palyer.showOverlay();
                        }
                    }, 500);
                }
            });

            outLineView.setOnItemClickListener(new VideosCycleView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Starts the chosen item, then closes the outline.
                    toPlay(position);
                    popUtil.dismissPopupWindow();
                }
            });

        } else {
            outLineView.setVideoItemsOutLine(videoItemsOutline);
            outLineView.notification();
        }

    }

    private void initPopup() {
        // Depends on addVideoOutline having run, since popUtil and outLineView are created there;
        // before that there is no outline to show.
        if (popUtil == null) {
            return;
        }
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeigh = getWindowManager().getDefaultDisplay().getHeight();
        // The pop-up width is 915/1920 of the screen width, with integer division: 1920 → 915,
        // 1280 → 610. Its height is the full screen height.
        int outLineWidth = screenWidth * 915 / 1920;
        popUtil.initPopup(outLineWidth,screenHeigh,mlayout);
        // Scrolls the outline to the playing item before the overlay is hidden.
        outLineView.scrollItem(currentPos);
        video_palyer.hideOverlay();
    }

    private void updateOutLineItem() {
        // Moves the outline to currentPos, marks it as selected and redraws.
        outLineView.setSelection(currentPos);
        outLineView.setSelectItem(currentPos);
        outLineView.notification();
    }




    @Override
    protected void onResume() {
        super.onResume();
        video_palyer.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player may be absent if creation failed before dealVideoView, so it is checked
        // before pausing.
        if (video_palyer!=null){
            video_palyer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observer so that later Realm changes no longer call updateData on this
        // destroyed activity.
        RealmUtil.removeObserver(videoObserver);
        video_palyer.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: an open edit layout is closed first, then the player gets the
        // back press while its isScaleTag is set, and only otherwise does the activity finish.
        RelativeLayout editLayout = (RelativeLayout)findViewById(R.id.edit_layout);

        if(editLayout.getVisibility() == View.VISIBLE){
            editLayout.setVisibility(View.GONE);
        }else if(video_palyer.isScaleTag){
            video_palyer.onBackPressed();
        } else{
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (video_palyer!=null){
            // The player adjusts itself first, given the portrait height; then the container is
            // resized for the new orientation.
            video_palyer.screenChange(newConfig,height);
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ){
            // In landscape the container height becomes width and the scroll area below is hidden;
            // portrait shows it again and restores the 16:9 height.
            ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width));
            ll_video_player.invalidate();
           setGone();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ){
            setVisible();
            ll_video_player.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height));
            ll_video_player.invalidate();
        }
        super.onConfigurationChanged(newConfig);

    }

    private void setGone(){
        scrollView.setVisibility(View.GONE);

    }

    private void setVisible(){
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view: the list button opens the pop-up, the two tabs switch
        // fragments and highlights, and subscribe toggles the subscription.
        if (v.equals(video_pop_layout)){
            videosPopView.showPopWindow();
        }else if(relative_remark.equals(v)){
            resetView(false);
            model.switchContent(relativeCommentFragment);
        }else if(relative_video.equals(v)){
            resetView(true);
            model.switchContent(relativeVideoFragment);
        }else if(subscribe.equals(v)){
            // The button flips at once from the stored state. On failure, the error object is cast
            // to Integer and passed to actSubscribe, which redraws from that value. When no info
            // is stored, the request is still sent without the immediate flip.
            if (model.getVideoInfo(videoId)!=null){
                actSubscribe(model.getVideoInfo(videoId).getIsSubscribe());
            }
            actionModel.actSubscribe(videoId,new LoadFailListener() {
                @Override
                public void loadFail(Object err) {
                    actSubscribe((Integer) err);
                }
            });
        }
    }
    public void subscribe(){
        // 0 shows 订阅 and any other value shows 已订阅, the reverse of the mapping used by
        // actSubscribe.
        if(videoInfo.getIsSubscribe()==0){
            subscribe.setText("订阅");
            subscribe.setBackgroundResource(R.drawable.user_subscribe_xh);
        }else{
            subscribe.setText("已订阅");
            subscribe.setBackgroundResource(R.drawable.user_notsubscribe_xh);
        }
    }
    /**
     * Shows the state reached by toggling from isSubscribe. 0 becomes "已订阅", and any other value becomes
     * "订阅".
     */
    public void actSubscribe(int isSubscribe){
        if(isSubscribe==0){
            subscribe.setText("已订阅");
            subscribe.setBackgroundResource(R.drawable.user_notsubscribe_xh);
        }else{
            subscribe.setText("订阅");
            subscribe.setBackgroundResource(R.drawable.user_subscribe_xh);
        }
    }

    private void resetView(boolean isSelVideo){
        // true highlights the related-video tab and false highlights the comment tab; the other
        // tab is dimmed and its underline hidden.
        if(isSelVideo){
            //相关视频
            relative_video_tv.setTextColor(getResources().getColor(R.color.relative_select));
            relative_video_line.setVisibility(View.VISIBLE);

            relative_comment_tv.setTextColor(getResources().getColor(R.color.relative_nor));
            relative_comment_line.setVisibility(View.GONE);
        }else{
            relative_comment_tv.setTextColor(getResources().getColor(R.color.relative_select));
            relative_comment_line.setVisibility(View.VISIBLE);

            relative_video_tv.setTextColor(getResources().getColor(R.color.relative_nor));
            relative_video_line.setVisibility(View.GONE);
        }
    }

    @Override
    public void update(Object obj) {
        // Looks up the reported item with equals. If no item matches, currentPos keeps its old
        // value and the same highlights are applied again.
        VideoItems videoItems = (VideoItems) obj;
        for (int i = 0; i < videoItemses.size(); i++) {
            if (videoItemses.get(i).equals(videoItems)) {
                currentPos = i;
                break;
            }
        }
        adapter.setCurrentPosition(currentPos);
        adapter.notifyDataSetChanged();
        videosPopView.setIndex(currentPos);
        updateOutLineItem();
    }
}
