/*
 * Hears an adapter's live image list after each add or delete.
 */
package com.ixbenex.xtimecamera.Style;

import com.ixbenex.xtimecamera.Bean.SQL.ImgBean;

import java.util.List;

public interface OnImgBeanListener {
    void result(List<ImgBean> imgBeanList);
}
