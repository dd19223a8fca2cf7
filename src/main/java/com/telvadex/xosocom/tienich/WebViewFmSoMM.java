/*
 * Loads one page into a WebView with JavaScript on. The view is found in onViewCreated and the URL
 * is loaded in onActivityCreated, which runs later, after the top bar title is set.
 */
package com.telvadex.xosocom.tienich;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;

/**
 * Shows the lucky-numbers page of one province, opened from SmsFm.
 */
@SuppressLint("ValidFragment")
public class WebViewFmSoMM extends MyFragment {

	WebView wv;
	String url;

	/**
	 * This constructor leaves url null. Only the String constructor gives onActivityCreated a page
	 * to load.
	 */
	public WebViewFmSoMM() {
	}

	public WebViewFmSoMM(String url) {
		this.url = url;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.webview, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		wv = (WebView) view.findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		HomeActivity.getInstance().setupTop(null, "Nhận số may mắn", null);

		// Links tapped in the page open inside this WebView.
		wv.setWebViewClient(new WebViewClient());
		// wv is already set here because onViewCreated runs before onActivityCreated.
		wv.loadUrl(url);
	}
}
