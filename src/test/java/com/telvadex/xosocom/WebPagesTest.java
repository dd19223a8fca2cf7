/*
 * Checks screens whose outcome is the URL loaded into a WebView. The live draw page picks its
 * region from the clock and then from a tapped tab. The lucky-number list opens a province's page,
 * the forum screen loads two pages, and the side menu's entries open the payment and login pages.
 * Each test opens its screen, waits with waitUntil until the expected fragment type is current,
 * then reads the loaded URL.
 */
package com.telvadex.xosocom;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.telvadex.xosocom.menu.NapXuFm;
import com.telvadex.xosocom.tienich.MoBatFm;
import com.telvadex.xosocom.tienich.SmsFm;
import com.telvadex.xosocom.tienich.WebViewFmSoMM;
import com.telvadex.xosocom.tructiep.TructiepFm;
import com.telvadex.xosocom.utils.Utils1;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The screens whose result is the page URL loaded into their WebView. */
public class WebPagesTest extends AppTestBase {

    @Test
    public void liveDrawLoadsTheRegionOfTheClockThenTheTappedRegion() throws Exception {
        launch();
        tapMenuRow(1);
        waitUntil(() -> screen() instanceof TructiepFm);
        View root = screen().getView();
        // 16:00-17:00 south, 17:00-18:00 central, else north; the first minute of an hour still counts to
        // the hour before, as the screen's bounds carry the current seconds
        Calendar minuteAgo = Calendar.getInstance();
        minuteAgo.add(Calendar.MINUTE, -1);
        // Worked cases: at 16:59 the hour is 16, so MN is expected. At 18:00:20, one minute
        // earlier is 17:59, so the hour is 17 and MT is expected.
        int hour = minuteAgo.get(Calendar.HOUR_OF_DAY);
        String region = hour == 16 ? "MN" : hour == 17 ? "MT" : "MB";
        assertTrue(loadedUrl(root, R.id.wv).contains("/app/tructiep?"));
        assertTrue(loadedUrl(root, R.id.wv).endsWith("&area=" + region));
        assertEquals(View.VISIBLE, root.findViewById(tabMark(region)).getVisibility());

        // MN maps to MT and every other region maps to MN, so the tap always switches to a region
        // different from the one chosen by the clock.
        String other = region.equals("MN") ? "MT" : "MN";
        root.findViewById(other.equals("MN") ? R.id.topMN : R.id.topMT).performClick();
        idle();
        assertTrue(loadedUrl(root, R.id.wv).endsWith("&area=" + other));
        assertEquals(View.VISIBLE, root.findViewById(tabMark(other)).getVisibility());
    }

    @Test
    public void luckyNumbersListsProvincesByRegionAndOpensThePageOfTheTappedCode() throws Exception {
        launch();
        tapMenuRow(3);
        waitUntil(() -> screen() instanceof SmsFm);
        ExpandableListView list = (ExpandableListView) screen().getView().findViewById(R.id.elv);
        ExpandableListAdapter regions = list.getExpandableListAdapter();
        assertEquals(3, regions.getGroupCount());
        assertEquals("Miền Trung", regions.getGroup(1));
        assertEquals(14, regions.getChildrenCount(1));
        assertEquals(21, regions.getChildrenCount(2));
        assertEquals("Đà Nẵng", regions.getChild(1, 4));

        // Clicking flat position 1 expands group 1, which gives its children flat positions in the
        // list.
        list.performItemClick(null, 1, 1);
        idle();
        // The child's flat position is looked up after expanding rather than assumed, since it
        // depends on which groups are open.
        int child = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 4));
        list.performItemClick(null, child, 4);
        waitUntil(() -> screen() instanceof WebViewFmSoMM);
        // The tapped province is sent by its code, here DNG, in the tinh parameter.
        assertEquals("http://www.lottery.example/app/somm?UUbQpHAK=1&tinh=DNG", loadedUrl(screen().getView(), R.id.wv));
    }

    @Test
    public void forumAndChatPagesAreLoaded() throws Exception {
        launch();
        tapMenuRow(21);
        waitUntil(() -> screen() instanceof MoBatFm);
        View root = screen().getView();
        assertEquals("http://forum.lottery.example/khu-mo-bat-25.html", loadedUrl(root, R.id.wvForm));
        assertEquals("http://lottery.example:81/chat/", loadedUrl(root, R.id.wvChat));
    }

    @Test
    public void accountHeaderShowsNoCoinsAndOpensThePaymentPages() throws Exception {
        launch();
        // The sliding menu's header shows a zero coin balance before and after both pages are
        // opened.
        View menu = activity.getSlidingMenu();
        assertEquals("Số xu: 0", text(menu, R.id.soxu));

        // btnLeft opens the menu before each entry is clicked.
        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        menu.findViewById(R.id.napXu).performClick();
        waitUntil(() -> screen() instanceof NapXuFm);
        assertEquals("http://pay.vendor.example/payment/method?appid=YOUR_APP_ID&type=android",
                loadedUrl(screen().getView(), R.id.wv));

        activity.findViewById(R.id.btnLeft).performClick();
        idle();
        menu.findViewById(R.id.thongtin).performClick();
        // The wait also requires /login? because a NapXuFm is already current from the payment
        // page. String.valueOf turns a not-yet-loaded null URL into "null", so contains does not
        // throw.
        waitUntil(() -> screen() instanceof NapXuFm && String.valueOf(loadedUrl(screen().getView(), R.id.wv)).contains("/login?"));
        assertNotNull(Utils1.getUid(activity));
        assertEquals("http://pay.vendor.example/payment/user/login?userID=" + Utils1.getUid(activity)
                + "&appID=YOUR_APP_ID", loadedUrl(screen().getView(), R.id.wv));
        assertEquals("Số xu: 0", text(menu, R.id.soxu));
    }

    /**
     * Maps a region code to its tab marker view; any code other than MN or MT gives the MB marker.
     */
    private static int tabMark(String region) {
        return region.equals("MN") ? R.id.topMNr : region.equals("MT") ? R.id.topMTr : R.id.topMBr;
    }
}
