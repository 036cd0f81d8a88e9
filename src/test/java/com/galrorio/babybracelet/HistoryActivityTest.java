/*
 * Stores readings and states for today and for 2024-03-05 in the app's databases, then opens
 * HistoryActivity. The tests check the day's state list, the chart window, date picking, deleting
 * a state, swiping the chart by one reading and a state added through DeviceManager.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galrorio.babybracelet.beans.Temperature;
import com.galrorio.babybracelet.beans.TemperatureState;
import com.galrorio.babybracelet.data.DeviceManager;
import com.galrorio.babybracelet.data.StateManager;
import com.galrorio.babybracelet.data.TemHistoryManager;
import com.galrorio.babybracelet.utils.trackutils.DateDialog;
import com.galrorio.babybracelet.utils.trackutils.DateUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class HistoryActivityTest extends AppTestCase {
    private HistoryActivity history;
    private long todayStart;

    private static long dayStart(int year, int month, int day) {
        // DateUtils takes a "年月日时分秒" date string and returns a seconds value as text; multiplying
        // by 1000 gives the day's start in milliseconds.
        return Long.parseLong(DateUtils.getTimeToStamp(year + "年" + month + "月" + day + "日0时0分0秒")) * 1000;
    }

    /**
     * Readings start at 01:00 of the given day, one minute apart, each 0.1 higher than the one
     * before. With firstTem 36.0 and 12 readings the values run 36.0 to 37.1. States use the same
     * times, and each manager is closed after its inserts.
     */
    private void store(long dayStart, double firstTem, int readings, int... states) {
        TemHistoryManager temHistoryManager = new TemHistoryManager(app);
        for (int i = 0; i < readings; i++) {
            Temperature temperature = new Temperature();
            temperature.setTem(firstTem + i / 10.0);
            temperature.setTime(dayStart + 3600000 + i * 60000);
            temHistoryManager.addTemHistory(temperature);
        }
        temHistoryManager.closeDB();
        StateManager stateManager = new StateManager(app);
        for (int i = 0; i < states.length; i++) {
            TemperatureState state = new TemperatureState();
            state.setState(states[i]);
            state.setTime(dayStart + 3600000 + i * 60000);
            stateManager.addState(state);
        }
        stateManager.closeDB();
    }

    @Before
    public void storeTodayAndAnotherDay() {
        int[] today = DateUtils.getYMDArray(DateUtils.getCurrentDate(), "-");
        todayStart = dayStart(today[0], today[1], today[2]);
        // Today gets 12 readings from 36.0 to 37.1 and two states, 0 at 01:00 and 1 at 01:01.
        store(todayStart, 36.0, 12, 0, 1);
        // The other day gets readings 38.0, 38.1 and 38.2 and a single state 3.
        store(dayStart(2024, 3, 5), 38.0, 3, 3);
        history = Robolectric.setupActivity(HistoryActivity.class);
    }

    private ListAdapter list() {
        return ((ListView) history.findViewById(R.id.history_list)).getAdapter();
    }

    private LineData chart() {
        return ((LineChart) history.findViewById(R.id.history_chart)).getData();
    }

    private float firstShown() {
        return chart().getDataSet().getYVals().get(0).getVal();
    }

    @Test
    public void opensOnTodaysStatesAndReadings() {
        assertEquals(DateUtils.getCurrentDate(), text(history, R.id.history_date_tv));
        assertEquals(2, list().getCount());
        // State 1 was stored a minute after state 0 yet comes first, so the list is expected to
        // show the newest state first.
        assertEquals(1, ((TemperatureState) list().getItem(0)).getState());
        assertEquals(10, chart().getDataSet().getYVals().size());
        // Only 10 of the 12 readings are shown, and they are the last ten: 36.0 and 36.1 fall
        // outside, so the window runs from 36.2 to 37.1.
        assertEquals(36.2f, firstShown(), 0.001f);
        assertEquals(37.1f, chart().getDataSet().getYVals().get(9).getVal(), 0.001f);
    }

    private void pickDate(int year, int month, int day) {
        history.findViewById(R.id.history_date_tv).performClick();
        DateDialog dialog = (DateDialog) ShadowDialog.getLatestDialog();
        // Relies on the dialog's layout order: the first child is the DatePicker and the second is
        // the confirm button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) content.getChildAt(0)).updateDate(year, month, day);
        content.getChildAt(1).performClick();
    }

    @Test
    public void pickingADateShowsThatDay() {
        // DatePicker months start at 0, so month 2 selects March 5.
        pickDate(2024, 2, 5);

        // The date label is expected with a trailing space.
        assertEquals("2024-03-05 ", text(history, R.id.history_date_tv));
        assertEquals(3, ((TemperatureState) list().getItem(1)).getState());
        assertEquals(3, chart().getDataSet().getYVals().size());
        // All three readings fit in the window, so it starts at the day's first reading, 38.0.
        assertEquals(38.0f, firstShown(), 0.001f);
    }

    @Test
    public void deleteMarkRemovesTheState() {
        ListView listView = (ListView) history.findViewById(R.id.history_list);
        // The delete mark of row 1 removes that state both from the list and from the database,
        // leaving one of today's two states.
        list().getView(1, null, listView).findViewById(R.id.item_history_del).performClick();

        assertEquals(1, list().getCount());
        assertEquals(1, new StateManager(app).queryStateHistory(todayStart, todayStart + 86400000).size());
    }

    @Test
    public void swipingTheChartPagesByOneReading() {
        // Lets delayed work after startup finish before the chart is swiped.
        idleFor(1000);
        MyViewSwipe swipe = new MyViewSwipe();
        swipe.touch(MotionEvent.ACTION_DOWN, 100);
        // A 30 px move to the right shifts the window back by one reading, so it starts at 36.1
        // instead of 36.2.
        swipe.touch(MotionEvent.ACTION_MOVE, 130);
        assertEquals(36.1f, firstShown(), 0.001f);
        // Moving back to the start point returns the window to 36.2.
        swipe.touch(MotionEvent.ACTION_MOVE, 100);
        assertEquals(36.2f, firstShown(), 0.001f);

        swipe.touch(MotionEvent.ACTION_MOVE, 130);
        pickDate(2024, 2, 6);
        swipe.touch(MotionEvent.ACTION_MOVE, 100);
        // After switching to a day with no data, the swipe that finishes the drag leaves the chart
        // without data instead of paging stale readings.
        assertNull(chart());
    }

    @Test
    public void deviceManagerAddsAStateToTheDaysStates() {
        TemperatureState state = new TemperatureState();
        state.setState(2);
        state.setTime(todayStart + 7200000);
        // DeviceManager.addTemHistory writes into the same store StateManager reads, so today's
        // count rises from 2 to 3.
        new DeviceManager(app).addTemHistory(state);
        assertEquals(3, new StateManager(app).queryStateHistory(todayStart, todayStart + 86400000).size());
    }

    private class MyViewSwipe {
        void touch(int action, float x) {
            // The event's time and down time are 0 and y stays at 50, so only the action and the x
            // position vary between calls.
            history.findViewById(R.id.myView).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 50, 0));
        }
    }
}
