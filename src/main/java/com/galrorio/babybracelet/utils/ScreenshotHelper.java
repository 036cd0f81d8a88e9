/*
 * Draws the activity's decor view onto an ARGB_8888 bitmap, then returns the written file's
 * absolute path, or an empty string if writing throws IOException.
 */
package com.galrorio.babybracelet.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏: saves the screen as a PNG file in the app's files dir
 */
public class ScreenshotHelper {
    private Activity activity;

    public ScreenshotHelper(Activity activity) {
        this.activity = activity;
    }

    public String screenshot() {
        View view = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's current size, so this must run after layout; a width or
        // height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Every call uses the same file name, so each screenshot overwrites the one before.
        File file = new File(activity.getFilesDir(), "screenshot.png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return file.getAbsolutePath();
    }
}
