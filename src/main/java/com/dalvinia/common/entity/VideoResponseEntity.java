package com.dalvinia.common.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Response of the watch page of a video: the video collection with its videos and related videos.
 */
@RealmClass
public class VideoResponseEntity extends RealmObject {
    // The request URL, set by the client before the response is stored.
    @PrimaryKey
    private String primaryKey;
    private String resultMsg;
    private int resultCode;
    private VideoGatherEntity resultInfo;

    public VideoResponseEntity() {
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public void setPrimaryKey(String primaryKey) {
        this.primaryKey = primaryKey;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public VideoGatherEntity getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(VideoGatherEntity resultInfo) {
        this.resultInfo = resultInfo;
    }
}
