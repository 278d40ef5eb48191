package com.dalvinia.photograph.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.dalvinia.common.util.SharedPreferenceUtils;

/**
 * The main tab host and start screen: each tab is one of the main screens. The selected tab is
 * remembered, and a new start (after login or registration) rebuilds the tabs so they show the new state.
 */
public class TabCourseActivity extends TabActivity implements TabHost.OnTabChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addTab("TAB_1", "首页", RecommendActivity.class);
        getTabHost().setCurrentTabByTag(SharedPreferenceUtils.getTabValue());
        getTabHost().setOnTabChangedListener(this);
    }

    private void addTab(String tag, String label, Class<?> page) {
        TabHost tabHost = getTabHost();
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(label).setContent(new Intent(this, page)));
    }

    @Override
    public void onTabChanged(String tabId) {
        SharedPreferenceUtils.saveTabInfo(tabId, getTabHost().getCurrentTab());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        recreate();
    }
}
