/*
 * Holds one subtitle cue as built by SubtitleService.loadSubtitle: its start and end in
 * milliseconds of play time and its text lines joined by newlines, all set only through the
 * constructor.
 */
package org.videolan.vlc.videoentity;

/**
 * One subtitle cue; times in ms of play time.
 */
public class VideoSubtitle {
    private int start_time;
    private int end_time;
    private String subtitle_content;

    public VideoSubtitle(int start_time, int end_time, String subtitle_content) {
        this.start_time = start_time;
        this.end_time = end_time;
        this.subtitle_content = subtitle_content;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getSubtitle_content() {
        return subtitle_content;
    }
}
