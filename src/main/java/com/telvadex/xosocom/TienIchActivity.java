/*
 * Lists five tools and maps a tapped row position to a fragment pushed onto one of HomeActivity's
 * tabs. onCreate builds the rows with tool(). The item listener passes the position to open(),
 * which checks the network, picks the fragment and then finishes this activity. open() relies on
 * the rows being added in the same order as its switch cases. TienIchAdapter only displays the
 * rows and takes no part in choosing the tool.
 */
package com.telvadex.xosocom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.dialog.CheckInternet;
import com.telvadex.xosocom.object.TienichOj;
import com.telvadex.xosocom.thongke.DetailThongke;
import com.telvadex.xosocom.thongke.TypeThongke;
import com.telvadex.xosocom.tienich.MoBatFm;
import com.telvadex.xosocom.tienich.NhatKy;
import com.telvadex.xosocom.tienich.SoMofm;
import com.telvadex.xosocom.utils.SmartNetworkUtility;
import com.telvadex.xosocom.utils.TabId;
import com.telpoo.frame.object.BaseObject;

import java.util.ArrayList;

/**
 * Utilities (menu row 30): a list of the app's tools. A tap opens the tool in HomeActivity, on the
 * same tab as its menu row, and closes this screen. Tools that need the network show CheckInternet
 * instead when offline, as the menu does.
 */
public class TienIchActivity extends Activity {

    /**
     * The list of tools. Its item positions are the indexes that open() switches on.
     */
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tienich);
        lv = (ListView) findViewById(R.id.lv);

        // The row order is the position order open() relies on.
        ArrayList<BaseObject> tools = new ArrayList<BaseObject>();
        tools.add(tool("Sổ mơ", "Tra cứu giấc mơ và những con số đi kèm"));
        tools.add(tool("Quay thử", "Quay thử kết quả xổ số"));
        tools.add(tool("Dò vé số", "Dò vé số theo tỉnh và ngày mở thưởng"));
        tools.add(tool("Mở bát", "Diễn đàn và phòng trò chuyện mở bát"));
        tools.add(tool("Nhật ký chơi xổ số", "Lưu và dò các vé số đã mua"));
        // The adapter inflates item_tienich for each row.
        lv.setAdapter(new TienIchAdapter(this, R.layout.item_tienich, tools));

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                open(position);
            }
        });
    }

    /**
     * The icon is stored as a resource id. TienIchAdapter reads it back as a string and parses it,
     * so this key must hold a number.
     */
    private TienichOj tool(String title, String description) {
        TienichOj oj = new TienichOj();
        oj.set(TienichOj.ICON, R.drawable.ic_launcher);
        oj.set(TienichOj.TITLE, title);
        oj.set(TienichOj.DESCRIPTION, description);
        return oj;
    }

    private void open(int position) {
        // Only the dream book works offline (menu row 24).
        if (position != 0 && !SmartNetworkUtility.isConnected(this)) {
            // The window feature has to be requested before show(), so the dialog is configured
            // first and shown last.
            CheckInternet dialog = new CheckInternet(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            dialog.show();
            // Returning here keeps this screen open so the user can try again once online.
            return;
        }
        // Tools open inside HomeActivity's tabs, so this screen depends on a HomeActivity instance
        // already existing.
        HomeActivity home = HomeActivity.getInstance();
        switch (position) {
        case 0:
            home.pushFragments(TabId.HOME, new SoMofm(), true, null);
            break;
        case 1:
            // Rows 1 and 2 push the same DetailThongke fragment on the STATS tab. Only the
            // TypeThongke value differs: QUAY_SO for the test draw and DO_VE_SO for ticket
            // checking.
            home.pushFragments(TabId.STATS, new DetailThongke(TypeThongke.QUAY_SO), true, null);
            break;
        case 2:
            home.pushFragments(TabId.STATS, new DetailThongke(TypeThongke.DO_VE_SO), true, null);
            break;
        case 3:
            home.pushFragments(TabId.UTILS, new MoBatFm(), true, null);
            break;
        case 4:
            home.pushFragments(TabId.NHATKYXOSO, new NhatKy(), true, null);
            break;
        }
        // This runs for any position that passed the network check, including one that matches no
        // case, which closes the screen without pushing anything.
        finish();
    }

    /**
     * Each row shows a TienichOj: icon, title and description.
     */
    static class TienIchAdapter extends ArrayAdapter<BaseObject> {
        private int mLayoutRes;
        private LayoutInflater mInflater;

        public TienIchAdapter(Context context, int textViewResourceId,
                ArrayList<BaseObject> listIn) {
            super(context, textViewResourceId, listIn);
            this.mLayoutRes = textViewResourceId;
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A recycled row is reused as it is, and all three fields are set again below, so
                // no value from an earlier row stays visible.
                view = mInflater.inflate(mLayoutRes, parent, false);
            }
            // parseInt throws if ICON holds anything other than a number, which is why tool()
            // always stores a resource id there.
            BaseObject oj = getItem(position);
            ((ImageView) view.findViewById(R.id.icon)).setImageResource(Integer
                    .parseInt(oj.get(TienichOj.ICON)));
            ((TextView) view.findViewById(R.id.title)).setText(oj
                    .get(TienichOj.TITLE));
            ((TextView) view.findViewById(R.id.description)).setText(oj
                    .get(TienichOj.DESCRIPTION));
            return view;
        }
    }
}
