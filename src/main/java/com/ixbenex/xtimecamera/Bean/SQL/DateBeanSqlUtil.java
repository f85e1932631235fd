/*
 * Stores albums in one SQLite table through a per-application singleton helper. add turns a bean
 * into a row, replacing any row with the same dateID. search reads rows back in sortNum, then id,
 * order. It rebuilds each bean, turning the JSON image list back into ImgBean objects with Gson
 * and the stored layout name back into a StyleEnum.
 */
package com.ixbenex.xtimecamera.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixbenex.xtimecamera.AD.MyApp;
import com.ixbenex.xtimecamera.Style.StyleEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据库：每个相册一行，dateID 唯一；图片列表以 JSON 保存，布局以名称保存
 */
public class DateBeanSqlUtil extends SQLiteOpenHelper {

    private static final String TABLE = "DateBean";
    private static DateBeanSqlUtil sInstance;
    private final Context mContext;
    private final Gson mGson = new Gson();

    private DateBeanSqlUtil(Context context) {
        super(context, "xtimecamera.db", null, 1);
        mContext = context;
    }

    public static synchronized DateBeanSqlUtil getInstance() {
        // A new Application (a new process) gets its own helper.
        if (sInstance == null || sInstance.mContext != MyApp.getContext()) {
            // MyApp must already be created, since getContext is null before its onCreate.
            sInstance = new DateBeanSqlUtil(MyApp.getContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The UNIQUE constraint on dateID is what gives add's replace mode something to conflict
        // on.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dateID TEXT UNIQUE, dateName TEXT,"
                + " styleEnum TEXT, imgList TEXT, sortNum INTEGER, time TEXT, imgPre TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Stores the album, replacing the stored one with the same dateID.
     */
    public void add(DateBean dateBean) {
        ContentValues values = new ContentValues();
        values.put("dateID", dateBean.getDateID());
        values.put("dateName", dateBean.getDateName());
        // The constant's name() is stored, so renaming a StyleEnum constant makes valueOf throw
        // for rows already saved. A bean with no layout throws here.
        values.put("styleEnum", dateBean.getStyleEnum().name());
        values.put("imgList", mGson.toJson(dateBean.getImgList()));
        values.put("sortNum", dateBean.getSortNum());
        values.put("time", dateBean.getTime());
        values.put("imgPre", dateBean.getImgPre());
        // REPLACE deletes the clashing row and inserts anew. Because id is not written, the row
        // gets a fresh id and, among equal sortNum, moves to the end of searchAll.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<DateBean> searchAll() {
        return search(null, null);
    }

    public DateBean searchByID(String dateID) {
        List<DateBean> list = search("dateID = ?", new String[]{dateID});
        // No match gives null; dateID is unique, so there is never more than one row.
        return list.size() == 0 ? null : list.get(0);
    }

    public void delByID(String dateID) {
        // Deleting an ID that is not stored changes nothing.
        getWritableDatabase().delete(TABLE, "dateID = ?", new String[]{dateID});
    }

    private List<DateBean> search(String selection, String[] args) {
        List<DateBean> list = new ArrayList<>();
        // A null projection returns all columns in table order, which the fixed indexes below rely
        // on.
        Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "sortNum, id");
        while (cursor.moveToNext()) {
            // Columns in the table's order: id, dateID, dateName, styleEnum, imgList, sortNum, time, imgPre
            List<ImgBean> imgList = mGson.fromJson(cursor.getString(4), new TypeToken<List<ImgBean>>() {
            }.getType());
            list.add(new DateBean(cursor.getLong(0), cursor.getString(1), cursor.getString(2), StyleEnum.valueOf(cursor.getString(3)),
                    imgList, cursor.getInt(5), cursor.getString(6), cursor.getString(7)));
        }
        cursor.close();
        return list;
    }
}
