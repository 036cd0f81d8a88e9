/*
 * Lets the user adjust a calibration offset that is added to the current temperature reading,
 * previewing the corrected value in Celsius or Fahrenheit. The plus and minus buttons change a
 * local copy of the offset and refresh the display. Only the confirm button writes the offset back
 * to G.TemDeviation and to default shared preferences under "TemDeviation"; cancel, back and the
 * menu button leave both unchanged.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galrorio.babybracelet.utils.G;

import java.text.DecimalFormat;

public class CheckActivity extends Activity{
    private TextView curTemTv;
    /**
     * Working copy seeded from the global offset, always held in Celsius; it is discarded unless
     * confirmed.
     */
    private float temDeviation = G.TemDeviation;
    private SharedPreferences sharedPreferences;
    private TextView checkTip;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);

        curTemTv=(TextView)findViewById(R.id.tem_num_tv);
        curTemTv.setText(G.getFtemStr(G.CurTemperature));
        checkTip=(TextView)findViewById(R.id.check_3);
        // A TemperatureModel of 0 is treated as Celsius throughout, matching the ℃ branch in
        // getFtemStr.
        checkTip.setText(getString(G.TemperatureModel==0?R.string.setting_tem_check_3_c:R.string.setting_tem_check_3_f));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Dispatches on the clicked view's id; ids not listed fall through and do nothing.
     */
    public void checkClick(View v) {

        switch (v.getId()) {

            case R.id.tem_add_btn:
                if (G.TemperatureModel==0){
                    temDeviation+=0.1f;
                }else {
                    // 0.1 °F equals 0.1 / 1.8 ≈ 0.0556 °C, so in Fahrenheit mode each tap moves
                    // the shown value by 0.1 °F while the stored offset stays in Celsius.
                    temDeviation+=0.0555555556f;
                }
               curTemTv.setText(getFtemStr(G.CurTemperature));
                break;
            case R.id.tem_dec_btn:
                if (G.TemperatureModel==0){
                    temDeviation-=0.1f;
                }else {
                    temDeviation-=0.0555555556f;
                }
                curTemTv.setText(getFtemStr(G.CurTemperature));
                break;

            case R.id.dialog_exit_yes:
                G.TemDeviation=temDeviation;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // commit writes synchronously before the activity finishes, so the saved offset
                // matches G.TemDeviation.
                edit.putFloat("TemDeviation",G.TemDeviation).commit();
                finish();
                break;
            case R.id.dialog_exit_no:
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    public static final DecimalFormat df = new DecimalFormat("0.0");

    /**
     * Adds the pending offset before any unit conversion. Example: 36.5 with offset 0.2 gives
     * "36.7℃"; in Fahrenheit it gives 32 + 1.8 × 36.7 = 98.06, formatted as "98.1℉".
     */
    private String getFtemStr(double t) {
        Log.e("yy","check---"+temDeviation);
        Log.e("yy","t---"+t);
        t+=temDeviation;
        Log.e("yy","t---"+t);
        String s;
        if (G.TemperatureModel == 0) {
            s = df.format(t) + "℃";
        } else {
            double tem=32 + 1.8 * t;
            s=df.format(tem) + "℉";
        }
        return s;
    }
}
