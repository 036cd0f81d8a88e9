/*
 * Landscape variant of the platform list page. It forces landscape orientation before the base
 * page is created and supplies the landscape adapter for the list.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic.land;

import com.galrorio.babybracelet.onekeyshare.OnekeyShareThemeImpl;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPage;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 平台列表界面的横屏版实现 */
public class PlatformPageLand extends PlatformPage {
	public PlatformPageLand(OnekeyShareThemeImpl theme) {
		super(theme);
	}

	public void onCreate() {
		// Requested before super.onCreate so that the base setup already runs in landscape.
		requestLandscapeOrientation();
		super.onCreate();
	}

	protected PlatformPageAdapter newAdapter(ArrayList<Object> list) {
		return new PlatformPageAdapterLand(this, list);
	}
}
