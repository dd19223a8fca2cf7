/*
 * Input panel for picking a location and typing a number, producing a quaythu URL through the
 * Iinput callback. initData runs from the constructor. It fills hmlocation from display names to
 * ids and reports a default lid=1 URL. Clicking sp1 or temp1 opens a spinner dialog over
 * LocationOj.location. On submit, the chosen name is checked and turned back into an id, and the
 * request URL is built from that id and the typed number.
 */
package com.telvadex.xosocom.tienich;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.thongke.BaseInput;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.utils.Utils;

import java.util.HashMap;

public class InputQuayThu extends BaseInput implements View.OnClickListener , IchooseSpinner{
	private TextView sp1;
	private EditText ed;
	private HashMap<String, String> hmlocation = new HashMap<String, String>();
	private boolean isThemVeSo = false;
	public InputQuayThu(Context context, Iinput iinput) {
		super(context, iinput, R.layout.input_quaythu);
		initData();
	}

	private void initData() {
		// The loop runs to locationIdTk's length, so location needs at least that many entries.
		// Keying by display name lets the text shown in sp1 be turned back into an id.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
		// A default lid=1 query is reported before the user has chosen anything.
		iinput.onResult("http://www.lottery.example/app/quaythu?UUbQpHAK=1&lid=1");
	}

	@Override
	public void initView() {
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		ed = (EditText) v.findViewById(R.id.ed);

		sp1.setOnClickListener(this);
		v.findViewById(R.id.temp1).setOnClickListener(this);
		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.temp1:
		case R.id.sp1:
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố",
					LocationOj.location, this, 1);
			break;
		case R.id.submit:
			// Submit needs both a location accepted by checkinputLocation against hmlocation and
			// at least one typed character; otherwise only a toast is shown.
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			if (!(chk2
					&& ed.getText().toString().length()>=1 )) {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			} else  {
				if (isThemVeSo == false) {
					// The lid is looked up from sp1's current text in hmlocation, and the typed
					// number is appended as so= without encoding.
					iinput.onResult("http://www.lottery.example/app/quaythu?UUbQpHAK=1&lid="
							+ hmlocation.get(sp1.getText().toString()) + "&so=" + ed.getText());
				} else {
					Utils.showToast(ct, "Thêm");
				}
			}
			break;
		}
	}

	@Override
	public void onChooseSpinner(String value, int where) {
		switch (where) {
		case 1:
			String id = hmlocation.get(value);
			break;
		}
	}

}
