/*
 * Drives the app end to end under Robolectric. Helpers store albums straight into the database,
 * open screens from the intents other screens started, build list rows from adapters and answer
 * the image picker. Each test walks one user path and checks screens, toasts, dialogs and stored
 * rows. Robolectric gives each test fresh app data, so the database and preferences start empty,
 * but static fields such as ADSDK.nowCheckVersion carry over between tests.
 */
package com.ixbenex.xtimecamera;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.*;

import com.ixbenex.xtimecamera.AD.ADSDK;
import com.ixbenex.xtimecamera.AD.FirstActivity;
import com.ixbenex.xtimecamera.Activity.*;
import com.ixbenex.xtimecamera.Bean.SQL.*;
import com.ixbenex.xtimecamera.Fragment.*;
import com.ixbenex.xtimecamera.Style.*;
import com.ixbenex.xtimecamera.Util.DataUtil;

import github.chenupt.springindicator.SpringIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Stores an album whose dateID is the name plus "ID" (旅行 becomes 旅行ID), with sortNum 0, no
     * cover and one image per path.
     */
    static DateBean store(String name, StyleEnum style, String... paths) {
        List<ImgBean> imgList = new ArrayList<>();
        for (String path : paths) {
            imgList.add(new ImgBean(path, "2026-12-18 10:00:00"));
        }
        DateBean dateBean = new DateBean(null, name + "ID", name, style, imgList, 0, "2026-12-18 10:00:00", "");
        DateBeanSqlUtil.getInstance().add(dateBean);
        return dateBean;
    }

    static MainActivity main(int tab) {
        // A tab click commits its fragment asynchronously, so idle runs that commit before the
        // tab's views are looked up.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(new int[]{R.id.id_tab_home, R.id.id_tab_style, R.id.id_tab_setting}[tab]).performClick();
        idle();
        return main;
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now; delayed tasks wait for the
        // clock to be advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen, Activity from) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once.
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static View cell(Activity activity, int id, int position) {
        AbsListView list = activity.findViewById(id);
        // Builds a fresh row from the adapter instead of finding the displayed one. Its click
        // listeners still act on the adapter's list.
        return list.getAdapter().getView(position, null, list);
    }

    static ListAdapter images(Activity activity) {
        return ((AbsListView) activity.findViewById(R.id.id_listview)).getAdapter();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static View bar(Activity activity, int part) {
        // Child 1 is read as the title text, and child 2 is clicked as the menu button, which
        // saves in the editor and shares in the preview.
        return ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(part);
    }

    static String title(Activity activity) {
        return ((TextView) bar(activity, 1)).getText().toString();
    }

    static Intent launch() {
        FirstActivity first = Robolectric.setupActivity(FirstActivity.class);
        // FirstActivity must finish during creation; the intent it started shows where it routed.
        assertTrue(first.isFinishing());
        return shadowOf(first).getNextStartedActivity();
    }

    /** Waits for Glide to set the image. */
    static Drawable loaded(ImageView img) throws InterruptedException {
        // Glide decodes off the main thread and posts the result. So this sleeps and idles up to
        // 50 times, about five seconds, and returns null if no image arrives.
        for (int i = 0; i < 50 && img.getDrawable() == null; i++) {
            Thread.sleep(100);
            idle();
        }
        return img.getDrawable();
    }

    /** Taps the add row and answers the picker, as the system would. */
    static void pick(Activity activity, int resultCode) throws Exception {
        // A real 4×4 PNG, so BaseActivity's copy has bytes to read.
        File file = new File(activity.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The last position is the add row; with two images, that is position 2.
        cell(activity, R.id.id_listview, images(activity).getCount() - 1).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // receiveResult answers the recorded request, reaching onActivityResult with its code.
        // RESULT_CANCELED yields the no-image message and no new row.
        shadowOf(activity).receiveResult(request, resultCode, new Intent().setData(Uri.fromFile(file)));
    }

    /**
     * A first launch goes to the guide. Starting from its last page marks the guide shown and
     * relaunches FirstActivity, which now routes to the main screen.
     */
    @Test
    public void firstRunShowsGuideWhoseStartLeadsToMain() {
        Intent next = launch();
        assertEquals(FirstGuideActivity.class.getName(), next.getComponent().getClassName());
        FirstGuideActivity guide = Robolectric.buildActivity(FirstGuideActivity.class, next).setup().get();
        List<TextView> tabs = ((SpringIndicator) guide.findViewById(R.id.indicator)).getTabs();
        assertEquals(3, tabs.size());
        for (int i = 0; i < 3; i++) {
            // The indicator's tabs are labelled 1, 2 and 3.
            assertEquals("" + (i + 1), tabs.get(i).getText().toString());
        }
        ((ViewPager) guide.findViewById(R.id.id_viewpager)).setCurrentItem(2);
        idle();
        // Start is pressed with the pager on its third page, index 2.
        guide.findViewById(R.id.id_start).performClick();
        assertTrue(DataUtil.getHasShowGuide(guide));
        assertEquals(FirstActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void guideClosesOnSecondBack() {
        // The first back only warns with a toast; the second back closes the guide.
        FirstGuideActivity guide = Robolectric.setupActivity(FirstGuideActivity.class);
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        idle();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(guide.isFinishing());
        guide.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        assertTrue(guide.isFinishing());
    }


    @Test
    public void listShowsAlbumsOnResumeElseEmptyHint() {
        // The home list reloads on resume. With no albums it shows the empty hint; after an album
        // is stored and the screen paused and resumed, a row shows the name and image count, 2 for
        // two paths.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_empty).getVisibility());
        store("旅行", StyleEnum.V_Left, "/a.jpg", "/b.jpg");
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.id_empty).getVisibility());
        View row = cell(main, R.id.id_listview, 0);
        assertEquals("旅行", text(row, R.id.id_name));
        assertEquals("该相册包含：2张图片", text(row, R.id.id_detail));
    }

    /** Adds a tab as the system restores it: through its no-argument constructor. */
    static void restore(MainActivity main, Class<?> tab) {
        // Fragment.instantiate needs a public no-argument constructor. commitNow applies the swap
        // at once, so no idle is needed.
        main.getSupportFragmentManager().beginTransaction()
                .replace(R.id.id_content, Fragment.instantiate(main, tab.getName())).commitNow();
    }

    @Test
    public void restoredTabsKeepWorking() {
        // Tabs rebuilt without the activity passed in still show albums, layout names and the
        // version line.
        store("旅行", StyleEnum.V_Left, "/a.jpg");
        MainActivity main = main(0);
        restore(main, HomeFragment.class);
        assertEquals("旅行", text(cell(main, R.id.id_listview, 0), R.id.id_name));
        restore(main, StyleFragment.class);
        assertEquals(StyleEnum.V_Left.getName(), text(cell(main, R.id.id_gridview, 0), R.id.id_name));
        restore(main, SettingFragment.class);
        assertEquals("当前版本：1.0.0", text(main.getWindow().getDecorView(), R.id.id_version));
    }

    @Test
    public void addNeedsNetwork() {
        // The original network info is kept first so it can be put back. With none active, the add
        // button only toasts and starts nothing; once restored, it opens the editor.
        MainActivity main = main(0);
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        main.findViewById(R.id.id_add).performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(manager).setActiveNetworkInfo(network);
        main.findViewById(R.id.id_add).performClick();
        assertEquals("添加相册", title(open(AddActivity.class, main)));
    }

    @Test
    public void copyAndDelete() {
        // Copying appends an album named with the _副本 suffix, the same layout and a new dateID. It
        // sorts second because both have sortNum 0 and its id is higher.
        store("旅行", StyleEnum.V_Center, "/a.jpg");
        MainActivity main = main(0);
        cell(main, R.id.id_listview, 0).findViewById(R.id.id_copy).performClick();
        List<DateBean> all = DateBeanSqlUtil.getInstance().searchAll();
        assertEquals("旅行_副本", all.get(1).getDateName());
        assertEquals(StyleEnum.V_Center, all.get(1).getStyleEnum());
        assertNotEquals(all.get(0).getDateID(), all.get(1).getDateID());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Cancel comes first and must keep both albums. Confirm then deletes row 0, the original,
        // leaving only the copy.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            cell(main, R.id.id_listview, 0).findViewById(R.id.id_del).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
            idle();
        }
        assertEquals(1, DateBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("旅行_副本", DateBeanSqlUtil.getInstance().searchAll().get(0).getDateName());
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createChecksNameAndImagesThenStoresAndPreviews() throws Exception {
        // Saving checks the name, then that images exist, before storing. Three picks minus one
        // deletion leaves 2 images, since the cancelled pick adds nothing. They are stored with
        // the default V_Left layout.
        AddActivity add = Robolectric.setupActivity(AddActivity.class);
        bar(add, 2).performClick();
        assertEquals("内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.id_edit)).setText("毕业照");
        bar(add, 2).performClick();
        assertEquals("请先添加图片", ShadowToast.getTextOfLatestToast());
        pick(add, Activity.RESULT_OK);
        pick(add, Activity.RESULT_OK);
        pick(add, Activity.RESULT_OK);
        cell(add, R.id.id_listview, 0).findViewById(R.id.id_del).performClick();
        pick(add, Activity.RESULT_CANCELED);
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        bar(add, 2).performClick();

        DateBean stored = DateBeanSqlUtil.getInstance().searchAll().get(0);
        assertEquals("毕业照", stored.getDateName());
        assertEquals(StyleEnum.V_Left, stored.getStyleEnum());
        assertEquals(2, stored.getImgList().size());
        // The stored path points at BaseActivity's copy, which must exist.
        assertTrue(new File(stored.getImgList().get(0).getImgPath()).exists());
        Intent preview = shadowOf(add).getNextStartedActivity();
        assertEquals(PreDateActivity.class.getName(), preview.getComponent().getClassName());
        // Saving opens the preview for the stored dateID, toasts and closes the editor.
        assertEquals(stored.getDateID(), preview.getStringExtra("dateID"));
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
    }

    @Test
    public void choosingLayoutMovesCheckAndRedrawsImages() throws Exception {
        // After one pick, tapping layout cell 2 moves the check from cell 0 to cell 2. The list is
        // rebuilt with V_CenterAdapter02, StyleEnum's third constant, and the count is 1 image
        // plus the add row, 2.
        AddActivity add = Robolectric.setupActivity(AddActivity.class);
        pick(add, Activity.RESULT_OK);
        ((ViewGroup) add.findViewById(R.id.id_model_gridview)).getChildAt(2).performClick();
        assertEquals(View.GONE, cell(add, R.id.id_model_gridview, 0).findViewById(R.id.id_chose).getVisibility());
        assertEquals(View.VISIBLE, cell(add, R.id.id_model_gridview, 2).findViewById(R.id.id_chose).getVisibility());
        assertTrue(images(add) instanceof V_CenterAdapter02);
        assertEquals(2, images(add).getCount());
    }

    @Test
    public void editingReplacesTheStoredAlbum() {
        // Opening a stored album edits it: the editor shows its name, checks cell 3 for V_Center03
        // and uses that layout's adapter. Saving a new name replaces the row rather than adding
        // one, since the dateID is kept.
        store("旅行", StyleEnum.V_Center03, "/a.jpg");
        MainActivity main = main(0);
        cell(main, R.id.id_listview, 0).performClick();
        AddActivity add = open(AddActivity.class, main);
        assertEquals("修改相册", title(add));
        assertEquals("旅行", ((EditText) add.findViewById(R.id.id_edit)).getText().toString());
        assertEquals(View.VISIBLE, cell(add, R.id.id_model_gridview, 3).findViewById(R.id.id_chose).getVisibility());
        assertTrue(images(add) instanceof V_CenterAdapter03);
        ((EditText) add.findViewById(R.id.id_edit)).setText("旅行2");
        bar(add, 2).performClick();
        assertEquals(1, DateBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("旅行2", DateBeanSqlUtil.getInstance().searchAll().get(0).getDateName());
    }

    @Test
    public void eachStyleOpensEditorWithItChosen() throws Exception {
        // The style tab lists one cell per StyleEnum constant, in ordinal order, with its label
        // and a loaded preview. Tapping cell 4, V_Center04, opens the editor with that layout
        // checked.
        MainActivity main = main(1);
        assertEquals(6, ((AbsListView) main.findViewById(R.id.id_gridview)).getAdapter().getCount());
        for (StyleEnum style : StyleEnum.values()) {
            View cell = cell(main, R.id.id_gridview, style.ordinal());
            assertEquals(style.getName(), text(cell, R.id.id_name));
            assertNotNull(loaded(cell.findViewById(R.id.img)));
        }
        cell(main, R.id.id_gridview, 4).performClick();
        AddActivity add = open(AddActivity.class, main);
        assertEquals(View.VISIBLE, cell(add, R.id.id_model_gridview, 4).findViewById(R.id.id_chose).getVisibility());
    }

    @Test
    public void previewMakesCoverAndSharesIt() throws Exception {
        DateBean dateBean = store("旅行", StyleEnum.V_Center05, "/a.jpg", "/b.jpg");
        Intent intent = new Intent().putExtra("dateID", dateBean.getDateID());
        // The preview uses the album's layout with no add row, so two images give a count of 2.
        PreDateActivity pre = Robolectric.buildActivity(PreDateActivity.class, intent).setup().get();
        assertEquals("旅行", title(pre));
        assertTrue(images(pre) instanceof V_CenterAdapter05);
        assertEquals(2, images(pre).getCount());
        // idle alone would not run the savePre delayed by 500 ms; idleFor advances the clock one
        // second, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Read back from the stored row, so a non-empty file shows that savePre both wrote the
        // cover and replaced the album.
        String cover = DateBeanSqlUtil.getInstance().searchByID(dateBean.getDateID()).getImgPre();
        assertTrue(new File(cover).length() > 0);
        bar(pre, 2).performClick();
        Intent chooser = shadowOf(pre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, and the shared URI ends in the cover file's name.
        Uri shared = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(new File(cover).getName(), shared.getLastPathSegment());
        // The home list row for the album then gets an image through Glide.
        assertNotNull(loaded(cell(main(0), R.id.id_listview, 0).findViewById(R.id.img)));
    }

    @Test
    public void versionAndFeedbackMail() {
        // The settings tab shows the version. Its feedback button starts a mailto SENDTO whose
        // subject ends in the version and whose body carries the device model.
        MainActivity main = main(2);
        assertEquals("当前版本：1.0.0", ((TextView) main.findViewById(R.id.id_version)).getText().toString());
        main.findViewById(R.id.id_bt_quetion).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("1.0.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(Build.MODEL));
    }

    @Test
    public void updateByChannel() {
        // An empty channel opens the store page for the package; a non-empty channel reports that
        // the app is already up to date instead.
        MainActivity main = main(2);
        main.findViewById(R.id.id_bt_update).performClick();
        assertEquals("market://details?id=com.ixbenex.xtimecamera", shadowOf(main).getNextStartedActivity().getDataString());
        ADSDK.nowCheckVersion = "HW1";
        main.findViewById(R.id.id_bt_update).performClick();
        // Reset before asserting, so the static channel is restored for later tests even if the
        // check fails.
        ADSDK.nowCheckVersion = "";
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreementPagesOpenInWebView() throws Exception {
        // Both agreement buttons open WebViewActivity with the title and url they passed, and the
        // loaded url must match.
        MainActivity main = main(2);
        for (int id : new int[]{R.id.id_server, R.id.id_private}) {
            main.findViewById(id).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
            assertEquals(intent.getStringExtra("title"), title(web));
            String url = shadowOf((WebView) web.findViewById(R.id.id_webview)).getLastLoadedUrl();
            assertEquals(intent.getStringExtra("url"), url);
            assertTrue(web.getAssets().open(url.substring(ADSDK.HOST.length() + 1)).read() > 0);
        }
    }

    @Test
    public void shareListsAndExit() {
        // Both share-list buttons open dialogs with their titles. Exit cancelled keeps the main
        // screen; exit confirmed finishes it.
        MainActivity main = main(2);
        main.findViewById(R.id.bt_share_list).performClick();
        assertEquals("个人信息共享清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        main.findViewById(R.id.bt_share_sdk).performClick();
        assertEquals("第三方SDK清单", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        main.findViewById(R.id.id_bt_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        main.findViewById(R.id.id_bt_exit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
