/*
 * Hosts login and registration as two tabs that swap fragments in one container. initView adds the
 * 登录 and 注册 tabs, shows the login fragment first, and routes tab changes and the back button. Each
 * fragment is created on first use and reused after that.
 */
package com.dalvinia.photograph.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.dalvinia.common.widget.AnimTabsView;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.fragment.LoginFrament;
import com.dalvinia.photograph.fragment.TelPhoneRegisterFragment;

/**
 * 登录和注册页面
 */

public class LoginAndRgsterActivity extends FragmentActivity {
    /**
     * Created on first use by setLoginFrament and kept, so switching tabs reuses the same
     * instance.
     */
    private LoginFrament loginFrament;
    private TelPhoneRegisterFragment registerFragment;
    private FragmentManager fm;
    private AnimTabsView mTabsView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);
        fm = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        mTabsView = (AnimTabsView) findViewById(R.id.publiclisten_tab);
        mTabsView.addItem("登录");
        mTabsView.addItem("注册");
        // Login is shown before any tab change is reported.
        setLoginFrament();
        mTabsView.setOnBackClickListener(new AnimTabsView.BackClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        mTabsView.setOnAnimTabsItemViewChangeListener(new AnimTabsView.IAnimTabsItemViewChangeListener() {
            @Override
            public void onChange(AnimTabsView tabsView, int oldPosition, int currentPosition) {
                // Position 0 (登录) shows the login fragment and every other position shows the register
                // fragment.
                Log.e("SSS","CURRENT"+currentPosition);
                if (currentPosition==0){
                    setLoginFrament();
                }else{
                    setRegisterFragment();
                }



            }
        });

    }

    private void setLoginFrament() {
        FragmentTransaction ft = fm.beginTransaction();
        if (loginFrament == null) {
            loginFrament = new LoginFrament();
        }
        // replace removes whatever fragment sits in R.id.container, so only one of the two is
        // shown at a time.
        ft.replace(R.id.container, loginFrament);
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved; such a change can be lost if the activity is restored.
        ft.commitAllowingStateLoss();

    }

    private void setRegisterFragment() {
        FragmentTransaction ft = fm.beginTransaction();
        if (registerFragment == null) {
            registerFragment = new TelPhoneRegisterFragment();
        }
        // The same replace-and-commit steps as the login swap, with the lazily created register
        // fragment.
        ft.replace(R.id.container, registerFragment);
        ft.commitAllowingStateLoss();
    }
}
