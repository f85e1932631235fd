/*
 * Base for the app's screens. It registers each one in MyApp's list from creation to destruction.
 * It also offers an image picker that copies the chosen content into the app's own files. choseImg
 * keeps the listener and starts the system picker; onActivityResult then answers that listener
 * once, with a file path on success or a message otherwise.
 */
package com.ixbenex.xtimecamera.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixbenex.xtimecamera.AD.MyApp;
import com.ixbenex.xtimecamera.Util.TimeUtils;
import com.ixbenex.xtimecamera.inteface.OnBasicListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BaseActivity extends FragmentActivity {

    private static final int REQUEST_CHOSE_IMG = 1001;
    private OnBasicListener mOnChoseImgListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getInstance().mActivityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApp.getInstance().mActivityList.remove(this);
    }

    /**
     * Lets the user pick an image from the system; the listener gets the path of its copy in the
     * app's own files, or why there is none.
     */
    public void choseImg(OnBasicListener listener) {
        // Only one pick can be pending: a second call replaces the listener the first would have
        // been answered on.
        mOnChoseImgListener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CHOSE_IMG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or arriving with no pick started, pass through
        // untouched.
        if (requestCode != REQUEST_CHOSE_IMG || mOnChoseImgListener == null) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            mOnChoseImgListener.result(false, "未选择图片");
            return;
        }
        // createID keeps copies apart even when two picks land in the same millisecond. The copy
        // is named .jpg whatever type was picked.
        File file = new File(getFilesDir(), TimeUtils.createID() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mOnChoseImgListener.result(false, "图片读取失败");
            return;
        }
        // The absolute path is what adapters store as the image's path.
        mOnChoseImgListener.result(true, file.getAbsolutePath());
    }
}
