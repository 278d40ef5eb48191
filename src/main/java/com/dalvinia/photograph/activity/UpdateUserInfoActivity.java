/*
 * Shows the signed-in user's name next to a fixed avatar image and sends each tappable row to
 * another screen. onCreate inflates the layout, then initView looks up the views and registers
 * this activity as their single click listener. Only after that does setUserInfo fill them,
 * because it writes into fields that initView assigns. onClick dispatches on the tapped view's id,
 * and signing out clears the stored user through UserModel before opening TabCourseActivity and
 * closing this screen.
 */
package com.dalvinia.photograph.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.photograph.R;

public class UpdateUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate and used by the click handler to build Intents.
     */
    private Context mContext;

    private RelativeLayout change_user_avater;
    private RelativeLayout change_user_name;
    private TextView user_name;
    private ImageView user_avater;
    private ImageView iv_back;
    private TextView login_out;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_userinfo);
        mContext = this;
        initView();
        // Must run after initView, because before that user_avater and user_name are still null.
        setUserInfo();
    }

    private void initView() {
        change_user_avater = (RelativeLayout) findViewById(R.id.change_user_avater);
        change_user_name = (RelativeLayout) findViewById(R.id.change_user_name);
        user_name = (TextView) findViewById(R.id.user_name);
        user_avater = (ImageView) findViewById(R.id.user_avater);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        login_out = (TextView) findViewById(R.id.login_out);

        change_user_avater.setOnClickListener(this);
        change_user_name.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        login_out.setOnClickListener(this);
    }

    private void setUserInfo() {
        user_avater.setImageResource(R.drawable.icon_user_xh);
        // The model may hold no user, and in that case the name is shown as an empty string.
        UserEntity user = UserModel.getUserModel().getUserEntity();
        user_name.setText(user != null ? user.getUsername() : "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.change_user_avater:
                Intent intent = new Intent(mContext, LoginAndRgsterActivity.class);
                startActivity(intent);
                break;
            case R.id.change_user_name:
                startActivity(new Intent(mContext, UpdateUserNameActivity.class));
                break;
            case R.id.login_out:
                // The stored user is cleared before TabCourseActivity is started, and finish then
                // closes this screen so Back does not return to it.
                UserModel.getUserModel().cleanUserInfo();
                startActivity(new Intent(mContext, TabCourseActivity.class));
                finish();
                break;
        }
    }
}
