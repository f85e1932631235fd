/*
 * Rows for the V_Center04 layout. It only passes item_v_center04 to BaseImgAdapter, which handles
 * listing, adding and deleting.
 */
package com.ixbenex.xtimecamera.Style;

import android.content.Context;

import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;
import com.ixbenex.xtimecamera.R;

import java.util.List;

public class V_CenterAdapter04 extends BaseImgAdapter {

    public V_CenterAdapter04(Context context, List<ImgBean> list, boolean isPre, OnImgBeanListener onImgBeanListener) {
        super(context, list, isPre, onImgBeanListener, R.layout.item_v_center04);
    }
}
