package com.telvadex.xosocom.share;

import android.app.Activity;
import android.os.Bundle;

import com.telvadex.xosocom.utils.Utils1;

/**
 * Hands the image at the "imgPath" extra to the share chooser, then closes.
 */
public class ChooseShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String imgPath = getIntent().getStringExtra("imgPath");
		Utils1.shareEmail(this, imgPath);
		finish();
	}
}
