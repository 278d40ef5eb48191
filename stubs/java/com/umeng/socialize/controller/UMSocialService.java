/*
 * Stand-in for the Umeng social SDK's share service, without network: it keeps the share content,
 * openShare lets the user pick a platform, and postShare "posts" the content kept for that platform
 * and reports through the listener (200 when there was text to share, 400 when there was none).
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.EnumMap;
import java.util.Map;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String> platformTexts = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
    private String title, text, targetUrl, imageUrl;

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String title, String text, String targetUrl, String imageUrl) {
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
        platformTexts.clear();
    }

    public void setShareContent(SHARE_MEDIA platform, String text) {
        platformTexts.put(platform, text);
    }

    public void openShare(final Activity activity, final SocializeListeners.SnsPostListener listener) {
        final SHARE_MEDIA[] platforms = SHARE_MEDIA.values();
        String[] labels = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++)
            labels[i] = platforms[i].toString();
        new AlertDialog.Builder(activity).setTitle("分享到").setItems(labels, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                postShare(activity, platforms[which], listener);
            }
        }).show();
    }

    public void postShare(final Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        if (listener != null)
            listener.onStart();
        String t = platformTexts.containsKey(platform) ? platformTexts.get(platform) : text;
        final int stCode = TextUtils.isEmpty(t) ? 400 : 200;
        // The title, link and image are only copied into the reported entity and are never checked
        // or uploaded, so a share here succeeds on its text alone. The Umeng SDK sends the content
        // to the chosen platform.
        final SocializeEntity entity = new SocializeEntity(platform, title, t, targetUrl, imageUrl);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (config.isToastOn())
                    Toast.makeText(context, stCode == 200 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
                if (listener != null)
                    listener.onComplete(platform, stCode, entity);
            }
        });
    }
}
