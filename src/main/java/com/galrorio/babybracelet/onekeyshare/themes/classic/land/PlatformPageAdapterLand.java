/*
 * Grid adapter for the landscape page: it sets the column count to 5 and passes the page and
 * platform list to PlatformPageAdapter unchanged.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic.land;

import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPage;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 横屏的平台宫格 */
public class PlatformPageAdapterLand extends PlatformPageAdapter {
	private static final int COLUMNS = 5;

	public PlatformPageAdapterLand(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms, COLUMNS);
	}
}
