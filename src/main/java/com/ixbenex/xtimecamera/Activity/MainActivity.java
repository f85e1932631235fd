/*
 * Hosts three tabs in one content frame. The fragments are built once, each handed this activity,
 * and a tab click swaps its fragment in and recolours the labels. The two arrays share index
 * order, and index 0 is shown first.
 */
package com.ixbenex.xtimecamera.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.ixbenex.xtimecamera.Fragment.HomeFragment;
import com.ixbenex.xtimecamera.Fragment.SettingFragment;
import com.ixbenex.xtimecamera.Fragment.StyleFragment;
import com.ixbenex.xtimecamera.R;

/**
 * 主页：相册、模板、设置三个标签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private Fragment[] mFragments;
    private TextView[] mTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mFragments = new Fragment[]{new HomeFragment(this), new StyleFragment(this), new SettingFragment(this)};
        mTabs = new TextView[]{findViewById(R.id.id_tab_home), findViewById(R.id.id_tab_style), findViewById(R.id.id_tab_setting)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < mTabs.length; i++) {
            // Tabs are matched by identity against the clicked view.
            if (mTabs[i] == view) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        // commit is asynchronous, so the new fragment appears only once the main thread's queue
        // runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.id_content, mFragments[index]).commit();
        for (int i = 0; i < mTabs.length; i++) {
            // The chosen tab gets the accent colour; the others turn grey.
            mTabs[i].setTextColor(i == index ? 0xFF3F51B5 : 0xFF888888);
        }
    }
}
