/*
 * Keeps the guide-shown flag in a private preferences file. The flag reads false until set; apply
 * writes to disk in the background, while later reads already see the new value.
 */
package com.ixbenex.xtimecamera.Util;

import android.content.Context;

public class DataUtil {

    private static final String SP_NAME = "DataUtil";
    private static final String HAS_SHOW_GUIDE = "hasShowGuide";

    public static void setHasShowGuide(Context context, boolean hasShowGuide) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().putBoolean(HAS_SHOW_GUIDE, hasShowGuide).apply();
    }

    public static boolean getHasShowGuide(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(HAS_SHOW_GUIDE, false);
    }
}
