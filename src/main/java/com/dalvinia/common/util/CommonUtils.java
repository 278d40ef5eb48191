package com.dalvinia.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;

import java.util.Locale;

public class CommonUtils {
    // The app's share service.
    public static UMSocialService mController = new UMSocialService();

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The natural height of a view that is not laid out yet.
     */
    public static int getViewHeight(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }

    /**
     * "mm:ss", or "HH:mm:ss" from one hour on; negative times show as "00:00".
     */
    public static String formatLongToTimeStr(long ms) {
        long s = Math.max(ms, 0) / 1000;
        if (s >= 3600)
            return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * Sets what a share posts: text for every platform, microblogText for the microblogs (Sina and
     * Tencent Weibo), with the link and image. With openShare the user then picks the platform.
     */
    public static void shareSettingContent(Activity activity, String targetUrl, String imageUrl, String text,
                                           String title, String microblogText, boolean openShare) {
        mController.setShareContent(title, text, targetUrl, imageUrl);
        mController.setShareContent(SHARE_MEDIA.SINA, microblogText);
        mController.setShareContent(SHARE_MEDIA.TENCENT, microblogText);
        if (openShare)
            mController.openShare(activity, null);
    }
}
