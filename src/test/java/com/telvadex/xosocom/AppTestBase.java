package com.telvadex.xosocom;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.VeSoOj;
import com.telpoo.frame.object.BaseObject;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import example.lottery.ResultsServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the results server replacement once, points the app at it through the JVM's proxy
 * setting, and drives HomeActivity as a user would: the menu rows, the looper, the views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public abstract class AppTestBase {

    private static ResultsServer server;
    protected HomeActivity activity;

    protected interface Condition {
        boolean holds() throws Exception;
    }

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = ResultsServer.start(0);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.port());
    }

    protected HomeActivity launch() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the tasks' threads work. */
    protected static void waitUntil(Condition condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** Opens the slide menu with the left top button and taps the row at this position. */
    protected void tapMenuRow(int position) {
        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        ListView menu = (ListView) activity.getSlidingMenu().findViewById(R.id.lv);
        menu.performItemClick(null, position, position);
        idle();
    }

    /** Taps the menu row and picks "TP HCM" (id 2), the second item of its form's province dialog. */
    protected View openFormForTpHcm(int row) {
        return openFormForTpHcm(row, R.id.sp1);
    }

    /** The same, picking through the view picker: the province text sp1 or its whole row temp1. */
    protected View openFormForTpHcm(int row, int picker) {
        tapMenuRow(row);
        View root = screen().getView();
        root.findViewById(picker).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        return root;
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String loadedUrl(View root, int webViewId) {
        return shadowOf((WebView) root.findViewById(webViewId)).getLastLoadedUrl();
    }

    /** The given weekday on or before today + days. */
    protected static Calendar drawDay(int days, int weekday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        while (day.get(Calendar.DAY_OF_WEEK) != weekday) {
            day.add(Calendar.DATE, -1);
        }
        return day;
    }

    protected static String format(Calendar day) {
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    /** Empties table veso: the database outlives a test. */
    protected static void clearTickets() {
        for (BaseObject row : DbSupport.getVeSo()) {
            DbSupport.deleteVeso(row.get(VeSoOj.ID));
        }
    }
}
