/*
 * Collects a location, a date range, a number sequence, an amplitude and a radio choice, and
 * passes a request built on the url given to the Iinput callback. initView binds the views and
 * pre-fills the range as one year ago to today, with an amplitude of 10. The location chooser and
 * the date pickers write back into the views and choosedLoc. Submit checks that the fields and the
 * location are present, then checks the sequence format, and sends the request only when both
 * checks pass. Unlike the date-first forms, this request starts with tinh= and no leading "&".
 */
package com.telvadex.xosocom.vip;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.thongke.BaseInput;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.TimeUtils;
import com.telpoo.frame.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;

public class InputGanCucDai extends BaseInput implements View.OnClickListener,
		IchooseSpinner {
	EditText dayso, biendo;
	RadioButton socuoi, socuoiDb;
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	String url = "";
	String choosedLoc = "1";
	private TextView sp1, lichTu, lichDen;
	String tu, den;

	public InputGanCucDai(Context context, Iinput iinput, String url) {
		super(context, iinput, R.layout.input_gancucdai);
		initData();
		// The request is built as url + "tinh=", so the url must end with "?" or "&" for the first
		// parameter to parse.
		this.url = url;
	}

	private void initData() {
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
		dayso = (EditText) v.findViewById(R.id.dayso);
		biendo = (EditText) v.findViewById(R.id.biendo);
		biendo.setText("10");
		socuoi = (RadioButton) v.findViewById(R.id.socuoi);
		socuoiDb = (RadioButton) v.findViewById(R.id.socuoiDb);
		sp1.setOnClickListener(this);
		lichTu.setOnClickListener(this);
		lichDen.setOnClickListener(this);

		submit.setOnClickListener(this);
		getView().findViewById(R.id.sp1_p).setOnClickListener(this);
		getView().findViewById(R.id.lichTu_p).setOnClickListener(this);
		getView().findViewById(R.id.lichDen_p).setOnClickListener(this);

		Calendar calTu = Calendar.getInstance();
		// The start date defaults to the same day one year earlier.
		calTu.add(Calendar.YEAR, -1);
		lichTu.setText(TimeUtils.cal2String(calTu, Defi.FORMAT_DATE));
		lichDen.setText(TimeUtils
				.cal2String(Calendar.getInstance(), Defi.FORMAT_DATE));

		Utils.hideKeyboard(ct, dayso);
		Utils.hideKeyboard(ct, biendo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lichTu_p:
		case R.id.lichTu:
			DialogUtils.datePicker(ct, new Idelegate() {
				@Override
				public void callBack(Object obj, int where) {
					tu = TimeUtils.cal2String((Calendar) obj, Defi.FORMAT_DATE);
					lichTu.setText(tu);
				}
			});
			break;
		case R.id.lichDen_p:
		case R.id.lichDen:
			DialogUtils.datePicker(ct, new Idelegate() {
				@Override
				public void callBack(Object obj, int where) {
					den = TimeUtils.cal2String((Calendar) obj, Defi.FORMAT_DATE);
					lichDen.setText(den);
				}
			});
			break;
		case R.id.sp1_p:
		case R.id.sp1:
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, InputGanCucDai.this, 1);
			break;
		case R.id.submit:
			// The cast requires ct to be an Activity; any other Context throws ClassCastException
			// here.
			Utils.hideSoftKeyboard((Activity) ct);
			Utils.hideKeyboard(ct, dayso);
			Utils.hideKeyboard(ct, biendo);
			boolean chk1 = Utils1.checkinputEd(new EditText[] { dayso, biendo });
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			if (chk1 && chk2) {

				// A second check on the sequence's format; on failure it shows a toast and returns
				// without sending a request.
				boolean ckdayso = Utils1.checkDaySo(dayso.getText().toString());
				if (!ckdayso) {
					Utils.showToast(ct, "dãy số nhập vào không đúng");
					return;
				}

				// Three-way choice: "0" when socuoi is checked, "1" when socuoiDb is checked, and
				// "2" when neither is.
				String type = "2";
				if (socuoi.isChecked()) {
					type = "0";
				} else if (socuoiDb.isChecked()) {
					type = "1";
				}
				// Example: a url ending in "?", location 1 and amplitude 10 with no radio checked
				// give "...tinh=1&fromdate=<from>&todate=<to>&amplitude=10&type=2&number=<dayso>".
				String request = url + "tinh=" + choosedLoc + "&fromdate="
						+ lichTu.getText() + "&todate=" + lichDen.getText()
						+ "&amplitude=" + biendo.getText() + "&type=" + type
						+ "&number=" + dayso.getText();

				iinput.onResult(request);
			} else {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			}
			break;
		}
	}

	@Override
	public void onChooseSpinner(String string, int where) {
		if (where == 1) {

			// A name missing from hmlocation sets choosedLoc to null, and the next request then
			// sends "null".
			this.choosedLoc = hmlocation.get(string);
		}
	}
}
