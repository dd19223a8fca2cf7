/*
 * Tests the results book: a ViewPager with one page per draw date. Its header shows the date, and
 * the prev/next buttons, region tabs and province chips choose which page is shown. Pages are
 * checked field by field against the server's own document for the same query. Drawn dates are
 * written to table save, and dates without a draw are not. Robolectric draws no frames, so the
 * tests run the pager's scroll by hand, advancing the looper clock and calling computeScroll until
 * the wanted date settles.
 */
package com.telvadex.xosocom;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.ketqua.KetquaFm;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.SaveOj;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.object.BaseObject;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The results book, one page per draw date with its prizes and lô table, cached in table save. */
public class ResultsBookTest extends AppTestBase {

    @Test
    public void pastDateShowsTheServersDrawOfEveryProvinceAndIsCached() throws Exception {
        launch();
        // Menu row 7 opens the south, with 21 province chips starting at TP HCM.
        View root = openBook(7, R.id.topMNr, 21, "Tp. Hồ Chí Minh");
        String first = shownDate(root);
        // One day back from the latest page is a drawn date, so its page must match the server.
        String date = moveTo(root, R.id.btnBack, -1);
        ArrayList<ResultOj> drawn = assertPageShows(root, "date=" + date + "&area=MN");
        assertTrue(drawn.size() >= 3);
        // The drawn page is now saved under its query, and the saved document carries the page's
        // date.
        ArrayList<BaseObject> saved = DbSupport.getSave("date=" + date + "&area=MN");
        assertTrue(saved.size() > 0);
        assertTrue(saved.get(0).get(SaveOj.VALUE).contains("data=\"" + date + "\""));

        root.findViewById(R.id.btnNext).performClick();
        // Next returns to the page that was first shown.
        waitSettled(root, () -> first.equals(shownDate(root)));
        for (int i = 0; i < 3; i++) {
            // Three more steps back, without checks, move the pager past the pages it has already
            // built.
            moveTo(root, R.id.btnBack, -1);
        }
        // Opening the north from row 5 checks three consecutive days against the server.
        View north = openBook(5, R.id.topMBr, 1, "Xổ Số Miền Bắc");
        for (int i = 0; i < 3; i++) {
            String day = moveTo(north, R.id.btnBack, -1);
            assertPageShows(north, "date=" + day + "&area=MB");
        }
        // Row 6 opens the central region, with 14 chips starting at Phú Yên.
        openBook(6, R.id.topMTr, 14, "Phú Yên");
    }

    @Test
    public void homeProvinceRowOpensThatProvincesPageOnItsDrawDate() throws Exception {
        launch();
        View home = screen().getView();
        View centralBox = home.findViewById(R.id.dacbietTinhMt);
        // the province list is pushed once the latest results are in
        waitUntil(() -> centralBox.findViewById(R.id.lv) != null && ((ListView) centralBox.findViewById(R.id.lv)).getChildCount() > 0);
        ListView central = (ListView) centralBox.findViewById(R.id.lv);
        ResultOj row = (ResultOj) central.getItemAtPosition(0);
        central.performItemClick(central.getChildAt(0), 0, 0);
        waitUntil(() -> screen() instanceof KetquaFm && screen().getView() != null);
        View root = screen().getView();
        // Waits for the date of the tapped row and for content inside that page.
        waitSettled(root, () -> row.xosos.data.equals(shownDate(root)) && page(root) != null && ((ViewGroup) page(root).findViewById(R.id.fl)).getChildCount() > 0);
        // The book opens on the central tab, the tapped province's region.
        assertEquals(View.VISIBLE, root.findViewById(R.id.topMTr).getVisibility());
        String lid = Utils1.getLocIdSoByLocIdChu(row.idlocal);
        // The page shows the draw of that one province, queried by its numeric id.
        assertEquals(row.idlocal, assertPageShows(root, "date=" + row.xosos.data + "&lid=" + lid).get(0).idlocal);
    }

    @Test
    public void oneProvincePageShowsOneColumnForTheNorthAndForATappedProvince() throws Exception {
        launch();
        View north = openBook(5, R.id.topMBr, 1, "Xổ Số Miền Bắc");
        String date = moveTo(north, R.id.btnBack, -1);
        assertEquals(1, assertPageShows(north, "date=" + date + "&area=MB").size());
        // A north page has one column, so the table8 column stays hidden.
        assertEquals(View.GONE, page(north).findViewById(R.id.table8).getVisibility());

        View south = openBook(7, R.id.topMNr, 21, "Tp. Hồ Chí Minh");
        // Chip 11 selects a single province whose pages the test checks under lid 19, which draws
        // on Thursdays.
        chip(south, 11).performClick();
        Calendar thursday = Calendar.getInstance();
        while (thursday.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY) thursday.add(Calendar.DATE, -1);
        String latest = Utils1.Cal2String(thursday);
        waitSettled(south, () -> latest.equals(shownDate(south)));
        // One week back is the previous Thursday draw of that province.
        String before = moveTo(south, R.id.btnBack, -7);
        assertEquals("TN", assertPageShows(south, "date=" + before + "&lid=19").get(0).idlocal);
    }

