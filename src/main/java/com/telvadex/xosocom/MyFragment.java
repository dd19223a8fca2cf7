/*
 * BaseFragment subclass that only forwards onActivityCreated to its parent, adding no behavior.
 */
package com.telvadex.xosocom;

import android.os.Bundle;

import com.telpoo.frame.ui.BaseFragment;

public class MyFragment extends BaseFragment {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
