/*
 * Exercises the settings screens, which write to the default SharedPreferences and to the shared G
 * fields. Before each test CurTemperature is set to 36.5. The tests cover the Celsius/Fahrenheit
 * switch, raising an alert threshold, the alarm switches, calibration, and the info, disclaimer
 * and shop links.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingActivityTest extends AppTestCase {
    private SharedPreferences preferences;

    @Before
    public void readPreferences() {
        preferences = PreferenceManager.getDefaultSharedPreferences(app);
        G.CurTemperature = 36.5;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void fahrenheitSwitchIsSavedShownOnMainAndLoadedAtStart() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        // "100.0%" follows from G.CurPower being 100 after the reset in AppTestCase.
        assertEquals(app.getString(R.string.setting_power_lest, "100.0%"), text(setting, R.id.setting_cur_tem_tv));

        ((SwitchButton) setting.findViewById(R.id.setting_tem_unit_sbtn)).setChecked(true);

        // Turning the unit switch on stores TemperatureModel 1, and the MainActivity that is
        // already open shows 36.5 as 97.7℉.
        assertEquals(1, preferences.getInt("TemperatureModel", 0));
        assertEquals("97.7℉", text(main, R.id.cur_temperature_tv));
        // Clearing the value in memory shows that StartPageActivity reloads it from the
        // preferences.
        G.TemperatureModel = 0;
        Robolectric.setupActivity(StartPageActivity.class);
        assertEquals(1, G.TemperatureModel);
    }

    @Test
    public void thresholdRaisedIsSavedAndStopsShortOfTheNext() {
        SetMaxTemActivity maxTem = Robolectric.setupActivity(SetMaxTemActivity.class);
        click(maxTem, R.id.max_tem_low);
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tem_add_btn).performClick();
        // Each press adds 0.1 to the lowest threshold: 37.5 becomes 37.6.
        assertEquals("37.6", ((TextView) dialog.findViewById(R.id.tem_num_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_exit_yes).performClick();
        // Confirming stores the value both in G.MaxTemperature[0] and in the preferences as a
        // float.
        assertEquals(37.6, G.MaxTemperature[0], 0.001);
        assertEquals(37.6f, preferences.getFloat("MaxTemperature0", 0f), 0.001f);
        assertEquals("37.6℃", text(maxTem, R.id.max_tem_low));

        click(maxTem, R.id.max_tem_low);
        idleFor(0);
        // The same dialog object is used again, so the screen is expected to reuse it. Ten presses
        // from 37.6 stop at 38.0, one step below the next threshold, 38.1.
        for (int i = 0; i < 10; i++) {
            dialog.findViewById(R.id.tem_add_btn).performClick();
        }
        assertEquals("38.0", ((TextView) dialog.findViewById(R.id.tem_num_tv)).getText().toString());
    }

    @Test
    public void alarmSwitchesSaveTheirSettings() {
        SetMaxTemActivity maxTem = Robolectric.setupActivity(SetMaxTemActivity.class);
        ((SwitchButton) maxTem.findViewById(R.id.max_tem_voice)).setChecked(true);
        // Checking the voice switch stores 0 for voice, while vibration keeps its default of 1.
        assertEquals(0, preferences.getInt("MaxTemperatureVoice", 1));
        assertEquals(1, preferences.getInt("MaxTemperatureVibration", 1));

        ((SwitchButton) maxTem.findViewById(R.id.setting_switch_cut)).setChecked(true);
        assertEquals(0, preferences.getInt("MaxTemperatureTip", 1));
        // Checking the cut switch stores MaxTemperatureTip 0 and also sets
        // G.MaxTemperatureVibration to 0.
        assertEquals(0, G.MaxTemperatureVibration);
    }

    @Test
    public void calibrationIsSavedOnOkAndLeftOnCancel() {
        CheckActivity check = Robolectric.setupActivity(CheckActivity.class);
        for (int i = 0; i < 3; i++) {
            click(check, R.id.tem_add_btn);
        }
        // Three presses at 0.1 each take 36.5 to 36.8.
        assertEquals("36.8℃", text(check, R.id.tem_num_tv));
        click(check, R.id.dialog_exit_yes);
        assertEquals(0.3f, preferences.getFloat("TemDeviation", 0f), 0.0001f);
        // OK stores a deviation of 0.3, and formatting CurTemperature then gives 36.8℃, so the
        // offset is applied to the shown value.
        assertEquals("36.8℃", G.getFtemStr(G.CurTemperature));

        check = Robolectric.setupActivity(CheckActivity.class);
        click(check, R.id.tem_dec_btn);
        // A decrease followed by cancel leaves the saved 0.3 in place.
        click(check, R.id.dialog_exit_no);
        assertEquals(0.3f, G.TemDeviation, 0.0001f);
    }

    @Test
    public void infoDisclaimerAndShopScreens() {
        SystemInfoActivity info = Robolectric.setupActivity(SystemInfoActivity.class);
        assertEquals("1.0", text(info, R.id.system_software_version_tv));

        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        click(setting, R.id.setting_disclaimer_btn);
        assertEquals(DisclaimerActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        click(setting, R.id.buy);
        // The buy button opens an ACTION_VIEW intent rather than a screen of the app.
        assertEquals(Intent.ACTION_VIEW, shadowOf(setting).getNextStartedActivity().getAction());
    }
}
