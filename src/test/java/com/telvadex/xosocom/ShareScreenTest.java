/*
 * Checks through Robolectric that the top-right button saves a screenshot and hands it to a share
 * chooser, and that the add-ticket screen starts nothing. The first test follows the intent chain.
 * The activity starts ChooseShareActivity with an imgPath extra that names a non-empty
 * tempshare.png. That activity, built from the same intent, starts an ACTION_CHOOSER that wraps an
 * image/png send, then finishes.
 */
package com.telvadex.xosocom;

import android.content.Intent;

import com.telvadex.xosocom.share.ChooseShareActivity;
import com.telvadex.xosocom.tienich.ThemVeSoFm;
import com.telvadex.xosocom.utils.TabId;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The right top button shares a screenshot of the screen, except on ThemVeSoFm. */
public class ShareScreenTest extends AppTestBase {

    @Test
    public void rightTopButtonSharesScreenshotThroughChooser() throws Exception {
        launch();
        tapMenuRow(0);
        tapMenuRow(26);
        activity.findViewById(R.id.btnRight).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseShareActivity.class.getName(), started.getComponent().getClassName());
        String path = started.getStringExtra("imgPath");
        assertTrue(path.endsWith("/tempshare.png"));
        assertTrue(new File(path).length() > 0);

        // The share activity is built from the captured intent, so it receives the same imgPath
        // that the screenshot was written to.
        ChooseShareActivity share = Robolectric.buildActivity(ChooseShareActivity.class, started).setup().get();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertEquals("file://" + path, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertTrue(share.isFinishing());
    }

    @Test
    public void noShareOnAddTickets() throws Exception {
        launch();
        // ThemVeSoFm is pushed straight onto the NHATKYXOSO tab instead of being reached through
        // the menu. idle() runs before the click so the pushed fragment is the current screen.
        activity.pushFragments(TabId.NHATKYXOSO, new ThemVeSoFm(), true, null);
        idle();
        activity.findViewById(R.id.btnRight).performClick();
        // A null next intent means the click started no activity at all, not even
        // ChooseShareActivity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
