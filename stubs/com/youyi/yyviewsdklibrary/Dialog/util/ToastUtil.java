// Stand-in for the maker's view SDK, which no registry serves:
// each kind of message is a plain Toast.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Context sContext;

    // The Application hands its context over once.
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void info(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    private static void show(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
    }
}
