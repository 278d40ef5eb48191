package com.dalvinia.common.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

/**
 * Response of the recommend page and of the per-channel sorted lists: video collections.
 */
@RealmClass
public class RecommendCardEntity extends RealmObject {
    // The request URL, set by the client before the response is stored.
    @PrimaryKey
    private String primaryKey;
    private String resultMsg;
    private int resultCode;
    private RealmList<VideoGatherEntity> resultInfo;

    public RecommendCardEntity() {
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

    public RealmList<VideoGatherEntity> getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(RealmList<VideoGatherEntity> resultInfo) {
        this.resultInfo = resultInfo;
    }
}
