/*
 * Runs the main screen: it shows the current temperature as text and as a rotating dial pointer,
 * and keeps a line chart of up to ten recent readings. A side drawer links to other screens and to
 * a screenshot share. Once location permission is granted, a delayed runnable binds
 * BluetoothService and asks it to scan for and connect to DEVICE_NAME. The service's callbacks
 * switch the connection icon, the wait dialog and the disconnect dialog, and schedule another scan
 * ten seconds later after a failure or disconnect. Each data event runs getData on the UI thread,
 * which reads the shared G.CurTemperature and adds a chart point.
 */
package com.galrorio.babybracelet;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.data.ScanResult;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.galrorio.babybracelet.beans.Temperature;
import com.galrorio.babybracelet.custom.MyMarkerView;
import com.galrorio.babybracelet.data.DeviceManager;
import com.galrorio.babybracelet.service.BluetoothService;
import com.galrorio.babybracelet.utils.DisconnectDialog;
import com.galrorio.babybracelet.utils.EmptyUtil;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.ScreenshotHelper;
import com.galrorio.babybracelet.utils.ShareHelper;
import com.galrorio.babybracelet.utils.WaitDialog;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要界面
 */
public class MainActivity extends FragmentActivity {

    private static final int REQUEST_OPEN_BT_CODE = 1;
    private DrawerLayout mDrawerLayout;

    /**
     * Dial pointer view that setAnimation rotates to match the temperature.
     */
    private View pointV;

    private String TAG="MainActivity";
    /**
     * End angle of the previous rotation, so the next animation starts where the pointer already
     * sits instead of jumping back to 0.
     */
    private float lastDegrees = 0;

    private TextView temperatureTv;

    private LineChart mChart;

    /**
     * Chart x labels (HH:mm:ss), rebuilt from temperatureList on every setData call.
     */
    private ArrayList<String> xVals = new ArrayList<>();

    /**
     * Chart entries built from y, one per reading, with the list index as the x index.
     */
    private ArrayList<Entry> yVals = new ArrayList<>();
    private ArrayList<Float> y = new ArrayList<>();


    public static MainActivity instance;

    /**
     * Last raw string from onGetData; it is only logged here, because getData reads
     * G.CurTemperature instead.
     */
    String value;

    /**
     * Name handed to scanAndConnect on every scan attempt.
     */
    String DEVICE_NAME="Jin Ge  ";
    private ImageView bleImg;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location prompt.
     */
    private final int MY_PERMISSIONS_REQUEST_LOCATION = 8;

    private ScreenshotHelper screenshotHelper;

    private ShareHelper shareHelper;

    /**
     * Time of the last back press that showed the exit toast, used by exitApp's 2-second window.
     */
    private long exitTime = 0;
    /**
     * Set true in onServicesDiscovered and false in onDisConnected; mRunnable skips scanning while
     * it is true.
     */
    private boolean isConnect=false;
    private DeviceManager mDeviceManager;
    private Handler mHandler=new Handler();
    private List<String> deviceList = new ArrayList<>();
    /**
     * Rolling window of readings behind the chart; setData caps it at 10 by dropping the oldest.
     */
    List<Temperature> temperatureList=new ArrayList<>();
    private BluetoothService mBluetoothService;

