// Stand-in for the Umeng social SDK's SHARE_MEDIA: the share platforms, with their labels.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA("新浪微博"), TENCENT("腾讯微博"), RENREN("人人网"), DOUBAN("豆瓣"), QZONE("QQ空间"),
    WEIXIN("微信好友"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ");

    private final String label;

    SHARE_MEDIA(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
