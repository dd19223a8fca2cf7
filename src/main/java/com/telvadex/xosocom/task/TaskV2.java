/*
 * Runs the lottery screens' background network jobs, chosen by taskType. Each case reads its
 * inputs from dataFromModel in a fixed order, calls a URL through BaseNetSupportBeta, and reports
 * back through msg and dataReturn along with TASK_DONE or TASK_FAILED. Both ticket-checking cases
 * share dove, which queries one ticket, parses the JSON reply and inserts or updates that ticket
 * in DbSupport. TASK_GET_XS_ITEM parses results with MyXml and caches the raw responses in
 * DbSupport, keyed by the date and filter query.
 */
package com.telvadex.xosocom.task;

import android.content.Context;
import android.util.Base64;

import com.telvadex.xosocom.MyXml;
import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.ketqua.ItemViewPager;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.SaveOj;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.model.BaseTask;
import com.telpoo.frame.model.TaskListener;
import com.telpoo.frame.model.TaskParams;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskV2 extends BaseTask implements TaskType {

	public TaskV2(TaskListener listener, int taskType, ArrayList<?> dataModel,
			Context context) {
		super(listener, taskType, dataModel, context);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Boolean doInBackground(TaskParams... params) {
		switch (taskType) {
		case TASK_DOVESO:
			// Only this single-ticket case checks the network first. TASK_DOVESO_LIST relies on dove's
			// null-response check.
			if (!BaseNetSupportBeta.isNetworkAvailable(context)) {
				msg = "Lỗi kết nối internet";
				return TASK_FAILED;
			} else {
				BaseObject veSo = (BaseObject) dataFromModel.get(0);
				return dove(veSo);
			}
		case TASK_MOTTINH:
			// Inputs are expected in this order: the date first, then the lid value.
			String date = (String) dataFromModel.get(0);
			String mottinh = (String) dataFromModel.get(1);

			String urlxs1 = Defi.URL_XOSO_V2 + "date=" + date + "&lid=" + mottinh;

			String res22 = BaseNetSupportBeta.getInstance().method_GET(urlxs1);
			ArrayList<ResultOj> results = new ArrayList<ResultOj>();
			try {
				// Any exception from parsing, whatever the response held, fails the task with a
				// connection message.
				results = MyXml.parseString2ArrayResuilt(res22);
			} catch (Exception e) {
				Mlog.E("fail : +" + e);
				msg = "Lỗi kết nối";
				return TASK_FAILED;
			}
			dataReturn = results;
			return TASK_DONE;
		case TASK_SEND_HISTORY:
			// Sends the payment log without waiting on the outcome: a null response or a JSON
			// error is only logged, and the task still returns TASK_DONE.
			BaseObject ojHistory = (BaseObject) dataFromModel.get(0);
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("total", ojHistory.get("total"));
				jsonObject.put("note", ojHistory.get("note"));
				jsonObject.put("xu", ojHistory.get("xu"));

				String url = "http://pay.example/payment/log?";
				url += Utils1.getEndUrlUser(context);
				url += "&content=";
				url += Base64.encodeToString(jsonObject.toString().getBytes(),
						Base64.DEFAULT);
				// Base64.DEFAULT wraps its output with newlines, which are stripped so the encoded
				// content stays on one URL line.
				url = url.replace("\n", "");

				String resHis = BaseNetSupportBeta.getInstance()
						.method_GET(url);
				if (resHis == null) {
					Mlog.E("chua gui history duoc");
				}
			} catch (JSONException e) {
				Mlog.E("chua gui history duoc");
			}

			return TASK_DONE;

		case TASK_GET_CAPCHA:
			String url = (String) dataFromModel.get(0);
			String resCapcha = BaseNetSupportBeta.getInstance()
					.method_GET(url);
			// The returned list always holds the requested URL first; a second entry is added only
			// when the response contains captcha.
			ArrayList<String> capcha = new ArrayList<String>();
			capcha.add(url);
			if (resCapcha != null && resCapcha.contains("captcha")) {

				// Keeps the text between the first 12 characters and the last 2 of the response.
				String capString = resCapcha.substring(12,
						resCapcha.length() - 2);
				capcha.add(capString);
			}
			dataReturn = capcha;
			return TASK_DONE;
		case TASK_DOVESO_LIST:// dang truyen vao danh sach Obj can do
			ArrayList<BaseObject> ojs = (ArrayList<BaseObject>) dataFromModel;

			// numTrue starts at the list size and drops once per failed ticket, so the task fails
			// only when every ticket fails; an empty list also gives 0 and fails. Tickets that
			// succeeded are stored even when others fail.
			int numTrue = ojs.size();

			for (BaseObject baseObject : ojs) {
				boolean kq = dove(baseObject);
				if (kq == false) {
					numTrue--;
				}
			}
			if (numTrue == 0) {
				msg = "Lỗi kết nối";
				return TASK_FAILED;
			} else {
				return TASK_DONE;
			}

		case TASK_GET_XS_ITEM:// date,key,value
			String date1 = (String) dataFromModel.get(0);
			String key = (String) dataFromModel.get(1);
			String value = (String) dataFromModel.get(2);
			String curDate = Utils1.Cal2String(Calendar.getInstance());

			// k always carries the requested date and serves as the cache lookup key, even when
			// the request URL leaves the date out.
			String k = "date=" + date1 + "&" + key + "=" + value;
			String urlItem = Defi.URL_XOSO_V2 + k;
			String ressItem;
			String urltem;
			// For example, key area with value 1 on today's date requests URL_XOSO_V2 + area=1
			// with no date; any other key or day requests date=...&area=1.
			if ((!key.equalsIgnoreCase("area"))
					|| (!curDate.equalsIgnoreCase(date1))) {
				urltem = urlItem;
			} else {// is area and in cur date
				urltem = Defi.URL_XOSO_V2 + key + "=" + value;
			}
			boolean isSave = true;
			BaseObject oj = new BaseObject();
			ArrayList<BaseObject> ojDb = DbSupport.getSave(k);
			// A cached row takes priority over the network. isSave false stops it from being
			// stored again, and oj then holds no VALUE.
			if (ojDb != null && ojDb.size() > 0) {
				ressItem = ojDb.get(0).get(SaveOj.VALUE);
				isSave = false;
			} else {
				ressItem = BaseNetSupportBeta.getInstance().method_GET(urltem);
				oj.set(SaveOj.VALUE, ressItem);
			}

			if (ressItem == null || ressItem.length() == 0) {
				return TASK_FAILED;
			}
			ArrayList<ResultOj> ojsItem = new ArrayList<ResultOj>();
			try {
				ojsItem = MyXml.parseString2ArrayResuilt(ressItem);
			} catch (Exception e) {
				return TASK_FAILED;
			}
			// A document without a result, or a result without items, has nothing to show.
			if (ojsItem.size() == 0 || ojsItem.get(0).xosos.items.size() == 0) {
				return TASK_FAILED;
			}
			// Only a fresh response whose first item has a non-empty value is cached, so
			// incomplete results are fetched again on the next call.
			if (ojsItem.get(0).xosos.items.get(0).value != null
					&& ojsItem.get(0).xosos.items.get(0).value.length() > 0
					&& oj.get(SaveOj.VALUE) != null) {

				// The saved key uses the date reported in the parsed data rather than date1, so it
				// matches k only when the two agree.
				oj.set(SaveOj.KEY, "date=" + ojsItem.get(0).xosos.data + "&"
						+ key + "=" + value);
				if (isSave) {
					DbSupport.themSave(oj);
				}
			}
			dataReturn = ojsItem;
			return TASK_DONE;
		case TASK_TEST:

			try {
				Thread.sleep(7000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (ItemViewPager.getInstance() != null) {
				ItemViewPager.getInstance().idelegate.callBack(123, 123);
			}
			return TASK_DONE;
		default:
			msg = "no task(2314)";
			return TASK_FAILED;
		}
	}

	/**
	 * Checks one ticket against the server using its date, province and number fields, then stores
	 * the reply. msg is set from the reply even on success, so callers see the message of the last
	 * ticket checked.
	 */
	private boolean dove(BaseObject baseObject) {
		String ngay = baseObject.get(VeSoOj.NGAY);
		String tinh = baseObject.get(VeSoOj.TINH);
		String so = baseObject.get(VeSoOj.SOVE);
		String rowId = baseObject.get(VeSoOj.ID);

		String urlDoVe = Defi.URL_DOVESO_NHATKY + "&ngay=" + ngay + "&tinh="
				+ tinh + "&so=" + so;
		String resDoVe = BaseNetSupportBeta.getInstance().method_GET(urlDoVe);
		if (resDoVe == null) {
			msg = "Lỗi kết nối internet";
			return TASK_FAILED;
		} else
			try {
				JSONObject jsonObject = new JSONObject(resDoVe);

				msg = jsonObject.getString("msg");
				String status = jsonObject.getString("status");
				// Any status other than 1 counts as a failure, and msg keeps the server's text.
				if (!"1".equalsIgnoreCase(status)) {
					return TASK_FAILED;
				} else {

					JSONObject resuilt = jsonObject.getJSONObject("result");
					BaseObject ojNhatKy = new BaseObject();

					// Copies only those VeSoOj.keys present in result. The trangthai fields below
					// are required: a missing one throws JSONException and fails the check.
					for (String fieldKey : VeSoOj.keys) {
						if (resuilt.has(fieldKey)) {
							ojNhatKy.set(fieldKey, resuilt.getString(fieldKey));
						}
					}

					JSONObject trangthai = resuilt.getJSONObject("trangthai");

					ojNhatKy.set(VeSoOj.CHUAQUAY,
							trangthai.getString(VeSoOj.CHUAQUAY));
					ojNhatKy.set(VeSoOj.GIAI, trangthai.getString(VeSoOj.GIAI));
					ojNhatKy.set(VeSoOj.TRIGIA,
							trangthai.getString(VeSoOj.TRIGIA));
					ojNhatKy.set(VeSoOj.TRUNG,
							trangthai.getString(VeSoOj.TRUNG));
					// The quantity comes from the input ticket, not from the reply.
					ojNhatKy.set(VeSoOj.SOLUONG, baseObject
							.get(VeSoOj.SOLUONG));

					// A ticket without an id is inserted as a new row; one with an id updates that
					// row and keeps the id.
					if (rowId == null) {
						ArrayList<BaseObject> ojs = new ArrayList<BaseObject>();
						ojs.add(ojNhatKy);
						DbSupport.themVeSo(ojs);
					} else {
						ojNhatKy.set(VeSoOj.ID, rowId);
						DbSupport.suaVeSo(ojNhatKy);

					}
					return TASK_DONE;
				}
			} catch (JSONException e) {
				Mlog.w("TASK_DOVESO : " + e);
				return TASK_FAILED;
			}
	}
}
