package com.ixbenex.xtimecamera.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long sLastID;

    /**
     * A new ID from the current time in milliseconds; two calls in the same millisecond still get
     * different IDs.
     */
    public static synchronized String createID() {
        sLastID = Math.max(System.currentTimeMillis(), sLastID + 1);
        return String.valueOf(sLastID);
    }

    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
