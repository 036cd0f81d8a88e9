package com.galrorio.babybracelet.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * 根据不同的分享平台自定义分享内容的回调接口 实现此接口可根据不同的分享平台自定义分享内容
 */
public interface ShareContentCustomizeCallback {

	/**
	 * 在每个平台执行执行分享前会被调用，可通过paramsToShare参数获得原始分享内容， 通过改变paramsToShare可对分享内容进行自定义
	 * @param platform 平台
	 * @param paramsToShare 分享参数
	 */
	void onShare(Platform platform, Platform.ShareParams paramsToShare);

}
