/*
 * Turns server date strings into short month-day text for display.
 */
package com.dalvinia.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 服务器的创建时间"yyyy-MM-dd HH:mm:ss"显示为"MM月dd日"；空串返回空串，其他格式原样返回
     */
    public static String getCreateTime(String createTime) {
        if (createTime == null || createTime.length() == 0) {
            return "";
        }
        try {
            // parse reads only the leading date and ignores the time after it, so a full timestamp
            // yields just the month and day in Chinese form.
            return new SimpleDateFormat("MM月dd日", Locale.CHINA)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(createTime));
        } catch (ParseException e) {
            // Text that does not start with a date is returned unchanged.
            return createTime;
        }
    }
}
