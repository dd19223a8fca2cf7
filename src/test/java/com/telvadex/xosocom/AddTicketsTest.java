/*
 * Drives the diary's add form through Robolectric and checks what DbSupport stores afterwards.
 * Each UI test starts from an empty ticket table through openForm, which launches the app, clears
 * the tickets, opens the diary from menu row 0 and then runs addForm. addForm picks Tây Ninh and a
 * date, and type and pick fill in the rows before the test presses submit or dove. The last test
 * calls DbSupport.themVeSo directly to check which tickets get merged.
 */
package com.telvadex.xosocom;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.tienich.NhatKy;
import com.telvadex.xosocom.tienich.ThemVeSoFm;
import com.telpoo.frame.object.BaseObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding tickets ("+" in the diary), and DbSupport.themVeSo's merging of quantities. */
public class AddTicketsTest extends AppTestBase {

    @Test
    public void addStoresTheFilledRowsAndReturnsToTheDiary() throws Exception {
        Calendar day = drawDay(-14, Calendar.THURSDAY);
        // Row 2 stays empty, so only rows 1 and 3 are stored, giving two rows in total.
        openForm(day);
        type(R.id.soVe1, "123456");
        pick(R.id.soLuong1, "2");
        type(R.id.soVe3, "654321");
        screen().getView().findViewById(R.id.submit).performClick();
        idle();

        assertEquals("Thêm thành công", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof NhatKy);
        ArrayList<BaseObject> rows = DbSupport.getVeSo();
        assertEquals(2, rows.size());
        // Picking Tây Ninh is stored as province "19". Row 1 keeps the picked quantity "2" and is
        // marked as not yet drawn.
        assertEquals(Arrays.asList("19", format(day), "123456", "2", "1"), Arrays.asList(rows.get(0).get(VeSoOj.TINH),
                rows.get(0).get(VeSoOj.NGAY), rows.get(0).get(VeSoOj.SOVE), rows.get(0).get(VeSoOj.SOLUONG),
                rows.get(0).get(VeSoOj.CHUAQUAY)));
        assertEquals("654321", rows.get(1).get(VeSoOj.SOVE));

        // The second form adds 654321 with quantity 2. It merges into the stored 654321 row, which
        // has quantity 1, so the count stays at two rows and that row becomes 1 + 2 = 3.
        addForm(day);
        type(R.id.soVe1, "654321");
        pick(R.id.soLuong1, "2");
        screen().getView().findViewById(R.id.submit).performClick();
        idle();
        rows = DbSupport.getVeSo();
        assertEquals(2, rows.size());
        assertEquals("654321 x3", rows.get(1).get(VeSoOj.SOVE) + " x" + rows.get(1).get(VeSoOj.SOLUONG));
    }

    @Test
    public void checkStoresTheTicketsWithTheServersResults() throws Exception {
        openForm(drawDay(-14, Calendar.THURSDAY));
        type(R.id.soVe1, "123456");
        type(R.id.soVe2, "000000");
        screen().getView().findViewById(R.id.dove).performClick();
        // The check goes through the server, so the test waits for its completion toast instead of
        // a single idle().
        waitUntil(() -> "Đã dò xong".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(screen() instanceof NhatKy);
        ArrayList<BaseObject> rows = DbSupport.getVeSo();
        assertEquals(2, rows.size());
        for (BaseObject row : rows) {
            assertEquals("0", row.get(VeSoOj.CHUAQUAY));
            // After a check, TRUNG is either "0" or "1". Which one depends on the server's
            // results, so only the format is asserted.
            assertTrue(row.get(VeSoOj.TRUNG).matches("[01]"));
        }
    }

    @Test
    public void anAmountWithoutANumberIsRefused() throws Exception {
        openForm(drawDay(-14, Calendar.THURSDAY));
        type(R.id.soVe1, "123456");
        // Row 2 gets a quantity but no number. The whole submit is refused, so even the complete
        // row 1 is not stored.
        pick(R.id.soLuong2, "3");
        screen().getView().findViewById(R.id.submit).performClick();
        idle();
        assertEquals("Bạn chưa nhập đủ dữ liệu", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DbSupport.getVeSo().size());
        assertTrue(screen() instanceof ThemVeSoFm);
    }

    @Test
    public void themVeSoAddsUpQuantitiesOfTheSameDateNumberAndProvinceOnly() throws Exception {
        launch();
        clearTickets();
        DbSupport.themVeSo(list(ticket("19", "01-01-2026", "123456", "2")));
        // Only the first ticket matches the stored one in province, date and number, so 2 + 3 = 5.
        // The other three differ in date, province or number and stay as separate rows.
        DbSupport.themVeSo(list(ticket("19", "01-01-2026", "123456", "3"), ticket("19", "08-01-2026", "123456", "1"),
                ticket("2", "01-01-2026", "123456", "1"), ticket("19", "01-01-2026", "999999", "4")));
        ArrayList<String> kept = new ArrayList<>();
        for (BaseObject row : DbSupport.getVeSo()) {
            kept.add(row.get(VeSoOj.TINH) + " " + row.get(VeSoOj.NGAY) + " " + row.get(VeSoOj.SOVE) + " x"
                    + row.get(VeSoOj.SOLUONG));
        }
        // The expected order is the order in which the tickets were first added.
        assertEquals(Arrays.asList("19 01-01-2026 123456 x5", "19 08-01-2026 123456 x1", "2 01-01-2026 123456 x1",
                "19 01-01-2026 999999 x4"), kept);
    }

    /** Opens the diary with no tickets, then its add form. */
    private void openForm(Calendar day) throws Exception {
        launch();
        clearTickets();
        // Menu row 0 opens the diary. The wait covers the fragment transaction.
        tapMenuRow(0);
        waitUntil(() -> screen() instanceof NhatKy);
        addForm(day);
    }

    /** "+" in the diary, then Tây Ninh and the day in the form's pickers. */
    private void addForm(Calendar day) throws Exception {
        // btnRight is the "+" of the diary's top bar.
        activity.findViewById(R.id.btnRight).performClick();
        waitUntil(() -> screen() instanceof ThemVeSoFm && screen().getView() != null);
        pick(R.id.sp1, "Tây Ninh");
        screen().getView().findViewById(R.id.lichDen).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on today, so the date is moved to the wanted day before OK is pressed.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The date field must show the day formatted, which confirms the picker's callback reached
        // the form.
        assertEquals(format(day), text(screen().getView(), R.id.lichDen));
    }

    private void type(int id, String text) {
        ((EditText) screen().getView().findViewById(id)).setText(text);
    }

    private void pick(int id, String item) {
        // Clicking the field opens a list dialog. The item is then matched by its text.
        screen().getView().findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            if (item.equals(items.getItem(i).toString())) {
                // No break follows the click, so every item with matching text is clicked, and a
                // text that matches nothing clicks nothing.
                shadowOf(dialog).clickOnItem(i);
            }
        }
        idle();
    }

    /**
     * Builds a ticket with only the fields that themVeSo merges on, plus the quantity.
     */
    private static BaseObject ticket(String province, String date, String number, String count) {
        BaseObject ticket = new BaseObject();
        ticket.set(VeSoOj.TINH, province);
        ticket.set(VeSoOj.NGAY, date);
        ticket.set(VeSoOj.SOVE, number);
        ticket.set(VeSoOj.SOLUONG, count);
        return ticket;
    }

    private static ArrayList<BaseObject> list(BaseObject... tickets) {
        return new ArrayList<>(Arrays.asList(tickets));
    }
}
