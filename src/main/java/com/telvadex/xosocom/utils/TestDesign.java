/*
 * Fragment built on the telpoo BaseFragment that only inflates the v2_chitietvung layout, with no
 * views bound and no behaviour added.
 */
package com.telvadex.xosocom.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvadex.xosocom.R;
import com.telpoo.frame.ui.BaseFragment;

public class TestDesign extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2_chitietvung,container,false);
    }


}
