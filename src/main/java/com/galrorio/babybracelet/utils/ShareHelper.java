/*
 * Opens the OnekeyShare chooser prefilled with the app name, a device name string, a product link
 * and the screenshot path held in G.screenshot.
 */
package com.galrorio.babybracelet.utils;

import android.content.Context;

import com.galrorio.babybracelet.R;
import com.galrorio.babybracelet.onekeyshare.OnekeyShare;

public class ShareHelper {
	private Context context;
	private OnekeyShare oks;

	public ShareHelper(Context context) {
		this.context = context;
	}

	/**
	 * The OnekeyShare instance is created once and reused, but every call sets all fields again,
	 * so a newer screenshot path replaces the older one.
	 */
	public void Share() {
		if (oks == null) {
			oks = new OnekeyShare();
		}
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		// 标题
		oks.setTitle(context.getString(R.string.app_name));

		// titleUrl是标题的网络链接
		oks.setTitleUrl("https://shop.example/item.htm?id=100000000000");
		// text是分享文本
		oks.setText(context.getString(R.string.app_name) + "--"
				+ context.getString(R.string.system_device_name_str));
		// imagePath是本地的图片路径
		oks.setImagePath(G.screenshot);
		// url是分享的链接
		oks.setUrl("https://shop.example/item.htm?id=100000000000");
		// comment是对这条分享的评论
		oks.setComment(context.getString(R.string.app_name) + "--"
				+ context.getString(R.string.system_device_name_str));
		// site是分享此内容的网站名称
		oks.setSite(context.getString(R.string.app_name) + "--"
				+ context.getString(R.string.system_device_name_str));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("https://shop.example/item.htm?id=100000000000");

		// 启动分享GUI
		oks.show(context);
	}

}
