package com.ixbenex.xtimecamera.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {

    /**
     * Settings: mIsGDT skips the ads; nowCheckVersion is the store channel; HOST holds the
     * agreement pages, which ship as assets.
     */
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    public static String HOST = "file:///android_asset";

    private static final ADSDK INSTANCE = new ADSDK();

    public static ADSDK getInstance() {
        return INSTANCE;
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Stand-in for the ad network, which can't be had here: it shows no ad and reports the ad
     * finished at once.
     */
    public void showAD(Context context, boolean isSplash, OnADFinishListener listener) {
        listener.result(true);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
