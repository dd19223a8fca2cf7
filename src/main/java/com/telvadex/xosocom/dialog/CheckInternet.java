package com.telvadex.xosocom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telvadex.xosocom.R;

/**
 * Says there is no internet connection. The content is set in onCreate, so callers can
 * still request window features between the constructor and show().
 */
public class CheckInternet extends Dialog {

	public CheckInternet(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_checkinternet);
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
