/*
 * Base fragment for a results screen: it inflates one fixed layout and, once that view exists,
 * binds the date label, loading view, live link, view pager, back and next arrows and pager
 * container into fields that subclasses read. Until onViewCreated has run, those fields are null.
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

public class KetquaFmLayout extends MyFragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.v2_soketqua, container, false);
        return v;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are looked up here, after onCreateView has returned the inflated layout. An id
        // that is absent from that layout leaves its field null.
        tvdate = (TextView) view.findViewById(R.id.tvdate);
        loading = view.findViewById(R.id.loading);
        gotoLive = (TextView) view.findViewById(R.id.gotoLive);
        vpaper = (ViewPager) view.findViewById(R.id.vpager);
        btnBack = (ImageView) view.findViewById(R.id.btnBack);
        btnNext = (ImageView) view.findViewById(R.id.btnNext);
        ParentVpager = view.findViewById(R.id.ParentVpager);
    }

    View ParentVpager;
    protected ViewPager vpaper;
    /**
     * topTabFm, tvLocation and adapter are declared but never assigned in this class.
     */
    protected TopTabFm topTabFm;
    protected TextView tvLocation;
    protected TextView tvdate;
    protected View loading;
    TextView gotoLive;
    protected BaseLvAdapter adapter;
    ImageView btnBack;
    ImageView btnNext;
}
