/*
 * Drives the share flow through Robolectric: a share button is clicked, the dialog it opens is
 * found, and its platform grid is checked for adapter type and size. The main-screen test also
 * reads the saved screenshot's header and sets a listener on the WeChat platform to capture what
 * one tap shares. The other tests check the landscape page and a ShareDialog built directly.
 * AsyncTasks run inline, so work they start finishes within the click.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.galrorio.babybracelet.onekeyshare.themes.classic.land.PlatformPageAdapterLand;
import com.galrorio.babybracelet.onekeyshare.themes.classic.port.PlatformPageAdapterPort;
import com.galrorio.babybracelet.utils.G;
import com.galrorio.babybracelet.utils.ShareDialog;

import java.io.FileInputStream;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTestCase {
    /**
     * Filled only by onComplete; if the share errors or is cancelled it stays empty and the title,
     * text and image checks fail.
     */
    private final HashMap<String, Object> shared = new HashMap<String, Object>();

    @Before
    public void runTasksInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Clicks the button and idles the looper so the dialog it opens is the latest one, then
     * returns that dialog's platform grid.
     */
    private GridView shareFrom(Activity activity, int shareButton) {
        activity.findViewById(shareButton).performClick();
        idleFor(0);
        return (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview);
    }

    @Test
    public void mainShareSavesAScreenshotAndSharesItToThePickedPlatform() throws Exception {
        GridView platforms = shareFrom(Robolectric.setupActivity(MainActivity.class), R.id.main_share_btn);

        byte[] png = new byte[4];
        FileInputStream in = new FileInputStream(G.screenshot);
        in.read(png);
        in.close();
        assertEquals("\u0089PNG", new String(png, "ISO-8859-1"));
        assertTrue(platforms.getAdapter() instanceof PlatformPageAdapterPort);
        assertEquals(10, platforms.getAdapter().getCount());

        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                shared.putAll(res);
            }

            public void onError(Platform platform, int action, Throwable t) {
            }

            public void onCancel(Platform platform, int action) {
            }
        });
        // Taken before the tap so that afterwards the same dialog can be checked as closed.
        Dialog page = ShadowDialog.getLatestDialog();
        // Cell 0 is expected to be WeChat, the platform whose listener was set above.
        platforms.getAdapter().getView(0, null, platforms).performClick();

        assertEquals(app.getString(R.string.app_name), shared.get("title"));
        // The shared text joins the app name and the device name with two dashes.
        assertEquals(app.getString(R.string.app_name) + "--" + app.getString(R.string.system_device_name_str), shared.get("text"));
        assertEquals(G.screenshot, shared.get("imagePath"));
        assertFalse(page.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeShowsTheLandscapePage() {
        HistoryActivity history = Robolectric.setupActivity(HistoryActivity.class);
        GridView platforms = shareFrom(history, R.id.share_btn);

        assertTrue(platforms.getAdapter() instanceof PlatformPageAdapterLand);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, history.getRequestedOrientation());
    }

    @Test
    public void shareDialogSharesToTheTappedPlatform() {
        RaidersActivity raiders = Robolectric.setupActivity(RaidersActivity.class);
        ShareDialog dialog = new ShareDialog(raiders, null);
        dialog.show();
        GridView grid = (GridView) dialog.findViewById(R.id.share_gridview);
        // Position 2 is expected to share to QQ, whose result is seen in the log rather than
        // through a listener.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);

        assertEquals("onComplete---QQ", ShadowLog.getLogsForTag("ShareHelper").get(1).msg);
        assertFalse(dialog.isShowing());
        GridView plain = (GridView) new ShareDialog(raiders).findViewById(R.id.share_gridview);
        assertEquals(10, plain.getAdapter().getCount());
    }
}
