/*
 * Portrait variant of the platform list page. It forces portrait orientation before the base page
 * is created and supplies the portrait adapter for the list.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic.port;

import com.galrorio.babybracelet.onekeyshare.OnekeyShareThemeImpl;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPage;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表界面的竖屏版实现 */
public class PlatformPagePort extends PlatformPage {
	public PlatformPagePort(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		// Requested before super.onCreate so that the base setup already runs in portrait.
		requestPortraitOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterPort(this, list);
	}
}
