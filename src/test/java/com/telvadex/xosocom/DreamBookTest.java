/*
 * Tests that the dream book lists every entry first, then narrows to the entries whose text
 * matches the typed words, ignoring accents and case.
 */
package com.telvadex.xosocom;

import android.widget.EditText;
import android.widget.ListView;

import com.telvadex.xosocom.tienich.SoMofm;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The dream book (menu row 24) searches its table without accents or case. */
public class DreamBookTest extends AppTestBase {

    @Test
    public void typingListsTheDreamsMatchingWithoutAccentsOrCase() throws Exception {
        launch();
        tapMenuRow(24);
        waitUntil(() -> screen() instanceof SoMofm);
        ListView list = (ListView) screen().getView().findViewById(R.id.lv);
        // A count above one shows the full table has loaded before filtering starts.
        waitUntil(() -> list.getAdapter().getCount() > 1);

        ((EditText) screen().getView().findViewById(R.id.ed)).setText("ĐÁM CƯỚI");
        // Upper case with accents must still find exactly one entry, with its row laid out.
        waitUntil(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("Mơ thấy đám cưới", text(list.getChildAt(0), R.id.tvTitle));
        assertEquals("28, 78", text(list.getChildAt(0), R.id.tvNumber));
    }
}
