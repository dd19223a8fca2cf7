/*
 * Builds a date-range and location query, sends it to the Iinput callback once when constructed,
 * and sends it again on each submit that passes the check. onClick opens the location chooser or a
 * date picker. The chooser reports back through onChooseSpinner, which stores the location id in
 * choosedLoc for the next request.
 */
package com.telvadex.xosocom.vip;

import android.content.Context;
import android.view.View;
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

public class InputDacBiet extends BaseInput implements View.OnClickListener,
		IchooseSpinner {
	/**
	 * Maps each display name in LocationOj.location to the id at the same index in
	 * LocationOj.locationIdTk; with duplicate names, the last id wins.
	 */
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	private TextView sp1,lichTu,lichDen;
	String url = "http://www.lottery.example/app/week?UUbQpHAK=1";
	String type,tu,den;
	/**
	 * Sent as tinh; holds "1" until onChooseSpinner replaces it.
	 */
	String choosedLoc = "1";

	public InputDacBiet(Context context, Iinput iinput) {
		super(context, iinput, R.layout.input_dacbiet);
		initData();
	}

	private void initData() {
		// The loop runs over the id array's length, so LocationOj.location needs at least that
		// many entries or it throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
		// This reads lichTu and lichDen, so those views must already be bound when the constructor
		// reaches initData; the first request uses location "1".
		this.iinput.onResult(this.url+"&fromdate="+lichTu.getText()+"&todate="+lichDen.getText()+"&tinh="+choosedLoc);
	}

	@Override
	public void initView() {
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		lichTu = (TextView) v.findViewById(R.id.lichTu);
		lichDen = (TextView) v.findViewById(R.id.lichDen);
		
		sp1.setOnClickListener(this);
		lichTu.setOnClickListener(this);
		lichDen.setOnClickListener(this);
		submit.setOnClickListener(this);
		getView().findViewById(R.id.temp1).setOnClickListener(this);
		getView().findViewById(R.id.lichTu_p).setOnClickListener(this);
		getView().findViewById(R.id.lichDen_p).setOnClickListener(this);
		
		Calendar calLichTu = Calendar.getInstance();
		// Calendar.add clamps the day, so from the 31st the start date lands on the last day of a
		// shorter previous month.
		calLichTu.add(Calendar.MONTH, -1);
		lichTu.setText(TimeUtils.cal2String(calLichTu, Defi.FORMAT_DATE));
		lichDen.setText(TimeUtils
				.cal2String(Calendar.getInstance(), Defi.FORMAT_DATE));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.temp1:
		case R.id.sp1:
			// The trailing 1 is the where code that onChooseSpinner checks.
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, InputDacBiet.this, 1);
			break;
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
		case R.id.submit:

			boolean chk2 = com.telvadex.xosocom.utils.Utils1.checkinputLocation(sp1,
					hmlocation);
			// Only the location is validated; the dates come from the text views, which initView
			// fills.
			if (chk2) {
				iinput.onResult(url+"&fromdate="+lichTu.getText()+"&todate="+lichDen.getText()+"&tinh="+choosedLoc);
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
