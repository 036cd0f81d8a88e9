/*
 * Keeps a list of device addresses in the SQLite table device. The constructor opens a writable
 * database and creates the table if it is absent; addDevice and deleteDevice change rows inside
 * transactions, and queryDevice reads every address back. It also offers addTemHistory, which
 * writes a state row into tem_state. The db handle is held for the object's whole lifetime.
 */
package com.galrorio.babybracelet.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galrorio.babybracelet.beans.TemperatureState;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {

    private DBHelper helper;

    private SQLiteDatabase db;


    public DeviceManager(Context context) {
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
        // Runs before any other method can use db, so the SELECT on device never meets a missing
        // table.
        createDeviceTable();

    }

    private void createDeviceTable(){
        db.execSQL("CREATE TABLE IF NOT EXISTS device(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "address VARCHAR)");
    }

    /**
     * 添加
     * @param temperatureState
     */
    public void addTemHistory(TemperatureState temperatureState){
        // setTransactionSuccessful marks the commit; if execSQL throws first, endTransaction in
        // finally rolls the write back.
        db.beginTransaction();
        try {
            db.execSQL("REPLACE INTO tem_state VALUES(null,?,?) ",
                    new Object[]{temperatureState.getState(),temperatureState.getTime()});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * query all device addresses
     * @return List<String>
     */
    public List<String> queryDevice() {
        ArrayList<String> history = new ArrayList<String>();
        Cursor c = db.rawQuery("SELECT * FROM device ", null);
        while (c.moveToNext()) {
            history.add(c.getString(c.getColumnIndex("address")));
        }
        c.close();
        Log.e("DeviceManager","queryDevice=="+history.size());
        return history;
    }



    /**
     * add device
     * @param mac
     */
    public void addDevice(String mac) {
        db.beginTransaction();
        try {
            // The null _id lets AUTOINCREMENT assign the key. address has no unique constraint, so
            // adding the same MAC twice stores two rows and queryDevice returns it twice.
            db.execSQL("INSERT INTO device VALUES(null, ?) ",
                    new Object[]{mac});

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * delete device
     * @param id
     */
    public void deleteDevice(int id) {
        db.beginTransaction();
        try {
            // The id is bound as text and matched against _id; an id with no row deletes nothing
            // and the transaction still commits.
            db.delete("device", "_id = ? ", new String[] { id+"" });
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * close database
     */
    public void closeDB() {
        // After this the db field holds a closed handle, so calls to the other methods throw.
        db.close();
    }

}
