/*
 * Tests the lottery diary: tickets are written straight into table veso, then shown, checked,
 * edited and deleted through the screen opened from menu row 0. Each test starts from an emptied
 * table, because the database outlives a test. Tickets are inserted in argument order and the list
 * shows the last-inserted ticket first, so positions are counted from the last argument. Checking
 * against real draws uses the special prize fetched from the server, so the expected win comes
 * from the same data the app reads.
 */
package com.telvadex.xosocom;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.tienich.NhatKy;
import com.telvadex.xosocom.tienich.ThemVeSo1;
import com.telvadex.xosocom.utils.Defi;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.object.BaseObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The lottery diary (menu row 0), its ticket dialog and refresh; the check rules behind them. */
public class DiaryTest extends AppTestBase {

    private static final String TAY_NINH = "19"; // draws on Thursdays

    @Test
    public void diaryListsNewestFirstAndChecksTheTappedTicket() throws Exception {
        // Both tickets share the Thursday on or before fourteen days ago, a past Tây Ninh draw
        // date.
        openDiary(ticket(format(drawDay(-14, Calendar.THURSDAY)), "111111"), ticket(format(drawDay(-14, Calendar.THURSDAY)), "222222"));
        ListView list = list();
        assertEquals("Vé số: 222222", text(list.getChildAt(0), R.id.tvSo));
        assertEquals("Vé số: 111111", text(list.getChildAt(1), R.id.tvSo));
        // A new ticket has CHUAQUAY "1", which the row shows as not yet drawn.
        assertEquals("Chưa quay", text(list.getChildAt(0), R.id.tvKetQua));

        tapTicketAndChoose(0, R.id.doveso);
        waitUntil(() -> "Đã dò xong".equals(ShadowToast.getTextOfLatestToast()));
        // Only the tapped ticket is checked: 222222 drops its CHUAQUAY to "0" while 111111 keeps
        // "1".
        assertEquals("0", row("222222").get(VeSoOj.CHUAQUAY));
        assertEquals("1", row("111111").get(VeSoOj.CHUAQUAY));
        // The outcome depends on the server's draw, so either the win line or the no-win text is
        // accepted.
        assertTrue(text(list().getChildAt(0), R.id.tvKetQua).matches("Trúng: Giải .* - Trị giá: \\d+ đ|Không trúng"));
    }

    @Test
    public void dialogEditsAndDeletesTheTappedTicket() throws Exception {
        openDiary(ticket(format(drawDay(-14, Calendar.THURSDAY)), "333333"), ticket(format(drawDay(-14, Calendar.THURSDAY)), "444444"));
        // Position 1 is 333333, the first inserted, because the newest ticket sits on top.
        tapTicketAndChoose(1, R.id.suatt);
        assertTrue(screen() instanceof ThemVeSo1);
        assertEquals("333333", ((EditText) screen().getView().findViewById(R.id.ed)).getText().toString());

        activity.onBackPressed();
        idle();
        // Position 0 is now 444444, and deleting it removes its row from the table and from the
        // adapter.
        tapTicketAndChoose(0, R.id.xoanhatky);
        assertNull(row("444444"));
        assertEquals(1, list().getAdapter().getCount());
    }

    @Test
    public void refreshChecksEveryTicketWonNotDrawnOrRefused() throws Exception {
        String past = format(drawDay(-14, Calendar.THURSDAY));
        launch();
        // Reads the special prize of the past Tây Ninh draw from the server, so the first ticket
        // surely wins.
        String special = MyXml.parseString2ArrayResuilt(BaseNetSupportBeta.getInstance().method_GET(
                Defi.URL_XOSO_V2 + "date=" + past + "&lid=" + TAY_NINH)).get(0).xosos.items.get(0).value;
        // There are three cases: a drawn winner, a Thursday two weeks ahead not yet drawn, and a
        // Monday on which Tây Ninh does not draw.
        openDiary(ticket(past, special), ticket(format(drawDay(14, Calendar.THURSDAY)), "555555"),
                ticket(format(drawDay(-14, Calendar.MONDAY)), "666666"));
        // The refresh button only shows while the diary is open.
        assertEquals(View.VISIBLE, activity.btnF5.getVisibility());

        activity.btnF5.performClick();
        waitUntil(() -> "Đã dò xong".equals(ShadowToast.getTextOfLatestToast()));
        BaseObject won = row(special);
        assertEquals("0", won.get(VeSoOj.CHUAQUAY));
        assertEquals("1", won.get(VeSoOj.TRUNG));
        assertEquals("Giải đặc biệt", won.get(VeSoOj.GIAI));
        assertEquals("2000000000", won.get(VeSoOj.TRIGIA));
        // The future ticket stays undrawn, with TRUNG "0".
        assertEquals("1", row("555555").get(VeSoOj.CHUAQUAY));
        assertEquals("0", row("555555").get(VeSoOj.TRUNG));
        // The Monday ticket is left without any TRUNG value.
        assertNull(row("666666").get(VeSoOj.TRUNG));
        // Child 2 is the winning ticket, the first of three inserted.
        assertEquals("Trúng: Giải đặc biệt - Trị giá: 2000000000 đ", text(list().getChildAt(2), R.id.tvKetQua));

        // Position 0 is the Monday ticket; checking it alone shows the no-result toast and keeps
        // CHUAQUAY "1".
        tapTicketAndChoose(0, R.id.doveso);
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("Không có kết quả xổ số"));
        assertEquals("1", row("666666").get(VeSoOj.CHUAQUAY));
    }

    private static BaseObject ticket(String date, String number) {
        BaseObject ticket = new BaseObject();
        ticket.set(VeSoOj.TINH, TAY_NINH);
        ticket.set(VeSoOj.NGAY, date);
        ticket.set(VeSoOj.SOVE, number);
        ticket.set(VeSoOj.CHUAQUAY, "1");
        // Every test ticket is one not-yet-drawn ticket for Tây Ninh.
        ticket.set(VeSoOj.SOLUONG, "1");
        return ticket;
    }

    private void openDiary(BaseObject... tickets) throws Exception {
        if (activity == null) {
            launch();
        }
        // Clearing first means the list count checked below equals the tickets of this call only.
        clearTickets();
        ArrayList<BaseObject> list = new ArrayList<>();
        for (BaseObject ticket : tickets) {
            list.add(ticket);
        }
        DbSupport.themVeSo(list);
        tapMenuRow(0);
        // Waits for the rows to be laid out, not just loaded, because the tests read views by
        // child position.
        waitUntil(() -> screen() instanceof NhatKy && list().getChildCount() == tickets.length);
    }

    private ListView list() {
        return (ListView) screen().getView().findViewById(R.id.lv);
    }

    private void tapTicketAndChoose(int position, int action) {
        // The tap opens the ticket's action dialog, and the chosen button in that dialog is
        // clicked next.
        list().performItemClick(list().getChildAt(position), position, position);
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        idle();
    }

    /**
     * Returns the first table row with this number, or null once it has been deleted.
     */
    private static BaseObject row(String number) {
        for (BaseObject row : DbSupport.getVeSo()) {
            if (number.equals(row.get(VeSoOj.SOVE))) {
                return row;
            }
        }
        return null;
    }
}
