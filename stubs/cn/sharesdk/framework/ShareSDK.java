package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.line.Line;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.whatsapp.WhatsApp;

import java.util.LinkedHashMap;

/**
 * Stand-in for ShareSDK (a social network's share service is not rebuilt here): it keeps the
 * share platforms that the app names; nothing is sent anywhere.
 */
public class ShareSDK {
    private static LinkedHashMap<String, Platform> platforms = new LinkedHashMap<String, Platform>();

    public static void initSDK(Context context, String appKey) {
        platforms.clear();
        for (String name : new String[] {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME,
                Facebook.NAME, Twitter.NAME, GooglePlus.NAME, Line.NAME, WhatsApp.NAME}) {
            platforms.put(name, new Platform(name));
        }
    }

    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}
