package org.videolan.vlc.util;

import java.util.Locale;

public class Strings {

    /**
     * "H:MM:SS" from one hour on, otherwise "M:SS"; negative values get a "-".
     */
    public static String millisToString(long millis) {
        String sign = millis < 0 ? "-" : "";
        long s = Math.abs(millis) / 1000;
        if (s >= 3600)
            return sign + String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
        return sign + String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }
}
