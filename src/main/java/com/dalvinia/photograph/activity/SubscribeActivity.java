/*
 * Hosts three tabs, each of which swaps its own fragment into R.id.container; the selected tab is
 * drawn disabled, recolored and underlined. A tab tap first replaces the fragment and then
 * restyles the tabs through setTabSelection. Each fragment is created on first use and reused on
 * later taps. The first tab is opened during initView by a simulated click.
 */
package com.dalvinia.photograph.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvinia.common.BaseClass.BaseFragmentActivity;
import com.dalvinia.photograph.R;
import com.dalvinia.photograph.fragment.NstDynamicFragment;
import com.dalvinia.photograph.fragment.SubsRecFragment;
import com.dalvinia.photograph.fragment.SubsUserFragment;

public class SubscribeActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Set in onCreate before initView, which needs it because the simulated first click commits a
     * transaction.
     */
    private FragmentManager fm;
    private TextView tv_newest_dynamic, tv_subs_user, tv_subs_rec;
    private View line_newest_dynamic, line_subs_user, line_subs_rec;
    private ImageView nav_search;
    private LinearLayout ll_login_tips;

    private NstDynamicFragment nstDynamicFragment;
    private SubsUserFragment subsUserFragment;
    private SubsRecFragment subsRecFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscibe);
        fm = getSupportFragmentManager();
        initView();
    }

    private void initView() {
        tv_newest_dynamic= (TextView) findViewById(R.id.tv_newest_dynamic);
        tv_subs_user= (TextView) findViewById(R.id.tv_subs_user);
        tv_subs_rec= (TextView) findViewById(R.id.tv_subs_rec);

        line_newest_dynamic=findViewById(R.id.line_newest_dynamic);
        line_subs_user=findViewById(R.id.line_subs_user);
        line_subs_rec=findViewById(R.id.line_subs_rec);
        tv_newest_dynamic.setOnClickListener(this);
        tv_subs_user.setOnClickListener(this);
        tv_subs_rec.setOnClickListener(this);
        // Must come after the three listeners are set and the underline views are found, since the
        // click handler restyles them; this opens the newest-dynamic tab at start.
        tv_newest_dynamic.performClick();

        nav_search= (ImageView) findViewById(R.id.nav_search);
        nav_search.setOnClickListener(this);
        ll_login_tips= (LinearLayout) findViewById(R.id.ll_login_tips);

    }

    /**
     * 设置最新动态 的fragment
     */
    private void setNewestDynamic(){
        FragmentTransaction ft = fm.beginTransaction();
        if (nstDynamicFragment == null) {
            nstDynamicFragment = new NstDynamicFragment();
        }
        // replace removes whatever fragment sits in the container and adds this one; the cached
        // instance is reused on later taps.
        ft.replace(R.id.container,nstDynamicFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, but a
        // commit made then can be lost when that state is restored.
        ft.commitAllowingStateLoss();
    }

    /**
     * 设置订阅用户的 fragment
     */
    private void setSubsUserFragment(){
        // Same lazy-create-then-replace pattern as setNewestDynamic, for the subscribed-users tab.
        FragmentTransaction ft = fm.beginTransaction();
        if (subsUserFragment == null) {
            subsUserFragment = new SubsUserFragment();
        }
        ft.replace(R.id.container,subsUserFragment);
        ft.commitAllowingStateLoss();
    }


    /**
     * 设置订阅推荐的 fragment
     */
    private void setSubsRecFragment(){
        // Same pattern again, for the subscription-recommendation tab.
        FragmentTransaction ft = fm.beginTransaction();
        if (subsRecFragment == null) {
            subsRecFragment = new SubsRecFragment();
        }
        ft.replace(R.id.container,subsRecFragment);
        ft.commitAllowingStateLoss();
    }
    @Override
    public void onClick(View v) {
        // Each tab case swaps the fragment before restyling; nav_search only opens SearchActivity.
        switch (v.getId()){
            case R.id.nav_search:
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_newest_dynamic:
                setNewestDynamic();
                setTabSelection(tv_newest_dynamic,line_newest_dynamic);
                break;
            case R.id.tv_subs_user:
                setSubsUserFragment();
                setTabSelection(tv_subs_user,line_subs_user);
                break;
            case R.id.tv_subs_rec:
                setSubsRecFragment();
                setTabSelection(tv_subs_rec,line_subs_rec);
                break;
            default:
                break;
        }

    }

    /**
     * 清除选择颜色
     */
    private void cleanSelectColor(){
        // Resets all three tabs to enabled, no underline and the normal color, so exactly one tab
        // ends up selected after setTabSelection.
        tv_newest_dynamic.setEnabled(true);
        tv_subs_user.setEnabled(true);
        tv_subs_rec.setEnabled(true);

        line_newest_dynamic.setVisibility(View.GONE);
        line_subs_user.setVisibility(View.GONE);
        line_subs_rec.setVisibility(View.GONE);

        tv_newest_dynamic.setTextColor(getResources().getColor(R.color.tab_nor_color));
        tv_subs_user.setTextColor(getResources().getColor(R.color.tab_nor_color));
        tv_subs_rec.setTextColor(getResources().getColor(R.color.tab_nor_color));
    }

    /**
     * 选择颜色的变化
     * @param view
     * @param line
     */
    private void setTabSelection(View view,View line){
        // view must be a TextView because of the cast below; all three callers pass tab TextViews.
        cleanSelectColor();
        // A disabled view does not deliver clicks, so tapping the tab already selected does
        // nothing until another tab is chosen.
        view.setEnabled(false);
        ((TextView)view).setTextColor(getResources().getColor(R.color.tab_sel_color));
        line.setVisibility(View.VISIBLE);
    }

}
