package com.dalvinia.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvinia.ContextUtil;

/**
 * Player settings and the last play position, in the preferences file that VlcPlayerView reads.
 */
public class LocalStorage {

    private static SharedPreferences prefs() {
        return ContextUtil.getAppContext().getSharedPreferences("com.kaikeba.preferences", Context.MODE_PRIVATE);
    }

    public static void storagePlayInfo(int fromWhere, String url, int playedTime, int length) {
        prefs().edit().putInt("FROM_WHERE", fromWhere).putString("VIDEO_URL", url)
                .putInt("VIDEO_PLAYED_TIME", playedTime).putInt("VIDEO_LENGTH", length).commit();
    }

    /**
     * Whether videos may play on mobile data; allowed unless the user turned it off.
     */
    public static boolean getIsAllowed3G() {
        return prefs().getBoolean("IS_ALLOWED_3G", true);
    }
}