    @Test
    public void regionBookOpensOnTodayOnceTheRegionHasDrawn() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Minutes since UTC midnight.
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        // a zone where it is 20:00 now: every region has drawn today
        TimeZone.setDefault(new SimpleTimeZone(((20 * 60 - minutes + 2160) % 1440 - 720) * 60000, "evening"));
        try {
            launch();
            View south = openBook(7, R.id.topMNr, 21, "Tp. Hồ Chí Minh");
            // Once the evening draw is over, the book opens on today rather than yesterday.
            assertEquals(Utils1.Cal2String(Calendar.getInstance()), shownDate(south));
        } finally {
            // Restoring the zone keeps the shifted clock from reaching later tests.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dateWithoutDrawShowsTheNoDataPageAndIsNotCached() throws Exception {
        launch();
        View root = openBook(5, R.id.topMBr, 1, "Xổ Số Miền Bắc");
        // The day after the latest page has no draw yet.
        String date = moveTo(root, R.id.btnNext, 1);
        View content = ((ViewGroup) page(root).findViewById(R.id.fl)).getChildAt(0);
        // The no-data page has no prize views, only a message.
        assertNull(content.findViewById(R.id.rank0));
        assertEquals("Chưa có kết quả xổ số cho ngày này", ((TextView) ((ViewGroup) content).getChildAt(0)).getText().toString());
        // Nothing is saved for an undrawn date, so a later visit asks the server again.
        assertEquals(0, DbSupport.getSave("date=" + date + "&area=MB").size());
    }

    /** Opens the book from a menu row; checks the region tab and the province chips; waits for the latest page. */
    private View openBook(int row, int tabMark, int chips, String firstChip) throws Exception {
        tapMenuRow(row);
        waitUntil(() -> screen() instanceof KetquaFm && screen().getView() != null);
        View root = screen().getView();
        for (int i = 0; i < 50; i++) {
            frame(root); // one second: the pager's scroll to the latest page ends before its date is read
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String today = Utils1.Cal2String(Calendar.getInstance());
        // The book opens on today or yesterday, depending on whether the region has already drawn
        // today.
        waitSettled(root, () -> shownDate(root).equals(today) || shownDate(root).equals(Utils1.Cal2String(yesterday)));
        assertEquals(View.VISIBLE, root.findViewById(tabMark).getVisibility());
        // The chips sit in a row inside the scroll view, so the parent's child count is the number
        // of provinces.
        assertEquals(chips, ((ViewGroup) chip(root, 0).getParent()).getChildCount());
        assertEquals(firstChip, ((TextView) chip(root, 0)).getText().toString());
        return root;
    }

    /** Taps back or next and waits for the page of the date that many days away. */
    private String moveTo(View root, int button, int days) throws Exception {
        // For example, a header showing day D with days -7 targets D minus one week; Calendar
        // carries the change across months and years.
        Calendar cal = Utils1.String2Cal(shownDate(root));
        cal.add(Calendar.DATE, days);
        String date = Utils1.Cal2String(cal);
        root.findViewById(button).performClick();
        // The date alone is not enough, because the shown page must also have content inside its
        // fl frame.
        waitSettled(root, () -> date.equals(shownDate(root)) && page(root) != null && ((ViewGroup) page(root).findViewById(R.id.fl)).getChildCount() > 0);
        return date;
    }

    /** Checks the shown page against the server's draw for the query: names, 9 prizes and lô rows per column. */
    private ArrayList<ResultOj> assertPageShows(View root, String query) throws Exception {
        View page = page(root);
        ArrayList<ResultOj> drawn = MyXml.parseString2ArrayResuilt(
                BaseNetSupportBeta.getInstance().method_GET(Defi.URL_XOSO_V2 + query));
        for (int col = 0; col < drawn.size(); col++) {
            ResultOj province = drawn.get(col);
            // The query holds "date=" (5 characters) and then the 10-character date, so
            // substring(5, 15) is the date; the query is used as the failure message.
            assertEquals(query, query.substring(5, 15), province.xosos.data);
            // Province names appear only on multi-column pages, not on a single-province page.
            if (drawn.size() > 1) {
                assertEquals(province.namelocal, text(page, id("loc" + col)));
            }
            for (int i = 0; i < 10; i++) {
                if (i < 9) {
                    // View ids are numbered per column: prize 3 of column 2 is rank23, so each
                    // column has a block of ten ids.
                    assertEquals(digits(province.xosos.items.get(i).value), digits(text(page, id("rank" + (col * 10 + i)))));
                }
                // Only digits are compared, so separators and spacing do not matter: "12345-67890"
                // and "12345 67890" both become "1234567890".
                assertEquals(digits(province.los.itemLo.get(i).valueLo), digits(text(page, id("lo" + (col * 10 + i)))));
            }
        }
        return drawn;
    }

    /** Waits as waitUntil does, letting the display run frames (Robolectric draws none): the pager's scroll animation. */
    private static void waitSettled(View root, Condition condition) throws Exception {
        waitUntil(() -> {
            frame(root);
            return condition.holds();
        });
    }

    private static void frame(View root) {
        // Advances the main looper clock by 20 ms, as one frame would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Lets the pager's scroller apply its position for this frame; without it the pager never
        // reaches the target page.
        root.findViewById(R.id.vpager).computeScroll();
    }

    private static View chip(View root, int index) {
        // The chips are the children of the single layout inside the horizontal scroll view.
        return ((ViewGroup) ((ViewGroup) root.findViewById(R.id.horizontalScrollView1)).getChildAt(0)).getChildAt(index);
    }

    /** The date after "Kết quả ngày " in the header. */
    private String shownDate(View root) {
        String header = text(root, R.id.tvdate);
        // The prefix is 13 characters long. Any other header yields an empty string, which matches
        // no date.
        return header.startsWith("Kết quả ngày ") ? header.substring(13) : "";
    }

    /** The page the ViewPager shows: the child at its scroll position (null while there is none). */
    private static View page(View root) {
        ViewPager pager = (ViewPager) root.findViewById(R.id.vpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's current scroll
            // position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static int id(String name) throws Exception {
        // Finds a generated id by its field name, such as rank23 or loc1.
        return R.id.class.getField(name).getInt(null);
    }

    private static String digits(String s) {
        return s.replaceAll("\\D", "");
    }
}
