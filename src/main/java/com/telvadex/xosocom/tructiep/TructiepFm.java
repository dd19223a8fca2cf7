/*
 * Shows live lottery draw pages for three regions in a WebView. The region is picked with a
 * TopTabFm pushed into the barTop container. The preselected region depends on the clock. The tab
 * fragment calls back onClickTopTab, and updateUI then maps the tab id to a region URL and a
 * Utils1 delay value before loading the page.
 */
package com.telvadex.xosocom.tructiep;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.listener.ToptabDelegate;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.TopTabFm;
import com.telvadex.xosocom.utils.Utils1;

import java.util.Calendar;

public class TructiepFm extends TructiepFmLayout implements Defi.categoryTrack, ToptabDelegate, TabBarDelegate {
    TopTabFm topTabFm;
    CountDownTimer timer;
    long timecout;

    String urlMb = "http://www.lottery.example/app/tructiep?UUbQpHAK=1&area=MB", urlMt = "http://www.lottery.example/app/tructiep?UUbQpHAK=1&area=MT",
            urlMn = "http://www.lottery.example/app/tructiep?UUbQpHAK=1&area=MN";
    String url;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebChromeClient(new WebChromeClient());
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        HomeActivity.getInstance().setupTop(null, "Trường thuật trực tiếp", this);

        // Each copy keeps today's date and the current seconds and milliseconds. Only the hour and
        // minute are overwritten, which gives today's 16:00, 17:00 and 18:00 marks.
        Calendar calendar = Calendar.getInstance();
        Calendar calendarMb = Calendar.getInstance();
        Calendar calendarMt = Calendar.getInstance();
        Calendar calendarMn = Calendar.getInstance();
        calendarMb.set(Calendar.HOUR_OF_DAY, 18);
        calendarMb.set(Calendar.MINUTE, 0);
        calendarMt.set(Calendar.HOUR_OF_DAY, 17);
        calendarMt.set(Calendar.MINUTE, 0);
        calendarMn.set(Calendar.HOUR_OF_DAY, 16);
        calendarMn.set(Calendar.MINUTE, 0);
        long time = calendar.getTimeInMillis();
        long timeb = calendarMb.getTimeInMillis();
        long timet = calendarMt.getTimeInMillis();
        long timen = calendarMn.getTimeInMillis();

        topTabFm = new TopTabFm();
        // From 16:00 to 19:00 (one hour past the MB mark) the running region is preset. For
        // example, 17:30 is past 17:00 but before 18:00, so MT is chosen. Outside that window no
        // default is set, and TopTabFm falls back to MB.
        if (time > timen && time < timeb + 60 * 60 * 1000) {
            if (time < timet) {
                topTabFm.onChange(R.id.topMN);
            } else if (time < timeb) {
                topTabFm.onChange(R.id.topMT);
            } else topTabFm.onChange(R.id.topMB);
        }

        // The delegate and the default tab must both be set before the push, because TopTabFm
        // selects a tab and calls the delegate during its onActivityCreated.
        topTabFm.setDelegate(this);
        pushFragment(R.id.barTop, topTabFm);
    }

    @Override
    public void onClickTopTab(int where) {
        updateUI(where);
    }

    private void updateUI(int where) {
        switch (where) {
            case R.id.topMB:
                timecout = Utils1.getDelayCheck("MB");
                url = urlMb;
                break;
            case R.id.topMT:
                url = urlMt;
                timecout = Utils1.getDelayCheck("MT");
                break;
            case R.id.topMN:
                url = urlMn;
                timecout = Utils1.getDelayCheck("MN");
                break;
            // An unknown id only zeroes the delay and keeps the previous URL.
            default:
                timecout = 0;
        }
        wv.setWebViewClient(new WebViewClient());
        wv.loadUrl(url);
    }

    @Override
    public void onClickTabBar(int where) {

    }
}
