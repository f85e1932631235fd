// Stand-in for the maker's view SDK, which no registry serves:
// its two share-list pages can't be had, so each opens a plain dialog that says so.
package com.youyi.yyviewsdklibrary;

import android.app.AlertDialog;
import android.content.Context;

public class YYSDK {

    private static final YYSDK INSTANCE = new YYSDK();

    public static YYSDK getInstance() {
        return INSTANCE;
    }

    public void jumpShareList(Context context) {
        show(context, "个人信息共享清单");
    }

    public void jumpShareSDK(Context context) {
        show(context, "第三方SDK清单");
    }

    private void show(Context context, String title) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage("此页面由开发者的SDK提供，本版本中不可用。")
                .setPositiveButton("确定", null)
                .show();
    }
}
