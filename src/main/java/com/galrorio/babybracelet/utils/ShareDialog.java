/*
 * Shows a full-width grid of ten social platforms anchored to the bottom of the screen, and passes
 * the tapped cell's position to doShare. doShare builds that platform's ShareParams, sends them
 * through ShareSDK and then closes the dialog. MyAdapter takes icons from its own array and labels
 * from the share_item string array, so both must follow the same order as the switch in doShare.
 * Every share reports back to one shared listener that only logs the outcome. A WaitDialog can be
 * passed in, or showWait creates one when needed.
 */
package com.galrorio.babybracelet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.line.Line;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import com.galrorio.babybracelet.R;

import java.util.HashMap;

public class ShareDialog extends Dialog {
	private GridView gridView;
	private View dialogView;
	private static String TAG = "ShareHelper";
	/**
	 * Held as an Activity because initDialog reads the display width through its WindowManager.
	 */
	private Activity context;
	/**
	 * Stays null when the dialog is built through the Context constructor, until showWait creates
	 * one.
	 */
	private WaitDialog dialog;

	public ShareDialog(Activity context, WaitDialog dialog) {
		super(context, R.style.dialog_share);
		this.context = context;
		this.dialog = dialog;
		initDialog();
	}

	/**
	 * The context is cast to Activity, so any other Context throws ClassCastException here; this
	 * path also uses the default dialog theme instead of dialog_share.
	 */
	public ShareDialog(Context context) {
		super(context);
		this.context = (Activity) context;
		initDialog();
	}

	public void showShow(boolean isShow) {
		if (isShow) {
			show();
		} else {
			dismiss();
		}
	}

