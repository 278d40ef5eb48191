/*
 * Loads SRT subtitles into a map, either from a local file that already exists or after
 * SubtitleService fetches one. It then answers which subtitle text covers a playback time. Both
 * load paths set fileName, and the shared download callback reads that field when it fires to
 * choose which file to parse.
 */
package org.videolan.vlc.model;

import android.os.Environment;

import java.util.Iterator;
import java.util.TreeMap;

import org.videolan.vlc.videoentity.VideoSubtitle;

public class SubtitleModel {

    /**
     * The map is static, so all instances share it, and building a new instance replaces it with
     * an empty map.
     */
    private static TreeMap<Integer, VideoSubtitle> subtitle_srt_map = null;//字幕内容集合

    private String fileName = "";

    public SubtitleModel() {
        subtitle_srt_map = new TreeMap<Integer, VideoSubtitle>();
    }

    SubtitleService.LoadingSubtitlesListener subtitleLoadedListener = new SubtitleService.LoadingSubtitlesListener() {
        @Override
        public void loadSuccessful() {
            subtitle_srt_map.clear();
            // fileName is read when the callback runs, so if a later load has changed it, the
            // newer file is parsed.
            subtitle_srt_map = SubtitleService.loadSubtitle(fileName);
        }
    };


    /**
     * * load sub title file
     */
    public void loadSubTitle(int lms_courseId, int currentVideoId) {
        fileName = Environment.getExternalStorageDirectory() + "/sampleapp/app_subtitles_" + lms_courseId + "_" + currentVideoId + ".srt";
        if (!SubtitleService.fileIsExists(fileName)) {
            SubtitleService.loadSubtitles(lms_courseId, currentVideoId, subtitleLoadedListener);
        } else {
            subtitle_srt_map.clear();
            subtitle_srt_map = SubtitleService.loadSubtitle(fileName);
        }
    }

    public void loadSubTitle(String url) {
        // Clearing first means getSubtitle returns "" until a pending download finishes.
        subtitle_srt_map.clear();
        fileName = SubtitleService.getCacheFileName(url);
        if (!SubtitleService.fileIsExists(fileName)) {
            SubtitleService.loadSubtitles(url, fileName, subtitleLoadedListener);
        } else {
            subtitle_srt_map = SubtitleService.loadSubtitle(fileName);
        }
    }

    /**
     * 当前播放时间的字幕
     *
     * @param currentTime 当前播放时间
     */
    public String getSubtitle(long currentTime) {
        Iterator<Integer> it = subtitle_srt_map.keySet().iterator();
        String subtitle_content = "";
        // The scan runs in ascending key order and stops at the first match. The bounds are
        // exclusive: with start 1000 and end 3000, time 1000 gives "" and time 1500 gives the
        // text. An empty map gives "".
        while (it.hasNext()) {
            Integer mapKey = it.next();
            VideoSubtitle srtbean = subtitle_srt_map.get(mapKey);
            if (currentTime > srtbean.getStart_time() && currentTime < srtbean.getEnd_time()) {
                subtitle_content = srtbean.getSubtitle_content();
                break;
            }
        }
        return subtitle_content;
    }

}
