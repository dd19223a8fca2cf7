/*
 * Drives each statistics form end to end. A menu row opens its form with TP HCM (province id 2)
 * chosen, an optional field is typed, and submit is clicked. The URL loaded into the form's
 * WebView is then matched against the expected query plus a trailing &t= number. Other tests check
 * that a missing field gives a toast and loads nothing. They also check that the page bridge first
 * reloads with a captcha code and then shows a prompt whose cancelling changes nothing, and that
 * sharing renders the page to tempshare.png for ChooseShareActivity.
 */
package com.telvadex.xosocom;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.telvadex.xosocom.share.ChooseShareActivity;
import com.telvadex.xosocom.thongke.DetailThongke;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics forms build their URL and load it; a missing field; share. */
public class StatisticsTest extends AppTestBase {

    /**
     * Base of every expected statistics URL; each case appends its own path and query to it.
     */
    private static final String APP = "http://lottery.example:81/app/";

    /**
     * Shifts the current date by amount units of the Calendar field and formats it. For example,
     * (Calendar.MONTH, -1) gives the date one month back, in the form expected in fromdate and
     * todate.
     */
    private static String day(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, amount);
        return format(cal);
    }

    /** Opens the row's form, picks "TP HCM" (id 2) in its province dialog. */
    private View openForm(int row) {
        // openFormForTpHcm does the tapping and province choice. The DetailThongke check makes a
        // row that opens some other screen fail here, not later at the URL match.
        View root = openFormForTpHcm(row);
        assertTrue(screen() instanceof DetailThongke);
        return root;
    }

    @Test
    public void everyStatisticsRowSubmitsItsFormUrlWithChosenProvince() {
        // Expected dates follow the current day, so they are computed from the clock rather than
        // written as fixed strings.
        String today = day(Calendar.DATE, 0), monthAgo = day(Calendar.MONTH, -1), yearAgo = day(Calendar.YEAR, -1);
        // Each row holds the menu row, the id of the field to fill, the text to type, and the
        // expected URL without its &t= suffix.
        Object[][] rows = {
            {17, R.id.sp1, "", APP + "thongke/quantrong?UUbQpHAK=1&tinh=2&time_turn=10"},
            {9, R.id.sp1, "", APP + "thongke/09?UUbQpHAK=1&tinh=2&time_turn=10"},
            {10, R.id.sp1, "", APP + "thongke/0099?UUbQpHAK=1&tinh=2&time_turn=10&type=1"},
            {11, R.id.ed, "12,34", APP + "thongke/nhanh?UUbQpHAK=1&tinh=2&fromdate=" + monthAgo + "&todate=" + today + "&number=12,34"},
            {16, R.id.dayso, "12", APP + "thongke/logan?UUbQpHAK=1&tinh=2&fromdate=" + yearAgo + "&todate=" + today + "&amplitude=10&type=0&number=12"},
            {12, R.id.sp1, "", APP + "thongke/dauduoi?UUbQpHAK=1&tinh=2&fromdate=" + monthAgo + "&todate=" + today + "&type=0"},
            {14, R.id.sp1, "", APP + "soicau?UUbQpHAK=1&tinh=2&so=10"},
            {15, R.id.sp1, "", APP + "soicau/bachthu?UUbQpHAK=1&tinh=2&so=10"},
            {18, R.id.dayso, "12", APP + "week?UUbQpHAK=1&fromdate=" + yearAgo + "&todate=" + today + "&tinh=2&amplitude=10&type=0&number=12"},
        };
        launch();
        for (Object[] row : rows) {
            View root = openForm((Integer) row[0]);
            // An empty text leaves the form's own default values in place.
            if (!((String) row[2]).isEmpty()) {
                ((EditText) root.findViewById((Integer) row[1])).setText((String) row[2]);
            }
            root.findViewById(R.id.submit).performClick();
            idle();
            String url = loadedUrl(root, R.id.wv);
            // Pattern.quote makes the ? and & of the expected URL literal. Only the trailing &t=
            // part is matched as digits, because its value differs on each load.
            assertTrue("row " + row[0] + ": " + url, Pattern.matches(Pattern.quote((String) row[3]) + "&t=\\d+", url));
        }
    }

    @Test
    public void missingFieldShowsToastAndLoadsNothing() {
        launch();
        // Row 16's form is submitted with nothing typed, so its required field is missing.
        View gan = openForm(16);
        gan.findViewById(R.id.submit).performClick();
        assertEquals("Bạn chưa nhập đủ dữ liệu", ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(gan, R.id.wv));

        // Row 14's ed field is emptied before submitting to create the missing-field case.
        View loto = openForm(14);
        ((EditText) loto.findViewById(R.id.ed)).setText("");
        // Clearing the earlier toast ensures the next assertion reads the toast produced by this
        // submit.
        ShadowToast.reset();
        loto.findViewById(R.id.submit).performClick();
        assertEquals("Bạn chưa nhập đủ dữ liệu", ShadowToast.getTextOfLatestToast());
        assertNull(loadedUrl(loto, R.id.wv));
    }

    @Test
    public void captchaPageReloadsWithItsCodeAndACancelledPromptLoadsNothing() throws Exception {
        launch();
        tapMenuRow(17);
        View root = screen().getView();
        // Strips the &t= suffix to get the page base that the captcha reload must extend.
        String page = loadedUrl(root, R.id.wv).replaceAll("&t=\\d+$", "");
        // HTMLOUT is the name under which the screen registered the object that the page calls
        // with its HTML.
        Object bridge = shadowOf((WebView) root.findViewById(R.id.wv)).getJavascriptInterface("HTMLOUT");
        String html = "<head></head><body>{\"captcha\":\"ab12\"}</body>";
        // First call: the body carries a captcha code, and the page reloads with &captcha=ab12
        // appended before a fresh &t=.
        fromBridgeThread(bridge, html);
        String withCode = loadedUrl(root, R.id.wv);
        assertTrue(withCode, Pattern.matches(Pattern.quote(page + "&captcha=ab12") + "&t=\\d+", withCode));

        // Second call with the same HTML shows a prompt dialog instead. Cancelling it must leave
        // the loaded URL unchanged.
        fromBridgeThread(bridge, html);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.cancel();
        idle();
        assertEquals(withCode, loadedUrl(root, R.id.wv));
    }

    /** Calls the page bridge as the WebView does: from its own thread, not the main one. */
    private static void fromBridgeThread(Object bridge, String html) throws Exception {
        // getMethod finds processHTML only if it is public; setAccessible still allows the call
        // when the bridge's class itself is not public.
        Method processHTML = bridge.getClass().getMethod("processHTML", String.class);
        processHTML.setAccessible(true);
        Throwable[] error = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                processHTML.invoke(bridge, html);
            } catch (Throwable e) {
                error[0] = e;
            }
        });
        thread.start();
        thread.join();
        assertNull(error[0]);
        // Runs pending main-thread work so that what the bridge call caused is visible to the
        // assertions.
        idle();
    }

    /** Robolectric's WebView has no engine to size a page; this one measures as a 400x300 page. */
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        @RealObject WebView real;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            // Both measure specs are ignored. setMeasuredDimension is protected on View, so it is
            // reached through reflection on the real WebView.
            ReflectionHelpers.callInstanceMethod(View.class, real, "setMeasuredDimension",
                    ClassParameter.from(int.class, 400), ClassParameter.from(int.class, 300));
        }
    }

    @Test
    @Config(shadows = SizedWebView.class)
    public void shareRendersPageForTheChooser() throws Exception {
        launch();
        tapMenuRow(17);
        screen().getView().findViewById(R.id.share).performClick();
        Intent[] started = new Intent[1];
        // The intent may not exist right after the click, so the test polls. The lambda stores the
        // first non-null intent in a one-element array because a lambda cannot assign a local.
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(ChooseShareActivity.class.getName(), started[0].getComponent().getClassName());
        String imgPath = started[0].getStringExtra("imgPath");
        assertTrue(imgPath.endsWith("/tempshare.png") && new File(imgPath).length() > 0);
    }
}
