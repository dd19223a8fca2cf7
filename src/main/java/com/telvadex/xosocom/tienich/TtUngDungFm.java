/*
 * Shows the app information screen: it inflates the tt_ungdung layout and, once the activity
 * exists, sets the shared top bar through HomeActivity with this title and null for its other two
 * arguments.
 */
package com.telvadex.xosocom.tienich;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;

public class TtUngDungFm extends MyFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tt_ungdung, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HomeActivity.getInstance().setupTop(null, "Thông tin ứng dụng", null);
    }
}
