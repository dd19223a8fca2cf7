/*
 * Fragment showing two web views, a forum page and a chat page, with JavaScript enabled in both.
 * The views are bound and configured in onViewCreated. onActivityCreated runs after that, sets the
 * top bar title and loads the two fixed URLs, so the web views already exist when it runs.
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

@SuppressLint("ValidFragment")
public class MoBatFm extends MyFragment {

	WebView wvForum, wvChat;
	String url;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.mobat, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		wvForum = (WebView) view.findViewById(R.id.wvForm);
		wvForum.getSettings().setJavaScriptEnabled(true);
		wvChat = (WebView) view.findViewById(R.id.wvChat);
		wvChat.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		HomeActivity.getInstance().setupTop(null, "Mở bát", null);

		// Only the forum view gets a WebViewClient, which keeps link navigation inside that view;
		// the chat view has none set.
		wvForum.setWebViewClient(new WebViewClient());
		wvForum.loadUrl("http://forum.lottery.example/khu-mo-bat-25.html");
		wvChat.loadUrl("http://lottery.example:81/chat/");
	}
}
