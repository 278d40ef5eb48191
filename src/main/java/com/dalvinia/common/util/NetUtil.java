/*
 * Sorts the active connection into one of the four NETWORK_ codes; the context must be able to
 * provide the connectivity service.
 */
package com.dalvinia.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    public static int getNetType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as none.
        if (info == null || !info.isConnected())
            return NETWORK_NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return NETWORK_WIFI;
        // Any connected type other than Wi-Fi or mobile, such as Ethernet, gives NETWORK_OTHER.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_OTHER;
    }

    /**
     * True on mobile data (2G/3G/4G).
     */
    public static boolean is3rd(Context context) {
        return getNetType(context) == NETWORK_MOBILE;
    }
}
