/*
 * Nickname editor. onCreate fills the field with the stored name when a user exists. The save
 * button trims the input, checks it with Syntax, writes it inside a Realm transaction and then
 * closes the screen. The name check runs before the user check, so an invalid name is reported
 * even when there is no user.
 */
package com.dalvinia.photograph.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.common.entity.UserEntity;
import com.dalvinia.common.model.UserModel;
import com.dalvinia.common.realmImp.RealmService;
import com.dalvinia.common.util.Syntax;
import com.dalvinia.photograph.R;

/**
 * Changes the nickname of the stored user; no endpoint exists, so only the stored UserEntity is
 * updated.
 */
public class UpdateUserNameActivity extends BaseFragmentActivity implements View.OnClickListener {

    private EditText edit_user_name;
    /**
     * Read once in onCreate; it is null when UserModel has no user.
     */
    private UserEntity userEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_username);
        edit_user_name = (EditText) findViewById(R.id.edit_user_name);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.save_user_name).setOnClickListener(this);
        userEntity = UserModel.getUserModel().getUserEntity();
        if (userEntity != null) {
            edit_user_name.setText(userEntity.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.save_user_name:
                String name = edit_user_name.getText().toString().trim();
                // Any result other than SUCCESS stops here and shows the matching message from
                // ERROR_INFO.getText.
                Syntax.ERROR_INFO info = Syntax.getUserNameErrorInfo(name);
                if (info != Syntax.ERROR_INFO.SUCCESS) {
                    Toast.makeText(this, Syntax.ERROR_INFO.getText(info), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The screen can be reached without a login; then there is no user to rename.
                if (userEntity == null) {
                    Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The setter runs between begin and commit on the realm from configRealm, so the
                // change is written as one transaction. finish is called only after the commit.
                RealmService.configRealm().beginTransaction();
                userEntity.setUsername(name);
                RealmService.configRealm().commitTransaction();
                finish();
                break;
            default:
                break;
        }
    }
}
