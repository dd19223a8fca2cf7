/*
 * Tests that, with no active network, every listed network row of the menu shows CheckInternet
 * instead of acting. It checks that the menu stays open, the content fragment stays the same and
 * no activity starts.
 */
package com.telvadex.xosocom;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.telvadex.xosocom.dialog.CheckInternet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Offline, every network row of the menu shows CheckInternet, keeps the menu open, pushes nothing. */
public class OfflineMenuTest extends AppTestBase {

    /**
     * Positions of the menu rows that need the network; rows not listed are not tested here.
     */
    private static final int[] NETWORK_ROWS = {0, 1, 2, 3, 4, 5, 6, 7, 9, 10, 11, 12, 14, 15, 16, 17, 18, 21, 22, 23, 27, 28, 29};

    @Test
    public void networkRowsOfflineShowCheckInternetAndPushNothing() {
        launch();
        Fragment before = screen();
        // A null active network is what the app sees as being offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        ListView menu = (ListView) activity.getSlidingMenu().findViewById(R.id.lv);
        for (int row : NETWORK_ROWS) {
            // The menu stays open after each row, so opening it once serves every row.
            menu.performItemClick(null, row, row);
            idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue("row " + row, dialog instanceof CheckInternet && dialog.isShowing());
            assertTrue("row " + row, activity.getSlidingMenu().isMenuShowing());
            dialog.dismiss();
            // Resetting makes the next getLatestDialog see only the dialog of the next row, not
            // this one again.
            ShadowDialog.reset();
        }
        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        // The same fragment instance proves that no row pushed a screen.
        assertSame(before, screen());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
