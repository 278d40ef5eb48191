/*
 * Checks phone, password and nickname input and returns an ERROR_INFO whose text is the message to
 * show; SUCCESS carries an empty text. Each check tests emptiness first, then length, then
 * characters, so only the first failure is reported.
 */
package com.dalvinia.common.util;

/**
 * 输入校验：手机号，密码，昵称
 */
public class Syntax {

    public enum ERROR_INFO {
        SUCCESS(""),
        PHONE_NUMBER_ERROR_EMPTY("请输入手机号"),
        PHONE_NUMBER_ERROR_ILLEGAL("请输入正确的手机号"),
        PASSWORD_ERROR_EMPTY("请输入密码"),
        PASSWORD_ERROR_LENGTH("密码长度必须是6-16位"),
        PASSWORD_ERROR_CHINESE("密码是英文、数字、符号的组合，长度须为6-16位"),
        USER_ERROR_EMPTY("请输入昵称"),
        USER_ERROR_LENGTH("昵称长度必须是3-18位"),
        USER_ERROR_ILLEGAL("昵称由中英文、数字、下划线组成，长度须为3-18位");

        private final String text;

        ERROR_INFO(String text) {
            this.text = text;
        }

        public static String getText(ERROR_INFO info) {
            return info.text;
        }
    }

    /**
     * 11位大陆手机号，1开头
     */
    public static ERROR_INFO getPhoneNumberErrorInfo(String phone) {
        if (phone == null || phone.length() == 0) {
            return ERROR_INFO.PHONE_NUMBER_ERROR_EMPTY;
        }
        // Eleven digits, starting with 1 and with a second digit from 3 to 9; a number whose
        // second digit is 2 is rejected as illegal.
        return phone.matches("1[3-9]\\d{9}") ? ERROR_INFO.SUCCESS : ERROR_INFO.PHONE_NUMBER_ERROR_ILLEGAL;
    }

    /**
     * 6-16位，只能是英文、数字、符号（可见ASCII字符）
     */
    public static ERROR_INFO getUserPasswordErrorInfo(String password) {
        if (password == null || password.length() == 0) {
            return ERROR_INFO.PASSWORD_ERROR_EMPTY;
        }
        // Length is checked before characters, so a 5-character password gets the length error
        // even if it contains Chinese.
        if (password.length() < 6 || password.length() > 16) {
            return ERROR_INFO.PASSWORD_ERROR_LENGTH;
        }
        // Only visible ASCII is allowed, so a space is rejected.
        return password.matches("[\\x21-\\x7E]+") ? ERROR_INFO.SUCCESS : ERROR_INFO.PASSWORD_ERROR_CHINESE;
    }

    /**
     * 3-18位，中英文、数字、下划线
     */
    public static ERROR_INFO getUserNameErrorInfo(String name) {
        if (name == null || name.length() == 0) {
            return ERROR_INFO.USER_ERROR_EMPTY;
        }
        // Length counts chars, so a Chinese character counts as one.
        if (name.length() < 3 || name.length() > 18) {
            return ERROR_INFO.USER_ERROR_LENGTH;
        }
        // The range covers the common CJK ideographs; any other symbol, including a space, is
        // illegal.
        return name.matches("[\\u4e00-\\u9fa5A-Za-z0-9_]+") ? ERROR_INFO.SUCCESS : ERROR_INFO.USER_ERROR_ILLEGAL;
    }
}
