/*
 * Shows one lottery statistics screen. The type given at construction picks a title and an input
 * panel. The panel reports a query URL through onResult, and the WebView loads that URL with a
 * fresh timestamp. After every page load, injected JavaScript sends the page HTML back to
 * processHTML. When the reply asks for a captcha, processHTML reloads the last query with one,
 * answering automatically the first time and through a prompt afterwards. The share button renders
 * the WebView at full size and hands it to a background share task, and the task's success or
 * failure re-enables the button.
 */
package com.telvadex.xosocom.thongke;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.tienich.InputDoVeSo;
import com.telvadex.xosocom.tienich.InputGiaiMong;
import com.telvadex.xosocom.tienich.InputQuayThu;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.Utils1;
import com.telvadex.xosocom.vip.InputGDacBiet1;
import com.telvadex.xosocom.vip.InputGanCucDai;
import com.telvadex.xosocom.vip.InputLotoBachthu;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.FileSupport;
import com.telpoo.frame.utils.Mlog;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.jsoup.Jsoup;

/**
 * Suppresses the lint rule against fragment constructors with arguments; type reaches this
 * fragment only through the constructor.
 */
@SuppressLint("ValidFragment")
public class DetailThongke extends MyFragment implements Iinput
{
	WebView wv;
	ImageView share;
	TextView title;
	BaseInput input;
	FrameLayout flInput;
	View progress;
	boolean isloadingShare = false;
	/**
	 * True until the first captcha reply is handled; that one is answered with the page's own
	 * captcha string, later ones by asking the user.
	 */
	boolean isFirst = true;
	boolean isloadWithCapcha = false;
	int type;
	/**
	 * Last query URL from onResult, without the timestamp, used as the base whenever a captcha is
	 * appended.
	 */
	String curUrl;
	TextView custitle;
	String capString;
	String capstr;

	public DetailThongke()
	{
	}

	public DetailThongke(int type)
	{
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.detail_thongke, container, false);
		share = (ImageView) v.findViewById(R.id.share);
		flInput = (FrameLayout) v.findViewById(R.id.flInput);
		custitle = (TextView) v.findViewById(R.id.custitle);
		wv = (WebView) v.findViewById(R.id.wv);
		wv.setBackgroundColor(0x00000000);
		wv.getSettings().setJavaScriptEnabled(true);

