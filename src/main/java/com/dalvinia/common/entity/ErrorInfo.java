/*
 * Gson-bound error answer; a missing status key reads as false, the same as an error.
 */
package com.dalvinia.common.entity;

/**
 * 服务器返回的错误信息：status为false表示出错，message为错误说明
 */
public class ErrorInfo {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
