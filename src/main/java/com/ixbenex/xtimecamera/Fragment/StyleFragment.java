/*
 * Shows every StyleEnum constant as a grid cell with its name and image. Tapping a cell opens
 * AddActivity with the chosen style. The grid is built once, in onCreateView through showGridView,
 * because the set of styles is fixed. Before opening AddActivity, each tap checks the network and
 * may show an ad, in the same way as the album screen's add button.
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
import android.widget.GridView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xtimecamera.AD.ADSDK;
import com.ixbenex.xtimecamera.AD.MyApp;
import com.ixbenex.xtimecamera.Activity.AddActivity;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Style.StyleEnum;
import com.ixbenex.xtimecamera.Util.RandomUtil;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;

public class StyleFragment extends Fragment {


    private Activity mActivity;
    private Context mContext;
    private Intent mIntent;
    /**
     * Filled by showGridView from StyleEnum.values(), and read by the adapter for both the count
     * and each cell.
     */
    private StyleEnum[] mStyleEnums;

    public StyleFragment() {
    }

    public StyleFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
        // Overwrites any context given to the constructor; the adapter's inflate and Glide calls
        // use this activity.
        mContext = activity;
    }

    public Activity getMyActivity() {
        return mActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View inflate = inflater.inflate(R.layout.fragment_style, null);
        mIdTitleBar = inflate.findViewById(R.id.id_title_bar);
        mIdGridview = inflate.findViewById(R.id.id_gridview);

        //初始化标题栏
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onMenuClick(View v) {

            }
        });

        // Runs on each view creation; it takes no data from onResume, so the grid is not rebuilt
        // when the user comes back.
        showGridView();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void showGridView() {
        // values() lists the constants in declaration order, so grid cell i shows the i-th
        // declared style.
        mStyleEnums = StyleEnum.values();
        mIdGridview.setAdapter(new MyGridviewAdapter());

    }

    private class MyGridviewAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mStyleEnums.length;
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
            // Each call inflates a new cell and ignores the recycled view, so every cell gets its
            // own click listener bound to its style.
            View inflate = View.inflate(mContext, R.layout.item_style, null);
            RoundedImageView img = inflate.findViewById(R.id.img);
            TextView idName = inflate.findViewById(R.id.id_name);

            //设置数据
            final StyleEnum styleEnum = mStyleEnums[i];
            idName.setText(styleEnum.getName());
            // Unlike the album list, this uses Glide's default caching, so style images can be
            // served from cache.
            Glide.with(mContext).load(styleEnum.getImg()).into(img);

            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no network the tap only shows a warning and nothing opens.
                    if (!ADSDK.getInstance().isNetworkConnected(MyApp.getContext())) {
                        ToastUtil.warning("请先打开网络");
                        return;
                    }
                    //跳转Activity
                    if (ADSDK.mIsGDT) {
                        mIntent = new Intent(mContext, AddActivity.class);
                        // The style is passed as its toString text under "styleEnum", not as the
                        // enum object.
                        mIntent.putExtra("styleEnum", styleEnum.toString());
                        startActivity(mIntent);
                    } else {
                        // An ad runs only when the draw returns 3, and its callback opens
                        // AddActivity whatever isFinish is.
                        if (RandomUtil.getRandomNum(1, 6) == 3) {
                            ADSDK.getInstance().showAD(mContext, false, new ADSDK.OnADFinishListener() {
                                @Override
                                public void result(boolean isFinish) {
                                    mIntent = new Intent(mContext, AddActivity.class);
                                    mIntent.putExtra("styleEnum", styleEnum.toString());
                                    startActivity(mIntent);
                                }
                            });
                        } else {
                            mIntent = new Intent(mContext, AddActivity.class);
                            mIntent.putExtra("styleEnum", styleEnum.toString());
                            startActivity(mIntent);
                        }
                    }


                }
            });

            return inflate;
        }
    }


    //定义一圈
    TitleBarView mIdTitleBar;
    GridView mIdGridview;
}
