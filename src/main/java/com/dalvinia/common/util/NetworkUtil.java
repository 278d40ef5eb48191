/*
 * True for any connected network (Wi-Fi, mobile or other), as reported by NetUtil.
 */
package com.dalvinia.common.util;

import android.content.Context;

public class NetworkUtil {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.getNetType(context) != NetUtil.NETWORK_NONE;
    }
}
