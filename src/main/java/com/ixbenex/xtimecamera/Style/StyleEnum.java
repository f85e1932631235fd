/*
 * The six album layouts, each with a display label and a preview drawable. getName returns the
 * label, while storage uses the enum's name(). Constant order is the order of the layout grids.
 */
package com.ixbenex.xtimecamera.Style;

import com.ixbenex.xtimecamera.R;

/**
 * 相册布局
 */
public enum StyleEnum {
    V_Left("左图右字", R.drawable.style_v_left),
    V_Center("居中大图", R.drawable.style_v_center),
    V_Center02("字在图上", R.drawable.style_v_center02),
    V_Center03("相框", R.drawable.style_v_center03),
    V_Center04("右图左字", R.drawable.style_v_center04),
    V_Center05("通栏", R.drawable.style_v_center05);

    private final String name;
    private final int img;

    StyleEnum(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }
}
