/*
 * Realm-persisted video collection, or "room", keyed by vId. It carries the same descriptive
 * fields as VideoEntity plus two lists of VideoEntity: the member videos and the related ones.
 * Because vId is the @PrimaryKey, Realm keeps at most one row per vId, and a copyToRealmOrUpdate
 * with an existing vId overwrites that row instead of adding a new one. The child VideoEntity rows
 * have no key of their own, so they are reached only through these lists. Setters on a managed
 * instance must run inside a Realm write transaction.
 */
package com.dalvinia.common.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class VideoGatherEntity extends RealmObject {
    //    "vId":1,
    @PrimaryKey
    private int vId;
    //    "vTitle":"一级页面5",
    private String vTitle;
    //    "vAuthor":1,
    private int vAuthor;
    //    "vCreateTime"
    private String vCreateTime;
    //    "vUpTime"
    private String vUpTime;
    //    vDesc":"111111111111111112",
    private String vDesc;
    //    "vCoverUrl":"111111111111111113",
    private String vCoverUrl;
    //    "vType":"类型：1 单个视频 2 合集",
    private int vType;
    //    "vVideoCount":3,
    private int vVideoCount;
    //    "vPlayCount":3,
    private int vPlayCount;
    //    "vPraiseCount":2,
    private int vPraiseCount;
    //    "vCollectCount":1,
    private int vCollectCount;
    //    "vVideoUrl"
    private String vVideoUrl;
    //    "vVideoSubt":"字幕文件地址",
    private String vVideoSubt;

    // 显示作者的昵称
    private String vAuthorName;

    /**
     * link has no JSON sample and is not computed from the other fields here.
     */
    private String link;
    //   关注的人数 是用户关注了主讲老师的人数(简介中用户信息模块)播放量是在视频列表中的播放次数
    private int vFansCount;
    //  上传条数 主持人所上传视频的总数(简介中用户信息模块)
    private int uploadCount;
    //  用户是否点赞 1 -> yes  0 -> no
    private int isPraise;
    //  用户是否收藏 1 -> yes  0 -> no
    private int isCollect;
    //  是否关注主持人  1 -> yes 0 -> no
    private int isSubscribe;

    // 房间的所有的视频
    private RealmList<VideoEntity> videos;
    /**
     * Related videos live in a list separate from videos, so the same VideoEntity data can appear
     * in both without either list affecting the other.
     */
    private RealmList<VideoEntity> relatedVideos;

    public int getvId() {
        return vId;
    }

    /**
     * Set vId before the object is handed to Realm; once the object is managed, Realm does not
     * allow its primary key to be changed.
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

    public int getvType() {
        return vType;
    }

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

    public void setvPraiseCount(int vPraiseCount) {
        this.vPraiseCount = vPraiseCount;
    }

    public int getvCollectCount() {
        return vCollectCount;
    }

    public void setvCollectCount(int vCollectCount) {
        this.vCollectCount = vCollectCount;
    }

    public String getvVideoUrl() {
        return vVideoUrl;
    }

    public void setvVideoUrl(String vVideoUrl) {
        this.vVideoUrl = vVideoUrl;
    }

    public String getvVideoSubt() {
        return vVideoSubt;
    }

    public void setvVideoSubt(String vVideoSubt) {
        this.vVideoSubt = vVideoSubt;
    }

    /**
     * On an unmanaged instance this returns null until setVideos is called, because the field has
     * no initializer; on a managed one Realm supplies the list.
     */
    public RealmList<VideoEntity> getVideos() {
        return videos;
    }

    /**
     * Replaces the whole list reference; on a managed object this counts as a write and needs an
     * open transaction.
     */
    public void setVideos(RealmList<VideoEntity> videos) {
        this.videos = videos;
    }

    /**
     * Same null rule as getVideos: it is null on an unmanaged object until set.
     */
    public RealmList<VideoEntity> getRelatedVideos() {
        return relatedVideos;
    }

    public void setRelatedVideos(RealmList<VideoEntity> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    public String getvAuthorName() {
        return vAuthorName;
    }

    public void setvAuthorName(String vAuthorName) {
        this.vAuthorName = vAuthorName;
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
     * Kept as an int flag; nothing here limits it to 1 or 0.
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
