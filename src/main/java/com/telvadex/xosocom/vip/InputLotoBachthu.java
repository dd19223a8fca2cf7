/*
 * Builds a lookup request from a chosen location and one typed number and passes it to the Iinput
 * callback. The constructor takes the layout id and a type that picks the endpoint. initView binds
 * the location field, its wrapper temp1, the number field and submit. onChooseSpinner stores the
 * chosen location id, and submit sends it as tinh along with the number as so.
 */
package com.telvadex.xosocom.vip;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.thongke.BaseInput;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.utils.Utils;

import java.util.HashMap;

public class InputLotoBachthu extends BaseInput implements View.OnClickListener,IchooseSpinner,TabBarDelegate{
	private TextView sp1;
	private EditText ed;
	View temp1;
	private HashMap<String, String> hmlocation = new HashMap<String, String>();
	private String choosedLoc = "1";
	/**
	 * Read on submit: 0 picks the first endpoint, and any other value picks the bachthu one.
	 */
	int type;
	public InputLotoBachthu(Context context, Iinput iinput,int type,int layoutId) {
		super(context, iinput, layoutId);
		initData();
		this.type = type;
	}
	
	private void initData(){
		// Each display name maps to the id at the same index; LocationOj.location needs at least
		// as many entries as the id array.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i],
					LocationOj.locationIdTk[i]);
		}
	}
	
	@Override
	public void initView() {
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		ed = (EditText) v.findViewById(R.id.ed);
		temp1 = v.findViewById(R.id.temp1);
		sp1.setOnClickListener(this);
		submit.setOnClickListener(this);
		temp1.setOnClickListener(this);

	}

	@Override
	public void onClickTabBar(int pos) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.temp1:
		case R.id.sp1:
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, InputLotoBachthu.this, 1);
			break;
		case R.id.submit:
			Utils.hideKeyboard(ct, ed);
			boolean chk2 = Utils1.checkinputLocation(sp1,
					hmlocation);
			// Requires a location that passes the check and at least one character in ed;
			// otherwise a single toast is shown.
			if (chk2 && ed.getText().toString().length()>=1) {
				Integer vl = Utils1.pInt(ed.getText().toString());
				// A null result from pInt means the text did not parse; it is rejected with a
				// toast and no request.
				if(vl == null) {
					Utils.showToast(ct, "Dữ liệu nhập vào không đúng");
					return;
				}
				// Values above 15 are refused. Any other value, including zero or negatives, is
				// sent: with the default location, 12 gives "...tinh=1&so=12".
				if(vl > 5){
					if(vl > 15){
						Utils.showToast(ct, "Biên độ không vượt quá 15");
						return;
					}
					String url = type == 0 ? "http://lottery.example:81/app/soicau?UUbQpHAK=1&" :"http://lottery.example:81/app/soicau/bachthu?UUbQpHAK=1&";
					// The raw text of ed is appended rather than vl, so the number is sent exactly
					// as typed.
					url += "tinh="+choosedLoc+ "&so="+ed.getText().toString();
					iinput.onResult(url);
				} else {
					String url = type == 0 ? "http://lottery.example:81/app/soicau?UUbQpHAK=1&" :"http://lottery.example:81/app/soicau/bachthu?UUbQpHAK=1&";
					url += "tinh="+choosedLoc+ "&so="+ed.getText().toString();
					iinput.onResult(url);
				}
			} else {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			}
			break;
		}
	}

	@Override
	public void onChooseSpinner(String string, int where) {
		if (where == 1) {
			this.choosedLoc = hmlocation.get(string);
		}
	}
}
