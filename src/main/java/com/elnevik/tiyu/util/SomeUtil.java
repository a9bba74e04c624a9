/*
 * Formats a date as year-month-day hour:minute text in the default time zone, with a new formatter
 * on each call.
 */
package com.elnevik.tiyu.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SomeUtil {

    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }
}
