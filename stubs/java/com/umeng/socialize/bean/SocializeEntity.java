// Stand-in for the Umeng social SDK's SocializeEntity: what one share posted.
package com.umeng.socialize.bean;

public class SocializeEntity {
    public final SHARE_MEDIA platform;
    public final String title, text, targetUrl, imageUrl;

    public SocializeEntity(SHARE_MEDIA platform, String title, String text, String targetUrl, String imageUrl) {
        this.platform = platform;
        this.title = title;
        this.text = text;
        this.targetUrl = targetUrl;
        this.imageUrl = imageUrl;
    }
}
