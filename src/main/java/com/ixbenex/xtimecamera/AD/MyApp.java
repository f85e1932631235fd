/*
 * Keeps the single Application instance for static access, plus the list of live screens that
 * BaseActivity fills on create and empties on destroy. exit finishes every screen in that list,
 * walking a copy so the list may change meanwhile.
 */
package com.ixbenex.xtimecamera.AD;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {

    private static MyApp sInstance;

    public final List<Activity> mActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any screen is created; getContext and getInstance return null until then.
        sInstance = this;
        ToastUtil.init(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    /**
     * 退出程序：关闭所有打开的页面
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            activity.finish();
        }
    }
}
