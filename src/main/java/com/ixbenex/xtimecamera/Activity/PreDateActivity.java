/*
 * Shows one stored album, found by the dateID extra, as a read-only list in the album's own
 * layout. It then renders that list into a PNG cover. Half a second after creation, and again
 * before each share, savePre draws the list into a bitmap, writes it to the album's cover file and
 * stores the album again with that path. share then hands the same file to other apps through a
 * FileProvider URI.
 */
package com.ixbenex.xtimecamera.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ListAdapter;

import com.ixbenex.xtimecamera.Bean.SQL.DateBean;
import com.ixbenex.xtimecamera.Bean.SQL.DateBeanSqlUtil;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter02;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter03;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter04;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter05;
import com.ixbenex.xtimecamera.Style.V_LeftAdapter;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.io.File;
import java.io.FileOutputStream;

public class PreDateActivity extends BaseActivity {

    private DateBean mDateBean;
    private MyListView mIdListview;
    private File mPreFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_date);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        mIdListview = findViewById(R.id.id_listview);

        // An ID with no stored album gives null here.
        mDateBean = DateBeanSqlUtil.getInstance().searchByID(getIntent().getStringExtra("dateID"));
        // One file per album, so a new cover replaces the old one in place.
        mPreFile = new File(getFilesDir(), "pre_" + mDateBean.getDateID() + ".png");
        titleBar.setTitle(mDateBean.getDateName());
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                share();
            }
        });
        mIdListview.setAdapter(getAdapter());
        // Half a second for the images to load, then the drawn list becomes the cover.
        mIdListview.postDelayed(new Runnable() {
            @Override
            public void run() {
                savePre();
            }
        }, 500);
    }

    /**
     * Picks the adapter by layout; V_Left, and any constant not listed, falls to the default.
     * Every adapter gets isPre true, so there is no add row and delete buttons are hidden. That is
     * why the null listener is never called.
     */
    private ListAdapter getAdapter() {
        switch (mDateBean.getStyleEnum()) {
            case V_Center:
                return new V_CenterAdapter(this, mDateBean.getImgList(), true, null);
            case V_Center02:
                return new V_CenterAdapter02(this, mDateBean.getImgList(), true, null);
            case V_Center03:
                return new V_CenterAdapter03(this, mDateBean.getImgList(), true, null);
            case V_Center04:
                return new V_CenterAdapter04(this, mDateBean.getImgList(), true, null);
            case V_Center05:
                return new V_CenterAdapter05(this, mDateBean.getImgList(), true, null);
            default:
                return new V_LeftAdapter(this, mDateBean.getImgList(), true, null);
        }
    }

    private void savePre() {
        // The list must be laid out by now, because createBitmap rejects a zero width or height.
        // Only what fits within the list view's own size is drawn.
        Bitmap bitmap = Bitmap.createBitmap(mIdListview.getWidth(), mIdListview.getHeight(), Bitmap.Config.ARGB_8888);
        mIdListview.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(mPreFile)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure the stored album keeps its previous cover path.
            return;
        }
        mDateBean.setImgPre(mPreFile.getAbsolutePath());
        // add replaces the stored row with the same dateID, so this updates the album rather than
        // adding a second one.
        DateBeanSqlUtil.getInstance().add(mDateBean);
    }

    private void share() {
        // Redraws first so the shared file matches the list as currently shown.
        savePre();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The authority must match the provider declared as the package name plus .fileprovider.
        // The flag lets the receiving app read the file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPreFile));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
    }
}
