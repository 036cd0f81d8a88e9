/*
 * Plain holder for a custom share entry: its icon bitmap, its label text and its click listener.
 */
package com.galrorio.babybracelet.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	/** 自定义Logo图标 */
	public Bitmap logo;

	/** 自定义Logo标签 */
	public String label;

	/** 自定义Logo点击事件 */
	public View.OnClickListener listener;

}
