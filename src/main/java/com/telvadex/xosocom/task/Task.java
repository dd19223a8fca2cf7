/*
 * Runs the app's background jobs, choosing the work in doInBackground by taskType. Each case reads
 * its inputs by position from dataFromModel, puts any result list in dataReturn and a user message
 * in msg, and returns TASK_DONE or TASK_FAILED. Network cases fetch data over HTTP and parse it
 * with MyXml, or register a device token for an area and store the chosen status in preferences.
 * Other cases capture a WebView to a PNG in the cache directory or search the local database.
 */
package com.telvadex.xosocom.task;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.webkit.WebView;

import com.telvadex.xosocom.MyXml;
import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.TaskGcmOj;
import com.telvadex.xosocom.utils.Defi;
import com.telpoo.frame.model.BaseTask;
import com.telpoo.frame.model.TaskListener;
import com.telpoo.frame.model.TaskParams;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.FileSupport;
import com.telpoo.frame.utils.Mlog;
import com.telpoo.frame.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Task extends BaseTask implements TaskType{

	public Task(TaskListener model, int taskType, ArrayList<?> data,
			Context context) {
		super(model, taskType, data, context);
	}

	@Override
	protected Boolean doInBackground(TaskParams... params) {
		String locationId, res, urlLive, date, url, res2;
		ArrayList<ResultOj> ojRes;
		// Any type without a case falls through to the failure at the end.
		switch (taskType) {

		case TASK_GET_XOSO:
			locationId = (String) dataFromModel.get(0);
			date = (String) dataFromModel.get(1);
			url = Defi.URL_GET_XOSO;
			// Expects [locationId, date]. A non-empty date is appended as endDate. An empty
			// locationId replaces the whole URL with the newest-results URL, dropping endDate; for
			// example, locationId "" and date "x" give URL_GET_NEWEST + "?date=x".
			if (date.length() != 0) {
				url += "&endDate=" + date;
			}
			if (locationId.length() != 0) {
				url += "&idLocation=" + locationId;
			} else {
				url = Defi.URL_GET_NEWEST + "?date=" + date;
			}
			res = BaseNetSupportBeta.getInstance().method_POST(url, "d");

			try {
				// A null response is reported as no connection; a parse exception fails with msg
				// left unset.
				if (res == null) {
					msg = "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet";
					return TASK_FAILED;
				}
				ojRes = MyXml.parseString2ArrayResuilt(res);
				dataReturn = ojRes;
			} catch (Exception e) {
				e.printStackTrace();
				return TASK_FAILED;
			}
			return TASK_DONE;

		case TASK_XOSO_NEW:
			String datexs = (String) dataFromModel.get(0);
			String keyxs = (String) dataFromModel.get(1);
			String value = (String) dataFromModel.get(2);
			// Expects [date, key, value]; for example, "d", "k", "v" give URL_XOSO_V2 +
			// "date=d&k=v".
			String urlxs = Defi.URL_XOSO_V2 + "date=" + datexs + "&" + keyxs + "=" + value;
			String res22 = BaseNetSupportBeta.getInstance().method_GET(
					urlxs);

			try {
				if (res22 == null) {
					msg = "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet";
					return TASK_FAILED;
				}
				ojRes = MyXml.parseString2ArrayResuilt(res22);
				dataReturn = ojRes;
			} catch (Exception e) {
				e.printStackTrace();
				return TASK_FAILED;
			}
			return TASK_DONE;

		case TASK_LIVE_V2:
			String datel = (String) dataFromModel.get(0);
			// The date is appended directly to URL_TRUCTIEP_V2.
			String res00 = BaseNetSupportBeta.getInstance().method_GET(
					Defi.URL_TRUCTIEP_V2 + datel);

			try {
				if (res00 == null) {
					msg = "Kh\u00f4ng c\u00f3 k\u1ebft n\u1ed1i internet";
					return TASK_FAILED;
				}
				ojRes = MyXml.parseString2ArrayResuilt(res00);
				dataReturn = ojRes;
			} catch (Exception e) {
				e.printStackTrace();
				return TASK_FAILED;
			}
			return TASK_DONE;
			
			
		case TASK_LIVE:
			locationId = (String) dataFromModel.get(0);
			urlLive = Defi.URL_LIVE + locationId;
			res2 = BaseNetSupportBeta.getInstance().method_POST(urlLive,
					"d");

			try {
				ojRes = MyXml.parseString2ArrayResuilt(res2);
				dataReturn = ojRes;
			} catch (Exception e) {
				e.printStackTrace();
				return TASK_FAILED;
			}
			return TASK_DONE;

		case TASK_REGISTER_GCM:
			// Expects the BaseObject built by SettingFm.action1; SPR is only logged.
			BaseObject oj = (BaseObject) dataFromModel.get(0);
			String spr = oj.get(TaskGcmOj.SPR);
			String area = oj.get(TaskGcmOj.AREA);
			String status = oj.get(TaskGcmOj.STATUS);
			String deviceToken = oj.get(TaskGcmOj.DEVICETOKEN);
			Mlog.T("spr=" + spr + "-area=" + area + "-status=" + status);
			String urlGcm = "http://m.lottery.example/client/iphone/register?android=1&";
			urlGcm += "deviceToken=" + deviceToken + "&Area=" + area
					+ "&status=" + status;
			String resGcm = BaseNetSupportBeta.getInstance().method_GET(urlGcm);
			// Only a null response counts as failure; any non-null body is treated as success
			// without parsing.
			if (resGcm == null) {
				msg = "L\u1ed7i k\u1ebft n\u1ed1i, vui l\u00f2ng th\u1eed l\u1ea1i sau";
				return TASK_FAILED;
			}
			Mlog.T("task status=" + status);
			// Stores the status under the preference key that SettingFm.updateUI reads. An area
			// other than MB, MT or MN saves nothing but still reports success.
			if (area.equalsIgnoreCase("MB")) {
				Utils.saveStringSPR("SPR_MB_GCM", status, context);
			}
			if (area.equalsIgnoreCase("MT")) {
				Utils.saveStringSPR("SPR_MT_GCM", status, context);
			}
			if (area.equalsIgnoreCase("MN")) {
				Utils.saveStringSPR("SPR_MN_GCM", status, context);
			}
			msg ="\u0110\u0103ng k\u00fd nh\u1eadn th\u00f4ng b\u00e1o th\u00e0nh c\u00f4ng";
			// Status "0" selects the unsubscribe message instead of the subscribe one.
			if (status.equalsIgnoreCase("0")) {
				msg ="H\u1ee7y \u0111\u0103ng k\u00fd th\u00e0nh c\u00f4ng";
			}
			return TASK_DONE;
			
		case TASK_SHARE:

			// Expects the WebView as element 0 and requires context to be an Activity for the
			// cast.
			final WebView wv = (WebView) dataFromModel.get(0);
			
			// drawing a view has to happen on the UI thread
			((Activity) context).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Sized from the view's measured size; Bitmap.createBitmap throws when either
					// dimension is zero.
					Bitmap bm = Bitmap.createBitmap(wv.getMeasuredWidth(), wv.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
					   
	                Canvas bigcanvas = new Canvas(bm);

	                Paint paint = new Paint();

	                int iHeight = bm.getHeight();

	                bigcanvas.drawBitmap(bm, 0, iHeight, paint);

	                Utils.logSpeed("1",context);
	                wv.draw(bigcanvas);
	                Utils.logSpeed("2",context);

					saveBitmap(bm,"tempshare.png", FileSupport.getCatcheDir(context).getPath());
					
					  Utils.logSpeed("3",context);
					  bm.recycle();
					  
				}
			});
			
			// Returned without waiting for the posted Runnable, so the PNG may not be written yet.
			return TASK_DONE;

		case TASK_REGISTER_GCM_FIRST:
			
			// Always subscribes area MB with status 1 for the given token; the response is
			// ignored, and the task reports success.
			String gcmid = (String) dataFromModel.get(0);
			String urlGcm2 ="http://m.lottery.example/client/iphone/register?android=1&"
					+"Area=MB&status=1"
			+"&deviceToken="+gcmid;
			BaseNetSupportBeta.getInstance().method_GET(urlGcm2);
			return TASK_DONE;

		case TASK_SEARCH_SOMO:

			String key = (String) dataFromModel.get(0);
			// Local database lookup only, with no network call.
			dataReturn = DbSupport.searchSoMo(key);
			return TASK_DONE;

		}

		// Reached by every type without a case, including several codes declared in TaskType.
		msg = "no task(2314)";
		return TASK_FAILED;
	}
	
	/**
	 * Writes bm as PNG to directory/name, replacing any existing file. Returns
	 * false on any exception.
	 */
	public static boolean saveBitmap(Bitmap bm,String name,String directory) {
	    File file = new File(directory, name);

	    try {
	        FileOutputStream outStream = new FileOutputStream(file);
	        // PNG is lossless, so the quality value of 50 has no effect.
	        bm.compress(Bitmap.CompressFormat.PNG, 50, outStream);
	        outStream.flush();
	        outStream.close();
	        return true;
	    } catch(Exception e) {
	        return false;
	    }
	}

	
}
