package cn.sharesdk.google;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's Google+ platform (not rebuilt here). */
public class GooglePlus {
    public static final String NAME = "GooglePlus";

    public static class ShareParams extends Platform.ShareParams {
    }
}
