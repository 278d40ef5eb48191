/*
 * Shows the profile screen: a fixed five-entry menu list, and a header that switches between a
 * logged-out panel and a logged-in panel. onCreate builds the list first, then looks up the header
 * views, then fills them from the UserModel singleton. That order matters because setUserInfo uses
 * the views that initView finds. Menu taps and header taps each open another activity, and none of
 * them change state held here.
 */
package com.dalvinia.photograph.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.adapter.MineAdapter;

import java.util.ArrayList;

public class MineActivity extends BaseFragmentActivity implements View.OnClickListener {

    private ListView mList;
    private MineAdapter mineAdapter;
    /**
     * Menu labels in display order; the item click listener switches on each label's list
     * position, not on its text.
     */
    private ArrayList<String> mineLists;
    private Context mContext;

    private TextView user_name, user_video_num, user_sub_num;
    private ImageView user_avater;
    private RelativeLayout rel_unlogin, rel_logined;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        mContext = this;
        // initMineList runs before initView here, but only setUserInfo depends on the views
        // initView looks up, so setUserInfo must stay last.
        initMineList();
        initView();
        setUserInfo();
    }

    /**
     * Builds the label list, attaches a MineAdapter before handing it the labels, and installs the
     * position-based click routing.
     */
    private void initMineList() {
        mineLists = new ArrayList<String>();
        mineLists.add("已发布视频");
        mineLists.add("我的收藏");
        mineLists.add("最近播放");
        mineLists.add("意见反馈");
        mineLists.add("关于我们");
        mList = (ListView) findViewById(R.id.mine_list);
        mineAdapter = new MineAdapter(mContext);
        mList.setAdapter(mineAdapter);
        mineAdapter.setData(mineLists);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Routing is by position only: 0 and 2 open LoginAndRgsterActivity, 1 opens
                // MyCollectActivity, 3 opens FeedbackActivity and 4 opens UpdateUserInfoActivity.
                // Reordering mineLists changes which label leads where.
                if (position == 0) {
                    Intent intent = new Intent(mContext, LoginAndRgsterActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(mContext, MyCollectActivity.class);
                    startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(mContext, LoginAndRgsterActivity.class);
                    startActivity(intent);
                } else if (position == 3) {
                    Intent intent = new Intent(mContext, FeedbackActivity.class);
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(mContext, UpdateUserInfoActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    private void initView() {
        rel_unlogin = (RelativeLayout) findViewById(R.id.rel_unlogin);
        rel_logined = (RelativeLayout) findViewById(R.id.rel_logined);

        user_name = (TextView) findViewById(R.id.user_name);
        user_video_num = (TextView) findViewById(R.id.user_video_num);
        user_sub_num = (TextView) findViewById(R.id.user_sub_num);
        user_avater = (ImageView) findViewById(R.id.user_avater);

        rel_unlogin.setOnClickListener(this);
        rel_logined.setOnClickListener(this);
    }

    /**
     * Reads the login state from the UserModel singleton once. This class calls it only from
     * onCreate, so the header reflects the state at creation, and exactly one of the two panels is
     * visible after it runs.
     */
    private void setUserInfo() {
        // The avatar gets the same bundled drawable whether or not the user is logged in.
        user_avater.setImageResource(R.drawable.icon_user_xh);
        if (UserModel.getUserModel().isAlreadLogin()) {
            rel_unlogin.setVisibility(View.GONE);
            rel_logined.setVisibility(View.VISIBLE);
            // Only the name is filled in; the video and subscription count views are looked up but
            // not written here.
            UserEntity userEntity = UserModel.getUserModel().getUserEntity();
            user_name.setText(userEntity.getUsername());
        } else {
            rel_unlogin.setVisibility(View.VISIBLE);
            rel_logined.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Both header panels share this listener; the logged-out panel leads to login and the
        // logged-in panel to profile editing.
        switch (v.getId()) {
            case R.id.rel_unlogin:
                Intent intent = new Intent(mContext, LoginAndRgsterActivity.class);
                startActivity(intent);
                break;
            case R.id.rel_logined:
                intent = new Intent(mContext, UpdateUserInfoActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