	/**
	 * Runs from both constructors; paListener is already assigned by then because instance field
	 * initializers run before the constructor body.
	 */
	private void initDialog() {
		dialogView = getLayoutInflater().inflate(R.layout.dialog_share, null);
		setContentView(dialogView);

		gridView = (GridView) dialogView.findViewById(R.id.share_gridview);
		setCanceledOnTouchOutside(true);
		MyAdapter myAdapter = new MyAdapter(context);
		gridView.setAdapter(myAdapter);

		WindowManager wm = context.getWindowManager();

		Display d = wm.getDefaultDisplay(); // 获取屏幕宽度用

		android.view.WindowManager.LayoutParams p = getWindow()
				.getAttributes(); // 获取对话框当前的参数值
		// Example: on a display 1080 pixels wide the window becomes 1080 pixels wide, and with
		// bottom gravity it spans the screen from edge to edge.
		p.width = d.getWidth(); // 宽度设置为屏幕的1

		getWindow().setAttributes(p); // 设置生效
		getWindow().setGravity(Gravity.BOTTOM); // 设置靠下
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
 int position, long id) {
				doShare(position);
			}
		});
	}

	/**
	 * The position is the grid index, so position 4 picks the fifth icon and routes to toSINA. Any
	 * index outside 0–9 matches no case, and the dialog just closes.
	 */
	private void doShare(int position) {
		Log.e(TAG, "position==" + position);
		switch (position) {
		case 0:
			toWXF();// 微信好友
			break;
		case 1:
			toWXA();// 微信朋友圈
			break;
		case 2:
			toQQ();
			break;
		case 3:
			toQQZ();
			break;
		case 4:
			toSINA();
			break;
		case 5:
			toFacebook();
			break;
		case 6:
			toTwitter();
			break;
		case 7:
			toGoogle();
			break;
		case 8:
			toLine();
			break;
		case 9:
			toWhatsapp();
			break;
		}
		// The dialog closes as soon as the share request is handed off, whatever its result; the
		// result arrives later through paListener.
		dismiss();
	}

	/**
	 * Each to* method takes the same steps: fill a ShareParams for one platform, look up that
	 * platform in ShareSDK by its NAME, attach paListener and call share. The WeChat, Moments, QQ
	 * and QZone variants set title, link, text, image URL and site fields.
	 */
	public void toWXF() {
		Wechat.ShareParams sp = new Wechat.ShareParams();
		sp.setTitle("测试分享的标题");
		sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
		sp.setText("测试分享的文本");
		sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		Platform platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toWXA() {
		WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
		sp.setTitle("测试分享的标题");
		sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
		sp.setText("测试分享的文本");
		sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toQQ() {
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setTitle("测试分享的标题");
		sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
		sp.setText("测试分享的文本");
		sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		Platform platform = ShareSDK.getPlatform(QQ.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toQQZ() {
		QZone.ShareParams sp = new QZone.ShareParams();
		sp.setTitle("测试分享的标题");
		sp.setTitleUrl("http://sharesdk.cn"); // 标题的超链接
		sp.setText("测试分享的文本");
		sp.setImageUrl("http://www.someserver.com/测试图片网络地址.jpg");
		sp.setSite("发布分享的网站名称");
		sp.setSiteUrl("发布分享网站的地址");

		Platform platform = ShareSDK.getPlatform(QZone.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	/**
	 * This method and the ones after it send only text and an image path.
	 */
	public void toSINA() {
		SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toFacebook() {
		Facebook.ShareParams sp = new Facebook.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(Facebook.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toTwitter() {
		Twitter.ShareParams sp = new Twitter.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(Twitter.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toGoogle() {
		GooglePlus.ShareParams sp = new GooglePlus.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(GooglePlus.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toLine() {
		// Line gets the generic Platform.ShareParams instead of a platform-specific subclass.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(Line.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	public void toWhatsapp() {
		WhatsApp.ShareParams sp = new WhatsApp.ShareParams();
		sp.setText("我只是测试一下而");
		sp.setImagePath("");

		Platform platform = ShareSDK.getPlatform(WhatsApp.NAME);
		platform.setPlatformActionListener(paListener); // 设置分享事件回调
		platform.share(sp);
	}

	/**
	 * Supplies ten cells, since getCount comes from imgId; the share_item array must therefore
	 * hold at least ten entries, or getView throws ArrayIndexOutOfBoundsException.
	 */
	public class MyAdapter extends BaseAdapter {
		private LayoutInflater layoutInflater;
		private int[] imgId = {R.drawable.ssdk_oks_classic_wechat,
				R.drawable.ssdk_oks_classic_wechatmoments,
				R.drawable.ssdk_oks_classic_qq,
				R.drawable.ssdk_oks_classic_qzone,
				R.drawable.ssdk_oks_classic_sinaweibo,
				R.drawable.ssdk_oks_classic_facebook,
				R.drawable.ssdk_oks_classic_twitter,
				R.drawable.ssdk_oks_classic_googleplus,
				R.drawable.ssdk_oks_classic_line,
				R.drawable.ssdk_oks_classic_whatsapp};
		private String[] nameStr;

		public MyAdapter(Context context) {
			layoutInflater = LayoutInflater.from(context);
			nameStr = context.getResources().getStringArray(R.array.share_item);
		}

		@Override
		public int getCount() {
			return imgId.length;
		}

		@Override
		public Object getItem(int position) {
			// Item and id are both just the position, which is the value doShare receives.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if (layoutInflater != null) {
				view = layoutInflater.inflate(R.layout.item_share_dialog, null);

				TextView textView = (TextView) view
						.findViewById(R.id.item_share_tv);
				ImageView imageView = (ImageView) view
						.findViewById(R.id.item_share_img);
				textView.setText(nameStr[position]);
				imageView.setImageResource(imgId[position]);
			}
			return view;
		}

	}

	/**
	 * Shared by all ten share methods; each callback only logs the platform name under TAG, so
	 * success, error and cancel have no other visible effect.
	 */
	private PlatformActionListener paListener = new PlatformActionListener() {
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			// 分享成功的回调
			Log.e(TAG, "onComplete---" + platform.getName());
		}

		public void onError(Platform platform, int action, Throwable t) {
			// 分享失败的回调
			Log.e(TAG, "onError---" + platform.getName());
		}

		public void onCancel(Platform platform, int action) {
			// 分享取消的回调
			Log.e(TAG, "onCancel---" + platform.getName());
		}
	};

	/**
	 * Creates a WaitDialog on first show and reuses it after that; hiding when none exists does
	 * nothing.
	 */
	protected void showWait(boolean isShow) {
		if (isShow) {
			if (dialog == null) {
				dialog = new WaitDialog(context);
			}
			dialog.show();
		} else {
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}
}
