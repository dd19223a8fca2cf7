/*
 * Tests the navigation of HomeActivity: the slide menu opening and closing, back presses through
 * the fragment stack, the two-press exit, the menu's position beside the content, and the ad
 * manager showing a screen.
 */
package com.telvadex.xosocom;

import android.view.View;

import com.telvadex.xosocom.ketqua.KetQuaSomNhatFm;
import com.telvadex.xosocom.tienich.TtUngDungFm;
import com.telvadex.xosocom.utils.TabId;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The menu, back through the stack, press again to exit; ads never hold a screen. */
public class NavigationTest extends AppTestBase {

    @Test
    public void menuOpensAndClosesAndBackWalksTheStackThenExitsOnSecondPress() throws Exception {
        launch();
        activity.findViewById(R.id.btnLeft).performClick();
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        // With the menu open, back only closes the menu.
        activity.onBackPressed();
        assertFalse(activity.getSlidingMenu().isMenuShowing());

        tapMenuRow(26);
        // Choosing a row also closes the menu.
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertTrue(screen() instanceof TtUngDungFm);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof KetQuaSomNhatFm);

        // At the home screen the first back only shows a toast, and the second press finishes the
        // activity.
        activity.onBackPressed();
        assertEquals("Bấm lần nữa để thoát ứng dụng", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void openMenuLiesLeftOfTheContentAndLogoutCloses() throws Exception {
        launch();
        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        View logout = activity.getSlidingMenu().findViewById(R.id.logout);
        int[] menuAt = new int[2];
        int[] contentAt = new int[2];
        logout.getLocationOnScreen(menuAt);
        activity.findViewById(R.id.realtabcontent).getLocationOnScreen(contentAt);
        // The open menu pushes the content to the right, so its left edge is past zero and the
        // logout button ends at or before it.
        assertTrue(contentAt[0] > 0);
        assertTrue(menuAt[0] + logout.getWidth() <= contentAt[0]);
        logout.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adManagerOpensScreenAtOnce() throws Exception {
        launch();
        TtUngDungFm info = new TtUngDungFm();
        // With these arguments the ad manager makes the given fragment the shown screen after one
        // looper pass.
        AdmobManager.getInstance(activity).showQuangCaoFull2(TabId.HOME, info, true, null);
        idle();
        assertSame(info, screen());
    }
}
