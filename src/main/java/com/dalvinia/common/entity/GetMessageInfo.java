/*
 * Gson-bound answer to an SMS code request; status is a string and is null when absent.
 */
package com.dalvinia.common.entity;

/**
 * 获取短信验证码的返回：status为"success"表示已发送
 */
public class GetMessageInfo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
