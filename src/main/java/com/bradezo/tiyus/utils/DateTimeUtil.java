package com.bradezo.tiyus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /**
     * A time in seconds since 1970, as text, shown as yyyy-MM-dd; text that is not a number is
     * returned as it is.
     */
    public static String getStrTime(String seconds) {
        try {
            // Seconds times 1000 gives the milliseconds Date takes, shown in the default time
            // zone. A null argument throws NullPointerException, which is not caught.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(Long.parseLong(seconds.trim()) * 1000L));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static Date parseStringToDate(String date) throws ParseException {
        // Throws ParseException when the text does not start with yyyy-MM-dd; anything after the
        // date is ignored.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }
}
