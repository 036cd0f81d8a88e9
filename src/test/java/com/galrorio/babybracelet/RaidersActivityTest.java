/*
 * Checks RaidersActivity's tabbed pager: the radio buttons and the pager follow each other, each
 * tab shows its own header text and tip list from its own string arrays, tapping a tip opens a
 * dialog with that tip's title and content, and tabs rebuilt after a recreate still hold their own
 * tips.
 */
package com.galrorio.babybracelet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galrorio.babybracelet.beans.Raiders;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class RaidersActivityTest extends AppTestCase {
    private RaidersActivity raiders;
    private ViewPager pager;

    private View tab(int index) {
        // FragmentPagerAdapter tags each fragment "android:switcher:<pager id>:<position>", so
        // only pages the pager has already created can be found this way.
        return raiders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.raider_viewpage + ":" + index).getView();
    }

    private void assertTabShows(int index, int titles) {
        // The header comes from raiders_content_s at the same index as the tab. The tip list must
        // have as many rows as the titles array, and its first row must carry the first title.
        assertEquals(app.getResources().getStringArray(R.array.raiders_content_s)[index],
                ((TextView) tab(index).findViewById(R.id.fragment_raiders_tv)).getText().toString());
        ListView tips = (ListView) tab(index).findViewById(R.id.fragment_raiders_ExpandableListView);
        String[] expected = app.getResources().getStringArray(titles);
        assertEquals(expected.length, tips.getAdapter().getCount());
        assertEquals(expected[0], ((Raiders) tips.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void tabsFollowTheRadioButtonsAndThePagerAndTipsOpenTheirDialog() {
        raiders = Robolectric.setupActivity(RaidersActivity.class);
        pager = (ViewPager) raiders.findViewById(R.id.raider_viewpage);
        assertTabShows(0, R.array.raiders_tab1_title);

        ((RadioButton) raiders.findViewById(R.id.raider_btn_3)).setChecked(true);
        // Lets the pager's page change settle before it is checked.
        idleFor(1000);
        // Checking the third radio button moves the pager to page 2.
        assertEquals(2, pager.getCurrentItem());
        assertTabShows(2, R.array.raiders_tab3_title);

        pager.setCurrentItem(1);
        idleFor(1000);
        // Works the other way too: changing the page checks the matching radio button.
        assertTrue(((RadioButton) raiders.findViewById(R.id.raider_btn_2)).isChecked());

        ListView tips = (ListView) tab(1).findViewById(R.id.fragment_raiders_ExpandableListView);
        // Row 1 of tab 1 opens a dialog with entry 1 of raiders_tab2_title and entry 1 of
        // raiders_tab2_content.
        tips.performItemClick(tips.getAdapter().getView(1, null, tips), 1, 1);
        idleFor(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getResources().getStringArray(R.array.raiders_tab2_title)[1],
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.raiders_tab2_content)[1],
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_close_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void recreatedTabsKeepTheirOwnTips() {
        // After a recreate the fragment manager restores pages by their tags, and the test expects
        // tab 1 to still show tab 2's header and tips.
        raiders = Robolectric.buildActivity(RaidersActivity.class).setup().recreate().get();
        assertTabShows(1, R.array.raiders_tab2_title);
    }
}
