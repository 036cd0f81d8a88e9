/*
 * Holds four RaiderFragment pages in a ViewPager and keeps a four-button RadioGroup in step with
 * it in both directions. Loads the string arrays into static fields that the fragments read by
 * page index. The share button shows a wait dialog, captures a screenshot on a background thread
 * into G.screenshot, then calls ShareHelper on the UI thread. Only onPause dismisses the wait
 * dialog.
 */
package com.galrorio.babybracelet;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galrorio.babybracelet.adapter.FragAdapter;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.ScreenshotHelper;
import com.galrorio.babybracelet.utils.ShareHelper;
import com.galrorio.babybracelet.utils.WaitDialog;

import java.util.ArrayList;
import java.util.List;

public class RaidersActivity extends FragmentActivity {
	private ViewPager viewPager;
	private RadioGroup radioGroup;

	private FragAdapter fragAdapter;
	/**
	 * Button index equals page position, and both listeners depend on this.
	 */
	private RadioButton[] radioButtons = new RadioButton[4];

	/**
	 * These are static so each RaiderFragment can read its row directly. The first index is the
	 * page number, from 0 to 3.
	 */
	public static String[] raidersContents;
	public static String[][] raiders_tab_titles;
	public static String[][] raiders_tab_contents;

	private List<Fragment> fragmentList = new ArrayList<Fragment>();

	private ShareHelper shareHelper;

	private ScreenshotHelper screenshotHelper;
	private WaitDialog waitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_raiders);
		radioGroup = (RadioGroup) findViewById(R.id.raider_radiogroup);
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
		radioButtons[0] = (RadioButton) findViewById(R.id.raider_btn_1);
		radioButtons[1] = (RadioButton) findViewById(R.id.raider_btn_2);
		radioButtons[2] = (RadioButton) findViewById(R.id.raider_btn_3);
		radioButtons[3] = (RadioButton) findViewById(R.id.raider_btn_4);
		for (int i = 0; i < 4; i++) {
			// When App.isZh() returns true the labels get 14sp text, otherwise 11sp.
			if (App.isZh()) {
				radioButtons[i].setTextSize(14f);
			} else {
				radioButtons[i].setTextSize(11f);
			}
		}

		viewPager = (ViewPager) findViewById(R.id.raider_viewpage);
		RaiderFragment raiderFragment0 = new RaiderFragment();
		RaiderFragment raiderFragment1 = new RaiderFragment();
		RaiderFragment raiderFragment2 = new RaiderFragment();
		RaiderFragment raiderFragment3 = new RaiderFragment();

		fragmentList.add(raiderFragment0);
		fragmentList.add(raiderFragment1);
		fragmentList.add(raiderFragment2);
		fragmentList.add(raiderFragment3);

		// Each fragment gets its page index as an argument before the adapter can attach it.
		raiderFragment0.setData(0);
		raiderFragment1.setData(1);
		raiderFragment2.setData(2);
		raiderFragment3.setData(3);

		fragAdapter = new FragAdapter(getSupportFragmentManager(), fragmentList);
		viewPager.setAdapter(fragAdapter);
		viewPager.addOnPageChangeListener(onPageChangeListener);

		// The fragments read these arrays in onCreateView, so they must be filled before any page
		// view is created. Each tab's title and content arrays are paired by position.
		raiders_tab_titles = new String[4][];
		raiders_tab_contents = new String[4][];
		raidersContents = getResources().getStringArray(R.array.raiders_content_s);

		raiders_tab_titles[0] = getResources().getStringArray(
				R.array.raiders_tab1_title);
		raiders_tab_titles[1] = getResources().getStringArray(
				R.array.raiders_tab2_title);
		raiders_tab_titles[2] = getResources().getStringArray(
				R.array.raiders_tab3_title);
		raiders_tab_titles[3] = getResources().getStringArray(
				R.array.raiders_tab4_title);

		raiders_tab_contents[0] = getResources().getStringArray(
				R.array.raiders_tab1_content);
		raiders_tab_contents[1] = getResources().getStringArray(
				R.array.raiders_tab2_content);
		raiders_tab_contents[2] = getResources().getStringArray(
				R.array.raiders_tab3_content);
		raiders_tab_contents[3] = getResources().getStringArray(
				R.array.raiders_tab4_content);
	}

	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Checking the button fires onCheckedChangeListener, which moves the pager to the page
			// it is already on.
			radioButtons[position].setChecked(true);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Scans for the checked button instead of using checkedId, because a button's array
			// index is also its page position. For example, checking raidersButtons[2] selects
			// page 2.
			for (int i = 0; i < 4; i++) {
				if (radioButtons[i].isChecked()) {
					viewPager.setCurrentItem(i);
					break;
				}
			}
		}
	};

	/**
	 * Handles only the back and share ids. Any other view is ignored.
	 */
	public void raidersClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.share_btn:
			doShare();
			break;
		default:
			break;
		}
	}

	/**
	 * The wait dialog is not dismissed here or by the task. It stays up until onPause hides it.
	 */
	private void doShare() {
		showWait(true);
		getScreenShot();
	}

	public void getScreenShot() {
		new MyAsyncTask().execute();
	}

	/**
	 * doInBackground takes the screenshot off the UI thread and stores it in the shared
	 * G.screenshot. onPostExecute runs on the UI thread after that finishes, so Share() is called
	 * with the screenshot already stored. The parameters and the String result are unused.
	 */
	private class MyAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {
			// Created lazily on the background thread the first time, then reused for later
			// shares.
			if (screenshotHelper == null) {
				screenshotHelper = new ScreenshotHelper(RaidersActivity.this);
			}
			G.screenshot = screenshotHelper.screenshot();
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (shareHelper == null) {
				shareHelper = new ShareHelper(RaidersActivity.this);
			}
			shareHelper.Share();
		}
	}

	/**
	 * show = true creates the dialog on first use. show = false does nothing if the dialog was
	 * never created.
	 */
	protected void showWait(boolean show) {
		if (show) {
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
		// Hides the wait dialog when the activity leaves the foreground.
		showWait(false);
	}
}
