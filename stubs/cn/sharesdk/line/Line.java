package cn.sharesdk.line;

/** Stand-in for ShareSDK's LINE platform (not rebuilt here). */
public class Line {
    public static final String NAME = "Line";
}
