/*
 * Shows every stored album (DateBean) in a list and sends the user on to add, edit, preview, copy
 * or delete one. onResume calls showListView, which reads all rows from DateBeanSqlUtil and sets a
 * new MyAdapter, so the list is rebuilt each time the user returns from AddActivity or
 * PreDateActivity. The title bar's back button and the add view both go through addMethod, which
 * checks the network and may show an ad before opening AddActivity. Each row's buttons act on the
 * DateBean captured for that row. Copy appends to the adapter's list in place, while delete
 * reloads the whole list through showListView.
 */
package com.ixbenex.xtimecamera.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixbenex.xtimecamera.AD.ADSDK;
import com.ixbenex.xtimecamera.AD.MyApp;
import com.ixbenex.xtimecamera.Activity.AddActivity;
import com.ixbenex.xtimecamera.Activity.PreDateActivity;
import com.ixbenex.xtimecamera.Bean.SQL.DateBean;
import com.ixbenex.xtimecamera.Bean.SQL.DateBeanSqlUtil;
import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Util.LayoutDialogUtil;
import com.ixbenex.xtimecamera.Util.RandomUtil;
import com.ixbenex.xtimecamera.Util.TimeUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener {


    /**
     * Set in onAttach; the Context constructor may set mContext earlier, but onAttach overwrites
     * it with the attaching activity.
     */
    private Activity mActivity;
    private Context mContext;
    /**
     * Shared by every click handler and reassigned right before each startActivity, so it only
     * ever holds the last intent sent.
     */
    private Intent mIntent;
    private DateBean mDateBeanChose;

    /**
     * Bound in onCreateView; showListView uses mIdEmpty and mIdListview from onResume, which
     * relies on onCreateView having run first.
     */
    TitleBarView mIdTitleBar;
    TextView mIdAdd;
    LinearLayout mIdEmpty;
    EditText mIdSearchEdit;
    ImageView mIdClear;
    LinearLayout mIdSearchLayout;
    ListView mIdListview;

    public HomeFragment() {
    }

    /**
     * Any context passed here is replaced once the fragment attaches.
     */
    public HomeFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without a parent; the fragment framework attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.fragment_home, null);

        mIdTitleBar = inflate.findViewById(R.id.id_title_bar);
        mIdAdd = inflate.findViewById(R.id.id_add);
        mIdEmpty = inflate.findViewById(R.id.id_empty);
        mIdSearchEdit = inflate.findViewById(R.id.id_search_edit);
        mIdClear = inflate.findViewById(R.id.id_clear);
        mIdSearchLayout = inflate.findViewById(R.id.id_search_layout);
        mIdListview = inflate.findViewById(R.id.id_listview);


        mIdAdd.setOnClickListener(this);

        //初始化标题栏
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                // The title bar's back button acts as a second entry point for adding an album.
                addMethod();
            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        return inflate;
    }

    private void addMethod() {
        // With no network the user only gets a warning toast, and AddActivity is not opened.
        if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
            ToastUtil.warning("请先打开网络");
            return;
        }
        // When ADSDK.mIsGDT is set, AddActivity opens directly and no random draw is made.
        if (ADSDK.mIsGDT) {
            mIntent = new Intent(mContext, AddActivity.class);
            startActivity(mIntent);
        } else {
            if (RandomUtil.getRandomNum(1, 6) == 3) {
                // The ad callback opens AddActivity whatever isFinish is, so the ad never blocks
                // adding.
                ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                    @Override
                    public void result(boolean isFinish) {
                        mIntent = new Intent(mContext, AddActivity.class);
                        startActivity(mIntent);
                    }
                });
            } else {
                // Any draw other than 3 opens AddActivity at once, with no ad.
                mIntent = new Intent(mContext, AddActivity.class);
                startActivity(mIntent);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up albums added, edited or deleted on other screens.
        showListView();
    }

    private void showListView() {
        //查询数据库
        List<DateBean> listAll = DateBeanSqlUtil.getInstance().searchAll();
        // Both branches install a new adapter over the same query result; only the empty view's
        // visibility differs. With zero rows the adapter reports a count of 0 and the empty layout
        // shows.
        if (listAll.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(new MyAdapter(listAll));
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setAdapter(new MyAdapter(listAll));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add:
                addMethod();
                break;
        }
    }

    /**
     * Keeps the list it was given by reference, so the copy handler's mList.add changes the data
     * the adapter shows.
     */
    private class MyAdapter extends BaseAdapter {
        private List<DateBean> mList;

        public MyAdapter(List<DateBean> listAll) {
            this.mList = listAll;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored, so each bind
            // gets new listeners tied to that position's DateBean.
            View inflate = View.inflate(mContext, R.layout.item_home_date, null);
            RoundedImageView img = inflate.findViewById(R.id.img);
            TextView idName = inflate.findViewById(R.id.id_name);
            TextView idDetail = inflate.findViewById(R.id.id_detail);
            ImageView idCopy = inflate.findViewById(R.id.id_copy);
            ImageView idDel = inflate.findViewById(R.id.id_del);
            ImageView idShare = inflate.findViewById(R.id.id_share);
            //设置数据
            final DateBean dateBean = mList.get(i);
            List<ImgBean> imgList = dateBean.getImgList();
            idName.setText(dateBean.getDateName());
            // The detail line counts the album's images; an album with 4 images shows
            // "该相册包含：4张图片".
            idDetail.setText("该相册包含：" + imgList.size() + "张图片");


            // Skipping the memory cache and using no disk cache makes Glide read the preview image
            // from its source on every bind, so a changed image at the same path is shown instead
            // of a cached one.
            Glide.with(mContext)
                    .load(dateBean.getImgPre())
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter()).
                    into(img);

            //复制
            idCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Serialising to JSON and back gives a separate copy of the album, including
                    // its image list, so edits to the copy do not touch the original object.
                    DateBean temp = new Gson().fromJson(new Gson().toJson(dateBean), DateBean.class);
                    // The id is cleared and a new dateID comes from TimeUtils.createID so the copy
                    // stands apart from the original. Its name gains a suffix, so "Trip" becomes
                    // "Trip_副本".
                    temp.setId(null);
                    temp.setDateID(TimeUtils.createID());
                    temp.setDateName(dateBean.getDateName() + "_副本");
                    DateBeanSqlUtil.getInstance().add(temp);


                    // The copy is added to the in-memory list and the adapter is notified, without
                    // a new query. It shows at the end of the list until the next showListView
                    // reloads the order from searchAll.
                    mList.add(temp);
                    notifyDataSetChanged();

                    ToastUtil.success("复制成功");
                }
            });
            //删除
            idDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletion happens only if the user confirms. The row is removed by dateID,
                    // and showListView then rebuilds the adapter from the database.
                    LayoutDialogUtil.showSureDialog(mContext, "温馨提示", "数据删除后，无法恢复\n您是否确定要删除改相册吗？", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                        @Override
                        public void result(boolean isSure) {
                            if (isSure) {
                                //删除该数据
                                DateBeanSqlUtil.getInstance().delByID(dateBean.getDateID());
                                ToastUtil.success("删除成功！");
                                showListView();
                            }
                        }
                    });
                }
            });
            //分享
            idShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens PreDateActivity, passing only the album's dateID as the "dateID"
                    // extra.
                    mIntent = new Intent(mContext, PreDateActivity.class);
                    mIntent.putExtra("dateID", dateBean.getDateID());
                    startActivity(mIntent);
                }
            });
            //编辑相册
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the row itself opens AddActivity with the album's dateID. Unlike
                    // addMethod, this path has no network check and no ad.
                    mIntent = new Intent(mContext, AddActivity.class);
                    mIntent.putExtra("dateID", dateBean.getDateID());
                    startActivity(mIntent);
                }
            });


            return inflate;
        }
    }
}
