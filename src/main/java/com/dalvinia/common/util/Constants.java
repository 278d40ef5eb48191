package com.dalvinia.common.util;

public class Constants {
    // The player can also play small, inside the page; it is not full screen only.
    public static boolean FULL_SCREEN_ONLY = false;
    public static boolean FULL_SCREEN_NO_CLICK;
    // Videos are streamed, not played from local files.
    public static boolean PLAY_VIDEO_FROM_LOCAL = false;
    // Cleared after the first "playing on mobile data" reminder.
    public static boolean nowifi_doplay = true;
    // Where playback was started from, stored with the play position.
    public static final int FROM_GUIDECOURSE = 1;
    // msg.what of the device rotation sent by OrientationSensorListener.
    public static final int GRIVITY_INTERACTION = 1001;
}