    private Handler mScanHandler = new Handler();
    /**
     * Pending scan posted by scanDelay; it does nothing if a connection was made in the meantime.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(!isConnect) {
                doScan();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        pointV = findViewById(R.id.main_point);
        temperatureTv = (TextView) findViewById(R.id.cur_temperature_tv);
        // Shows whatever temperature G already holds before any Bluetooth data arrives.
        temperatureTv.setText(G.getFtemStr(G.CurTemperature));
        bleImg = (ImageView) findViewById(R.id.ble_img);
        bleImg.setVisibility(View.INVISIBLE);
        initView();

        instance = this;
        ImageView mainTImg = (ImageView) findViewById(R.id.main_t_img);
        mainTImg.setImageResource(App.isZh()? R.drawable.main_t_bg : R.drawable.main_t_bg_en);

        mDeviceManager = new DeviceManager(this);
        deviceList = mDeviceManager.queryDevice();

        // Starts the scan chain; the first scan runs only after the permission is granted, and
        // then 10 s later.
        checkSelfPermission();
    }

    /**
     * Requests both location permissions together, which Bluetooth LE scanning needs on Android 6
     * and later; if both are already granted, it goes straight to scheduling a scan.
     */
    private void checkSelfPermission(){
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    MY_PERMISSIONS_REQUEST_LOCATION);
        } else{
            Log.e(TAG, "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
            scanDelay();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_LOCATION:{
                // Both results are needed because two permissions were requested. If the prompt
                // was cancelled (empty array) or either permission was denied, no scan is
                // scheduled here.
                if (grantResults != null&&grantResults.length>1){
                    Log.e(TAG, "0---"+grantResults[0]);
                    Log.e(TAG, "1---"+grantResults[1]);
                    if (grantResults.length>0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                        // permission was granted
                        scanDelay();
                    }
                }
                break;
            }
        }
    }

    private void init() {

    }

    public MainActivity getInstance(){
        return instance;
    }

    public void setInstance(MainActivity instance){
        MainActivity.instance = instance;
    }

    /**
     * Refreshes the text and pointer, appends the current temperature as a new chart point, and
     * redraws; getData uses it for every reading after the first.
     */
    public void updateModel(){
        update();
        setData(G.CurTemperature);
        mChart.invalidate();
    }

    //初始化menu
    private void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.id_drawerLayout);
        // Transparent scrim so the main content is not darkened while the drawer is open.
        mDrawerLayout.setScrimColor(Color.TRANSPARENT);
        mChart = (LineChart) findViewById(R.id.main_chart);
        initChart();
        initEvents();

    }

    /**
     * 事件
     */
    private void initEvents() {
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                // Child 0 is the main content; it slides right by drawer width × slideOffset, so
                // with a 300 px drawer half open (0.5) the content shifts 150 px and appears
                // pushed aside.
                View mContent = mDrawerLayout.getChildAt(0);

                ViewHelper.setTranslationX(mContent,
                        drawerView.getMeasuredWidth() * slideOffset);
                ViewHelper.setPivotX(mContent, mContent.getMeasuredWidth());
                ViewHelper.setPivotY(mContent,
                        mContent.getMeasuredHeight() / 2);
                mContent.invalidate();

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                        Gravity.CENTER);
            }
        });
    }

    /**
     * 指针旋转动画
     *
     * @param degrees
     */
    private void setAnimation(float degrees) {

        // Rotates from lastDegrees to the new angle about a pivot at 93% of the view's width and
        // half its height. The 0 duration on the child is overridden by the set's 400 ms, and
        // fillAfter keeps the pointer at the end angle.
        AnimationSet animationSet = new AnimationSet(true);
        RotateAnimation mRotateAnimation = new RotateAnimation(lastDegrees, degrees,
                Animation.RELATIVE_TO_SELF,
                0.930f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        mRotateAnimation.setDuration(0);
        mRotateAnimation.setFillAfter(true);

        animationSet.addAnimation(mRotateAnimation);
        animationSet.setFillAfter(true);
        animationSet.setDuration(400);

        pointV.startAnimation(animationSet);

        lastDegrees = degrees;
    }

    /**
     * Shared click handler that dispatches on view id; drawer entries open their screen and then
     * close the drawer.
     */
    public void MainClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu_btn:
                mDrawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_share_btn:
                doShare();
                break;
            case R.id.setting_main:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.setting_history:
                startActivity(new Intent(this, HistoryActivity.class));
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.setting_raiders:
                startActivity(new Intent(this, RaidersActivity.class));
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.setting_:
                startActivity(new Intent(this, SettingActivity.class));
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case R.id.setting_logout:
                // Finishes only this activity; the log shows the path of the last screenshot taken
                // for sharing.
                finish();
                Log.e(TAG, "url==" + G.screenshot);
                break;
            default:
                break;

        }
    }

    /**
     * Shows the wait dialog, captures the screen on a background thread, then shares. The dialog
     * is dismissed in onPause once the share screen covers this one.
     */
    private void doShare() {
        showWait(true);
        getScreenShot();
    }

    public void getScreenShot(){
        new MyAsyncTask().execute();
    }

    /**
     * Back sends the app to the home screen instead of finishing, so the activity and its
     * Bluetooth binding stay alive.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flg = false;

        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            doExit();
            flg = true;
        } else {
            flg = super.onKeyDown(keyCode, event);
        }
        return flg;
    }

    /**
     * Needs two presses within 2000 ms. A press at t=0 shows the toast and records the time; a
     * press at t=1500 (difference 1500) exits; a press at t=2500 would show the toast again.
     */
    private void exitApp() {

        if (System.currentTimeMillis() - exitTime > 2000) {

            Toast.makeText(getApplicationContext(), "再按一次退出程序",
                    Toast.LENGTH_SHORT).show();

            exitTime = System.currentTimeMillis();

        } else {

            doExit();

        }
    }

    /**
     * A HOME intent moves the app to the background without destroying this activity.
     */
    private void doExit() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }
    protected void toastShort(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignores non-positive temperatures. The first reading (empty list) also sets up the chart
     * animation, viewport and legend, since the legend exists only after data is set; later
     * readings take the shorter updateModel path.
     */
    public void getData() {
        if (G.CurTemperature <= 0) return;
        if(EmptyUtil.isCollectionEmpty(temperatureList)){
            setData(G.CurTemperature);
            mChart.animateX(400);
            mChart.animateY(400);
            mChart.animateXY(400, 400);
            mChart.setScaleMinima(0.5f, 1f);
            mChart.centerViewPort(35, 45);

            // get the legend (only possible after setting data)
            Legend l = mChart.getLegend();

            l.setForm(Legend.LegendForm.LINE);
            l.setTextSize(9f);
            l.setTextColor(Color.rgb(104, 241, 175));
            l.setFormSize(30f);
            mChart.invalidate();
            update();
        }else{
            updateModel();
        }
    }

    /**
     * Text and pointer angle both come from G helpers applied to the shared current temperature.
     */
    private void update(){
        temperatureTv.setText(G.getFtemStr(G.CurTemperature));
        setAnimation((float) G.getDegrees(G.CurTemperature));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the wait dialog from staying up when another screen, such as the share chooser,
        // covers this one.
        showWait(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending scan so it cannot bind or scan after the activity is gone.
        mScanHandler.removeCallbacks(mRunnable);

        if (mBluetoothService != null) {
            // Detaches the callback before unbinding so the service no longer calls into this
            // destroyed activity.
            mBluetoothService.setScanCallback(null);
            unbindService();
        }
    }

    private void unbindService() {
        unbindService(mServiceConnection);
    }

    //图线
    private void initChart() {

        // Lets the y axis fit the readings instead of always starting at 0, so small temperature
        // changes stay visible.
        mChart.setStartAtZero(false);
        mChart.setDrawYValues(true);
        mChart.setDrawBorder(false);
        mChart.setBorderPositions(new BarLineChartBase.BorderPosition[] {
                BarLineChartBase.BorderPosition.BOTTOM
        });
        mChart.setDescription("");
        mChart.setUnit("  ");
        mChart.setAlpha(0.8f);
        mChart.setBorderColor(Color.TRANSPARENT);
        mChart.setInvertYAxisEnabled(false);
        mChart.setHighlightEnabled(true);

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.getPaint(LineChart.PAINT_GRID_BACKGROUND).setColor(Color.TRANSPARENT);

        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);
        // define an offset to change the original position of the marker
        mv.setOffsets(-mv.getMeasuredWidth()/2, -mv.getMeasuredHeight());
        mChart.setMarkerView(mv);
        mChart.setHighlightIndicatorEnabled(false);

        XLabels xl = mChart.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTextSize(9f);
        xl.setSpaceBetweenLabels(1);

    }

    /**
     * Adds one reading stamped with the current time, then rebuilds all chart lists and replaces
     * the chart data. With 10 readings held, the 11th removes index 0 first, so the list stays at
     * 10.
     */
    private void setData(double t) {

        Temperature temperature = new Temperature();
        temperature.setTem(t);
        temperature.setTime(System.currentTimeMillis());

        if(EmptyUtil.isCollectionNotEmpty(temperatureList) && temperatureList.size() == 10){
            temperatureList.remove(0);
        }
        temperatureList.add(temperature);

        xVals.clear();
        yVals.clear();
        y.clear();
        for (int i = 0; i < temperatureList.size(); i++) {
            Temperature sd = temperatureList.get(i);
            // gettime returns "yyyy/MM/dd HH:mm:ss"; splitting on the space and taking [1] keeps
            // just HH:mm:ss as the label.
            xVals.add(gettime(sd.getTime() + "").split(" ")[1]);
            // The stored value goes through G.getFtem before it is plotted.
            y.add((float) G.getFtem(sd.getTem()));
            yVals.add(new Entry(y.get(i), i));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals, getString(R.string.temperature_line));
        set1.setDrawCubic(false);  //不使用圆滑曲线
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);  //不填充范围区域颜色
        set1.setDrawCircles(true);  //设置有圆点
        set1.setLineWidth(2f);    //设置线的宽度
        set1.setCircleSize(5f);   //设置小圆的大小
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.rgb(104, 241, 175));

        // create a data object with the datasets
        LineData data = new LineData(xVals, set1);

        mChart.setData(data);
    }

    /**
     * Parses a millisecond string and formats it in the default time zone; a non-numeric string
     * throws NumberFormatException.
     */
    public String gettime(String time) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy/MM/dd HH:mm:ss");

        return formatter.format(Long.parseLong(time));

    }

    private WaitDialog waitDialog;
    /**
     * Creates one WaitDialog on first use and reuses it for every later show and dismiss.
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

    private DisconnectDialog mDisconnectDialog;

    /**
     * The dialog is created once. Cancelling also triggers dismiss, so both listeners may call
     * scanDelay, but scanDelay replaces the pending run, leaving a single scan 10 s later.
     */
    protected void showDisconnect(boolean isShow) {
        if (isShow) {
            if (mDisconnectDialog == null) {
                mDisconnectDialog = new DisconnectDialog(this);

                mDisconnectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        scanDelay();
                    }
                });
                mDisconnectDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        scanDelay();
                    }
                });
            }
            mDisconnectDialog.show();
        } else {
            if (mDisconnectDialog != null) {
                mDisconnectDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Once bound, takes the service from the binder, registers the callback and starts the first
     * scan.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder rawBinder) {
            mBluetoothService = ((BluetoothService.BluetoothBinder) rawBinder).getService();
            mBluetoothService.setScanCallback(callback);
            mBluetoothService.scanAndConnect(DEVICE_NAME);

        }

        @Override
        public void onServiceDisconnected(ComponentName classname) {
            mBluetoothService = null;
        }
    };


    /**
     * The first call only binds, and scanning starts in onServiceConnected; later calls reuse the
     * bound service.
     */
    private void doScan(){
        Log.e("yy", "name=模糊="+DEVICE_NAME);

        if (mBluetoothService == null) {
            bindService();
        } else {
            mBluetoothService.scanAndConnect(DEVICE_NAME);
        }

    }

    private void bindService() {
        Intent bindIntent = new Intent(MainActivity.this, BluetoothService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Receives scan and connection events from the service and updates the icon, dialogs and retry
     * schedule.
     */
    private BluetoothService.Callback callback = new BluetoothService.Callback() {

        @Override
        public void onStartScan() {
            // The wait dialog stays up until the scan completes, the connection fails or services
            // are discovered.
            showWait(true);

            Log.e(TAG, "onStartScan--");
        }

        @Override
        public void onScanning(ScanResult result) {

            Log.e(TAG, "onScanning--" + result.getDevice().getName());
        }

        @Override
        public void onScanComplete() {
            Log.e(TAG, "onScanComplete--");
            showWait(false);

        }

        @Override
        public void onConnecting() {
            Log.e(TAG, "onConnecting--");
        }

        @Override
        public void onConnectFail() {
            Log.e(TAG, "onConnectFail--");
            showWait(false);
            // A failed connection schedules a new scan 10 s later.
            scanDelay();
        }

        @Override
        public void onDisConnected() {

            Log.e(TAG, "disconnected--222-----");
            isConnect = false;
            // The dialog and toast appear only if the icon was visible, meaning a connection had
            // been made, so repeated disconnect events while already disconnected stay silent.
            if(bleImg.getVisibility() == View.VISIBLE) {
                showDisconnect(true);
                toastShort(getString(R.string.ble_disconnected));
            }
            bleImg.setVisibility(View.GONE);
            // Retries the scan 10 s later; dismissing the disconnect dialog reschedules the same
            // single pending run.
            scanDelay();
        }

        @Override
        public void onServicesDiscovered() {

            bleImg.setVisibility(View.VISIBLE);
            Log.e(TAG, "mConnected---");
            toastShort(getString(R.string.ble_connected));
            bleImg.setVisibility(View.VISIBLE);
            // Resets the shared G.CurState, which NotifyActivity uses to pick its alert text.
            G.CurState = -1;
            showWait(false);
            // If the disconnect dialog is showing, dismissing it schedules a scan, but isConnect
            // is true by the time that scan runs, so mRunnable skips it.
            showDisconnect(false);
            isConnect=true;

        }

        @Override
        public void onGetData(String data) {
            value=data;
            Log.d(TAG, "data=" + value);
            // The chart and views are changed in getData, so it is posted to the UI thread.
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getData();
                }
            });
        }
    };

    /**
     * Cancels any pending scan before posting a new one, so repeated calls collapse into one.
     * Calls at t=0 s and t=4 s give a single scan at t=14 s.
     */
    private void scanDelay() {
        mScanHandler.removeCallbacks(mRunnable);
        mScanHandler.postDelayed(mRunnable, 10 * 1000);
    }

    /**
     * Takes the screenshot in doInBackground and stores its path in G.screenshot, creating the
     * helper there on first use; onPostExecute runs on the UI thread and starts sharing.
     */
    private class MyAsyncTask extends AsyncTask<Integer,Integer,String> {
        @Override
        protected String doInBackground(Integer... integers) {

            if(screenshotHelper == null){
                screenshotHelper = new ScreenshotHelper(MainActivity.this);
            }

            G.screenshot = screenshotHelper.screenshot();
            return null;
        }
        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);

            if(shareHelper == null){
                shareHelper = new ShareHelper(MainActivity.this);
            }
            shareHelper.Share();
        }
    }

}
