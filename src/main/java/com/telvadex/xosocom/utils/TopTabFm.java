/*
 * Three-tab region selector (MB, MT, MN) that reports the chosen tab id to a ToptabDelegate. A
 * caller sets the delegate, and optionally a default tab with onChange, before the fragment is
 * attached. onActivityCreated then wires the click listeners and selects that default, or MB when
 * none was given. Each selection restyles the whole bar and then calls the delegate, so the
 * delegate also fires for the initial selection.
 */
package com.telvadex.xosocom.utils;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.ToptabDelegate;

public class TopTabFm extends MyFragment implements View.OnClickListener {
    protected TextView topMB;
    protected TextView topMT;
    protected View layoutMien;
    protected TextView topMN;
    ToptabDelegate idelegate;
    /**
     * Null until onChange is called, and read only in onActivityCreated.
     */
    Integer defaultTab;

    public void setDelegate(ToptabDelegate idelegate) {
        this.idelegate = idelegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tabtop, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topMB = (TextView) view.findViewById(R.id.topMB);
        topMT = (TextView) view.findViewById(R.id.topMT);
        topMN = (TextView) view.findViewById(R.id.topMN);
        layoutMien = view.findViewById(R.id.layoutMien);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        topMB.setOnClickListener(this);
        topMT.setOnClickListener(this);
        topMN.setOnClickListener(this);

        // An id other than the three tab ids matches no case, so no tab is selected and the
        // delegate is not called here.
        if (defaultTab != null) {
            switch (defaultTab) {
                case R.id.topMB:
                    clickB();
                    break;
                case R.id.topMT:
                    clickT();
                    break;
                case R.id.topMN:
                    clickN();
                    break;
            }
        }else {
            // Any exception thrown while selecting MB here is caught and ignored.
            try {
                clickB();
            }catch (Exception e){}
        }
    }

    /**
     * Takes effect only if called before onActivityCreated runs. Later calls are stored but do not
     * change the selection.
     */
    public void onChange(Integer id) {
        defaultTab = id;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMB:
                clickB();
                break;
            case R.id.topMT:
                clickT();
                break;
            case R.id.topMN:
                clickN();
                break;
            default:
        }
    }

    /**
     * The click methods call getView(), so they work only once the view exists. The selected tab
     * is shown by the layoutMien background drawable, the topMBr, topMTr and topMNr views, and the
     * text colors. Each method sets all of these, so no state from an earlier selection remains.
     */
    private void clickN() {
        layoutMien.setBackgroundResource(R.drawable.tab_9);
        getView().findViewById(R.id.topMBr).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.topMTr).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.topMNr).setVisibility(View.VISIBLE);
        topMB.setTextColor(Color.BLACK);
        topMT.setTextColor(Color.BLACK);
        topMN.setTextColor(Color.WHITE);
        idelegate.onClickTopTab(R.id.topMN);
    }

    private void clickT() {
        layoutMien.setBackgroundResource(R.drawable.tab_8);
        getView().findViewById(R.id.topMBr).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.topMTr).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.topMNr).setVisibility(View.INVISIBLE);
        topMB.setTextColor(Color.BLACK);
        topMT.setTextColor(Color.WHITE);
        topMN.setTextColor(Color.BLACK);
        idelegate.onClickTopTab(R.id.topMT);
    }

    private void clickB() {
        layoutMien.setBackgroundResource(R.drawable.tab_7);
        getView().findViewById(R.id.topMBr).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.topMTr).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.topMNr).setVisibility(View.INVISIBLE);
        topMB.setTextColor(Color.WHITE);
        topMT.setTextColor(Color.BLACK);
        topMN.setTextColor(Color.BLACK);
        idelegate.onClickTopTab(R.id.topMB);
    }
}
