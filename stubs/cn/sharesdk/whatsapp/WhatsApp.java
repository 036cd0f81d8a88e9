package cn.sharesdk.whatsapp;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WhatsApp platform (not rebuilt here). */
public class WhatsApp {
    public static final String NAME = "WhatsApp";

    public static class ShareParams extends Platform.ShareParams {
    }
}
