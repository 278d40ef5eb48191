/*
 * Swaps the fragment shown in the channel list's video_card_list container, hiding earlier
 * fragments rather than removing them.
 */
package com.dalvinia.photograph.model;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalvinia.photograph.R;

/**
 * 频道列表中 fragment 的切换
 */
public class ChannelListModel{
    private FragmentManager fm;
    private Fragment mContent;
    /**
     * The context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public ChannelListModel(Context context) {
        fm=((FragmentActivity)context).getSupportFragmentManager();
    }
    /**
     * Passing the fragment already shown does nothing. The first call only adds the fragment;
     * later calls hide the current one and then add or reshow the target.
     */
    public void switchContent(Fragment to) {
        if (mContent != to) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mContent == null) {
                transaction.add(R.id.video_card_list, to).commit();
            } else {
                if (!to.isAdded()) {    // 先判断是否被add过
                    transaction.hide(mContent).add(R.id.video_card_list, to).commit(); // 隐藏当前的fragment，add下一个到Activity中
                } else {
                    transaction.hide(mContent).show(to).commit(); // 隐藏当前的fragment，显示下一个
                }

            }
            mContent = to;
        }
    }


}
