/*
 * Chooses the landscape or portrait platform page from the current screen orientation and, when a
 * platform is tapped, shares the held parameters to it.
 */
package com.galrorio.babybracelet.onekeyshare;

import android.content.Context;
import android.content.res.Configuration;

import cn.sharesdk.framework.Platform;

import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPage;
import com.galrorio.babybracelet.onekeyshare.themes.classic.land.PlatformPageLand;
import com.galrorio.babybracelet.onekeyshare.themes.classic.port.PlatformPagePort;

import java.util.HashMap;

/** 分享主题: shows the platform page for the screen's orientation and shares to the picked platform */
public class OnekeyShareThemeImpl {
	private HashMap<String, Object> shareParamsMap;

	public OnekeyShareThemeImpl(HashMap<String, Object> shareParamsMap) {
		this.shareParamsMap = shareParamsMap;
	}

	public void show(Context context) {
		PlatformPage page;
		// Any orientation other than landscape, including an undefined one, gets the portrait
		// page.
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			page = new PlatformPageLand(this);
		} else {
			page = new PlatformPagePort(this);
		}
		page.show(context);
	}

	public void shareSilently(Platform platform) {
		// ShareParams is built at tap time from the shared map, so it carries whatever the setters
		// had stored by then.
		platform.share(new Platform.ShareParams(shareParamsMap));
	}
}
