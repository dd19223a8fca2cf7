/*
 * Tests the rules the results screens depend on. It parses the server's results documents through
 * MyXml, converts dates with Utils1 and lists each region's and province's page dates. It also
 * maps province codes to numeric ids, region tabs and names. The network tests fetch through
 * BaseNetSupportBeta, so the proxy set by the base class sends them to the test server.
 */
package com.telvadex.xosocom;

import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.net.BaseNetSupportBeta;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The rules the results screens rest on: reading the server's results document, dates and places. */
public class ResultRulesTest extends AppTestBase {

    @Test
    public void resultsDocumentGivesOneResultPerProvinceWithNinePrizesAndTenLoRows() throws Exception {
        Calendar saturday = Calendar.getInstance();
        saturday.add(Calendar.DATE, -7);
        while (saturday.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY) saturday.add(Calendar.DATE, -1);
        String date = Utils1.Cal2String(saturday);
        // The southern draw of that Saturday holds four provinces, in the order given by codes.
        ArrayList<ResultOj> south = MyXml.parseString2ArrayResuilt(get(Defi.URL_XOSO_V2 + "date=" + date + "&area=MN"));
        assertEquals(4, south.size());
        String[] codes = {"HCM", "BP", "HG", "LA"};
        for (int i = 0; i < 4; i++) {
            ResultOj result = south.get(i);
            assertEquals(codes[i], result.idlocal);
            assertEquals("daquay", result.status);
            assertEquals(date, result.xosos.data);
            assertEquals(9, result.xosos.items.size());
            // The nine prizes are indexed 0 to 8, and the last is named "8".
            assertEquals("8", result.xosos.items.get(8).rankName);
            assertTrue(result.xosos.items.get(0).value.matches("\\d{6}"));
            // Prize 4 holds seven five-digit numbers joined by hyphens.
            assertTrue(result.xosos.items.get(4).value.matches("(\\d{5}-){6}\\d{5}"));
            assertEquals(10, result.los.itemLo.size());
            // The lô table has ten rows named 0 to 9.
            assertEquals("9", result.los.itemLo.get(9).name);
        }
        assertEquals("Long An", south.get(3).namelocal);

        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        // Tomorrow has not been drawn, so the live document marks the north as chuaquay with an
        // empty special prize.
        ArrayList<ResultOj> undrawn = MyXml.parseString2ArrayResuilt(get(Defi.URL_TRUCTIEP_V2 + Utils1.Cal2String(tomorrow)));
        assertEquals("MB", undrawn.get(0).idlocal);
        assertEquals("chuaquay", undrawn.get(0).status);
        assertEquals("", undrawn.get(0).xosos.items.get(0).value);
        try {
            // A truncated document must throw rather than return a partial list.
            MyXml.parseString2ArrayResuilt("<xoso><result");
            fail("a broken document must throw");
        } catch (Exception expected) {
        }
    }

    @Test
    public void datesRoundTripAndResultPagesFallOnTheProvincesDrawDays() {
        Calendar march5 = Calendar.getInstance();
        march5.set(2026, Calendar.MARCH, 5);
        // Day and month are zero-padded as dd-MM-yyyy.
        assertEquals("05-03-2026", Utils1.Cal2String(march5));
        Calendar back = Utils1.String2Cal("05-03-2026");
        assertEquals(2026, back.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, back.get(Calendar.MONTH));
        assertEquals(5, back.get(Calendar.DATE));
        // Text not in that format parses to null instead of throwing.
        assertNull(Utils1.String2Cal("5 March"));

        Calendar today = Calendar.getInstance();
        // The north draws daily, so its pages are at least 49 days in a row, each one day after
        // the last, including yesterday.
        List<String> north = Utils1.getDayforLocation(today, "area", "MB");
        assertTrue(north.size() >= 49);
        for (int i = 1; i < north.size(); i++) {
            assertEquals(north.get(i), dayAfter(north.get(i - 1)));
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        assertTrue(north.contains(Utils1.Cal2String(yesterday)));

        // province id and its draw days: Tây Ninh Thu, TP HCM Mon Sat, Khánh Hòa Wed Sun, Kon Tum Sun
        int[][] drawDays = {{19, Calendar.THURSDAY}, {2, Calendar.MONDAY, Calendar.SATURDAY},
                {16, Calendar.WEDNESDAY, Calendar.SUNDAY}, {36, Calendar.SUNDAY}};
        for (int[] province : drawDays) {
            // The pages for a province id fall only on its draw days.
            List<String> pages = Utils1.getDayforLocation(today, "lid", "" + province[0]);
            Set<Integer> weekdays = new HashSet<Integer>();
            for (String page : pages) {
                weekdays.add(Utils1.String2Cal(page).get(Calendar.DAY_OF_WEEK));
            }
            // The number of distinct weekdays equals the number of draw days listed, which is the
            // array length minus the id.
            assertEquals("province " + province[0], province.length - 1, weekdays.size());
            for (int d = 1; d < province.length; d++) {
                assertTrue("province " + province[0], weekdays.contains(province[d]));
                Calendar latest = Calendar.getInstance();
                while (latest.get(Calendar.DAY_OF_WEEK) != province[d]) latest.add(Calendar.DATE, -1);
                // The most recent draw weekday on or before today has a page, so the list reaches
                // up to the present.
                assertTrue("province " + province[0], pages.contains(Utils1.Cal2String(latest)));
            }
        }
    }

    @Test
    public void provinceCodesMapToTheirIdsRegionsAndNames() {
        Set<String> ids = new HashSet<String>();
        int[] tabs = {R.id.topMB, R.id.topMT, R.id.topMN};
        for (int region = 0; region < 3; region++) {
            // Region index 0, 1 and 2 selects the code list whose codes map to the tabs topMB,
            // topMT and topMN.
            for (String code : LocationOj.locId[region]) {
                ids.add(Utils1.getLocIdSoByLocIdChu(code));
                assertEquals(code, tabs[region], (int) Utils1.getGroupIdByLocationId(code));
            }
        }
        // The codes map to 36 distinct numeric ids, among them "1" and "36", and none maps to
        // null.
        assertEquals(36, ids.size());
        assertTrue(ids.contains("1") && ids.contains("36") && !ids.contains(null));
        assertEquals("19", Utils1.getLocIdSoByLocIdChu("TN"));
        assertEquals("Tây Ninh", Utils1.getLocationByTkId("19"));
        assertEquals("Miền Bắc", Utils1.getLocationByTkId("1"));
        assertEquals("Kon Tum", Utils1.getLocationByTkId(Utils1.getLocIdSoByLocIdChu("KT")));
        // An unknown code maps to null.
        assertNull(Utils1.getLocIdSoByLocIdChu("XX"));
    }

    private static String get(String url) {
        return BaseNetSupportBeta.getInstance().method_GET(url);
    }

    /**
     * Parses a dd-MM-yyyy date, adds one calendar day and formats it back, so month and year
     * changes follow from Calendar.
     */
    private static String dayAfter(String date) {
        Calendar cal = Utils1.String2Cal(date);
        cal.add(Calendar.DATE, 1);
        return Utils1.Cal2String(cal);
    }
}
