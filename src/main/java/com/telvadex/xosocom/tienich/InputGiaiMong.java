/*
 * Input panel for a single text query. The constructor passes the base URL to the Iinput callback
 * straight away. Each submit with non-empty text then passes that URL with the typed text
 * appended, and empty text produces a toast with no callback.
 */
package com.telvadex.xosocom.tienich;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.telvadex.xosocom.Iinput;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.thongke.BaseInput;
import com.telpoo.frame.utils.Utils;

import java.util.HashMap;

public class InputGiaiMong extends BaseInput implements View.OnClickListener {
	EditText ed;
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	String url = "";

	public InputGiaiMong(Context context, Iinput iinput, String url) {
		super(context, iinput, R.layout.input_giaimong);
		this.url = url;
		iinput.onResult(url);
	}

	@Override
	public void initView() {
		super.initView();
		ed = (EditText) v.findViewById(R.id.ed);

		submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			if (ed.getText().toString().length() < 1
					) {
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			} else {
				// The typed text is joined with no separator or encoding, so url "u" and text
				// "abc" yield "uabc".
				iinput.onResult(url + ed.getText().toString());
			}
			break;
		}
	}
}
