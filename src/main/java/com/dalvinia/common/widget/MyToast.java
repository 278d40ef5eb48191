/*
 * Lazily created singleton that shows long toasts about playing video over mobile data.
 */
package com.dalvinia.common.widget;

import android.widget.Toast;

import com.dalvinia.ContextUtil;

/**
 * The player's notices about playing on mobile data.
 */
public class MyToast {
    private static MyToast instance;

    /**
     * The method is synchronized, so two threads cannot each create an instance.
     */
    public static synchronized MyToast getInstance() {
        if (instance == null)
            instance = new MyToast();
        return instance;
    }

    public void showIsAllowed3GPlaying() {
        show("正在使用移动网络播放，请注意流量");
    }

    public void showNotAllowed3GPlay() {
        show("当前设置不允许使用移动网络播放视频");
    }

    private void show(String text) {
        // Uses the application context, so no activity is needed or held.
        Toast.makeText(ContextUtil.getAppContext(), text, Toast.LENGTH_LONG).show();
    }
}
