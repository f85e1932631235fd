/*
 * Builds the screen for creating or editing one photo album: a name field, a grid of layout styles
 * and a list of images shown by the adapter for the chosen style. onCreate binds the views first
 * and then initFirst reads the intent extras, loads any stored record and fills the widgets, so
 * the two calls must keep that order. The style field and the image list are shared by the style
 * grid, the image adapters and saveDate. Picking a style rebuilds the image list around the same
 * images, and the title bar's menu button stores everything through DateBeanSqlUtil before opening
 * PreDateActivity.
 */
package com.ixbenex.xtimecamera.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbenex.xtimecamera.AD.ADSDK;
import com.ixbenex.xtimecamera.Bean.SQL.DateBean;
import com.ixbenex.xtimecamera.Bean.SQL.DateBeanSqlUtil;
import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Style.OnImgBeanListener;
import com.ixbenex.xtimecamera.Style.StyleEnum;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter02;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter03;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter04;
import com.ixbenex.xtimecamera.Style.V_CenterAdapter05;
import com.ixbenex.xtimecamera.Style.V_LeftAdapter;
import com.ixbenex.xtimecamera.Util.RandomUtil;
import com.ixbenex.xtimecamera.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyGridView;
import com.youyi.yyviewsdklibrary.View.MyListView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddActivity extends BaseActivity {

    private static final String TAG = "AddActivity";

    private TitleBarView mIdTitleBar;

    private EditText mIdEdit;
    private MyGridView mIdModelGridview;
    private MyListView mIdListview;
    /**
     * Album key: the "dateID" extra when editing, otherwise a new ID from TimeUtils.createID, and
     * the same value is saved and passed on to PreDateActivity.
     */
    private String mDateID;
    /**
     * Selected layout style, never null after initFirst because V_Left is the fallback, which
     * showImgList relies on since it switches on this value.
     */
    private StyleEnum mStyleEnumChose;
    /**
     * Current images, replaced whenever an image adapter reports a new list through
     * OnImgBeanListener, so saveDate stores the latest list.
     */
    private List<ImgBean> mNowList;
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_photo);
        initView();
        initFirst();

    }

    private void initFirst() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View backImage) {
                finish();
            }

            @Override
            public void onTitleClick(View titleLayout) {
            }

            @Override
            public void onMenuClick(View view) {
                saveDate();
            }
        });
        // An empty or missing "dateID" means a new album; a present one means edit mode and loads
        // that record.
        mDateID = getIntent().getStringExtra("dateID");
        String styleEnumName = getIntent().getStringExtra("styleEnum");
        if (!TextUtils.isEmpty(styleEnumName)) {
            // valueOf throws IllegalArgumentException if the extra is not an exact StyleEnum
            // constant name.
            mStyleEnumChose = StyleEnum.valueOf(styleEnumName);
        }

        if (TextUtils.isEmpty(mDateID)) {
            mDateID = TimeUtils.createID();
            mIdTitleBar.setTitle("添加相册");
        } else {
            mIdTitleBar.setTitle("修改相册");
            DateBean dateBean = DateBeanSqlUtil.getInstance().searchByID(mDateID);
            // In edit mode the stored style and images override the "styleEnum" extra read above.
            mStyleEnumChose = dateBean.getStyleEnum();
            mIdEdit.setText(dateBean.getDateName());
            // Places the cursor after the loaded name, e.g. a 5-character name puts it at index 5.
            mIdEdit.setSelection(dateBean.getDateName().length());
            mNowList = dateBean.getImgList();
        }
        // Covers a new album and a stored record whose image list is null, so adapters and the
        // size check in saveDate get a list.
        if (mNowList == null) {
            mNowList = new ArrayList<>();
        }
        if (mStyleEnumChose == null) {
            mStyleEnumChose = StyleEnum.V_Left;
        }

        mIdModelGridview.setAdapter(new ModelAdapter(Arrays.asList(StyleEnum.values())));

        showImgList();

    }

    /**
     * 布局列表
     */
    private class ModelAdapter extends BaseAdapter {
        List<StyleEnum> mList;

        public ModelAdapter(List<StyleEnum> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = View.inflate(AddActivity.this, R.layout.item_chose_model, null);
            TextView idDetail = view.findViewById(R.id.id_detail);
            ImageView idChose = view.findViewById(R.id.id_chose);

            final StyleEnum modelBean = mList.get(position);
            if (mStyleEnumChose != null) {
                if (mStyleEnumChose.equals(modelBean)) {
                    idChose.setVisibility(View.VISIBLE);
                } else {
                    idChose.setVisibility(View.GONE);
                }
            } else {
                idChose.setVisibility(View.GONE);
            }
            idDetail.setText(modelBean.getName());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a style redraws the grid so the check mark moves, then rebuilds
                    // the image list with the same images in the new layout.
                    mStyleEnumChose = modelBean;
                    notifyDataSetChanged();
                    showImgList();
                }
            });
            return view;
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEdit = findViewById(R.id.id_edit);
        mIdModelGridview = findViewById(R.id.id_model_gridview);
        mIdListview = findViewById(R.id.id_listview);
    }

    /**
     * 保存数据
     */
    private void saveDate() {

        // Saving needs a non-blank name (whitespace is trimmed) and at least one image, and it
        // stops with a toast otherwise.
        String editString = mIdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(editString)) {
            ToastUtil.err("内容不能为空哦！");
            return;
        }
        if (mNowList.size() == 0) {
            ToastUtil.warning("请先添加图片");
            return;
        }


        DateBeanSqlUtil.getInstance().add(new DateBean(
                null,
                mDateID,
                editString,
                mStyleEnumChose,
                mNowList,
                DateBeanSqlUtil.getInstance().searchAll().size(),
                TimeUtils.getCurrentTime(),
                ""
        ));
        mIntent = new Intent(AddActivity.this, PreDateActivity.class);
        mIntent.putExtra("dateID", mDateID);
        startActivity(mIntent);
        ToastUtil.success("保存成功！");

        // When ADSDK.mIsGDT is set the screen closes at once; otherwise an ad is shown only when
        // the random draw equals 2, and the screen closes after the ad reports back.
        if (ADSDK.mIsGDT) {
            finish();
        } else {
            //1-5
            if (RandomUtil.getRandomNum(1, 5) == 2) {
                ADSDK.getInstance().showAD(AddActivity.this, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    private void showImgList() {
        // Each case passes the current images and a callback that replaces mNowList; a style
        // without a case here leaves the previous adapter in place.
        switch (mStyleEnumChose) {
            case V_Left:
                mIdListview.setAdapter(new V_LeftAdapter(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
            case V_Center:
                mIdListview.setAdapter(new V_CenterAdapter(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
            case V_Center02:
                mIdListview.setAdapter(new V_CenterAdapter02(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
            case V_Center03:
                mIdListview.setAdapter(new V_CenterAdapter03(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
            case V_Center04:
                mIdListview.setAdapter(new V_CenterAdapter04(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
            case V_Center05:
                mIdListview.setAdapter(new V_CenterAdapter05(this, mNowList, false, new OnImgBeanListener() {
                    @Override
                    public void result(List<ImgBean> imgBeanList) {
                        mNowList = imgBeanList;
                    }
                }));
                break;
        }
    }

}
