/*
 * Carries one album between the database, the adapters and the screens. id stays null until the
 * row is read back, since DateBeanSqlUtil writes every column except id. getImgList returns the
 * held list itself, so an adapter given it edits the bean's images in place. imgPre holds the path
 * of the rendered cover that the preview screen sets.
 */
package com.ixbenex.xtimecamera.Bean.SQL;

import com.ixbenex.xtimecamera.Style.StyleEnum;

import java.util.List;

/**
 * 相册
 */
public class DateBean {
    private Long id;
    /**
     * The key that rows are found and replaced by: two beans with the same dateID overwrite each
     * other when stored.
     */
    private String dateID;
    private String dateName;
    private StyleEnum styleEnum;
    private List<ImgBean> imgList;
    private int sortNum;
    private String time;
    private String imgPre;

    public DateBean(Long id, String dateID, String dateName, StyleEnum styleEnum, List<ImgBean> imgList, int sortNum, String time, String imgPre) {
        this.id = id;
        this.dateID = dateID;
        this.dateName = dateName;
        this.styleEnum = styleEnum;
        this.imgList = imgList;
        this.sortNum = sortNum;
        this.time = time;
        this.imgPre = imgPre;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDateID() {
        return dateID;
    }

    public void setDateID(String dateID) {
        this.dateID = dateID;
    }

    public String getDateName() {
        return dateName;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public StyleEnum getStyleEnum() {
        return styleEnum;
    }

    public List<ImgBean> getImgList() {
        return imgList;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getTime() {
        return time;
    }

    public String getImgPre() {
        return imgPre;
    }

    public void setImgPre(String imgPre) {
        this.imgPre = imgPre;
    }
}
