/*
 * Launch screen that first loads saved settings from default SharedPreferences into G, then checks
 * for BLE support through BleManager. Without BLE it shows a toast and closes. Otherwise it asks
 * to enable Bluetooth and starts BluetoothService. After a two-second delay posted to a handler,
 * it opens MainActivity and closes itself.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.galrorio.babybracelet.service.BluetoothService;
import com.galrorio.babybracelet.utils.G;

import java.lang.ref.WeakReference;

public class StartPageActivity extends Activity {

    /**
     * Delay in milliseconds before the handler moves on to MainActivity.
     */
    private static final long DELAY_TIME= 2000;
    private static final int MSG_SHUT_DOWN = 1;
    private BleManager bleManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first, so G already holds the saved values when the service and MainActivity are
        // started below.
        getSetting();


        bleManager=new BleManager(this);
        if (bleManager.isSupportBle()) {
            bleManager.enableBluetooth();
        } else {
            Toast.makeText(this, getString(R.string.ble_not_supported), Toast.LENGTH_SHORT).show();
            finish();
            // Returning here skips starting the service and the delayed hand-off, since the
            // activity is already finishing.
            return;
        }
        startService(new Intent(this, BluetoothService.class));

        new MyHandler(this).sendEmptyMessageDelayed(MSG_SHUT_DOWN,DELAY_TIME);
    }
    /**
     * Holds the activity through a WeakReference. On MSG_SHUT_DOWN it starts MainActivity and
     * finishes the splash screen; other message codes are ignored.
     */
    private class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final Activity activity = mActivityReference.get();
            if (msg.what == MSG_SHUT_DOWN) {
                activity.startActivity(new Intent(StartPageActivity.this, MainActivity.class));
                activity.finish();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
/**
     * 获取设置
     */
    private void getSetting() {
        // Defaults apply when a key was never saved: 0 for the unit model and disconnect flag, 1
        // for each high-temperature alert option, -1 for CurState and 0 for the deviation. The
        // four MaxTemperature keys fall back to the values already in G, so unsaved thresholds
        // keep their in-code defaults.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        G.TemperatureModel=sharedPreferences.getInt("TemperatureModel",0);
        G.BLEDISCONNECT=sharedPreferences.getInt("BLEDISCONNECT",0);
        G.MaxTemperatureTip=sharedPreferences.getInt("MaxTemperatureTip",1);
        G.MaxTemperatureVoice=sharedPreferences.getInt("MaxTemperatureVoice",1);
        G.MaxTemperatureVibration=sharedPreferences.getInt("MaxTemperatureVibration",1);
        G.CurState=sharedPreferences.getInt("CurState", -1);
        G.TemDeviation=sharedPreferences.getFloat("TemDeviation",0f);
        G.MaxTemperature[0]= sharedPreferences.getFloat("MaxTemperature0",(float)G.MaxTemperature[0]);
        G.MaxTemperature[1]=sharedPreferences.getFloat("MaxTemperature1",(float)G.MaxTemperature[1]);
        G.MaxTemperature[2]=sharedPreferences.getFloat("MaxTemperature2",(float)G.MaxTemperature[2]);
        G.MaxTemperature[3]=sharedPreferences.getFloat("MaxTemperature3",(float)G.MaxTemperature[3]);
    }
}
