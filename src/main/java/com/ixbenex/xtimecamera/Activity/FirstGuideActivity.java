/*
 * Shows a three-page full-screen guide in a ViewPager with a SpringIndicator attached. Only the
 * last page's start button leaves the guide, recording through DataUtil that it has been shown,
 * opening FirstActivity and closing this screen. The back key is taken over so that exiting needs
 * two presses within two seconds.
 */
package com.ixbenex.xtimecamera.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixbenex.xtimecamera.AD.FirstActivity;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Util.DataUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

public class FirstGuideActivity extends BaseActivity {

    private List<View> mViewList;
    ViewPager mIdViewpager;
    SpringIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the title bar must happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_guide);
        initView();
        setViewpager();
    }

    private void setViewpager() {
        mViewList = new ArrayList<>();
        // All pages are built once and kept in mViewList, so the pager re-adds the same views and
        // each keeps its state.
        mViewList.add(View.inflate(this, R.layout.activity_help01, null));
        mViewList.add(View.inflate(this, R.layout.activity_help02, null));
        View view03 = View.inflate(this, R.layout.activity_help03, null);
        TextView idStart = view03.findViewById(R.id.id_start);
        idStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataUtil.setHasShowGuide(FirstGuideActivity.this,true);
                startActivity(new Intent(FirstGuideActivity.this, FirstActivity.class));
                finish();
            }
        });
        mViewList.add(view03);
        mIdViewpager.setAdapter(new MyAdapter());
        mIndicator.setViewPager(mIdViewpager);
    }

    private class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Returns the page view itself as the key, which is why isViewFromObject compares by
            // identity.
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = mViewList.get(position);
            container.removeView(view);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are one-based, so pages 0, 1 and 2 read "1", "2" and "3".
            return "" + (position + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    private void initView() {
        mIdViewpager = findViewById(R.id.id_viewpager);
        mIndicator = findViewById(R.id.indicator);


    }

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show the hint.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                // Returning false stops the default back handling, so exit decides whether the
                // screen closes.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {

        try {
            // A press at time t shows the hint; a second press at t+1500 ms finishes, while one at
            // t+2500 ms shows the hint again and restarts the window.
            if (System.currentTimeMillis() - exitTime > 2000) {
                ToastUtil.info("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
