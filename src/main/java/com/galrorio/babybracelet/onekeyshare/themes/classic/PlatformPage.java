/*
 * A dialog that lists each platform ShareSDK returns in a grid; subclasses supply the adapter, and
 * with it the column count, through newAdapter. show must run first, because it sets the activity
 * and dialog that onCreate, the orientation requests and onPlatformClick all use; calling any of
 * these earlier throws NullPointerException.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.galrorio.babybracelet.R;
import com.galrorio.babybracelet.onekeyshare.OnekeyShareThemeImpl;

import java.util.ArrayList;
import java.util.Arrays;

/** 平台列表界面: a dialog with a grid of the share platforms */
public abstract class PlatformPage {
	private OnekeyShareThemeImpl impl;
	private Activity activity;
	private Dialog dialog;

	public PlatformPage(OnekeyShareThemeImpl impl) {
		this.impl = impl;
	}

	public void show(Context context) {
		// The context must be an Activity; any other kind makes this cast throw
		// ClassCastException.
		activity = (Activity) context;
		dialog = new Dialog(context, R.style.dialog_share);
		onCreate();
		dialog.show();
	}

	public void onCreate() {
		dialog.setContentView(R.layout.dialog_share);
		// Copying the array into a new ArrayList gives the adapter its own list, apart from
		// ShareSDK's array.
		PlatformPageAdapter adapter = newAdapter(new ArrayList<Object>(Arrays.asList(ShareSDK.getPlatformList())));
		GridView gridView = (GridView) dialog.findViewById(R.id.share_gridview);
		// The column count comes from the adapter, for example 4 from the portrait adapter and 5
		// from the landscape one.
		gridView.setNumColumns(adapter.numColumns);
		gridView.setAdapter(adapter);
	}

	protected void requestPortraitOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void requestLandscapeOrientation() {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	void onPlatformClick(Platform platform) {
		// The dialog is dismissed before sharing starts, so it is gone whatever the share then
		// does.
		dialog.dismiss();
		impl.shareSilently(platform);
	}

	protected abstract PlatformPageAdapter newAdapter(ArrayList<Object> list);
}
