/*
 * Settings screen for the bracelet app. Two switches set global flags in G to 1 or 0: the
 * disconnect option and the temperature unit model. Each change is saved to default
 * SharedPreferences under the same keys StartPageActivity reads at launch, and onResume re-syncs
 * both switches from G. Row buttons open other settings screens or a web page. The share button
 * shows a wait dialog, captures a screenshot on a background thread into G.screenshot, then hands
 * off to ShareHelper on the UI thread; the dialog is dismissed when the screen pauses.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.ScreenshotHelper;
import com.galrorio.babybracelet.utils.ShareHelper;
import com.galrorio.babybracelet.utils.WaitDialog;
import com.galrorio.babybracelet.widget.SwitchButton;

public class SettingActivity extends Activity{

    private SwitchButton temSwitchButton;
    private TextView curTemTv;
    private SwitchButton cutSwitchButton;
    /**
     * Assigned at the end of onCreate; the switch listeners read it only when they fire, so it has
     * to be set before any user toggle reaches them.
     */
    private SharedPreferences sharedPreferences;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        curTemTv=findViewById(R.id.setting_cur_tem_tv);

        cutSwitchButton=findViewById(R.id.setting_switch_cut);
        temSwitchButton=findViewById(R.id.setting_tem_unit_sbtn);

        // Maps checked to 1 and unchecked to 0, then persists the value with commit so
        // StartPageActivity restores it into G on the next launch.
        cutSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    G.BLEDISCONNECT=1;

                    Log.e(TAG,"BLEDISCONNECT=="+G.BLEDISCONNECT);
                }else {
                    G.BLEDISCONNECT=0;

                    Log.e(TAG,"BLEDISCONNECT=="+G.BLEDISCONNECT);
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("BLEDISCONNECT",G.BLEDISCONNECT);
                editor.commit();
            }
        });

        // Same 1/0 mapping for the temperature model. After saving, a live MainActivity is told to
        // refresh through updateModel; the null check skips this when no MainActivity instance is
        // set.
        temSwitchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    G.TemperatureModel=1;
                }else {
                    G.TemperatureModel=0;
                    Log.e(TAG,"TemperatureModel=="+G.TemperatureModel);
                }

                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("TemperatureModel",G.TemperatureModel);
                editor.commit();

                if(MainActivity.instance!=null){
                    MainActivity.instance.updateModel();
                }

            }
        });

        // Formats the battery level into the setting_power_lest string; for example, a G.CurPower
        // of 80 becomes the argument "80%". It is read once here, so the text does not change
        // while the screen stays open.
        curTemTv.setText(getString(R.string.setting_power_lest,(G.CurPower+"%")));

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());


    }

    private String TAG="SettingActivity";

    /**
     * Click handler shared by the screen's buttons. It dispatches on the view id to close the
     * screen, start a share, or launch a detail activity; ids not listed are ignored.
     */
    public void settingClick(View view){
        switch (view.getId()){
            case R.id.main_menu_btn:
                finish();
                break;
            case R.id.main_share_btn:
                doShare();
                break;
            case R.id.setting_max_tem_btn:
                startActivity(new Intent(this,SetMaxTemActivity.class));
                break;
            case R.id.setting_c:
                startActivity(new Intent(this,CheckActivity.class));
                break;
            // Opens the product link through an ACTION_VIEW intent, which the system routes to
            // whatever app handles such links.
            case R.id.buy:
                Uri uri = Uri.parse("https://shop.example/item.htm?id=000000000000");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.setting_info_btn:
                startActivity(new Intent(this,SystemInfoActivity.class));
                break;
            case R.id.setting_disclaimer_btn:
                startActivity(new Intent(this,DisclaimerActivity.class));
                break;

        }
    }

    private ShareHelper shareHelper;
    private ScreenshotHelper screenshotHelper;
    /**
     * 分享
     */
    private void doShare(){
        // The wait dialog is shown before the screenshot starts and is closed in onPause rather
        // than here.
        showWait(true);
        getScreenShot();
    }

    public void getScreenShot(){
        new MyAsyncTask().execute();
    }
    /**
     * Takes the screenshot off the UI thread in doInBackground and stores it in the shared
     * G.screenshot. onPostExecute then runs on the UI thread and starts ShareHelper only after
     * that assignment. Both helpers are created lazily and reused on later shares.
     */
    private class MyAsyncTask extends AsyncTask<Integer,Integer,String>{

        @Override
        protected String doInBackground(Integer... integers) {
            if(screenshotHelper==null){
                screenshotHelper=new ScreenshotHelper(SettingActivity.this);
            }
            G.screenshot=screenshotHelper.screenshot();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(shareHelper==null){
                shareHelper=new ShareHelper(SettingActivity.this);
            }
            shareHelper.Share();
        }
    }
    private WaitDialog waitDialog;

    /**
     * Shows or hides one lazily created WaitDialog; hiding before one was ever created does
     * nothing.
     */
    protected void showWait(boolean isShow) {
        if (isShow) {
            if (waitDialog == null) {
                waitDialog = new WaitDialog(this);
            }
            waitDialog.show();
        } else {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the wait dialog whenever the screen leaves the foreground, so it is not left
        // showing after the share flow or the user moves away.
        showWait(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs both switches from G each time the screen returns. The temperature switch
        // treats any nonzero model as checked, while the disconnect switch is checked only for the
        // value 1.
        if(temSwitchButton!=null){
            temSwitchButton.setChecked(G.TemperatureModel!=0);
        }
        if(cutSwitchButton!=null){
            cutSwitchButton.setChecked(G.BLEDISCONNECT==1);
        }

    }
}
