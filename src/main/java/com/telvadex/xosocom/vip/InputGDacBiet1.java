/*
 * Collects a location, a date range, a number sequence, an amplitude and a radio choice, appends
 * them as query parameters to the url given, and passes the result to the Iinput callback.
 * initView binds the views and pre-fills the range as one year ago to today, with an amplitude of
 * 10. onClick opens the location chooser or a date picker, and onChooseSpinner stores the chosen
 * location id. Submit sends only when both text fields and the location pass the Utils1 checks;
 * otherwise it shows a toast.
 */
package com.telvadex.xosocom.vip;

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

public class InputGDacBiet1 extends BaseInput implements View.OnClickListener,
		IchooseSpinner {
	EditText dayso, biendo;
	RadioButton socuoi, socuoiDb;
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	String url = "";
	String choosedLoc = "1";
	private TextView sp1, lichTu, lichDen;
	String tu, den;

	public InputGDacBiet1(Context context, Iinput iinput, String url) {
		super(context, iinput, R.layout.input_dacbiet1);
		initData();
		// initData does not read url, so assigning it afterwards is enough; parameters are
		// appended starting with "&", so the url must already contain a query part.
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
		// Sent as amplitude unless the user edits it.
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
					LocationOj.location, InputGDacBiet1.this, 1);
			break;
		case R.id.submit:
			// Both checks run before the branch, so a failing location and empty fields give one
			// toast; values that pass are sent as typed.
			boolean chk1 = Utils1.checkinputEd(new EditText[] { dayso, biendo });
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			if (chk1 && chk2) {

				// Example: biendo 10, socuoi checked and dayso "12" give
				// "...&amplitude=10&type=0&number=12"; type is "1" whenever socuoi is unchecked,
				// whether or not socuoiDb is.
				iinput.onResult(url + "&fromdate="+lichTu.getText()+"&todate="+lichDen.getText()+"&tinh="+choosedLoc
						+ "&amplitude=" + biendo.getText() + "&type=" + (socuoi.isChecked() ? "0" : "1") + "&number=" + dayso.getText());
			} else {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			}
			break;
		}
	}

	@Override
	public void onChooseSpinner(String string, int where) {
		if (where == 1) {
			// A name missing from hmlocation sets choosedLoc to null.
			this.choosedLoc = hmlocation.get(string);
		}
	}
}
