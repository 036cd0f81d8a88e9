/*
 * Shows one day's temperature readings as a line chart that pages through ten points at a time,
 * plus that day's state records in a list. onCreate works out the millisecond bounds of today,
 * sets up the chart and calls setdata; picking another date in the date dialog recomputes the
 * bounds and calls setdata again. setData, add and dec share the lists xVals, ylist and yVals and
 * the window offset count. Horizontal drags on an overlay view call add or dec to slide that
 * window. The share button takes a screenshot on a background thread, stores it in G.screenshot
 * and then starts sharing.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.XLabels;
import com.galrorio.babybracelet.adapter.HistoryAdapter;
import com.galrorio.babybracelet.beans.Temperature;
import com.galrorio.babybracelet.beans.TemperatureState;
import com.galrorio.babybracelet.custom.MyMarkerView;
import com.galrorio.babybracelet.data.StateManager;
import com.galrorio.babybracelet.data.TemHistoryManager;
import com.galrorio.babybracelet.utils.EmptyUtil;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.ScreenshotHelper;
import com.galrorio.babybracelet.utils.ShareHelper;
import com.galrorio.babybracelet.utils.WaitDialog;
import com.galrorio.babybracelet.utils.trackutils.DateDialog;
import com.galrorio.babybracelet.utils.trackutils.DateUtils;
import com.galrorio.babybracelet.widget.MyView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Implements HistoryAdapter.OnClick so the list adapter can report delete taps through delClick.
 */
public class HistoryActivity extends Activity implements HistoryAdapter.OnClick {
    private String TAG = "HistoryActivity";
    private ListView historyLv;
    private HistoryAdapter historyAdapter;
    private LineChart mChart;
    private TemHistoryManager temHistoryManager;
    private StateManager stateManager;
    private WaitDialog waitDialog;
    private ScreenshotHelper screenshotHelper;
    private ShareHelper shareHelper;

    /**
     * Stays false until one second after onCreate, so drag events that arrive earlier are ignored.
     */
    private boolean enable=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        historyLv=(ListView)findViewById(R.id.history_list);
        // The adapter is bound to temperatureStateList itself. setdata and delClick therefore
        // refill that same list in place and then notify the adapter, and the field must not be
        // reassigned.
        historyAdapter=new HistoryAdapter(this, temperatureStateList);
        historyAdapter.setOnClick(this);
        historyLv.setAdapter(historyAdapter);
        mChart = (LineChart) findViewById(R.id.history_chart);
        dateTv=(TextView)findViewById(R.id.history_date_tv);
        long time=System.currentTimeMillis();

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String d=dateFormat.format(time);
        dateTv.setText(d);
        temHistoryManager=new TemHistoryManager(this);
        stateManager=new StateManager(this);
        // Parsing the formatted date back into numbers drops leading zeros, so a month of "03"
        // becomes 3.
        String[] date = d.split("-");
        year=Integer.parseInt(date[0]);
        month=Integer.parseInt(date[1]);
        day=Integer.parseInt(date[2]);
        // The day bounds run from 0:00:00 to 23:59:59 in the form passed to
        // DateUtils.getTimeToStamp. Its numeric result is multiplied by 1000 to give the range
        // used for both database queries.
        String st=year+"年"+month+"月"+day+"日0时0分0秒";
        String et=year+"年"+month+"月"+day+"日23时59分59秒";
        startTime= Long.parseLong(DateUtils.getTimeToStamp(st))*1000;
        endTime= Long.parseLong(DateUtils.getTimeToStamp(et))*1000;
        Log.d("TGA","time=="+time);
        Log.d("TGA","startTime=="+startTime);
        Log.d("TGA","endTime=="+endTime);

