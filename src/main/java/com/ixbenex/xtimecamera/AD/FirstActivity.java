/*
 * Routes each launch to the main screen once the guide has been marked shown, otherwise to the
 * guide. Either way this screen finishes, so back never returns to it.
 */
package com.ixbenex.xtimecamera.AD;

import android.content.Intent;
import android.os.Bundle;

import com.ixbenex.xtimecamera.Activity.BaseActivity;
import com.ixbenex.xtimecamera.Activity.FirstGuideActivity;
import com.ixbenex.xtimecamera.Activity.MainActivity;
import com.ixbenex.xtimecamera.Util.DataUtil;

public class FirstActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DataUtil.getHasShowGuide(this)) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, FirstGuideActivity.class));
        }
        finish();
    }
}
