/*
 * Base fragment that holds the result list, chooses which layout to inflate from its size, and
 * declares the label, rank and lo cell fields that MotTinhFm fills. The list and flag are set only
 * by the two-argument constructor. The other constructor leaves the list null, which sends
 * onCreateView to the no-data layout.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.ResultOj;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class MottinhFmLayout extends MyFragment {
    /**
     * Name labels, two per column, for columns 0 to 3.
     */
    TextView loc0, loc1, loc2, loc3;
    TextView loc00, loc11, loc22, loc33;
    /**
     * Each rank cell is named rank plus a column digit plus a row digit, with rows 0 to 8; for
     * example, rank23 is column 2, row 3.
     */
    TextView

            rank0, rank1, rank2, rank3, rank4, rank5, rank6, rank7, rank8,

    rank10, rank11, rank12, rank13, rank14, rank15, rank16, rank17, rank18,

    rank20, rank21, rank22, rank23, rank24, rank25, rank26, rank27, rank28,

    rank30, rank31, rank32, rank33, rank34, rank35, rank36, rank37, rank38;


    /**
     * Each lo cell is named lo plus a column digit plus a row digit, with rows 0 to 9; for
     * example, lo37 is column 3, row 7.
     */
    TextView

            lo0, lo1, lo2, lo3, lo4, lo5, lo6, lo7, lo8, lo9,
    lo10, lo11, lo12, lo13, lo14, lo15, lo16, lo17, lo18, lo19,
    lo20, lo21, lo22, lo23, lo24, lo25, lo26, lo27, lo28, lo29,
    lo30, lo31, lo32, lo33, lo34, lo35, lo36, lo37, lo38, lo39;
    ArrayList<ResultOj> ojs;
    boolean isHaveData;


    public MottinhFmLayout(ArrayList<ResultOj> ojs, boolean isHaveData) {
        this.ojs = ojs;
        this.isHaveData = isHaveData;
    }

    public MottinhFmLayout() {
    }

    // The layout depends on how many provinces are shown (1 to 4), or a no-data view.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (ojs != null && ojs.size() != 0) {
            // Five or more results still use the four-column layout.
            if (ojs.size() >= 4) {
                return inflater.inflate(R.layout.v2_chitiet4vung, container, false);
            } else if (ojs.size() == 3) {
                return inflater.inflate(R.layout.v2_chitiet3vung, container, false);
            } else if (ojs.size() == 2) {
                return inflater.inflate(R.layout.v2_chitiet2vung, container, false);
            } else {
                return inflater.inflate(R.layout.v2_chitietvung, container, false);
            }
        } else {
            return inflater.inflate(R.layout.nodata, container, false);
        }
    }


    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

}
