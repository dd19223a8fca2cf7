/*
 * Collects a province, a count from the sp2 chooser and a radio choice, and reports them to the
 * Iinput callback as a query string. The constructor stores url, fills the name-to-id map
 * hmlocation, and at once reports a query built from the current selections. Submit reports the
 * same query again after checking the province. Clicks on the province views or on the ed
 * container open choosers, but onChooseSpinner stores only the province choice.
 */
package com.telvadex.xosocom.thongke;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.utils.Utils;

import java.util.HashMap;

public class InputTk0099 extends BaseInput implements View.OnClickListener,
		IchooseSpinner {

	private TextView sp1;
	private TextView sp2;
	RadioButton socuoi;
	RadioButton tatcagiai;
	RelativeLayout ed;

	HashMap<String, String> hmlocation = new HashMap<String, String>();

	String url = "";

	/**
	 * Province id used until a province is chosen.
	 */
	String choosedLoc = "1";

	String choosedCount = "";

	public InputTk0099(Context context, Iinput iinput, String url) {
		super(context, iinput, R.layout.input_tk0099);
		 this.url = url;
		initData();
	}

	private void initData() {
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
		// type is 0 when the socuoi button is checked; any other state, including neither button
		// checked, gives 1.
		String s = socuoi.isChecked() ? "0" : "1" ;
		iinput.onResult(url + "tinh=" + choosedLoc + "&time_turn="
				+ sp2.getText() + "&type=" + s);
	}

	@Override
	public void initView() {
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		ed = (RelativeLayout) v.findViewById(R.id.ed);
		tatcagiai = (RadioButton) v.findViewById(R.id.tatcagiai);
		socuoi = (RadioButton) v.findViewById(R.id.socuoi);
		ed.setOnClickListener(this);
		sp2 = (TextView) v.findViewById(R.id.sp2);
		sp1.setOnClickListener(this);
		submit.setOnClickListener(this);
		getView().findViewById(R.id.temp1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.temp1:
		case R.id.sp1:
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, this, 1);
			break;
		case R.id.ed:
			// onChooseSpinner has no case for where 2, so submit sends whatever text sp2 shows.
			Utils1.dialogSpinner(sp2, ct, "Chọn số lần", Defi.sp2Data, this,
					2);
			break;
		case R.id.submit:
			// Only the province is validated; the count text and radio state are sent as they are.
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			if (!chk2) {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
				return;
			}
			
			String s = socuoi.isChecked() ? "0" : "1" ;
			iinput.onResult(url + "tinh=" + choosedLoc + "&time_turn="
					+ sp2.getText() + "&type=" + s);
			break;

		}
	}

	@Override
	public void onChooseSpinner(String value, int where) {
		switch (where) {
		case 1:
			// A name that is not a key of hmlocation sets choosedLoc to null.
			choosedLoc = hmlocation.get(value);
			break;

		}
	}

}