		// Exposed to page JavaScript as window.HTMLOUT; onPageFinished calls processHTML with the
		// document's html wrapped in a head tag.
		class MyJavaScriptInterface
		{
			// Receives the page HTML; when the page asks for a captcha, reloads with it
			@JavascriptInterface
			public void processHTML(String html) {
				String text = Jsoup.parse(html).text();
				// A reply counts as a captcha request only if its text holds a quoted captcha key
				// and no "error"; otherwise the page is left as shown.
				if (text != null && text.contains("\"captcha\"") && !text.contains("error")) {
					capString = text.substring(12, text.length() - 2);
					Mlog.E(capString);
					// This runs on the bridge's thread; the prompt and the WebView need the UI thread.
					getActivity().runOnUiThread(new Runnable()
					{
						@Override
						public void run() {
							if (!isFirst) {
								// Later requests show a dialog built from capString; the user's
								// entry comes back in callBack and is appended to curUrl on the UI
								// thread.
								Utils1.dialogcapCha(getActivity(), new Idelegate()
								{

									@Override
									public void callBack(Object value, int where) {
										capstr = (String) value;
										getActivity().runOnUiThread(new Runnable()
										{
											@Override
											public void run() {
												loadUrl(wv, curUrl + "&captcha=" + capstr);
												isloadWithCapcha = true;

											}
										});

									}
								}, capString);

							} else {
								// First request: reload at once with the captcha taken from the
								// reply, and stop answering automatically from now on.
								loadUrl(wv, curUrl + "&captcha=" + capString);
								isloadWithCapcha = true;
								isFirst = false;
							}
						}
					});
				}
			}
		}
		wv.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
		wv.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// progress is bound only after this client is installed, hence the null check.
				if (progress != null)
					progress.setVisibility(View.VISIBLE);
				wv.setVisibility(View.GONE);
				super.onPageStarted(view, url, favicon);

			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (progress != null)
					progress.setVisibility(View.GONE);
				wv.setVisibility(View.VISIBLE);
				// Runs after every load, captcha reloads included, so a reply that still asks for
				// a captcha starts the next round.
				wv.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
				super.onPageFinished(view, url);
				if (isloadWithCapcha) {
					isloadWithCapcha = false;
				}

			}
		});

		progress = v.findViewById(R.id.progress);
		wv.setBackgroundResource(R.drawable.bg_body);
		Utils.hideSoftKeyboard(getActivity());
		title = (TextView) v.findViewById(R.id.title);
		// Each case sets the title, builds the input panel that will produce query URLs, and names
		// the tracked screen; some also fill custitle with descriptive text. Panels such as
		// InputDauCuoi call onResult from their constructor, so the WebView must be fully
		// configured before this switch.
		switch (type) {
		case TypeThongke.QUANTRONG:
			title.setText(getString(R.string.thongkequantrong));
			input = new InputTk09(getActivity(), this, Defi.URL_QT);
			trackScreen("screen Thong ke quan trong");
			break;
		case TypeThongke.TK09:
			title.setText(getString(R.string.thongke09));
			input = new InputTk09(getActivity(), this, Defi.URL_TK09);
			trackScreen("screen Thong ke 09");
			break;
		case TypeThongke.TK0099:
			title.setText(getString(R.string.thongke0099));
			input = new InputTk0099(getActivity(), this, Defi.URL_TK0099);
			trackScreen("screen Thong ke 0099");
			break;
		case TypeThongke.NHANH:
			title.setText("Thống kê lô nhanh");
			input = new InputNhanh(getActivity(), this, Defi.URL_NHANH);
			trackScreen("screen Thong ke lo nhanh");
			break;
		case TypeThongke.LO_GAN:
			title.setText(getString(R.string.thongkegancucdai));
			input = new InputGanCucDai(getActivity(), this, Defi.URL_LO_GAN);
			trackScreen("screen Thong ke Lo gan");
			break;
		case TypeThongke.DAU_CUOI:
			title.setText(getString(R.string.thongkedauduoi));
			input = new InputDauCuoi(getActivity(), this, Defi.URL_DAUDUOI);
			trackScreen("screen Thong ke dau cuoi");
			break;
		case TypeThongke.GIAI_MONG:
			title.setText("Giải mộng - Giấc mơ - Thơ đề");
			input = new InputGiaiMong(getActivity(), this, Defi.URL_GIAIMONG);
			trackScreen("screen tien tich :giai mong giac mo tho de");
			custitle.setText("Giải mộng số mơ thơ đề, giải đáp những giấc mơ khó hiểu từ đó giúp bạn lựa chọn được những bộ số may mắn trong ngày");
			break;
		case TypeThongke.DO_VE_SO:
			title.setText("Tra cứu vé số");
			input = new InputDoVeSo(getActivity(), this);
			trackScreen("screen tien tich : do ve so");
			custitle.setText("Bạn mua vé số, bạn không biết cách so sánh vé số, bạn chưa hiểu được giá trị các giải mà bạn có thể trúng số. Bạn chỉ cần nhập dãy số trên vé số của bạn vào ô “Vé số” và chọn ngày mở thưởng của tỉnh thành mà bạn tham gia, hệ thống sẽ tự động cập nhật, thống kê và đưa ra cho bạn biết được, bạn đã có trúng vé số hay không? trúng giải nào và tổng số tiền mà bạn đạt được (Nếu trúng).");
			break;
		case TypeThongke.QUAY_SO:
			title.setText("Quay thử");
			input = new InputQuayThu(getActivity(), this);
			trackScreen("screen tien tich : quay thử");
			custitle.setText("Bạn mua vé số, bạn không biết cách so sánh vé số, bạn chưa hiểu được giá trị các giải mà bạn có thể trúng số. Bạn chỉ cần nhập dãy số trên vé số của bạn vào ô “Vé số” và chọn ngày mở thưởng của tỉnh thành mà bạn tham gia, hệ thống sẽ tự động cập nhật, thống kê và đưa ra cho bạn biết được, bạn đã có trúng vé số hay không? trúng giải nào và tổng số tiền mà bạn đạt được (Nếu trúng).");
			break;
		case TypeThongke.LOTO:
			title.setText("Soi cầu Loto");
			input = new InputLotoBachthu(getActivity(), this, 0, R.layout.loto_backthu);
			trackScreen("screen LOTO");
			break;
		case TypeThongke.BACH_THU:
			title.setText("Soi cầu Bạch thủ");
			input = new InputLotoBachthu(getActivity(), this, 1, R.layout.loto);
			trackScreen("screen BACH_THU");
			break;
		case TypeThongke.GIAI_DAC_BIET:
			title.setText("Thống kê giải đặc biệt");
			input = new InputGDacBiet1(getActivity(), this, "http://lottery.example:81/app/week?UUbQpHAK=1");
			trackScreen("screen GIAI_DAC_BIET");
			break;
		}
		// The chosen panel's view goes into flInput; each fragment holds one panel.
		flInput.addView(input.getView());
		return v;
	}

	/**
	 * Called by the input panel with a full query URL. It hides the keyboard, loads the URL and
	 * keeps it in curUrl, all on the calling thread before any page callback for this load runs,
	 * so processHTML sees the new base.
	 */
	@Override
	public void onResult(String url) {
		Mlog.D("url=" + url);
		Utils.hideSoftKeyboard(getActivity());
		loadUrl(wv, url);
		curUrl = url;

	}

	/**
	 * Appends t with the current millisecond time so each request URL differs, e.g. "...&type=0"
	 * becomes "...&type=0&t=<millis>". The logged time is read again, so it can differ slightly
	 * from the loaded one.
	 */
	private void loadUrl(WebView webView, String url) {
		webView.loadUrl(url + "&t=" + Calendar.getInstance().getTimeInMillis());
		Mlog.T("loadUrl =" + url + "&t=" + Calendar.getInstance().getTimeInMillis());
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		RelativeLayout mroot = (RelativeLayout) v.findViewById(R.id.mroot);
		// Only direct children of mroot are checked; EditTexts nested deeper are not touched.
		for (int i = 0; i < mroot.getChildCount(); i++) {
			View v1 = mroot.getChildAt(i);
			if (v1 instanceof EditText)
				Utils.hideKeyboard(getActivity(), (EditText) v1);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The top bar title reuses the text chosen in onCreateView; taps on its tabs do nothing.
		HomeActivity.getInstance().setupTop(null, title.getText().toString(), new TabBarDelegate()
		{

			@Override
			public void onClickTabBar(int where) {
			}
		});
		getView().findViewById(R.id.home).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				HomeActivity.getInstance().popFragments();
			}
		});
		share.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0) {
				// isloadingShare and the disabled button keep a second tap from starting another
				// share before this one ends in onSuccess, onFail or the empty-content branch.
				if (!isloadingShare) {
					share.setClickable(false);
					Mlog.T(isloadingShare + "");
					isloadingShare = true;
					showProgressDialog(getActivity());
					// UNSPECIFIED specs let the WebView report its full content size rather than
					// the visible area, and layout applies that size before the drawing cache is
					// built.
					wv.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED,
							View.MeasureSpec.UNSPECIFIED));
					wv.layout(0, 0, wv.getMeasuredWidth(), wv.getMeasuredHeight());
					wv.setDrawingCacheEnabled(true);
					wv.buildDrawingCache();
					// A width or height under 5 pixels counts as nothing to share; the guard is
					// reset here because no task will call back.
					if (wv.getMeasuredWidth() < 5 || wv.getMeasuredHeight() < 5) {
						showToast("Không có dữ liệu để chia sẻ");
						closeProgressDialog();
						isloadingShare = false;
						share.setClickable(true);
					} else {
						ArrayList<View> ars = new ArrayList<View>();
						ars.add(wv);
						// The task receives the WebView in a list and runs through the model; its
						// outcome arrives in onSuccess or onFail.
						Task taskShare = new Task(getModel(), Task.TASK_SHARE, ars, getActivity());
						getModel().exeTask(null, taskShare);
					}
				}

			}
		});
	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		// On success the cache-dir file tempshare.png is handed to the share helper.
		if (taskType == Task.TASK_SHARE) {
			isloadingShare = false;
			share.setClickable(true);
			closeProgressDialog();
			Utils1.share(getActivity(), FileSupport.getCatcheDir(getActivity()).getPath() + "/tempshare.png");
		}
		if (taskType == Task.TASK_GET_CAPCHA) {

			String url = (String) list.get(0);
			if (list.size() == 2) {
				String captcha = (String) list.get(1);
				url = url + "&captcha=" + captcha;
			}
		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		// On failure only the share guard and the button are reset.
		if (taskType == Task.TASK_SHARE) {
			isloadingShare = false;
			share.setClickable(true);
		}
	}

}
