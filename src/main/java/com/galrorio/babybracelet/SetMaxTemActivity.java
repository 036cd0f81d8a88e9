/*
 * Edits four threshold temperatures in G.MaxTemperature and three alert flags, writing each change
 * to the default SharedPreferences. A flag holds 0 when its switch is checked and 1 when it is
 * not. Tapping a threshold opens one shared dialog where the plus and minus buttons build a
 * pending offset, selTem, in Celsius steps. The offset is added to the threshold only on confirm.
 * A step is refused if it would bring a threshold, rounded to 0.1, to or past a neighbouring
 * threshold.
 */
package com.galrorio.babybracelet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.widget.SwitchButton;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SetMaxTemActivity extends Activity {
	private String TAG = "SetMaxTemActivity";

	private SwitchButton cutBtn;
	private SwitchButton voiceBtn;
	private SwitchButton vibrationBtn;

	private TextView tipTv;
	/**
	 * Indexes 0 to 3 match G.MaxTemperature, suggestTem, suggestContent and selType.
	 */
	private TextView[] TemTv = new TextView[4];

	private SharedPreferences sharedPreferences;

	private Dialog selTemDialog = null;

	/**
	 * selType is the threshold the dialog edits. selTem is the pending offset, reset to 0 on every
	 * show and discarded unless the user confirms.
	 */
	private int selType = 0;
	private double selTem = 0.0;
	private TextView temNumTv;
	private TextView suggestTv;
	private Button addBtn;
	private Button decBtn;
	private String[] suggestContent;
	private double[] suggestTem = { 37.5, 38.1, 39.1, 40.1 };

	/**
	 * Rounds to one decimal so the neighbour checks compare values the way they are displayed,
	 * ignoring binary noise in the doubles.
	 */
	public final static DecimalFormat df = new DecimalFormat("0.0");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setmax_tem);

		cutBtn = (SwitchButton) findViewById(R.id.setting_switch_cut);
		voiceBtn = (SwitchButton) findViewById(R.id.max_tem_voice);
		vibrationBtn = (SwitchButton) findViewById(R.id.max_tem_vibration);

		tipTv = (TextView) findViewById(R.id.max_tem_tip_tv);
		TemTv[0] = (TextView) findViewById(R.id.max_tem_low);
		TemTv[1] = (TextView) findViewById(R.id.max_tem_middle);
		TemTv[2] = (TextView) findViewById(R.id.max_tem_high);
		TemTv[3] = (TextView) findViewById(R.id.max_tem_supper_high);

		for (int i = 0; i < 4; i++) {
			TemTv[i].setText(G.getFtemStr(G.MaxTemperature[i]));
		}

		// The initial states are set before any listener is attached, so nothing is written to
		// preferences here.
		cutBtn.setChecked(G.MaxTemperatureTip == 0);
		voiceBtn.setChecked(G.MaxTemperatureVoice == 0);
		vibrationBtn.setChecked(G.MaxTemperatureVibration == 0);

		cutBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// The master switch sets all three flags together and mirrors its state onto the
				// voice and vibration switches.
				if (isChecked) {
					G.MaxTemperatureTip = 0;
					G.MaxTemperatureVoice = 0;
					G.MaxTemperatureVibration = 0;
					Toast.makeText(getApplicationContext(),
							getString(R.string.setting_max_tem_off),
							Toast.LENGTH_SHORT).show();
					voiceBtn.setChecked(true);
					vibrationBtn.setChecked(true);
				} else {
					G.MaxTemperatureTip = 1;
					G.MaxTemperatureVoice = 1;
					G.MaxTemperatureVibration = 1;
					Toast.makeText(getApplicationContext(),
							getString(R.string.setting_max_tem_on),
							Toast.LENGTH_SHORT).show();					
					voiceBtn.setChecked(false);
					vibrationBtn.setChecked(false);
				}

				// Each key has the same name as the G field it stores.
				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putInt("MaxTemperatureTip", G.MaxTemperatureTip);
				edit.putInt("MaxTemperatureVoice", G.MaxTemperatureVoice);
				edit.putInt("MaxTemperatureVibration",
						G.MaxTemperatureVibration);
				edit.commit();
			}
		});

		voiceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					G.MaxTemperatureVoice = 0;
				} else {
					G.MaxTemperatureVoice = 1;
				}

				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putInt("MaxTemperatureVoice", G.MaxTemperatureVoice);
				edit.commit();
			}
		});

		vibrationBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					G.MaxTemperatureVibration = 0;
				} else {
					G.MaxTemperatureVibration = 1;
				}

				SharedPreferences.Editor edit = sharedPreferences.edit();
				edit.putInt("MaxTemperatureVibration",
						G.MaxTemperatureVibration);
				edit.commit();
			}
		});

		// TemperatureModel 0 picks the explanation ending in _c, and any other value picks the one
		// ending in _f.
		if (G.TemperatureModel == 0) {
			tipTv.setText(getString(R.string.max_tem_click_explanation_c));
		} else {
			tipTv.setText(getString(R.string.max_tem_click_explanation_f));
		}

		// Assigned after the listeners are registered. They only use it on later user changes.
		sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
	}

	public void maxTemClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.max_tem_low:
			showDialogWithType(0);
			break;
		case R.id.max_tem_middle:
			showDialogWithType(1);
			break;
		case R.id.max_tem_high:
			showDialogWithType(2);
			break;
		case R.id.max_tem_supper_high:
			showDialogWithType(3);
			break;
		default:
			break;
		}
	}

	/**
	 * selType must be set before show(), because the show listener reads it to fill in the dialog.
	 */
	private void showDialogWithType(int type) {
		selType = type;
		if (selTemDialog == null) {
			initselTemDialog();
		} else {
			selTemDialog.show();
		}

	}

	/**
	 * Built on first use. The per-threshold text is filled in by the show listener, so the reused
	 * dialog always matches the current selType.
	 */
	private void initselTemDialog() {
		suggestContent = new String[] { getString(R.string.max_tem_low),
				getString(R.string.max_tem_middle),
				getString(R.string.max_tem_high),
				getString(R.string.max_tem_supper_high) };
		selTemDialog = new Dialog(this, R.style.dialog_share);
		selTemDialog.setContentView(R.layout.dialog_sel_tem);
		selTemDialog.setCanceledOnTouchOutside(true);

		WindowManager windowManager = this.getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = selTemDialog.getWindow().getAttributes();
		lp.width = display.getWidth();
		selTemDialog.getWindow().setAttributes(lp);
		selTemDialog.getWindow().setGravity(Gravity.CENTER);

		temNumTv = (TextView) selTemDialog.findViewById(R.id.tem_num_tv);
		suggestTv = (TextView) selTemDialog.findViewById(R.id.tem_suggest_tv);
		addBtn = (Button) selTemDialog.findViewById(R.id.tem_add_btn);
		decBtn = (Button) selTemDialog.findViewById(R.id.tem_dec_btn);

		addBtn.setOnClickListener(dialogClick);
		decBtn.setOnClickListener(dialogClick);

		selTemDialog.findViewById(R.id.dialog_exit_yes).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Applies the pending offset once and saves the result as a float under
						// "MaxTemperature" plus the type, for example "MaxTemperature2".
						// Cancelling keeps the old value.
						G.MaxTemperature[selType] = add(
								G.MaxTemperature[selType], selTem);
						TemTv[selType]
								.setText(G.getFtemStr(G.MaxTemperature[selType]));

						SharedPreferences.Editor edit = sharedPreferences
								.edit();
						edit.putFloat("MaxTemperature" + selType,
								(float) G.MaxTemperature[selType]);
						edit.commit();

						selTemDialog.dismiss();
					}
				});
		selTemDialog.findViewById(R.id.dialog_exit_no).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						selTemDialog.dismiss();
					}
				});

		selTemDialog.setOnShowListener(new DialogInterface.OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Clears any offset left over from a cancelled session.
				selTem = 0;
				suggestTv.setText(getString(R.string.max_suggest,
						suggestContent[selType],
						G.getRealTemStr(suggestTem[selType])));
				temNumTv.setText("" + G.getFtem(G.MaxTemperature[selType]));
			}
		});
		selTemDialog.show();
	}

	/**
	 * Going through Double.toString keeps the short decimal form of each value. For example, 0.1
	 * plus 0.2 gives 0.3 here, where plain double addition gives 0.30000000000000004. This keeps
	 * repeated 0.1 steps from drifting.
	 */
	public static double add(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	/**
	 * Subtraction done with the same decimal-string method as add.
	 */
	public static double sub(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();
	}

	// In Fahrenheit mode each step is 0.1 °F, stored as its Celsius difference
	private View.OnClickListener dialogClick = new View.OnClickListener() {

		// The bound checks compare against the neighbour's saved value, not against any pending
		// offset.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tem_add_btn:
				if (G.TemperatureModel == 0) {
					// Threshold 3 has no upper neighbour, so it can rise without limit. For
					// example, with [0]=37.5, [1]=38.0 and selTem=0.4, the candidate is 38.0 >=
					// 38.0, so the step is refused: selTem stays 0.4 and the display is unchanged.
					if (selType != 3) {
						double fixed = add(G.MaxTemperature[selType],
								add(selTem, 0.1));
						if ((Double.parseDouble(df.format(fixed)) >= Double
								.parseDouble(df
										.format(G.MaxTemperature[selType + 1])))) {
							break;
						}
					}
					selTem = add(selTem, 0.1);

				} else {
					if (selType != 3) {
						// 0.1 °F times 5/9 gives 0.0555… °C, so each press moves the stored
						// Celsius value by one tenth of a Fahrenheit degree.
						double fixed = add(G.MaxTemperature[selType], add(
								selTem, 0.05555555555555555));
						if ((Double.parseDouble(df.format(fixed)) >= Double
								.parseDouble(df
										.format(G.MaxTemperature[selType + 1])))) {
							break;
						}
					}
					selTem = add(selTem, 0.05555555555555555);
				}
				// The display sum uses plain addition. Only the saved value goes through add().
				temNumTv.setText(""
						+ G.getFtem(G.MaxTemperature[selType] + selTem));
				break;
			case R.id.tem_dec_btn:
				if (G.TemperatureModel == 0) {
					// Threshold 0 has no lower neighbour, so it can fall without limit. The others
					// must stay above the threshold below them, after both values are rounded to
					// 0.1.
					if (selType != 0) {
						double fixed = add(G.MaxTemperature[selType],
								sub(selTem, 0.1));
						if ((Double.parseDouble(df.format(fixed)) <= Double
								.parseDouble(df
										.format(G.MaxTemperature[selType - 1])))) {
							break;
						}
					}
					selTem = sub(selTem, 0.1);
				} else {
					if (selType != 0) {
						double fixed = add(G.MaxTemperature[selType], sub(
								selTem, 0.05555555555555555));
						if ((Double.parseDouble(df.format(fixed)) <= Double
								.parseDouble(df
										.format(G.MaxTemperature[selType - 1])))) {
							break;
						}
					}
					selTem = sub(selTem, 0.05555555555555555);
				}
				temNumTv.setText(""
						+ G.getFtem(G.MaxTemperature[selType] + selTem));
				break;
			default:
				break;
			}
		}
	};
}
