package com.ixbenex.xtimecamera.Style;

import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;

import java.util.List;

/**
 * Hands back the image list after each change.
 */
public interface OnImgBeanListener {
    void reuslt(List<ImgBean> imgBeanList);
}
