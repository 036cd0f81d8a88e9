/*
 * Collects share fields under string keys in one map, then show hands that same map to
 * OnekeyShareThemeImpl, which opens the platform picker and shares the fields to the platform the
 * user taps.
 */
package com.galrorio.babybracelet.onekeyshare;

import android.content.Context;

import java.util.HashMap;

/**
 * 一键分享: keeps what is to be shared and shows the platform page
 */
public class OnekeyShare {
	/**
	 * A second call to a setter replaces the earlier value under its key. The map is passed by
	 * reference and read only when a platform is tapped, so setters called after show but before
	 * that tap still change what is shared.
	 */
	private HashMap<String, Object> shareParamsMap = new HashMap<String, Object>();
	private boolean disableSSO;

	/** 不使用SSO授权 */
	public void disableSSOWhenAuthorize() {
		disableSSO = true;
	}

	public void setTitle(String title) {
		shareParamsMap.put("title", title);
	}

	public void setTitleUrl(String titleUrl) {
		shareParamsMap.put("titleUrl", titleUrl);
	}

	public void setText(String text) {
		shareParamsMap.put("text", text);
	}

	public void setImagePath(String imagePath) {
		shareParamsMap.put("imagePath", imagePath);
	}

	public void setUrl(String url) {
		shareParamsMap.put("url", url);
	}

	public void setComment(String comment) {
		shareParamsMap.put("comment", comment);
	}

	public void setSite(String site) {
		shareParamsMap.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		shareParamsMap.put("siteUrl", siteUrl);
	}

	public void show(Context context) {
		new OnekeyShareThemeImpl(shareParamsMap).show(context);
	}
}
