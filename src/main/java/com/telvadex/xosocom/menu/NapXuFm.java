/*
 * Shows the vendor payment pages in a WebView, in one of two modes held in type. Mode 0 loads the
 * payment-method page. When a URL containing the callback marker appears, it cuts the price out of
 * that URL, saves it through Utils1.saveSoXu, hides the WebView, shows a success text and asks
 * HomeActivity to refresh. Mode 1 loads the login page with the user's query suffix and steers
 * wallet pages toward sendprice. wv is looked up in onViewCreated and used only from
 * onActivityCreated, which relies on that call order.
 */
package com.telvadex.xosocom.menu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.utils.Mlog;

@SuppressLint("ValidFragment")
public class NapXuFm extends MyFragment {
	WebView wv;
	String url12 = "http://pay.vendor.example/payment/user/login?";
	String urlPay = "http://pay.vendor.example/payment/method?appid=YOUR_APP_ID&type=android";
	/**
	 * 0 selects the payment-method flow and 1 the account flow; only the constructors set it.
	 */
	int type = 0;

	public NapXuFm() {
		type = 0;

		// urlPay already carries its own query, so onActivityCreated adds no user suffix in mode
		// 0.
		url12 = urlPay;

	}

	/**
	 * Selects mode 1, where url12 stays the login URL ending in "?" so that onActivityCreated can
	 * append the user suffix as its query.
	 */
	public NapXuFm(int type) {
		this.type = 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.webview, container, false);
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		wv = (WebView) v.findViewById(R.id.wv);
		wv.getSettings().setJavaScriptEnabled(true);
		HomeActivity.getInstance().setupTop(R.drawable.zero, "Tài khoản", null);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (type == 1)
			url12 = url12 + Utils1.getEndUrlUser(getActivity());
		Mlog.T("url:" + url12);
		wv.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				Mlog.T("page start " + url);
				// Older WebViews report the payment callback here instead of in shouldOverrideUrlLoading
				if (android.os.Build.VERSION.SDK_INT < 11) {

					// Lowercasing lets the marker match in any case, but the saved price text is
					// lowercased too.
					url = url.toLowerCase();
					if (url.indexOf("com.telvadex.gamecc") != -1
							&& type == 0) {
						int msg = url.indexOf("msg=");
						int price = url.indexOf("price=");
						// The price runs from just after "price=" up to the separator before
						// "msg=". For "price=500&msg=ok", price is 0 and msg is 10, giving
						// substring(6, 9), which is "500"; this needs msg= to come after price=,
						// or substring throws.
						String soxu = url.substring(price + 6, msg - 1);
						Mlog.T(url);
						Utils1.saveSoXu(soxu, getActivity());
						wv.setVisibility(View.GONE);
						((TextView) getView().findViewById(R.id.tv))
								.setText("Chuyển tiền thành công");
						HomeActivity.getInstance().updateXu();
					}
				}
				if (type == 1) {
					url = url.toLowerCase();
					// A wallet URL that already has a query is replaced by sendprice with the
					// suffix, so the chain is bare wallet, then wallet?suffix, then
					// sendprice?suffix.
					if (url.indexOf("http://pay.vendor.example/payment/wallet?") != -1) {
						wv.loadUrl("http://pay.vendor.example/payment/wallet/sendprice?"
								+ Utils1.getEndUrlUser(getActivity()));
						Mlog.T("http://pay.vendor.example/payment/wallet/sendprice?"
								+ Utils1.getEndUrlUser(getActivity()));
					}
				}
				// Only exact bare URLs match here; the reloaded address ends in "?" plus the
				// suffix, so it does not match again and the reload does not repeat.
				if (url.equalsIgnoreCase("http://pay.vendor.example/payment/wallet")) {
					wv.loadUrl("http://pay.vendor.example/payment/wallet?"
							+ Utils1.getEndUrlUser(getActivity()));
					Mlog.T("http://pay.vendor.example/payment/wallet?"
							+ Utils1.getEndUrlUser(getActivity()));
				}
				if (url.equalsIgnoreCase("http://pay.vendor.example/payment/card")) {
					wv.loadUrl("http://pay.vendor.example/payment/card?"
							+ Utils1.getEndUrlUser(getActivity()));
				}
				if (url.equalsIgnoreCase("http://pay.vendor.example/payment/bank")) {
					wv.loadUrl("http://pay.vendor.example/payment/bank?"
							+ Utils1.getEndUrlUser(getActivity()));
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Mlog.T("onPageFinished " + url);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Mlog.T("onReceivedError" + failingUrl + "     " + description
						+ "    " + errorCode);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Mlog.T("shouldOverrideUrlLoading" + url);

				// On these versions the callback arrives here, and the same price extraction as in
				// onPageStarted runs.
				if (android.os.Build.VERSION.SDK_INT >= 11) {

					url = url.toLowerCase();
					if (url.indexOf("com.telvadex.gamecc") != -1
							&& type == 0) {
						int msg = url.indexOf("msg=");
						int price = url.indexOf("price=");
						String soxu = url.substring(price + 6, msg - 1);
						Mlog.T(url);
						Utils1.saveSoXu(soxu, getActivity());
						wv.setVisibility(View.GONE);
						((TextView) getView().findViewById(R.id.tv))
								.setText("Chuyển tiền thành công");
						HomeActivity.getInstance().updateXu();
					}
				}

				// Returning false lets the WebView load every URL itself, including the callback
				// URL.
				return false;

			}

		});
		wv.loadUrl(url12);

	}
}
