/*
 * Grid adapter for the portrait page: it sets the column count to 4 and passes the page and
 * platform list to PlatformPageAdapter unchanged.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic.port;

import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPage;
import com.galrorio.babybracelet.onekeyshare.themes.classic.PlatformPageAdapter;

import java.util.ArrayList;

/** 竖屏的平台宫格 */
public class PlatformPageAdapterPort extends PlatformPageAdapter {
	private static final int COLUMNS = 4;

	public PlatformPageAdapterPort(PlatformPage page, ArrayList<Object> platforms) {
		super(page, platforms, COLUMNS);
	}
}
