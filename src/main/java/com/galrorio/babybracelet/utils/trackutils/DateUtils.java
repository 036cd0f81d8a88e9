/*
 * Static date helpers: parse a date-time string to epoch seconds, format today, and split a date
 * into year, month and day ints. Both formats use the default time zone and locale.
 */
package com.galrorio.babybracelet.utils.trackutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * "yyyy年M月d日H时m分s秒" 转为时间戳(秒)
     */
    public static String getTimeToStamp(String time) {
        try {
            // Dividing by 1000 drops the milliseconds; a string that does not match the pattern
            // throws IllegalArgumentException, which wraps the ParseException.
            return String.valueOf(new SimpleDateFormat("yyyy年M月d日H时m分s秒").parse(time).getTime() / 1000);
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /**
     * 今天, yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * 年月日数组
     */
    public static int[] getYMDArray(String date, String separator) {
        // split treats separator as a regular expression, so "." must be escaped; fewer than three
        // parts throws ArrayIndexOutOfBoundsException.
        String[] ymd = date.split(separator);
        return new int[] {Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2])};
    }
}
