/*
 * Error codes; RegisterModel uses USER_EMAIL for every failed check, network errors included.
 */
package com.dalvinia.common.exception;

/**
 * 错误码
 */
public class DEC {
    /**
     * 输入格式错误
     */
    public static class Syntax {
        public static final int USER_EMAIL = 1001;
    }
}
