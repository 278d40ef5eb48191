/*
 * Holds the server's answer to a user action, bound by Gson from the keys resultCode, resultMsg
 * and resultInfo; it has getters only.
 */
package com.dalvinia.common.entity;

/**
 * 用户操作（点赞，收藏，订阅）请求的返回
 */
public class ActResponse {
    private int resultCode;
    private String resultMsg;
    private ActionEntity resultInfo;

    public ActResponse() {
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ActionEntity getResultInfo() {
        return resultInfo;
    }
}
