/*
 * Stores temperature-state readings in the SQLite table tem_state, one row per reading with an
 * integer state and a time. The constructor opens a writable database and creates the table if it
 * is absent. addTemHistory and addState insert rows, queryStateHistory reads a time window back as
 * TemperatureState objects, and deleteState removes one row by id. Each write runs in a
 * transaction that commits only when its statement succeeds.
 */
package com.galrorio.babybracelet.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galrorio.babybracelet.beans.TemperatureState;
import com.galrorio.babybracelet.utils.G;

import java.util.ArrayList;
import java.util.List;

public class StateManager {

    private DBHelper helper;

    private SQLiteDatabase db;


    public StateManager(Context context) {
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
        createStateTable();

    }

    private void createStateTable(){
        db.execSQL("CREATE TABLE IF NOT EXISTS tem_state(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "state INTEGER," +
                "time VARCHAR)");
    }

    /**
     * 添加
     * @param temperatureState
     */
    public void addTemHistory(TemperatureState temperatureState){
        db.beginTransaction();
        try {
            // REPLACE with a null _id never matches an existing key, so a fresh id is allocated
            // and this acts as a plain insert, the same as addState.
            db.execSQL("REPLACE INTO tem_state VALUES(null, ?,?) ",
                    new Object[]{temperatureState.getState(),temperatureState.getTime()});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * query states within a time range
     * @return List<TemperatureState>
     */
    public List<TemperatureState> queryStateHistory(long startTime ,long endTime) {
        ArrayList<TemperatureState> history = new ArrayList<TemperatureState>();
        // Both bounds are exclusive, so a row whose time equals startTime or endTime is left out.
        // Rows come back newest-inserted first because _id grows with each insert.
        Cursor c = db.rawQuery("SELECT * FROM tem_state where time>? and time < ? order by _id desc" , new String[]{startTime+"",endTime+""});
        while (c.moveToNext()) {
            TemperatureState temperatureState=new TemperatureState();
            temperatureState.setId(c.getInt(c.getColumnIndex("_id")));
            temperatureState.setState(c.getInt(c.getColumnIndex("state")));
            // time is read back as a long, the same form in which the query bounds are passed.
            temperatureState.setTime(c.getLong(c.getColumnIndex("time")));
            history.add(temperatureState);
        }
        c.close();
        Log.e("StateManager","history=="+history.size());
        return history;
    }



    /**
     * add state
     * @param temperatureState
     */
    public void addState(TemperatureState temperatureState) {
        db.beginTransaction();
        try {
            db.execSQL("INSERT INTO tem_state VALUES(null, ?,?) ",
                    new Object[]{temperatureState.getState(),temperatureState.getTime()});
            db.setTransactionSuccessful();
            // Logs the global G.CurState and a row count. The count query runs inside the
            // still-open transaction on the same connection, so it already sees the row just
            // inserted.
            Log.e("StateManager","G.addState=="+ G.CurState+"         "+queryStateHistory(1477843200000l,1477929599000l).size());
        } finally {
            db.endTransaction();
        }
    }

    /**
     * delete state
     * @param id
     */
    public void deleteState(int id) {
        db.beginTransaction();
        try {
            // An unknown id matches no row; the transaction still commits with nothing deleted.
            db.delete("tem_state", "_id = ? ", new String[] { id+"" });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * close database
     */
    public void closeDB() {
        db.close();
    }

}
