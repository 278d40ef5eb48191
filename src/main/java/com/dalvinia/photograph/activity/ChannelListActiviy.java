/*
 * Shows the videos of one channel under four tabs: sort, most played, recently updated and most
 * commented. Each tab has its own fragment. onCreate reads channelId and channelName from the
 * launching intent, then binds the views and creates the fragments. It shows the sort fragment
 * through ChannelListModel, then puts the channel name in the title. witchTab records the current
 * tab. Picking a tab highlights it, switches the fragment and reloads it with the current
 * channelId. Choosing a channel in the category popup changes channelId and reloads only the
 * fragment on screen.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.ChannelEntity;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.fragment.MoreCommentFragment;
import com.dalvinia.photograph.fragment.MostPlayFragment;
import com.dalvinia.photograph.fragment.RecentUpdateFragment;
import com.dalvinia.photograph.fragment.SortFragment;
import com.dalvinia.photograph.model.ChannelListModel;
import com.dalvinia.photograph.view.CoursePopView;

public class ChannelListActiviy extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Tab ids stored in witchTab. They are only compared with each other and have no other
     * meaning.
     */
    private static final int sort = 0;
    private static final int hotPlay = 1;
    private static final int newPlay = 2;
    private static final int moreComments = 3;
    private TextView tv_text;
    //排序定义
    private SortFragment sortFragment;
    private View sortImg;
    private TextView sortTv;
    private RelativeLayout sortLayout;

    //最热点击fragment
    private MostPlayFragment mostPlayFragment;
    private View playImg;
    private TextView playTv;
    private RelativeLayout playLayout;

    //最新点击fragment
    private RecentUpdateFragment recentUpdateFragment;
    private View updateImg;
    private TextView updateTv;
    private RelativeLayout updateLayout;

    //最多点评fragment
    private MoreCommentFragment moreCommentFragment;
    private View commentImg;
    private TextView commentTv;
    private RelativeLayout commentLayout;
    private Bundle b;
    private ChannelListModel model;
    private CoursePopView popView;
    //当前选中的状态
    private int witchTab = sort;
    private ImageView iv_back;
    private ImageView select_category;
    private ChannelEntity channelEntity;
    private int channelId;
    private String channelName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_list);
        handBundle();
        initView();
        initData();
        changeChannelName();
    }

    /**
     * getExtras is used without a null check, so the activity must be started with extras, as
     * ChannelActivity does. A missing channelId reads as 0, and a missing name leaves the title
     * null.
     */
    private void handBundle(){
        Intent intent = getIntent();
        b = intent.getExtras();
        channelId = b.getInt("channelId");
        channelName = b.getString("channelName");
    }

    /**
     * Needs b from handBundle, so handBundle must run before this in onCreate. Only the sort
     * fragment receives the bundle as arguments. The other three learn the channel only through
     * updateData when their tab is clicked.
     */
    private void initData() {
        sortFragment = new SortFragment();
        sortFragment.setArguments(b);
        moreCommentFragment = new MoreCommentFragment();
        mostPlayFragment = new MostPlayFragment();
        recentUpdateFragment = new RecentUpdateFragment();
        model = new ChannelListModel(this);
        model.switchContent(sortFragment);
    }

    private void initView() {
        tv_text= (TextView) findViewById(R.id.tv_text);
        sortTv = (TextView) findViewById(R.id.sort);
        playTv = (TextView) findViewById(R.id.play);
        updateTv = (TextView) findViewById(R.id.update);
        commentTv = (TextView) findViewById(R.id.comment);
        sortImg= findViewById(R.id.sort_img);
        playImg= findViewById(R.id.play_img);
        updateImg= findViewById(R.id.update_img);
        commentImg= findViewById(R.id.comment_img);
        //布局定义
        sortLayout = (RelativeLayout) findViewById(R.id.sortLayout);
        playLayout = (RelativeLayout) findViewById(R.id.playLayout);
        updateLayout = (RelativeLayout) findViewById(R.id.updateLayout);
        commentLayout = (RelativeLayout) findViewById(R.id.commentLayout);
        popView = (CoursePopView) findViewById(R.id.rel_category_select);
        // The new channel also takes effect for tabs not on screen, because onClick calls
        // updateData with the current channelId each time a tab is chosen.
        popView.setCallbackListener(new CoursePopView.OnCallBackListener() {
            @Override
            public void selectData(Object data) {
                channelEntity = (ChannelEntity) data;
                channelId = channelEntity.getChannelId();
                channelName = channelEntity.getCategory();
                changeChannelName();
                if (witchTab == sort) {
                    sortFragment.updateData(channelId);
                } else if (witchTab == hotPlay) {
                    mostPlayFragment.updateData(channelId);
                } else if (witchTab == newPlay) {
                    recentUpdateFragment.updateData(channelId);
                } else if(witchTab == moreComments) {
                    moreCommentFragment.updateData(channelId);
                }
                popView.closeCategoryList();
            }
        });
        // Gets no click listener of its own; it is only the anchor passed to openCategoryPopList.
        select_category = (ImageView) findViewById(R.id.select_category);
        iv_back = (ImageView) findViewById(R.id.iv_back);

        sortLayout.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        popView.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    /**
     * tv_text comes from initView, so this must run after it, as onCreate and the popup callback
     * do.
     */
    private void changeChannelName(){
        tv_text.setText(channelName);
    }
    /**
     * Resets all four tabs to the normal colour and hides each tab's indicator view.
     */
    private void cleanTabView() {
        sortTv.setTextColor(getResources().getColor(R.color.dynamic_nor_color));
        playTv.setTextColor(getResources().getColor(R.color.dynamic_nor_color));
        updateTv.setTextColor(getResources().getColor(R.color.dynamic_nor_color));
        commentTv.setTextColor(getResources().getColor(R.color.dynamic_nor_color));
        sortImg.setVisibility(View.GONE);
        playImg.setVisibility(View.GONE);
        updateImg.setVisibility(View.GONE);
        commentImg.setVisibility(View.GONE);
    }
    /**
     * view is cast to TextView, so callers must pass a tab's label, with line as that tab's
     * indicator.
     */
    private void setTabView(View view,View line){
        cleanTabView();
        ((TextView) view).setTextColor(getResources().getColor(R.color.daily_line));
        line.setVisibility(View.VISIBLE);
    }
    /**
     * Tab branches run in the same order: record witchTab, restyle, switch the fragment, then
     * reload it. Clicking the tab already shown runs the same steps and reloads its data. The
     * popup area toggles open or closed, and the back icon follows the back-key rules.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(commentLayout)) {
            witchTab = moreComments;
            setTabView(commentTv,commentImg);
            model.switchContent(moreCommentFragment);
            moreCommentFragment.updateData(channelId);
        } else if (v.equals(sortLayout)) {
            witchTab = sort;
            setTabView(sortTv,sortImg);
            model.switchContent(sortFragment);
            sortFragment.updateData(channelId);
        } else if (v.equals(playLayout)) {
            witchTab = hotPlay;
            setTabView(playTv,playImg);
            model.switchContent(mostPlayFragment);
            mostPlayFragment.updateData(channelId);
        } else if (v.equals(updateLayout)) {
            witchTab = newPlay;
            setTabView(updateTv,updateImg);
            model.switchContent(recentUpdateFragment);
            recentUpdateFragment.updateData(channelId);
        } else if (v.equals(popView)) {
            if (popView.is_opened) {
                popView.closeCategoryList();
            } else {
                popView.openCategoryPopList(select_category);
            }
        } else if (v.equals(iv_back)) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // A back press while the category popup is open only closes the popup; only with it closed
        // does the activity finish.
        if (popView.is_opened) {
            popView.closeCategoryList();
        } else {
            finish();
        }
    }
}
