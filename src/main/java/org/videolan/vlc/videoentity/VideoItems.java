package org.videolan.vlc.videoentity;

/**
 * One entry of the player's playlist: the video id, its title, the media address and the subtitle
 * (srt) address, which may be null.
 */
public class VideoItems {
    private int id;
    private String title;
    private String url;
    private String srt;
    // A section header of the outline list rather than a playable video.
    private boolean groupTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSrt() {
        return srt;
    }

    public void setSrt(String srt) {
        this.srt = srt;
    }

    public boolean isGroupTitle() {
        return groupTitle;
    }
}
