/*
 * Checked exception that pairs a DEC code with a message.
 */
package com.dalvinia.common.exception;

/**
 * 带错误码的异常，code见DEC，messageX为提示给用户或调用方判断的文字
 */
public class DibitsExceptionC extends Exception {
    private final int code;
    private final String messageX;

    public DibitsExceptionC(int code, String message) {
        super(message);
        this.code = code;
        // getMessage() may return null, but getMessageX() never does, because a null message is
        // turned into an empty string.
        this.messageX = message == null ? "" : message;
    }

    public int getCode() {
        return code;
    }

    public String getMessageX() {
        return messageX;
    }
}
