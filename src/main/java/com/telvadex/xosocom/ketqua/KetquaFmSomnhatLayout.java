/*
 * Base fragment like KetquaFmLayout but built on a different layout. Once the view exists, it
 * binds the date label, loading view, view pager and back and next arrows, and it has no live link
 * or pager container.
 */
package com.telvadex.xosocom.ketqua;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.BaseLvAdapter;
import com.telvadex.xosocom.utils.TopTabFm;

public class KetquaFmSomnhatLayout extends MyFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v2_soketqua_somnhat, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView, so the lookups search the layout inflated above. A missing
        // id leaves its field null.
        tvdate = (TextView) view.findViewById(R.id.tvdate);
        loading = view.findViewById(R.id.loading);
        vpaper = (ViewPager) view.findViewById(R.id.vpager);
        btnBack = (ImageView) view.findViewById(R.id.btnBack);
        btnNext = (ImageView) view.findViewById(R.id.btnNext);
    }

    protected ViewPager vpaper;
    protected TopTabFm topTabFm;
    protected TextView tvLocation;
    protected TextView tvdate;
    protected View loading;
    protected BaseLvAdapter adapter;
    /**
     * btnBack and btnNext have package access, so only subclasses in this package can reach them.
     */
    ImageView btnBack;
    ImageView btnNext;
}
