/*
 * Keeps a temperature log in the SQLite table temHistory, one row per reading with a temperature
 * and a time. The constructor opens a writable database and creates the table if it is absent.
 * addTemHistory appends readings, queryTemHistory returns those inside a time window,
 * queryTemHistoryByPage returns fixed pages of ten, and deleteAllTemHistory empties the table.
 * Both reads map each row into a Temperature holding its id, value and time.
 */
package com.galrorio.babybracelet.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrorio.babybracelet.beans.Temperature;

import java.util.ArrayList;
import java.util.List;

public class TemHistoryManager {

    private DBHelper helper;

    private SQLiteDatabase db;


    public TemHistoryManager(Context context) {
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
        createTemHistoryTable();

    }

    private void createTemHistoryTable(){
        db.execSQL("CREATE TABLE IF NOT EXISTS temHistory(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "tem VARCHAR ,"+
                "time VARCHAR)");
    }

    /**
     * 添加
     * @param temperature
     */
    public void addTemHistory(Temperature temperature){
        db.beginTransaction();
        try {
            // The null _id makes AUTOINCREMENT assign the next key, which queryTemHistory later
            // uses for ordering.
            db.execSQL("INSERT INTO temHistory VALUES(null, ?,?) ",
                    new Object[]{temperature.getTem(),temperature.getTime()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按时间范围查询体温
     * @param startTime
     * @param endTime
     * @return
     */
    public List<Temperature> queryTemHistory(long startTime ,long endTime){
        ArrayList<Temperature> history = new ArrayList<Temperature>();
        // Both bounds are exclusive. Results are ordered by _id descending, so the latest insert
        // comes first.
        Cursor c = db.rawQuery("SELECT * FROM temHistory where time>? and time < ? order by _id desc" , new String[]{startTime+"",endTime+""});
        while (c.moveToNext()) {
            Temperature temperature=new Temperature();
            temperature.setId(c.getInt(c.getColumnIndex("_id")));
            temperature.setTem(c.getDouble(c.getColumnIndex("tem")));
            temperature.setTime(c.getLong(c.getColumnIndex("time")));
            history.add(temperature);
        }
        c.close();
        return history;
    }


    /**
     * 根据page页码查询
     * @param pagecount
     * @return
     */
    public List<Temperature> queryTemHistoryByPage(int pagecount){
        ArrayList<Temperature> history = new ArrayList<Temperature>();
        // Pages start at zero. Page 0 skips no rows; page 3 skips 30 and returns rows 31 to 40, or
        // fewer rows on the last page and none past the end.
        int pa=pagecount*10;
        // There is no ORDER BY, so which rows fall on a page follows SQLite's scan order.
        Cursor c = db.rawQuery("SELECT * FROM temHistory limit 10 offset ? ",new  String[]{pa+""});
        while (c.moveToNext()) {
            Temperature temperature=new Temperature();
            temperature.setId(c.getInt(c.getColumnIndex("_id")));
            temperature.setTem(c.getDouble(c.getColumnIndex("tem")));
            temperature.setTime(c.getLong(c.getColumnIndex("time")));
            history.add(temperature);
        }
        c.close();
        return history;
    }


    /**
     * 删除全部体温记录
     */
    public void deleteAllTemHistory() {
        // _id >= 0 matches every row, since AUTOINCREMENT keys start at 1. Unlike the insert, this
        // delete runs outside a transaction.
        db.delete("temHistory", "_id >= ?", new String[] { "0" });
    }
    /**
     * close database
     */
    public void closeDB() {
        db.close();
    }

}
