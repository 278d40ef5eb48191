package org.videolan.vlc.videoentity;

/**
 * The viewing log of a video; each ViewPeriod is one player action ("start", "view", "pause",
 * "resume", "seekfrom", "seekto", "finish") at a play time.
 */
public class VideoLog {

    public static class ViewPeriod {
        private String action;
        private int time;

        public void setAction(String action) {
            this.action = action;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }
}