        MyView myView = (MyView) findViewById(R.id.myView);
        myView.setMyViewTouchListener(new MyView.MyViewTouchListener() {
            @Override
            public void mTouch(MotionEvent event) {
                if (!enable){
                    return;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        x_ = event.getX();
                        Log.e(TAG,"x======="+x);
                        Log.e(TAG,"x_======="+x_);
                        // Each step needs a fresh 15 px of drag, because x is reset to the current
                        // position. Example: down at 200, move to 184 gives a difference of 16, so
                        // dec runs and x becomes 184. A rightward drag must exceed 15 px to call
                        // add.
                        if (x - x_ >= 15) {
                            x = x_;
                            dec();
                            mChart.invalidate();
                        } else if (x - x_ < -15) {
                            x = x_;
                            add();
                            mChart.invalidate();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        myView.postDelayed(new Runnable() {
            @Override
            public void run() {
                enable=true;
            }
        },1000);

        // While the reading list is still empty, this call only clears the chart; setdata calls
        // initChart again once readings are loaded.
        initChart();
        setdata(startTime,endTime);

    }



    public void historyClick(View v) {

        switch (v.getId()) {

            case R.id.menu:
                finish();
                break;
            case R.id.share_btn:
              doShare();
                break;
            case R.id.history_date_tv:
                queryHistory();
                break;

        }
    }

    /**
     * The wait dialog stays up until onPause dismisses it.
     */
    private void doShare() {
        showWait(true);
        getScreenShot();
    }

    /**
     * The screenshot is taken off the UI thread and stored in the static G.screenshot.
     * ShareHelper.Share then runs on the UI thread, and only after the store has finished.
     */
    private class MyAsyncTask extends AsyncTask<Integer,Integer,String> {

        @Override
        protected String doInBackground(Integer... params) {
            if(screenshotHelper==null){
                screenshotHelper=new ScreenshotHelper(HistoryActivity.this);
            }
            G.screenshot = screenshotHelper.screenshot();
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(shareHelper==null){
                shareHelper=new ShareHelper(HistoryActivity.this);
            }
            shareHelper.Share();
        }
    }

    public void getScreenShot() {
        new MyAsyncTask().execute();
    }


    /**
     * The dialog is created lazily once and reused; hiding before one exists does nothing.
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
        showWait(false);
    }

    /**
     * Releases the database handles of both managers opened in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        temHistoryManager.closeDB();
        stateManager.closeDB();
    }

    /**
     * The listView is used as parent only to inflate the header with its layout params, without
     * attaching it. The params are then replaced with AbsListView ones of full width and content
     * height.
     */
    public View addheader(ListView listView) {
        View convertView =LayoutInflater.from(this).inflate(R.layout.header_history, listView,false);
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);
        convertView.setLayoutParams(param);
        return convertView;

    }

    private void initChart() {


        mChart.setStartAtZero(false);
        mChart.setDrawYValues(true);
        mChart.setDrawBorder(false);
        mChart.setBorderPositions(new BarLineChartBase.BorderPosition[]{BarLineChartBase.BorderPosition.BOTTOM});
        mChart.setDescription("");
        mChart.setUnit("     ");
        mChart.setAlpha(0.8f);
        mChart.setBorderColor(Color.TRANSPARENT);
        mChart.setInvertYAxisEnabled(false);
        mChart.setHighlightEnabled(true);

        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);
        mChart.setBackgroundColor(Color.TRANSPARENT);
        mChart.getPaint(LineChart.PAINT_GRID_BACKGROUND).setColor(Color.TRANSPARENT);


        MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

        // Shifts the marker left by half its measured width and up by its full height, so it is
        // drawn centred above the highlighted point.
        mv.setOffsets(-mv.getMeasuredWidth()/2, -mv.getMeasuredHeight());
        mChart.setMarkerView(mv);
        mChart.setHighlightIndicatorEnabled(false);
        XLabels xl = mChart.getXLabels();
        xl.setPosition(XLabels.XLabelPosition.BOTTOM);
        xl.setTextSize(8);
        xl.setSpaceBetweenLabels(1);

        // pageCount becomes the smaller of 10 and the number of readings. Example: with 7
        // readings, the window shows all 7 and add stays blocked.
        if (EmptyUtil.isCollectionNotEmpty(temperatureArrayList)) {
        /* 给表添加数据 */
            if (temperatureArrayList.size()>=10){
                pageCount=10;
            }else {
                pageCount=temperatureArrayList.size();
                Log.e(TAG,"temperatureArrayList-1111111111-"+temperatureArrayList.size());
            }
            setData();

            /* 从X轴进入的动画 */
            mChart.animateX(3000);
        /* 从Y轴进入的动画 */
            mChart.animateY(3000);
        /* XY轴的批量动画 */
            mChart.animateXY(3000, 3000);

            /*设置可缩放的最小比例*/
            mChart.setScaleMinima(0.5f, 1f);
            mChart.centerViewPort(35, 45);

            Legend l = mChart.getLegend();
        /* 设置显示类型 */
            l.setForm(Legend.LegendForm.LINE);
        /* 字体 */
            l.setTextSize(10f);
        /* 颜色 */
            l.setTextColor(Color.rgb(104, 241, 175));
        /* 大小 */
            l.setFormSize(30f);
            mChart.invalidate();
        } else {
            Log.e(TAG,"null------");
            mChart.clear();
        }
    }

    /**
     * Shared by setData, add and dec, and kept at length pageCount. xVals holds time-of-day
     * labels, ylist holds the y values, and yVals is rebuilt from ylist so each Entry's x index
     * matches its label position.
     */
    private ArrayList<String> xVals = new ArrayList<String>();
    private ArrayList<Entry> yVals = new ArrayList<Entry>();
    private ArrayList<Float> ylist = new ArrayList<Float>();

    /**
     * Fills the window at offset 0 in reverse order. With pageCount 3, chart positions 0, 1 and 2
     * get readings 2, 1 and 0, so element 0 of temperatureArrayList is drawn at the right edge.
     */
    private void setData() {
        xVals.clear();
        ylist.clear();
        yVals.clear();
        Log.e(TAG,"pageCount=="+pageCount);
        Log.e(TAG,"temperatureArrayList=="+temperatureArrayList.size());

        for (int i = 0; i < pageCount; i++) {
            Temperature temperature = temperatureArrayList.get(pageCount-1 - i);

            // gettime yields "yyyy/MM/dd HH:mm:ss"; the part after the space keeps only the time
            // of day for the axis label.
            xVals.add(gettime(temperature.getTime()+"").split(" ")[1]);
            ylist.add((float) G.getFtem(temperature.getTem()));
            yVals.add(new Entry(ylist.get(i), i));
        }

        LineDataSet set1 = new LineDataSet(yVals, "Temperature Line");
        set1.setDrawCubic(false);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(2f);
        set1.setCircleSize(5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.rgb(104, 241, 175));

        LineData data = new LineData(xVals, set1);
        mChart.setData(data);
    }

    /**
     * count is the window offset into temperatureArrayList; the window covers indices count to
     * count + pageCount - 1, drawn from right to left. pageCount is the window size, at most 10.
     */
    private int count = 0;
    private int pageCount = 10;

    /**
     * Slides the window one reading toward higher indices, which are drawn on the left. It runs
     * only with a full page of 10 and a reading beyond the window. Example: with 25 readings count
     * can reach 15, showing indices 15 to 24, and then 10 + 15 >= 25 stops it.
     */
    private void add() {
        if (pageCount < 10 || pageCount + count >= temperatureArrayList.size()) {
            return;
        }
        count++;
        // Drops the rightmost point, which is the reading at the old offset, before inserting the
        // next one at position 0.
        ylist.remove(pageCount - 1);
        xVals.remove(pageCount - 1);
        Temperature temperature = temperatureArrayList.get(count + pageCount - 1);
        xVals.add(0, gettime(temperature.getTime()+"").split(" ")[1]);
        ylist.add(0, (float) G.getFtem(temperature.getTem()));

        yVals.clear();
        // Entries are recreated rather than shifted, because every point's x index changes after
        // the insert at position 0.
        for (int i = 0; i < pageCount; i++) {
            yVals.add(new Entry(ylist.get(i), i));
        }
        LineDataSet set1 = new LineDataSet(yVals, "Temperature Line");
        set1.setDrawCubic(false);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(2f);
        set1.setCircleSize(5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.rgb(104, 241, 175));

        LineData data = new LineData(xVals, set1);
        mChart.setData(data);
    }

    /**
     * Reverse of add: it decrements count, drops the leftmost point and appends the reading at the
     * new offset on the right. It does nothing once the window is back at offset 0.
     */
    private void dec() {
        if (count == 0) {
            return;
        }
        count--;
        ylist.remove(0);
        xVals.remove(0);
        Temperature temperature = temperatureArrayList.get(count);
        xVals.add(gettime(temperature.getTime()+"").split(" ")[1]);
        ylist.add((float) G.getFtem(temperature.getTem()));

        yVals.clear();
        for (int i = 0; i < pageCount; i++) {
            yVals.add(new Entry(ylist.get(i), i));
        }

        LineDataSet set1 = new LineDataSet(yVals, "Temperature Line");
        set1.setDrawCubic(false);
        set1.setCubicIntensity(0.2f);
        set1.setDrawFilled(false);
        set1.setDrawCircles(true);
        set1.setLineWidth(2f);
        set1.setCircleSize(5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setColor(Color.rgb(104, 241, 175));

        LineData data = new LineData(xVals, set1);
        mChart.setData(data);
    }

    float x = 0, x_ = 0;
    private ArrayList<TemperatureState> temperatureStateList=new ArrayList<>();
    private ArrayList<Temperature> temperatureArrayList=new ArrayList<>();

    /**
     * Expects epoch milliseconds as a decimal string; a non-numeric string makes parseLong throw.
     */
    public String gettime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(Long.parseLong(time));
    }

    @Override
    public void delClick(int id) {
        Log.e(TAG,"temperatureState.getId()=="+id);
       stateManager.deleteState(id);
        temperatureStateList.clear();
        temperatureStateList.addAll(stateManager.queryStateHistory(startTime,endTime));
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Captured from the head of the state list the first time setdata finds the list non-empty,
     * then prepended on every later load. Once set it is never replaced. The first call from
     * onCreate sees an empty list, so it stays null then.
     */
    TemperatureState curState=null;
    int t=0;
    private void setdata(long start,long end) {
        if(curState==null&& EmptyUtil.isCollectionNotEmpty(temperatureStateList)){
            curState=temperatureStateList.get(0);
        }

        temperatureStateList.clear();
        temperatureArrayList.clear();
        // Resetting count puts the window back at the first reading for the new day.
        count = 0;
        if(curState!=null){
            temperatureStateList.add(curState);
        }

        // States are loaded only when the day has temperature readings; otherwise the list holds
        // at most curState. The temperature query runs twice, once for the check and once to load.
        if (EmptyUtil.isCollectionNotEmpty(temHistoryManager.queryTemHistory(start,end))) {
            temperatureStateList.addAll(stateManager.queryStateHistory(start, end));

            temperatureArrayList.addAll(temHistoryManager.queryTemHistory(start, end));
            // initChart recomputes pageCount as the smaller of 10 and the size, so this value is
            // overridden. Example: after an empty day leaves pageCount at 0, a day with 3 readings
            // sets 10 here, and initChart then sets 3.
            if (temperatureArrayList.size()>=pageCount){
                pageCount=10;
            }else {
                pageCount=temperatureArrayList.size();
                Log.e(TAG,"temperatureArrayList--pageCount---"+temperatureArrayList.size());
                Log.e(TAG,"temperatureArrayList--pageCount---"+pageCount);
            }
            mChart.clear();
            initChart();
        }else {
            // A pageCount of 0 makes add return at once, and count is 0 so dec does too; dragging
            // does nothing on an empty day.
            pageCount=0;
            mChart.clear();
        }

        historyAdapter.notifyDataSetChanged();
    }

    private  TextView dateTv;
    /**
     * Millisecond bounds of the selected day, used for both queries and for reloading after a
     * delete.
     */
    private  long  startTime=0;
    private  long  endTime=0;
    /**
     * Selected date with a 1-based month, as parsed from text. All zero means no date has been set
     * yet.
     */
    private int year = 0;
    private int month = 0;
    private int day = 0;

    private void queryHistory() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int[] date =null;
        // onCreate already fills these fields, so the current-date fallback only applies if they
        // are still zero.
        if(year==0&& month==0&& day==0){
            date=DateUtils.getYMDArray(DateUtils.getCurrentDate(),"-");
        }
        if(date!=null){
            year=date[0];
            month =date[1];
            day=date[2];
        }

        DateDialog dateDialog= new DateDialog(HistoryActivity.this,new DateDialog.PriorityListener(){
            @Override
            public void refreshPriorityUI(String sltYear, String sltMonth, String sltDay,DateDialog.CallBack back) {
                Log.d("TGA",sltYear+sltMonth+sltDay);
                year=Integer.parseInt(sltYear);
                month =Integer.parseInt(sltMonth);
                day=Integer.parseInt(sltDay);
                String st=year+"年"+month+"月"+day+"日0时0分0秒";
                String et=year+"年"+month+"月"+day+"日23时59分59秒";
                startTime= Long.parseLong(DateUtils.getTimeToStamp(st))*1000;
                endTime= Long.parseLong(DateUtils.getTimeToStamp(et))*1000;
                Log.d("TGA","startTime=="+startTime);
                Log.d("TGA","endTime=="+endTime);
                back.execute();
            }
        },new DateDialog.CallBack() {
            @Override
            public void execute() {
                // Pads month and day to two digits. Example: month 3 and day 7 give "-03-07 ",
                // with a trailing space.
                if (month<10 && day<10) {
                    dateTv.setText(year + "-0" + month + "-0" + day + " ");
                }else if (month<10 && day>=10 ) {
                    dateTv.setText(year+ "-0" + month + "-" + day + " ");
                }else if (month>=10 && day<10 ) {
                    dateTv.setText(year + "-" + month + "-0" + day + " ");
                }else {
                    dateTv.setText(year + "-" + month + "-" + day + " ");
                }
                setdata(startTime,endTime);
            }
        }, year,month, day, width, height,getString(R.string.select_date),1);
        // The screen size measured above is passed to the dialog, which is centred and can be
        // dismissed with back.
        dateDialog.getWindow().setGravity(Gravity.CENTER);
        dateDialog.setCancelable(true);
        dateDialog.show();
    }

}
