/*
 * Keeps an ordered, in-memory list of timed action entries, and every call appends to it.
 * upLoadVideoPlayHistory only appends a "finish" entry at currentTime and ignores its other
 * arguments.
 */
package org.videolan.vlc.model;

import android.content.Context;

import java.util.ArrayList;

import org.videolan.vlc.videoentity.VideoLog;

public class PlayRecordModel {
    private static final String FINISH = "finish";

    private VideoLog videoLog;
    private ArrayList<VideoLog.ViewPeriod> viewPeriods = new ArrayList<>();
    private VideoLog.ViewPeriod viewPeriod = new VideoLog.ViewPeriod();

    public void addPlayTrack(String action, int time) {
        // A new entry is made on each call, so earlier list items are never changed through the
        // shared field.
        viewPeriod = new VideoLog.ViewPeriod();
        viewPeriod.setAction(action);
        viewPeriod.setTime(time);
        viewPeriods.add(viewPeriod);
    }

    public void upLoadVideoPlayHistory(int currentTime, int courseId, int currentVideoId, int totalLength, Context mContext) {
        addPlayTrack(FINISH, currentTime);
    }

}
