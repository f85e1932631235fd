/*
 * Lists an album's images using a row layout passed in by each subclass, and edits the caller's
 * list in place. In edit mode the count is one more than the list, and that extra last position
 * becomes an add row whose picks go through the hosting BaseActivity's picker. Each add or delete
 * calls changed, which redraws the list and hands the whole list to the listener.
 */
package com.ixbenex.xtimecamera.Style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbenex.xtimecamera.Activity.BaseActivity;
import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;
import com.ixbenex.xtimecamera.R;
import com.ixbenex.xtimecamera.Util.TimeUtils;
import com.ixbenex.xtimecamera.inteface.OnBasicListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

import java.util.List;

/**
 * Shared by the six layout adapters: an image and its time per row; unless previewing, rows can be
 * removed and a last row adds one, each change handed back through the listener.
 */
public abstract class BaseImgAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ImgBean> mList;
    private final boolean mIsPre;
    private final OnImgBeanListener mOnImgBeanListener;
    private final int mLayout;

    public BaseImgAdapter(Context context, List<ImgBean> list, boolean isPre, OnImgBeanListener onImgBeanListener, int layout) {
        mContext = context;
        mList = list;
        mIsPre = isPre;
        mOnImgBeanListener = onImgBeanListener;
        mLayout = layout;
    }

    @Override
    public int getCount() {
        // With two images there are 3 positions in edit mode (0 and 1 for images, 2 for the add
        // row), but only 2 when previewing.
        return mIsPre ? mList.size() : mList.size() + 1;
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
        // Only reachable in edit mode, since a preview count stops at the list size. The context
        // must be a BaseActivity for the cast below.
        if (position == mList.size()) {
            View add = View.inflate(mContext, R.layout.item_img_add, null);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).choseImg(new OnBasicListener() {
                        @Override
                        public void result(boolean success, String message) {
                            if (success) {
                                // On success the picker's message is the copied file's path.
                                mList.add(new ImgBean(message, TimeUtils.getCurrentTime()));
                                changed();
                            } else {
                                ToastUtil.warning(message);
                            }
                        }
                    });
                }
            });
            return add;
        }
        // Rows are inflated afresh on each call, and convertView is not reused.
        View view = View.inflate(mContext, mLayout, null);
        final ImgBean imgBean = mList.get(position);
        Glide.with(mContext).load(imgBean.getImgPath()).into((ImageView) view.findViewById(R.id.id_img));
        ((TextView) view.findViewById(R.id.id_time)).setText(imgBean.getTime());
        View del = view.findViewById(R.id.id_del);
        if (mIsPre) {
            del.setVisibility(View.GONE);
        } else {
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ImgBean has no equals, so this removes this very object even if another one
                    // has the same path.
                    mList.remove(imgBean);
                    changed();
                }
            });
        }
        return view;
    }

    private void changed() {
        notifyDataSetChanged();
        // The listener must be set in edit mode. It receives the adapter's own list, not a copy.
        mOnImgBeanListener.result(mList);
    }
}
