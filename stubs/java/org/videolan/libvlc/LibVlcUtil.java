// Stand-in for libVLC's LibVlcUtil: platform version checks.
package org.videolan.libvlc;

import android.os.Build;

public class LibVlcUtil {
    public static boolean isICSOrLater() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isFroyoOrLater() {
        return Build.VERSION.SDK_INT >= 8;
    }
}
