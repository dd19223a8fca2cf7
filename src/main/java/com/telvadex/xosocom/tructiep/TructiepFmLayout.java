/*
 * Base fragment for the live screen. It inflates v2tructiep and binds the hour, minute and second
 * text views and the WebView into package-visible fields. These fields are filled in
 * onViewCreated, so subclasses such as TructiepFm may use them from onActivityCreated onward.
 */
package com.telvadex.xosocom.tructiep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;

public class TructiepFmLayout extends MyFragment {
    TextView gio, phut, giay;
    WebView wv;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v2tructiep,container,false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        gio = (TextView) view.findViewById(R.id.gio);
        phut = (TextView) view.findViewById(R.id.phut);
        giay = (TextView) view.findViewById(R.id.giay);
        wv = (WebView) view.findViewById(R.id.wv);
    }
}
