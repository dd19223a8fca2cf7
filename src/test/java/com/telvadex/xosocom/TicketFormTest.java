/*
 * Tests the trial-draw page, the ticket check form and the add-ticket action, on forms opened with
 * TP HCM (id 2) chosen. Loaded URLs are compared with Pattern.quote plus trailing &t= digits, and
 * the check form's URL carries two such suffixes. A saved ticket is read back through
 * DbSupport.getVeSo and found by a ticket number taken from the clock.
 */
package com.telvadex.xosocom;

import android.view.View;
import android.widget.EditText;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.VeSoOj;
import com.telpoo.frame.object.BaseObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The trial draw page, the web ticket check and saving tickets. */
public class TicketFormTest extends AppTestBase {

    /**
     * The trial page is loaded with lid=1 before anything is chosen. After submit, lid becomes the
     * chosen province 2 and so= carries the typed number.
     */
    private static final String QUAYTHU = "http://www.lottery.example/app/quaythu?UUbQpHAK=1&lid=1";
    /**
     * Ticket number fields and quantity fields are paired by index, so SO_VE[i] goes with
     * SO_LUONG[i].
     */
    private static final int[] SO_VE = {R.id.soVe1, R.id.soVe2, R.id.soVe3, R.id.soVe4, R.id.soVe5};
    private static final int[] SO_LUONG = {R.id.soLuong1, R.id.soLuong2, R.id.soLuong3, R.id.soLuong4, R.id.soLuong5};

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void trialDrawLoadsItsPageAtOnceAndOnSubmitTheChosenProvinceAndNumber() throws Exception {
        launch();
        View root = openFormForTpHcm(22, R.id.temp1);
        String first = loadedUrl(root, R.id.wv);
        assertTrue(first, Pattern.matches(Pattern.quote(QUAYTHU) + "&t=\\d+", first));
        type(root, R.id.ed, "123456");
        root.findViewById(R.id.submit).performClick();
        String again = loadedUrl(root, R.id.wv);
        String chosen = "http://www.lottery.example/app/quaythu?UUbQpHAK=1&lid=2&so=123456";
        assertTrue(again, Pattern.matches(Pattern.quote(chosen) + "&t=\\d+", again));
    }

    @Test
    public void checkLoadsUrlForProvinceDateAndFiveTickets() {
        launch();
        View root = openFormForTpHcm(23);
        // Types 111110 to 111114 but only two quantities. In the expected so= list, each ticket
        // with an empty quantity counts as 1 (for example 111111:1), while 111110 gets 3 and
        // 111114 gets 15.
        for (int i = 0; i < 5; i++) {
            type(root, SO_VE[i], "11111" + i);
        }
        type(root, R.id.soLuong1, "3");
        type(root, R.id.soLuong5, "15");
        root.findViewById(R.id.submit).performClick();
        String today = format(Calendar.getInstance());
        String expected = "http://lottery.example/app/dove/?UUbQpHAK=1&tinh=2&ngay=" + today
                + "&so=111110:3,111111:1,111112:1,111113:1,111114:15";
        String url = loadedUrl(root, R.id.wv);
        // Unlike the other forms, this URL is expected to end with two &t= number suffixes.
        assertTrue(url, Pattern.matches(Pattern.quote(expected) + "&t=\\d+&t=\\d+", url));
    }

    @Test
    public void quantityWithoutTicketOrAboveThirtyIsRefused() {
        launch();
        View root = openFormForTpHcm(23);
        // A quantity whose row has no ticket number counts as missing data.
        type(root, R.id.soLuong2, "2");
        root.findViewById(R.id.submit).performClick();
        assertEquals("Bạn chưa nhập đủ dữ liệu", ShadowToast.getTextOfLatestToast());

        type(root, R.id.soVe2, "222222");
        // 31 is one above the limit of 30 and gives its own message rather than the missing-data
        // one.
        type(root, R.id.soLuong2, "31");
        root.findViewById(R.id.submit).performClick();
        assertEquals("số lượng vé không được quá 30", ShadowToast.getTextOfLatestToast());
        // Neither refused submit loads a page.
        assertNull(loadedUrl(root, R.id.wv));
    }

    @Test
    public void addSavesTickets() {
        launch();
        View root = openFormForTpHcm(23);
        // A value taken from System.nanoTime so that rows saved by earlier runs are unlikely to
        // share it; exactly one saved row must match.
        String number = "" + (100000 + System.nanoTime() % 900000);
        type(root, R.id.soVe1, number);
        type(root, R.id.soLuong1, "2");
        root.findViewById(R.id.them).performClick();
        assertEquals("Thêm thành công", ShadowToast.getTextOfLatestToast());

        ArrayList<BaseObject> saved = new ArrayList<BaseObject>();
        for (BaseObject row : DbSupport.getVeSo()) {
            if (number.equals(row.get(VeSoOj.SOVE))) saved.add(row);
        }
        assertEquals(1, saved.size());
        assertEquals("2", saved.get(0).get(VeSoOj.SOLUONG));
        assertEquals("2", saved.get(0).get(VeSoOj.TINH));
        // The saved date is whatever lichDen shows. The row is marked not yet drawn, and adding
        // loads no page.
        assertEquals(text(root, R.id.lichDen), saved.get(0).get(VeSoOj.NGAY));
        assertEquals("1", saved.get(0).get(VeSoOj.CHUAQUAY));
        assertNull(loadedUrl(root, R.id.wv));
    }
}
