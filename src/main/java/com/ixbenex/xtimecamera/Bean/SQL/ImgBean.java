/*
 * One picture of an album, held as its file path and time text. Gson stores it by these two field
 * names.
 */
package com.ixbenex.xtimecamera.Bean.SQL;

/**
 * 相册中的一张图片：文件路径和添加时间
 */
public class ImgBean {
    private String imgPath;
    private String time;

    public ImgBean(String imgPath, String time) {
        this.imgPath = imgPath;
        this.time = time;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getTime() {
        return time;
    }
}
