/*
 * Reads device facts: brand, model and OS release come straight from Build, and getIMEI gives an
 * identifier. Any exception from the telephony call, such as a denied permission, is caught and
 * logged, and the lookup then continues with the fallback.
 */
package com.ixbenex.xtimecamera.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device id where the system gives it; where it is refused or empty, ANDROID_ID.
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(imei)) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return imei;
    }
}
