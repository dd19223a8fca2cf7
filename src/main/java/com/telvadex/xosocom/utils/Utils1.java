/*
 * Static helpers for an Android app. They convert region codes into draw-time delays, fill
 * spinners and dialogs, format date strings and build date lists, render list rows into a bitmap
 * for sharing, upload an image to Imgur, and keep coin, expiry and usage-count values in
 * SharedPreferences through Utils.getStringSPR and Utils.saveStringSPR. Expiry helpers store
 * absolute millisecond timestamps: the luu* methods extend them, and isDuSoNgay, isDuSoNgayPush
 * and soNgayAds compare them with the current time. getDayforLocation positions a calendar and
 * hands it to getTime, which uses addMore and Cal2String. The static dialogView is the only field;
 * dialogcapCha writes it and its OK callback reads it.
 */
package com.telvadex.xosocom.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.BaseLvAdapter;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.share.ChooseShareActivity;
import com.telvadex.xosocom.task.TaskV2;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.FileSupport;
import com.telpoo.frame.utils.Mlog;
import com.telpoo.frame.utils.Utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Utils1 {

	/**
	 * Holds the view returned by confirm inside dialogcapCha, and the OK callback later finds the
	 * captcha EditText through it. Opening a second captcha dialog before the first is answered
	 * replaces this reference, so the first dialog's OK then reads the second dialog's field.
	 */
	static View dialogView;

	/**
	 * Returns 0 when the current time is inside today's window for the region code, otherwise the
	 * signed milliseconds from now to today's window start. For example, for "MN" at 15:00 the
	 * start is 16:10, so the result is 70 minutes = 4,200,000 ms. An unknown code leaves both
	 * bounds at 00:00, so the result is negative for most of the day.
	 */
	public static long getDelayCheck(String locationId) {
		int hour_start = 0;
		int minute_start = 0;

		int hour_end = 0;
		int minute_end = 0;

		if ("MB".equalsIgnoreCase(locationId)) {
			hour_start = 18;
			hour_end = 23;
			minute_start = 15;
			minute_end = 59;
		}

		if ("MT".equalsIgnoreCase(locationId)) {
			hour_start = 17;
			hour_end = 23;
			minute_start = 15;
			minute_end = 59;
		}

		if ("MN".equalsIgnoreCase(locationId)) {
			hour_start = 16;
			hour_end = 23;
			minute_start = 10;
			minute_end = 59;
		}

		// All three calendars come from getInstance and only hour and minute are overwritten, so
		// start and end keep the current second and millisecond values.
		Calendar calNow = Calendar.getInstance();
		Calendar calStart = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();

		calStart.set(Calendar.HOUR_OF_DAY, hour_start);
		calStart.set(Calendar.MINUTE, minute_start);

		calEnd.set(Calendar.HOUR_OF_DAY, hour_end);
		calEnd.set(Calendar.MINUTE, minute_end);

		Long timeCalNow = calNow.getTimeInMillis();
		Long timecalEnd = calEnd.getTimeInMillis();
		Long timecalStart = calStart.getTimeInMillis();
		if (timeCalNow > timecalStart && timeCalNow < timecalEnd) {
			return 0;
		}

		// Before the window opens this is positive. After the window closes it is negative,
		// because the start refers to the same day and is already past.
		return timecalStart - timeCalNow;
	}

	public static void setSpinner(Context ct, Spinner sp, String[] data) {
		List<String> data1 = new ArrayList<String>();
		// The prompt sits at index 0, so spinner position 0 is not a data item and every real
		// entry is shifted by one relative to data.
		data1.add(0, "Lựa chọn");
		for (String string : data) {
			data1.add(string);
		}
		ArrayAdapter<String> adp = new ArrayAdapter<String>(ct, R.layout.itemspinner, R.id.tv, data1);

		sp.setAdapter(adp);
	}

	/**
	 * Shows a list dialog of items. The chosen text is written into tv when it is a TextView or
	 * EditText, then passed to the delegate together with the caller's where tag, so one
	 * IchooseSpinner can tell several dialogs apart.
	 */
	public static void dialogSpinner(final View tv, Context ct, String title, final String[] items, final IchooseSpinner delegate, final int where) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ct);
		builder.setTitle(title);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (tv instanceof TextView) {
					((TextView) tv).setText("" + items[item]);
				}

				if (tv instanceof EditText) {
					((EditText) tv).setText("" + items[item]);
				}
				delegate.onChooseSpinner(items[item], where);
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public static void loadDataWv(WebView wv, String data) {
		String header = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
		// The XML declaration is prepended to the caller's markup and loaded with a null base URL,
		// so relative links in data have no base to resolve against.
		wv.loadDataWithBaseURL(null, header + data, "text/html", "charset=UTF-8", null);
	}

	@SuppressLint("DefaultLocale")
	public static String Cal2String(Calendar cal) {

		// Builds the date by lowercasing Defi.FORMAT_DATE and replacing tokens, so "MM" and "mm"
		// both become the month. With a format of "dd/MM/yyyy" and the 5th of March 2015, this
		// gives "dd/mm/yyyy" and then "05/03/2015".
		String format = Defi.FORMAT_DATE;
		String res = format.toLowerCase();

		int day = cal.get(Calendar.DATE);
		int month = cal.get(Calendar.MONTH) + 1;

		res = res.replaceAll("dd", "" + (day < 10 ? "0" + day : day));
		res = res.replaceAll("mm", "" + (month < 10 ? "0" + month : month));
		if (format.contains("yyyy")) {
			res = res.replaceAll("yyyy", "" + cal.get(Calendar.YEAR));
		}

		// The check reads the original format, but once "yyyy" has been replaced the result holds
		// no "yy", so this replace changes nothing. A format with only "yy" receives the full
		// four-digit year.
		if (format.contains("yy")) {
			res = res.replaceAll("yy", "" + cal.get(Calendar.YEAR));
		}
		return res;
	}

	/**
	 * Sends the file as a multipart POST to Imgur's v3 upload endpoint and returns data.link from
	 * the JSON reply. Any exception, including a missing file, a network failure or a reply
	 * without that field, is printed and yields null. The call blocks on the network, so it must
	 * not run on the Android main thread.
	 */
	public static String uploadImgur(String path, String clientId) {
		String res = null;
		try {
			File file = new File(path);
			String API_key = "YOUR_IMGUR_CLIENT_ID";
			// A null clientId falls back to the literal above. The same value is sent both in the
			// Authorization header and as the "key" form field.
			if (clientId != null) {
				API_key = clientId;
			}
			HttpClient httpClient = new DefaultHttpClient();
			HttpContext localContext = new BasicHttpContext();
			HttpPost httpPost = new HttpPost("https://api.imgur.com/3/upload.json");
			httpPost.setHeader("Authorization", "Client-ID " + API_key);

			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("image", new FileBody(file));
			entity.addPart("key", new StringBody(API_key));
			entity.addPart("description", new StringBody("test upimgae"));
			httpPost.setEntity(entity);
			HttpResponse response = httpClient.execute(httpPost, localContext);
			String response_string = EntityUtils.toString(response.getEntity());
			JSONObject object = new JSONObject(response_string);
			res = object.getJSONObject("data").getString("link");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * Returns false at the first field whose text is empty. An empty array returns true.
	 */
	public static boolean checkinputEd(EditText[] editTexts) {
		for (EditText editText : editTexts) {
			if (editText.getText().toString() == null || editText.getText().toString().length() == 0) {
				return false;
			}
		}

		return true;
	}

	/**
	 * The displayed text must equal a key exactly, with case and surrounding spaces counting.
	 */
	public static boolean checkinputLocation(TextView sp1, HashMap<String, String> hm) {
		return hm.containsKey(sp1.getText().toString());
	}

	public static void share(Context ct, String imgPath) {
		// The cast requires ct to be an Activity; any other Context throws ClassCastException
		// before the share screen opens.
		Utils.hideSoftKeyboard((Activity) ct);

		Intent itFAce = new Intent(ct, ChooseShareActivity.class);
		itFAce.putExtra("imgPath", imgPath);
		ct.startActivity(itFAce);
	}

	/**
	 * An empty adapter only shows a toast. Otherwise the rendered rows are saved as bmshare.png in
	 * the cache directory, replacing the previous file, and that path goes to ChooseShareActivity
	 * under the same "imgPath" extra that share uses.
	 */
	public static void shareLv(ListView listview1, Context ct) {
		if (listview1.getAdapter().getCount() == 0) {
			Utils.showToast(ct, "Không có dữ liệu để share");
			return;
		}
		Bitmap bmShare = getWholeListViewItemsToBitmap(listview1);
		FileSupport.saveBitmap(bmShare, "bmshare.png", FileSupport.getCatcheDir(ct).getPath());

		Intent itFAce = new Intent(ct, ChooseShareActivity.class);
		itFAce.putExtra("imgPath", FileSupport.getCatcheDir(ct).getPath() + "/" + "bmshare.png");
		ct.startActivity(itFAce);
	}

	public static Bitmap getWholeListViewItemsToBitmap(ListView listview) {
		// The adapter must be a BaseLvAdapter. With itemscount at 1, only row 0 is rendered: its
		// tmp2 subview and the tmp3 subview from a second getView call, stacked top to bottom in
		// that order.
		BaseLvAdapter adapter = (BaseLvAdapter) listview.getAdapter();
		int itemscount = 1;
		int allitemsheight = 0;
		List<Bitmap> bmps = new ArrayList<Bitmap>();
		for (int i = 0; i < itemscount; i++) {
			View childView0 = adapter.getView(i, null, listview);
			View childView = childView0.findViewById(R.id.tmp2);
			// These views are not attached to a window, so they are measured and laid out by hand:
			// width exactly the list's width, height unspecified so each takes its natural height.
			// The drawing cache is built at that size.
			childView.measure(MeasureSpec.makeMeasureSpec(listview.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			childView.layout(0, 0, childView.getMeasuredWidth(), childView.getMeasuredHeight());
			childView.setDrawingCacheEnabled(true);
			childView.buildDrawingCache();
			bmps.add(childView.getDrawingCache());
			allitemsheight += childView.getMeasuredHeight();
			View childView9 = adapter.getView(i, null, listview);
			View childView1 = childView9.findViewById(R.id.tmp3);
			childView1.measure(MeasureSpec.makeMeasureSpec(listview.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			childView1.layout(0, 0, childView1.getMeasuredWidth(), childView1.getMeasuredHeight());
			childView1.setDrawingCacheEnabled(true);
			childView1.buildDrawingCache();
			bmps.add(childView1.getDrawingCache());
			allitemsheight += childView1.getMeasuredHeight();

		}
		// The width comes from getMeasuredWidth while the parts were measured with getWidth. If
		// the summed height is 0, Bitmap.createBitmap throws IllegalArgumentException.
		Bitmap bigbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight, Bitmap.Config.ARGB_8888);
		Canvas bigcanvas = new Canvas(bigbitmap);

		Paint paint = new Paint();
		int iHeight = 0;
		for (int i = 0; i < bmps.size(); i++) {
			Bitmap bmp = bmps.get(i);
			bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
			iHeight += bmp.getHeight();
			// Each part is recycled once it has been copied into the combined bitmap. Only
			// bigbitmap stays usable after return.
			bmp.recycle();
		}

		return bigbitmap;
	}

	/**
	 * Same rendering as getWholeListViewItemsToBitmap, but only the tmp3 subview of row 0 goes
	 * into the result.
	 */
	public static Bitmap getWholeListViewItemsToBitmap1(ListView listview) {
		BaseLvAdapter adapter = (BaseLvAdapter) listview.getAdapter();
		int itemscount = 1;
		int allitemsheight = 0;
		List<Bitmap> bmps = new ArrayList<Bitmap>();
		for (int i = 0; i < itemscount; i++) {
			View childView9 = adapter.getView(i, null, listview);
			View childView1 = childView9.findViewById(R.id.tmp3);
			childView1.measure(MeasureSpec.makeMeasureSpec(listview.getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			childView1.layout(0, 0, childView1.getMeasuredWidth(), childView1.getMeasuredHeight());
			childView1.setDrawingCacheEnabled(true);
			childView1.buildDrawingCache();
			bmps.add(childView1.getDrawingCache());
			allitemsheight += childView1.getMeasuredHeight();

		}
		Bitmap bigbitmap = Bitmap.createBitmap(listview.getMeasuredWidth(), allitemsheight, Bitmap.Config.ARGB_8888);
		Canvas bigcanvas = new Canvas(bigbitmap);

		Paint paint = new Paint();
		int iHeight = 0;
		for (int i = 0; i < bmps.size(); i++) {
			Bitmap bmp = bmps.get(i);
			bigcanvas.drawBitmap(bmp, 0, iHeight, paint);
			iHeight += bmp.getHeight();
			bmp.recycle();
		}

		return bigbitmap;
	}

	/**
	 * Tries the market: URI first. When no app handles it, startActivity throws
	 * ActivityNotFoundException and the catch opens the same package id as an https store page.
	 */
	public static void rating(Activity activity) {
		final String id = activity.getApplicationContext().getPackageName();
		try {
			Uri marketUri = Uri.parse("market://details?id=" + id);
			Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(marketUri);
			activity.startActivity(marketIntent);
		} catch (Exception e) {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
			activity.startActivity(marketIntent);
		}
	}

	public static void showAlertSettingGcm(Context context, String title, Idelegate idelegate, int where) {
		// DialogUtils.confirm builds the dialog from dialogstgcm with the caller's title, and
		// where is passed through so the Idelegate can identify this prompt.
		Dialog dialog = DialogUtils.confirm(context, R.layout.dialogstgcm, title, idelegate, where);
		dialog.show();
	}

	public static void shareEmail(Activity activity, String path) {
		// The image is shared as a raw file: URI built from path, with MIME type image/png, a
		// fixed subject and Defi.nameShare as the body text, wrapped in a system chooser.
		Uri uri1 = Uri.parse("file://" + path);

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/png");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Kết quả xổ số");
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Defi.nameShare);
		emailIntent.putExtra(Intent.EXTRA_STREAM, uri1);
		Intent a = Intent.createChooser(emailIntent, "Sharing options");
		activity.startActivity(a);
	}

	public static void dialogAskShare(Context context, Idelegate idelegate) {
		// This prompt and the three buy prompts below all pass where = 1, so a delegate shared
		// between them cannot tell which prompt answered.
		Dialog dialog = DialogUtils.confirm(context, R.layout.dialogstgcm, "Bạn phải chia sẻ ứng dụng để sử dụng chức năng này", idelegate, 1);
		dialog.show();
	}

	public static void dialogAskBuy(Context context, Idelegate idelegate, String day) {
		// A null day shows the default price text in parentheses; otherwise the caller's text is
		// inserted there.
		Dialog dialog = DialogUtils.confirm(context, R.layout.dialogstgcm, "Bạn phải Mua thêm ngày để sử dụng chức năng này" + " (" + (day == null ? "100 xu /5 ngày" : day) + ")", idelegate, 1);
		dialog.show();
	}

	public static void dialogAskBuyAds(int ngay, Context context, Idelegate idelegate) {
		// ngay is shown as the remaining ad-free days before the offer text.
		Dialog dialog = DialogUtils.confirm(context, R.layout.dialogstgcm, "Bạn còn lại " + ngay + " ngày không hiển thị quảng cáo, bạn có muốn mua thêm 600xu/30 ngày không?", idelegate, 1);
		dialog.show();
	}

	public static void dialogAskBuyPush(int ngay, Context context, Idelegate idelegate) {
		Dialog dialog = DialogUtils.confirm(context, R.layout.dialogstgcm, "Bạn còn " + ngay + " ngày nhận kết quả, bạn có muốn mua thêm 150xu/30 ngày không?", idelegate, 1);
		dialog.show();
	}

	/**
	 * Types 1 to 3 select their own key and any other value uses the base key. A missing or
	 * unparseable value returns 0. saveTimeShare uses the same mapping, so the two switches must
	 * be changed together.
	 */
	public static long getTimeShare(Context ct, int type) {
		String keySpr = "SPR_SAVE_TIME_SHARE";
		switch (type) {
		case 1:
			keySpr = "SPR_SAVE_TIME_SHARE_LIVE";
			break;
		case 2:
			keySpr = "SPR_SAVE_TIME_SHARE_GIAIMONG";
			break;
		case 3:
			keySpr = "SPR_SAVE_TIME_SHARE_ADS";
			break;
		}
		String firstTimeShare = Utils.getStringSPR(keySpr, ct);
		long timeShare = 0;
		try {
			timeShare = Long.parseLong(firstTimeShare);
		} catch (Exception e) {
		}
		return timeShare;
	}

	public static void saveTimeShare(String value, Context context, int type) {
		String keySpr = "SPR_SAVE_TIME_SHARE";
		switch (type) {
		case 1:
			keySpr = "SPR_SAVE_TIME_SHARE_LIVE";
			break;
		case 2:
			keySpr = "SPR_SAVE_TIME_SHARE_GIAIMONG";
			break;
		case 3:
			keySpr = "SPR_SAVE_TIME_SHARE_ADS";
			break;
		}
		Utils.saveStringSPR(keySpr, value, context);
	}

	/**
	 * Returns 30 minus whole days elapsed since the millisecond timestamp stored under
	 * SPR_SAVE_FIRSTTIME. Integer division truncates, so 2.9 elapsed days count as 2 and give 28.
	 * The result is not clamped and goes negative after 30 days. A missing or unparseable value
	 * returns 30.
	 */
	public static long getDayLeftFree(Context context) {
		long l = 30;

		String value = Utils.getStringSPR("SPR_SAVE_FIRSTTIME", context);
		try {
			long vl = Long.parseLong(value);
			Calendar cal = Calendar.getInstance();
			long cur = cal.getTimeInMillis();
			l = 30 - (cur - vl) / 1000 / 60 / 60 / 24;
		} catch (Exception e) {
			return l;
		}

		return l;
	}

	public static void saveSprPushLocal(Context ct) {
		// The flag is stored as "1", and getSprLocal treats only "1" (ignoring case) as set.
		Utils.saveStringSPR("push local", "1", ct);
	}

	public static boolean getSprLocal(Context ct) {
		String a = Utils.getStringSPR("push local", ct);
		return "1".equalsIgnoreCase(a);
	}

	/**
	 * Sorts results into three lists keyed "MB", "MT" and "MN", keeping input order. "MB" is
	 * matched directly, and other codes are looked up in LocationOj.locId[1] and locId[2]. A
	 * result whose code matches none of these is left out. All three keys are present even when
	 * their lists are empty.
	 */
	public static HashMap<String, ArrayList<ResultOj>> gomnhom(ArrayList<ResultOj> arrs) {
		HashMap<String, ArrayList<ResultOj>> hm = new HashMap<String, ArrayList<ResultOj>>();

		ArrayList<ResultOj> ojMb = new ArrayList<ResultOj>();
		ArrayList<ResultOj> ojMt = new ArrayList<ResultOj>();
		ArrayList<ResultOj> ojMn = new ArrayList<ResultOj>();

		for (ResultOj oj : arrs) {
			if ("MB".equalsIgnoreCase(oj.idlocal)) {
				ojMb.add(oj);
			} else {
				for (String keysMt : LocationOj.locId[1]) {
					if (keysMt.equalsIgnoreCase(oj.idlocal)) {
						ojMt.add(oj);
					}
				}

				for (String keysMn : LocationOj.locId[2]) {
					if (keysMn.equalsIgnoreCase(oj.idlocal)) {
						ojMn.add(oj);
					}
				}
			}
		}
		hm.put("MB", ojMb);
		hm.put("MT", ojMt);
		hm.put("MN", ojMn);

		return hm;
	}

	/**
	 * When is1Size is true, the third dash becomes a line break and the other dashes become five
	 * spaces. For example, "11-22-33-44-55-66" has its third dash at index 8, giving "11     22
	 * 33\n44     55     66". Otherwise every dash becomes a line break. An empty value shows
	 * "******".
	 */
	public static void setValueXoso3(TextView rank31, String value, boolean is1Size) {
		String vl = value;
		if (is1Size) {
			ArrayList<Integer> dems = new ArrayList<Integer>();
			for (int i = 0; i < vl.length(); i++) {
				if (vl.charAt(i) == '-') {
					dems.add(i);
				}
			}

			if (dems.size() > 2) {
				vl = vl.substring(0, dems.get(2)) + "\n" + vl.substring(dems.get(2) + 1);
			}
			vl = vl.replace("-", "     ");
		} else {
			vl = vl.replace("-", "\n");
		}

		if (vl == null || vl.length() == 0) {
			vl = "******";
		}

		rank31.setText(vl);
	}

	/**
	 * Rebuilds the name-to-id map on every call by pairing LocationOj.location[i] with
	 * locationIdTk[i]. The loop runs over locationIdTk's length, so location must be at least that
	 * long. A repeated name keeps its last id, and an unknown name returns null.
	 */
	public static String getLocationTkId(String location) {
		HashMap<String, String> hmlocation = new HashMap<String, String>();
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}

		return hmlocation.get(location);
	}

	/**
	 * Inverse of getLocationTkId, built from the same parallel arrays. A repeated id keeps the
	 * last name.
	 */
	public static String getLocationByTkId(String location) {
		HashMap<String, String> hmlocation = new HashMap<String, String>();
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.locationIdTk[i], LocationOj.location[i]);
		}

		return hmlocation.get(location);
	}

	/**
	 * Searches the first three groups of LocationOj.locId ignoring case and returns the entry at
	 * the same [i][j] in locId2, so locId2 must match locId's shape. Returns null when there is no
	 * match.
	 */
	public static String getLocIdSoByLocIdChu(String locationIdChu) {
		for (int i = 0; i < 3; i++) {
			String[] l = LocationOj.locId[i];
			for (int j = 0; j < l.length; j++) {
				if (l[j].equalsIgnoreCase(locationIdChu)) {
					return LocationOj.locId2[i][j];
				}
			}
		}
		return null;
	}

	/**
	 * Maps the group index of the matched code to a view id: 0 to topMB, 1 to topMT, 2 to topMN.
	 * The return type is Integer and null means no match, so callers must check before unboxing.
	 */
	public static Integer getGroupIdByLocationId(String locid) {
		for (int i = 0; i < 3; i++) {
			String[] l = LocationOj.locId[i];
			for (int j = 0; j < l.length; j++) {
				if (l[j].equalsIgnoreCase(locid)) {
					return i == 0 ? R.id.topMB : i == 1 ? R.id.topMT : R.id.topMN;
				}
			}
		}
		return null;
	}

	/**
	 * Replaces each character found in a1 with the character at the same index in a2 and copies
	 * all others unchanged. a1 and a2 must stay the same length and aligned. Each character is
	 * compared against the whole table, which is linear in the table size. A null source returns
	 * null.
	 */
	public static String chuyenVe0Dau(String source) {
		if (source != null) {
			final String a1 = "àÀảẢãÃáÁạẠăĂằẰẳẲẵẴắẮặẶâÂầẦẩẨẫẪấẤậẬđĐèÈẻẺẽẼéÉẹẸêÊềỀểỂễỄếẾệỆìÌỉỈĩĨíÍịỊòÒỏỎõÕóÓọỌôÔồỒổỔỗỖốỐộỘơƠờỜởỞỡỠớỚợỢùÙủỦũŨúÚụỤưƯừỪửỬữỮứỨựỰýÝ";
			final String a2 = "aAaAaAaAaAaAaAaAaAaAaAaAaAaAaAaAaAdDeEeEeEeEeEeEeEeEeEeEeEiIiIiIiIiIoOoOoOoOoOoOoOoOoOoOoOoOoOoOoOoOoOuUuUuUuUuUuUuUuUuUuUuUyY";
			StringBuilder bd = new StringBuilder();
			for (int i = 0; i < source.length(); i++) {
				boolean isHave = false;
				for (int j = 0; j < a1.length(); j++) {
					if (source.charAt(i) == a1.charAt(j)) {
						bd.append(a2.charAt(j));
						isHave = true;
						break;
					}
				}
				if (!isHave) {
					bd.append(source.charAt(i));
				}
			}
			source = bd.toString();
		}
		return source;
	}

	public static void saveUid(String ranDomkey, Context homeActivity) {
		// The id file sits at the root of external storage. It is written only when getUid returns
		// null, so the first stored key is kept over later calls.
		String k = Environment.getExternalStorageDirectory() + "/abc1.txt";
		String a = getUid(homeActivity);
		if (a == null) {
			FileSupport.writeSdcard(k, ranDomkey);
		}
	}

	public static String getUid(Context homeActivity) {
		String res = null;
		String k = Environment.getExternalStorageDirectory() + "/abc1.txt";

		try {
			// Any exception from the read is printed and turns into a null result, which saveUid
			// treats as "no id yet".
			res = FileSupport.readSdcard(k);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	public static boolean getStatusRegister(Context homeActivity) {
		// The status is stored as the text of the boolean, and only "true" (ignoring case) counts
		// as registered.
		String a = Utils.getStringSPR("account status", homeActivity);
		return "true".equalsIgnoreCase(a);
	}

	public static void saveStatusRegister(boolean status, Context homeActivity) {
		Utils.saveStringSPR("account status", "" + status, homeActivity);
	}

	public static String getSoXu(Context homeActivity) {
		String a = Utils.getStringSPR("user getSoXu", homeActivity);
		// Cuts the value at the first '.' so float text written by saveSoXu, such as "150.0",
		// becomes "150" and can be parsed by Integer.parseInt in truXu. A '.' at index 0 is left
		// in place.
		int ind = a.indexOf(".");

		if (ind > 0) {
			a = a.substring(0, ind);
		}
		// That stored text is reported as a zero balance.
		if ("get reference fall".equalsIgnoreCase(a)) {
			a = "0";
		}
		return a;
	}

	/**
	 * Adds soxu to the current balance as floats and stores the float text, so "120" plus "30" is
	 * saved as "150.0". If either value fails to parse, the error is logged and the balance is
	 * left unchanged.
	 */
	public static void saveSoXu(String soxu, Context homeActivity) {
		String soXu = getSoXu(homeActivity);
		try {
			float xu = Float.parseFloat(soXu);
			xu += Float.parseFloat(soxu);
			Utils.saveStringSPR("user getSoXu", "" + xu, homeActivity);
		} catch (Exception e) {
			Mlog.E("saveSoXu error:" + e);
		}
	}

	public static void saveNewSoXu(String soxu, Context homeActivity) {
		// Replaces the balance with soxu as given, without adding and without checking the format.
		Utils.saveStringSPR("user getSoXu", "" + soxu, homeActivity);
	}

	public static void truXu(int xuvao, Context ct, BaseModel model, String msg) {
		String soXu = getSoXu(ct);
		try {
			// The result is stored even when it is negative. If the balance does not parse as an
			// int, nothing is saved and no task is queued.
			int xu = Integer.parseInt(soXu);
			xu = xu - xuvao;
			Utils.saveStringSPR("user getSoXu", "" + xu, ct);

			BaseObject object = new BaseObject();
			object.set("xu", xuvao);
			object.set("total", xu);
			object.set("note", msg);

			ArrayList<BaseObject> oj = new ArrayList<BaseObject>();
			oj.add(object);
			// Queues task 12 on the model with the amount spent, the new total and the note. This
			// runs only after the local balance has been saved.
			TaskV2 taskV2 = new TaskV2(model, 12, oj, ct);
			model.exeTask(null, taskV2);

		} catch (Exception e) {
			Mlog.E("saveSoXu error:" + e);
		}
	}

	public static String getEndUrlUser(Context ct) {
		String userid = getUid(ct);

		String APPid = "YOUR_APP_ID";

		// userid can be null, which yields "userID=null". Neither value is URL-encoded.
		String a = "userID=" + userid + "&appID=" + APPid;

		return a;
	}

	/**
	 * True when the balance is at least 50. An unparseable balance returns false.
	 */
	public static Boolean isDuSoXu(Context ct) {
		String soXu = getSoXu(ct);
		Boolean b = false;
		try {
			float xu = Float.parseFloat(soXu);
			if (xu >= 50) {
				b = true;
			}
		} catch (Exception e) {
			return b;
		}

		return b;
	}

	public static Boolean isDuSoNgay(Context ct, int where) {
		// only 18 and values from 90 up keep their own key, the rest share key 0
		boolean b = true;
		if (where == 18) {
			b = false;
		}
		// The non-short-circuit & evaluates both sides. The key selection must match luuSoNgay,
		// which writes the same keys.
		b = b & (where >= 90 ? false : true);
		if (b) {
			where = 0;
		}
		String stringSPR = Utils.getStringSPR("get so ngay" + where, ct);
		try {
			long vl = Long.parseLong(stringSPR);
			// The stored value is an expiry time in milliseconds, and access counts only while
			// more than one hour (3,600,000 ms) remains. An expiry 30 minutes away returns false,
			// and a missing value returns false through the catch.
			if (vl - Calendar.getInstance().getTimeInMillis() > 60 * 60 * 1000) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Same rule as isDuSoNgay, applied to the single push key.
	 */
	public static Boolean isDuSoNgayPush(Context ct) {
		String stringSPR = Utils.getStringSPR("get so ngay push", ct);
		try {
			long vl = Long.parseLong(stringSPR);
			if (vl - Calendar.getInstance().getTimeInMillis() > 60 * 60 * 1000) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The same key mapping as isDuSoNgay applies: 18 and values from 90 up keep their own key, the
	 * rest use key 0.
	 */
	public static void luuSoNgay(long day1, Context context, int where) {
		if (where == 18 || where >= 90) {
		} else {
			where = 0;
		}
		String value = Utils.getStringSPR("get so ngay" + where, context);

		long day = Calendar.getInstance().getTimeInMillis();
		long curDay = 0;
		try {
			curDay = Long.parseLong(value);
		} catch (Exception e) {
		}
		// day1 is added directly as milliseconds. A stored expiry that is still in the future is
		// extended. Otherwise counting restarts from now. For example, an expiry 2 days ahead plus
		// 5 days' worth of milliseconds ends 7 days ahead.
		if (curDay > day) {
			day = curDay + day1;
		} else {
			day += day1;
		}

		Utils.saveStringSPR("get so ngay" + where, "" + day, context);
	}

	/**
	 * Same extend-or-restart rule as luuSoNgay, on the push key, with day1 in milliseconds.
	 */
	public static void luuSoNgayPush(long day1, Context context) {
		String value = Utils.getStringSPR("get so ngay push", context);
		long day = Calendar.getInstance().getTimeInMillis();
		long curDay = 0;

		try {
			curDay = Long.parseLong(value);
		} catch (Exception e) {
		}
		if (curDay > day) {
			day = curDay + day1;
		} else {
			day += day1;
		}

		Utils.saveStringSPR("get so ngay push", "" + day, context);
	}

	/**
	 * tra ve so ngay admobad
	 */
	public static int soNgayAds(Context ct) {
		// Converts the stored ad expiry into whole days left, rounding down and flooring at 0.
		// With 36 hours left the result is 1. A missing or unparseable value gives 0.
		String stringSPR = Utils.getStringSPR("get so ngay ads", ct);
		int i = 0;
		try {
			long vl = Long.parseLong(stringSPR);
			long k = vl - Calendar.getInstance().getTimeInMillis();
			if (k < 0)
				k = 0;
			i = (int) (k / (24 * 60 * 60 * 1000));
		} catch (Exception e) {
		}

		return i;
	}

	public static void luuSoNgayAds(long day1, Context context) {
		// Unlike luuSoNgay, day1 here is a count of days. The arithmetic is long because day1 is
		// long, so 30 days becomes 2,592,000,000 ms without int overflow.
		day1 = day1 * 24 * 60 * 60 * 1000;
		String value = Utils.getStringSPR("get so ngay ads", context);
		long intValue = 0;
		long day = Calendar.getInstance().getTimeInMillis();

		try {
			intValue = Long.parseLong(value);
		} catch (Exception e) {

		}
		// The new expiry is the later of now and the stored expiry, plus the added time.
		if (day > intValue) {
			day = day + day1;
		} else {
			day = intValue + day1;
		}

		Utils.saveStringSPR("get so ngay ads", "" + day, context);
	}

	public static void luuSoLanThongKe(long day1, Context context, int where) {
		// Adds day1 to a per-where counter, starting from 0 when nothing valid is stored.
		// isConThongKeClick reads the same key.
		String value = Utils.getStringSPR("so ngay thong ke" + where, context);
		long intValue = 0;

		try {
			intValue = Long.parseLong(value);
		} catch (Exception e) {
		}
		intValue = intValue + day1;
		Mlog.T("luuSoLanThongKe: where=" + where + " sl=" + intValue);
		Utils.saveStringSPR("so ngay thong ke" + where, "" + (intValue), context);
	}

	public static boolean isConThongKeClick(Context ct, int where) {
		Mlog.T("isConThongKeClick where=" + where);
		String a = Utils.getStringSPR("so ngay thong ke" + where, ct);
		long vl = 0;
		try {
			vl = Long.parseLong(a);
		} catch (Exception e) {
		}
		// The limit is 29, or 4 for where 13 and 14. A stored count of 29 still allows access and
		// 30 does not.
		int ss = 29;
		if (where == 13 || where == 14) {
			ss = 4;
		}
		return vl <= ss;
	}

	/**
	 * value is parsed as a location number. A parse failure gives 99, and numbers absent from the
	 * switch also keep spaceDay at 99, which getTime turns into a daily list. A Sunday start is
	 * moved back two days before the weekday is set.
	 */
	public static List<String> getDayforLocation(Calendar calFrom, String key, String value) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(calFrom.getTimeInMillis());

		int loc;
		try {
			loc = Integer.parseInt(value);
		} catch (Exception e) {
			Mlog.E(e.toString());
			loc = 99;
		}
		Mlog.T("loc=" + loc);
		if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
			cal.add(Calendar.DATE, -2);
		}

		int spaceDay = 99;
		// Each case moves cal to one weekday and sets spaceDay. Most cases use 0 (one date per
		// week). Case 2 adds Monday + 5, case 15 Wednesday + 3, and case 16 Wednesday + 4 as a
		// second date in each week.
		switch (loc) {
		case 2:
			spaceDay = 5;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
			break;
		case 12:
		case 13:
		case 14:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			break;
		case 15:
			spaceDay = 3;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			break;
		case 16:
			spaceDay = 4;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
			break;
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
			break;
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
			break;
		case 28:
		case 29:
		case 30:
		case 31:
		case 32:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
			break;
		case 33:
		case 34:
		case 35:
		case 36:
			spaceDay = 0;
			cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
			break;
		}
		return getTime(spaceDay, cal);

	}

	/**
	 * Builds an ascending list of date strings around cal, stepping 7 days, or 1 day when spaceDay
	 * is 99. cal itself is moved backwards during the first loop.
	 */
	public static List<String> getTime(int spaceDay, Calendar cal) {
		List<String> lisCal = new ArrayList<String>();
		int spd = 7;
		if (spaceDay == 99) {
			spd = 1;
		}
		Calendar cal1 = Calendar.getInstance();
		cal1.setTimeInMillis(cal.getTimeInMillis());
		int i = 0;
		// With a second date per step, two entries are added each pass, so the size reaches 50
		// after 25 passes. Otherwise 50 passes add 50 entries. The size check works because it
		// grows by 1 or 2 toward an even limit.
		while (i < 50 & lisCal.size() != 50) {
			addMore(spaceDay, lisCal, cal);
			lisCal.add(Cal2String(cal));
			cal.add(Calendar.DATE, -spd);
			i++;
		}

		// Entries were collected newest first, with each extra date ahead of its base date.
		// Reversing puts them in ascending order.
		Collections.reverse(lisCal);

		List<String> lisCalTien = new ArrayList<String>();
		cal1.add(Calendar.DATE, spd);
		for (int j = 0; j < 50; j++) {
			lisCalTien.add(Cal2String(cal1));
			addMore(spaceDay, lisCalTien, cal1);
			cal1.add(Calendar.DATE, spd);
			// Stops once the next date is more than 72,000,000 ms (20 hours) ahead of now. The
			// date just added is never beyond that point.
			if ((cal1.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) > 72000000) {
				break;
			}
		}

		lisCal.addAll(lisCalTien);

		Calendar calTem = Calendar.getInstance();
		calTem.add(Calendar.DATE, -1);

		String curDate = Cal2String(calTem);
		// If yesterday's date appears anywhere in the list, the entry at index 0, the oldest, is
		// removed.
		for (i = 0; i < lisCal.size(); i++) {
			if (curDate.equalsIgnoreCase(lisCal.get(i))) {
				lisCal.remove(0);
				break;
			}
		}
		// For two-date schedules the first entry is inserted again at index 0, so the list starts
		// with that date twice.
		if (spaceDay != 0 && spaceDay != 99) {
			lisCal.add(0, lisCal.get(0));
		}

		Mlog.T("getTime " + lisCal.size());
		return lisCal;
	}

	/**
	 * Appends the date spaceDay days after cal, using a copy so cal is unchanged. Nothing is added
	 * for 0 or 99.
	 */
	private static void addMore(int spaceDay, List<String> lisCal, Calendar cal) {
		if (spaceDay != 0 && spaceDay != 99) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(cal.getTimeInMillis());
			calendar.add(Calendar.DATE, spaceDay);
			lisCal.add(Cal2String(calendar));
		}
	}

	@SuppressLint("SimpleDateFormat")
	public static Calendar String2Cal(String value) {
		Calendar cal = Calendar.getInstance();

		// The pattern is fixed to dd-MM-yyyy and does not follow Defi.FORMAT_DATE used by
		// Cal2String. SimpleDateFormat is lenient by default, so "32-01-2015" rolls over to the
		// 1st of February. Unparseable text returns null.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		try {
			cal.setTime(sdf.parse(value));
		} catch (ParseException e) {
			Mlog.E("String2Cal " + e);
			cal = null;
		}
		return cal;
	}

	/**
	 * Returns null for text that does not parse as an int.
	 */
	public static Integer pInt(String value) {
		Integer integer = null;
		try {
			integer = Integer.parseInt(value);
		} catch (Exception e) {
			return integer;
		}
		return integer;
	}

	/**
	 * Returns -1 for text that does not parse, so a real -1 cannot be told apart from a failure.
	 */
	public static Integer pInt0(String value) {
		Integer integer = -1;
		try {
			integer = Integer.parseInt(value);
		} catch (Exception e) {
			return integer;
		}
		return integer;
	}

	/**
	 * Returns null for text that does not parse as a long.
	 */
	public static Long pLong(String value) {
		Long l = null;
		try {
			l = Long.parseLong(value);
		} catch (Exception e) {
			return l;
		}
		return l;
	}

	/**
	 * The dialog is already showing when confirm returns, and the captcha text is filled in right
	 * after. Only OK, value true, reaches idelegate, with the typed text and where 1. Cancel and
	 * back are ignored here.
	 */
	public static void dialogcapCha(Context context, final Idelegate idelegate, String capchaContent) {
		dialogView = confirm(context, R.layout.dialog_capcha, "Nhập nội dung trong ảnh phía dưới", new Idelegate() {

			@Override
			public void callBack(Object value, int where) {
				if ((Boolean) value) {
					EditText ed = (EditText) dialogView.findViewById(R.id.capcha);
					idelegate.callBack(ed.getText().toString(), 1);
				}
			}
		}, 1);

		TextView tvCapcha = (TextView) dialogView.findViewById(R.id.tvCapcha);
		tvCapcha.setText(capchaContent);
	}

	/**
	 * Inflates the layout, shows the dialog and returns the inflated view so callers can find
	 * inner views. The title TextView must exist in the layout, while the cancel and OK buttons
	 * are optional. Touching outside does not close it.
	 */
	public static View confirm(Context context, int resource, String title, final Idelegate delegate, final int where) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView = inflater.inflate(resource, null);

		builder.setView(layoutView);
		final Dialog dialog = builder.create();

		dialog.setCanceledOnTouchOutside(false);
		TextView tvTitle = (TextView) layoutView.findViewById(R.id.dialogSupport_title);
		tvTitle.setText(title);
		Button cancel = (Button) layoutView.findViewById(R.id.dialogSupport_cancel);
		if (cancel != null) {
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					// dismiss does not trigger the OnCancelListener, so pressing this button sends
					// false exactly once.
					delegate.callBack(false, where);
				}
			});
		}
		Button ok = (Button) layoutView.findViewById(R.id.dialogSupport_ok);
		if (ok != null) {
			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The delegate runs before dismiss, while the dialog's views are still
					// showing, which lets dialogcapCha read the entered text.
					delegate.callBack(true, where);
					dialog.dismiss();
				}
			});
		}
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				// Back-press cancellation reports false, the same as the cancel button.
				delegate.callBack(false, where);
				dialog.dismiss();
			}
		});

		dialog.show();

		return layoutView;
	}

	/**
	 * Splits on commas and requires every part to parse as an int from 0 to 99. "05,12,99" passes,
	 * and "5,100" fails. An empty string, a trailing comma as in "12," (which leaves an empty last
	 * part) or a part with spaces fails to parse and returns false.
	 */
	public static boolean checkDaySo(String value) {
		String vl = value;
		ArrayList<String> so = new ArrayList<String>();
		while (true) {
			int index = vl.indexOf(",");
			if (index == -1)
				break;
			so.add(vl.substring(0, index));
			vl = vl.substring(index + 1);

			if (vl.indexOf(",") == -1) {
				break;
			}
		}
		so.add(vl);

		for (String string : so) {
			try {
				int so1 = Integer.parseInt(string);
				if (so1 < 0 || so1 > 99) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
		}

		return true;
	}

	public static void hilightIv(ImageView[] ivs) {
		// A grey with all channels at 185 gives a multiplier of about 0.73 per channel, darkening
		// the pressed image.
		final int color = Color.argb(100, 185, 185, 185);
		HighlightImageView(ivs, color);
	}

	@SuppressLint("ClickableViewAccessibility")
	public static void HighlightImageView(ImageView[] imageViews, final int color) {
		// Only images backed by a BitmapDrawable are changed; others are skipped.
		for (ImageView imageView : imageViews) {
			if (imageView.getDrawable() instanceof BitmapDrawable) {
				Bitmap one = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

				// create a mutable mapping of the bitmap
				Bitmap oneCopy = Bitmap.createBitmap(one.getWidth(), one.getHeight(), Bitmap.Config.ARGB_8888);

				Canvas c = new Canvas(oneCopy);
				Paint p = new Paint();

				// LightingColorFilter multiplies each RGB channel by color's channel over 255 and
				// adds 1, which touches only the lowest blue bits.
				ColorFilter filter = new LightingColorFilter(color, 1);
				p.setColorFilter(filter);

				c.drawBitmap(one, 0, 0, p);

				// StateListDrawable uses the first state that matches, and the empty state set
				// matches everything, so the pressed state must be added before the default.
				StateListDrawable states = new StateListDrawable();
				// setup pressed state color filter
				states.addState(new int[] { android.R.attr.state_pressed }, new BitmapDrawable(oneCopy));
				// setup default state with no color filter
				states.addState(new int[] {}, imageView.getDrawable());

				imageView.setImageDrawable(states);

				// The view must be clickable to enter the pressed state that switches to the
				// tinted copy.
				imageView.setClickable(true);

			}
		}
	}
}
