/*
 * Feeds the platform list to the share grid: each cell shows a platform's name and an icon found
 * by that name, and a tap calls the owning page's onPlatformClick.
 */
package com.galrorio.babybracelet.onekeyshare.themes.classic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.galrorio.babybracelet.R;

import java.util.ArrayList;

/** 平台宫格: each platform's icon and name; a tap shares to it */
public class PlatformPageAdapter extends BaseAdapter {
	private PlatformPage page;
	private ArrayList<Object> platforms;
	/**
	 * PlatformPage reads this to set the grid's column count; it is package-private, so only code
	 * in this package can see it.
	 */
	final int numColumns;

	public PlatformPageAdapter(PlatformPage page, ArrayList<Object> platforms, int numColumns) {
		this.page = page;
		this.platforms = platforms;
		this.numColumns = numColumns;
	}

	public int getCount() {
		return platforms.size();
	}

	public Object getItem(int position) {
		return platforms.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Every item must be a Platform; the list is typed Object, so anything else fails this
		// cast.
		final Platform platform = (Platform) platforms.get(position);
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_dialog, null);
		((TextView) view.findViewById(R.id.item_share_tv)).setText(platform.getName());
		// The drawable is looked up by name, so a platform named "Wechat" needs a drawable
		// ssdk_oks_classic_wechat; if none exists, getIdentifier returns 0.
		int icon = parent.getResources().getIdentifier("ssdk_oks_classic_" + platform.getName().toLowerCase(),
				"drawable", parent.getContext().getPackageName());
		((ImageView) view.findViewById(R.id.item_share_img)).setImageResource(icon);
		// The listener captures this position's final platform, so each cell shares to its own
		// platform.
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				page.onPlatformClick(platform);
			}
		});
		return view;
	}
}
