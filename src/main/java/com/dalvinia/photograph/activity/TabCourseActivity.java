/*
 * Keeps three parallel arrays indexed by tab: the saved tag, the button id and the page class.
 * onCreate restores the saved tag and shows that tab, and clicks map a button id to its index.
 * showTab saves the choice, marks only that button as selected, and puts the page's window view
 * into the content frame.
 */
package com.dalvinia.photograph.activity;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.dalvinia.common.util.SharedPreferenceUtils;
import com.dalvinia.photograph.R;

import java.util.Arrays;

/**
 * The main tab host and start screen: each tab shows one of the main screens. The selected tab is
 * remembered, and a new start (after login or registration) rebuilds the tabs so they show the new state.
 */
public class TabCourseActivity extends ActivityGroup implements View.OnClickListener {
    private static final String[] TAGS = {"TAB_1", "TAB_2", "TAB_3", "TAB_4"};
    private static final int[] TAB_IDS = {R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4};
    private static final Class<?>[] PAGES = {RecommendActivity.class, ChannelActivity.class,
            SubscribeActivity.class, MineActivity.class};
    private FrameLayout tabContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_course);
        tabContent = (FrameLayout) findViewById(R.id.tab_content);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        // indexOf gives -1 when the saved tag is missing or unknown; the max with 0 then falls
        // back to the first tab.
        showTab(Math.max(0, Arrays.asList(TAGS).indexOf(SharedPreferenceUtils.getTabValue())));
    }

    private void showTab(int index) {
        SharedPreferenceUtils.saveTabInfo(TAGS[index], index);
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        // The page is started under its tag. removeAllViews then drops the previous page's view,
        // so only one page shows.
        View page = getLocalActivityManager().startActivity(TAGS[index], new Intent(this, PAGES[index])).getDecorView();
        tabContent.removeAllViews();
        tabContent.addView(page);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // The ids are distinct, so at most one index matches.
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        recreate();
    }
}
