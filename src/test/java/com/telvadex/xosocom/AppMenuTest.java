/*
 * Walks through the menu rows that show no results, in one HomeActivity. Each tap pushes a
 * fragment into the content, starts an intent that Robolectric captures, or shows a dialog. Each
 * getNextStartedActivity call returns the intent started by the tap just before it, so taps and
 * reads must stay paired in this order.
 */
package com.telvadex.xosocom;

import android.content.Intent;
import android.widget.ListView;

import com.telvadex.xosocom.dialog.NotData;
import com.telvadex.xosocom.share.ChooseShareActivity;
import com.telvadex.xosocom.tienich.SoMofm;
import com.telvadex.xosocom.tienich.TtUngDungFm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App info, rate, share app, feedback mail, utilities and the not-yet-available row. */
public class AppMenuTest extends AppTestBase {

    @Test
    public void menuRowsOfTheAppOpenTheirScreensAndIntents() throws Exception {
        launch();
        tapMenuRow(26);
        waitUntil(() -> screen() instanceof TtUngDungFm);
        assertEquals("Thông tin ứng dụng", text(activity.getWindow().getDecorView(), R.id.title));

        tapMenuRow(27);
        // The rate row starts a view intent whose data is a store URI for the app's own package.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.telvadex.xosocom", rate.getDataString());

        tapMenuRow(28);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChooseShareActivity.class.getName(), share.getComponent().getClassName());
        // A non-empty file shows that the share row wrote its image before starting
        // ChooseShareActivity.
        assertTrue(new File(share.getStringExtra("imgPath")).length() > 0);

        tapMenuRow(29);
        // The mail row starts a chooser, and the mail intent itself travels in its EXTRA_INTENT
        // extra.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        tapMenuRow(19);
        // Row 19 only shows NotData, so the menu stays open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NotData);
        assertTrue(activity.getSlidingMenu().isMenuShowing());

        tapMenuRow(30);
        Intent utilities = shadowOf(activity).getNextStartedActivity();
        // The utilities screen is a separate activity, built here from the captured intent.
        // Tapping its first row puts SoMofm into HomeActivity and finishes the utilities activity.
        TienIchActivity tools = Robolectric.buildActivity(TienIchActivity.class, utilities).setup().get();
        ListView list = (ListView) tools.findViewById(R.id.lv);
        list.performItemClick(null, 0, 0);
        idle();
        assertTrue(screen() instanceof SoMofm);
        assertTrue(tools.isFinishing());
    }
}
