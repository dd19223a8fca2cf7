/*
 * Collects a province, a from/to date range and a number sequence, then passes a query string to
 * the Iinput callback. The constructor fills hmlocation, which maps each province display name to
 * its id. initView binds the views, routes their clicks to this class and pre-fills both dates.
 * onClick opens the date pickers or the province chooser, and onChooseSpinner turns the chosen
 * name into choosedLoc through hmlocation. On submit the fields are validated and appended to the
 * url given at construction.
 */
package com.telvadex.xosocom.thongke;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.TimeUtils;
import com.telpoo.frame.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

public class InputNhanh extends BaseInput implements View.OnClickListener, IchooseSpinner {

	private TextView sp1, lichTu, lichDen;
	EditText ed;
	String tu, den;
	/**
	 * Keys are the names in LocationOj.location; values are the ids in LocationOj.locationIdTk at
	 * the same index.
	 */
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	
	String url = "";
	/**
	 * Province id sent when the user never picks a province.
	 */
	String choosedLoc = "1";

	public InputNhanh(Context context, Iinput iinput, String url) {
		super(context, iinput, R.layout.input_nhanh);
		initData();
		 this.url = url;
	}

	private void initData() {
		// The loop runs over locationIdTk's length, so LocationOj.location must have at least that
		// many entries; a repeated name keeps the last id.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
	}

	@Override
	public void initView() {
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		lichTu = (TextView) v.findViewById(R.id.lichTu);
		lichDen = (TextView) v.findViewById(R.id.lichDen);
		ed = (EditText) v.findViewById(R.id.ed);

		// set click
		sp1.setOnClickListener(this);
		lichTu.setOnClickListener(this);
		lichDen.setOnClickListener(this);
		submit.setOnClickListener(this);
		getView().findViewById(R.id.temp1).setOnClickListener(this);
		getView().findViewById(R.id.lichTu_p).setOnClickListener(this);
		getView().findViewById(R.id.lichDen_p).setOnClickListener(this);

		// set time to lich tu
		Calendar calLichTu = Calendar.getInstance();
		// The default range runs from one month back up to today; Calendar clamps the day, so
		// opening on 31 March starts the range on the last day of February.
		calLichTu.add(Calendar.MONTH, -1);
		lichTu.setText(TimeUtils.cal2String(calLichTu, Defi.FORMAT_DATE));
		// set time to lich den
		lichDen.setText(TimeUtils.cal2String(Calendar.getInstance(),
				Defi.FORMAT_DATE));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lichTu_p:
		case R.id.lichTu:
			DialogUtils.datePicker(ct, new Idelegate() {

				@Override
				public void callBack(Object object, int where) {
					// Submit reads lichTu's text, not tu, so a picked date reaches the query
					// through the TextView.
					tu = TimeUtils.cal2String((Calendar) object,
							Defi.FORMAT_DATE);
					lichTu.setText(tu);
				}
			});
			break;
		case R.id.lichDen_p:
		case R.id.lichDen:
			DialogUtils.datePicker(ct, new Idelegate() {

				@Override
				public void callBack(Object object, int where) {
					den = TimeUtils.cal2String((Calendar) object,
							Defi.FORMAT_DATE);
					lichDen.setText(den);
				}
			});
			break;
		case R.id.temp1:
		case R.id.sp1:
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, this, 1);
			break;
		case R.id.submit:
			// The keyboard is dismissed before validation, so it is gone even when a toast
			// follows.
			Utils.hideSoftKeyboard((Activity) ct);
			Utils.hideKeyboard(ct, ed);
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			boolean ckDayso = Utils1.checkDaySo(ed.getText().toString());
			// The sequence check comes first, so a malformed sequence gets its own message even
			// when the province is also missing.
			if (!ckDayso) {
				Utils.showToast(ct, "Dãy số nhập vào không hợp lệ");
				return;
			}

			if (!chk2 || ed.getText().toString().length() < 1) {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
				return;
			}
			// Parameters follow url directly, so url must already end with its query separator;
			// with the default province the tail reads
			// tinh=1&fromdate=<from>&todate=<to>&number=<digits>.
			iinput.onResult(url + "tinh=" + choosedLoc + "&fromdate="
					+ lichTu.getText() + "&todate=" + lichDen.getText()
					+ "&number=" + ed.getText());
			break;

		}
	}

	@Override
	public void onChooseSpinner(String value, int where) {
		switch (where) {
		case 1:
			// Only the province chooser (where 1) changes state; a name that is not a key of
			// hmlocation sets choosedLoc to null.
			choosedLoc = hmlocation.get(value);
			break;

		}

	}

}
