package com.ixbenex.xtimecamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ixbenex.xtimecamera.AD.FirstActivity;
import com.ixbenex.xtimecamera.Activity.FirstGuideActivity;
import com.ixbenex.xtimecamera.Activity.MainActivity;
import com.ixbenex.xtimecamera.Util.DataUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Intent launch() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        assertTrue(first.isFinishing());
        return shadowOf(first).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsGuideWhoseStartLeadsToMain() {
        Intent next = launch();
        assertEquals(FirstGuideActivity.class.getName(), next.getComponent().getClassName());
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class, next).setup().get();
        List<TextView> tabs = ((SpringIndicator) guide.findViewById(R.id.indicator)).getTabs();
        assertEquals(3, tabs.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("" + (i + 1), tabs.get(i).getText().toString());
        }
        ((ViewPager) guide.findViewById(R.id.id_viewpager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.id_start).performClick();
        assertTrue(DataUtil.getHasShowGuide(guide));
        assertEquals(FirstActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideClosesOnSecondBack() {
        FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(guide.isFinishing());
    }
}
