/*
 * Realm-persisted record of one video as the server describes it: ids, texts, URLs, counters and
 * the current user's 1/0 flags, with get/set pairs and no logic. It has no @PrimaryKey, so rows
 * are not looked up or replaced by vId. VideoGatherEntity holds these records in its videos and
 * relatedVideos lists. When an instance is managed by Realm, each setter writes to the database
 * and must run inside a Realm write transaction; an unmanaged instance is an ordinary object.
 */
package com.dalvinia.common.entity;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass
public class VideoEntity extends RealmObject{
    //    "vId":附属视频 单个视频ID 1,
    private int vId;
    //    "vTitle":附属视频 单个视频标题 "一级页面5",
    private String vTitle;
    //    "vAuthor":作者的ID作者姓名 主讲老师ID 1,
    private int vAuthor;
    //    "vCreateTime":创建日期
    private String vCreateTime;
    //    "vUpTime":更新日期
    private String vUpTime;
    //    "vDesc":附属视频 单个视频描述 "111111111111111112",
    private String vDesc;
    //    "vCoverUrl":附属视频 单个视频封面图url "111111111111111113",
    private String vCoverUrl;
    //    "vVideoUrl":视频hls播放地址
    private String vVideoUrl;
    //    "vType":"类型：1 单个视频 2 合集",
    private int vType;
    //    "vVideoCount":视频数量 3,
    private int vVideoCount;
    //    "vPlayCount":3, 播放数量
    private int vPlayCount;
    //    "vPraiseCount":2, 点赞数量
    private  int vPraiseCount;
    //    "vCollectCount":1,  收藏数量
    private int vCollectCount;
    //    "vVideoSubt":"字幕文件地址",   可能为空
    private String vVideoSubt;

    /**
     * link has no JSON sample beside it and is not derived from any other field in this class.
     */
    private String link;
    //   关注的人数 是用户关注了主讲老师的人数(简介中用户信息模块)播放量是在视频列表中的播放次数
    private int vFansCount;
    //  上传条数 主持人所上传视频的总数(简介中用户信息模块)
    private int uploadCount;
    //  附属视频 用户是否点赞 1 -> yes  0 -> no
    private int isPraise;
    //  附属视频 用户是否收藏 1 -> yes  0 -> no
    private int isCollect;
    //  是否关注主持人  1 -> yes 0 -> no
    private int isSubscribe;



    // 作者名称
    private String vAuthorName;
    /**
     * Realm needs this public no-argument constructor to create instances when reading rows back.
     */
    public VideoEntity() {
    }

    public int getvId() {
        return vId;
    }

    /**
     * With no primary key, vId is an ordinary column, so it can be changed freely and several rows
     * can share one value.
     */
    public void setvId(int vId) {
        this.vId = vId;
    }

    public String getvTitle() {
        return vTitle;
    }

    public void setvTitle(String vTitle) {
        this.vTitle = vTitle;
    }

    public int getvAuthor() {
        return vAuthor;
    }

    public void setvAuthor(int vAuthor) {
        this.vAuthor = vAuthor;
    }

    public String getvCreateTime() {
        return vCreateTime;
    }

    public void setvCreateTime(String vCreateTime) {
        this.vCreateTime = vCreateTime;
    }

    public String getvUpTime() {
        return vUpTime;
    }

    public void setvUpTime(String vUpTime) {
        this.vUpTime = vUpTime;
    }

    public String getvDesc() {
        return vDesc;
    }

    public void setvDesc(String vDesc) {
        this.vDesc = vDesc;
    }

    public String getvCoverUrl() {
        return vCoverUrl;
    }

    public void setvCoverUrl(String vCoverUrl) {
        this.vCoverUrl = vCoverUrl;
    }

    public String getvVideoUrl() {
        return vVideoUrl;
    }

    public void setvVideoUrl(String vVideoUrl) {
        this.vVideoUrl = vVideoUrl;
    }

    public int getvType() {
        return vType;
    }

    /**
     * Any int is accepted here; nothing checks that it is one of the two documented kinds.
     */
    public void setvType(int vType) {
        this.vType = vType;
    }

    public int getvVideoCount() {
        return vVideoCount;
    }

    public void setvVideoCount(int vVideoCount) {
        this.vVideoCount = vVideoCount;
    }

    public int getvPlayCount() {
        return vPlayCount;
    }

    public void setvPlayCount(int vPlayCount) {
        this.vPlayCount = vPlayCount;
    }

    public int getvPraiseCount() {
        return vPraiseCount;
    }

    /**
     * The counters here are int while ActionEntity holds longs, so copying a count from there
     * needs an explicit cast, which truncates values above Integer.MAX_VALUE.
     */
    public void setvPraiseCount(int vPraiseCount) {
        this.vPraiseCount = vPraiseCount;
    }

    public int getvCollectCount() {
        return vCollectCount;
    }

    public void setvCollectCount(int vCollectCount) {
        this.vCollectCount = vCollectCount;
    }

    /**
     * May return null, because a subtitle address is optional and nothing sets a default.
     */
    public String getvVideoSubt() {
        return vVideoSubt;
    }

    public String getvAuthorName() {
        return vAuthorName;
    }

    public void setvAuthorName(String vAuthorName) {
        this.vAuthorName = vAuthorName;
    }

    /**
     * Accepts null as well as a URL; no validation is done.
     */
    public void setvVideoSubt(String vVideoSubt) {
        this.vVideoSubt = vVideoSubt;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getvFansCount() {
        return vFansCount;
    }

    public void setvFansCount(int vFansCount) {
        this.vFansCount = vFansCount;
    }

    public int getUploadCount() {
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        this.uploadCount = uploadCount;
    }

    public int getIsPraise() {
        return isPraise;
    }

    /**
     * Stored as an int, so any value other than 1 or 0 is kept unchanged.
     */
    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
}
