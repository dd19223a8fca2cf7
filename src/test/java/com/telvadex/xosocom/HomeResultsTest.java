/*
 * Checks that the home screen fills each region's latest results from the server, and that the
 * north blocks open the results book even when nothing could be loaded.
 */
package com.telvadex.xosocom;

import android.view.View;
import android.widget.ListView;

import com.telvadex.xosocom.ketqua.KetQuaSomNhatFm;
import com.telvadex.xosocom.ketqua.KetquaFm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The latest results on the home screen, and a tap into the results book. */
public class HomeResultsTest extends AppTestBase {

    @Test
    public void startShowsLatestResultsOfEveryRegion() throws Exception {
        launch();
        assertTrue(screen() instanceof KetQuaSomNhatFm);
        final View root = screen().getView();
        // The north special prize has five digits and the south ones six; waiting for these
        // formats shows the results have arrived.
        waitUntil(() -> text(root, R.id.mbGiaiDb).matches("\\d{5}"));
        waitUntil(() -> ((ListView) root.findViewById(R.id.dacbietTinhMn).findViewById(R.id.lv)).getChildCount() > 0);
        ListView south = (ListView) root.findViewById(R.id.dacbietTinhMn).findViewById(R.id.lv);
        assertTrue(text(south.getChildAt(0), R.id.giaiDb).matches("\\d{6}"));
        ListView central = (ListView) root.findViewById(R.id.dacbietTinhMt).findViewById(R.id.lv);
        assertTrue(central.getChildCount() > 0);
        assertTrue(text(root, R.id.calMb).matches("\\d\\d-\\d\\d-\\d{4}"));

        // Tapping the north special-prize block opens the results book.
        root.findViewById(R.id.dbMB).performClick();
        waitUntil(() -> screen() instanceof KetquaFm);
        assertEquals("Sổ kết quả", text(activity.getWindow().getDecorView(), R.id.title));
    }

    @Test
    public void tapsOnTheNorthBlocksBeforeAnyResultOpenTheNorthBook() throws Exception {
        String port = System.getProperty("http.proxyPort");
        // Port 1 leaves the proxy unreachable, so every request fails.
        System.setProperty("http.proxyPort", "1"); // no server: both tasks fail
        try {
            launch();
            // Gives the background tasks time to fail before the looper runs their callbacks.
            Thread.sleep(300);
            idle();
            for (int block : new int[] {R.id.dbMB, R.id.dbMbLive}) {
                screen().getView().findViewById(block).performClick();
                waitUntil(() -> screen() instanceof KetquaFm && screen().getView() != null);
                // Each block opens the book on the north region, whose marker topMBr is visible.
                assertEquals(View.VISIBLE, screen().getView().findViewById(R.id.topMBr).getVisibility());
                activity.onBackPressed();
                idle();
            }
        } finally {
            // Restores the proxy port so that later tests in this class reach the server again.
            System.setProperty("http.proxyPort", port);
        }
    }
}
