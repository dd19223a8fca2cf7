/*
 * Input panel where the user picks a city, a date range and a radio option, from which it builds a
 * query URL for the host's onResult. A first query with default values (city id "1", one month ago
 * to today) is sent from the constructor, so the host loads results before any input. City names
 * map to ids through hmlocation, filled from two parallel arrays in LocationOj.
 */
package com.telvadex.xosocom.thongke;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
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

public class InputDauCuoi extends BaseInput implements View.OnClickListener, IchooseSpinner
{
	private TextView lichTu, lichDen;
	String tu, den, type;
	private TextView sp1;
	HashMap<String, String> hmlocation = new HashMap<String, String>();
	String url = "";
	RadioButton socuoi, socuoiDb;
	/**
	 * Default city id, used until a city is picked in the spinner dialog.
	 */
	String choosedLoc = "1";

	public InputDauCuoi(Context context, Iinput iinput, String url)
	{
		super(context, iinput, R.layout.input_daucuoi);
		this.url = url;
		initData();

	}

	/**
	 * Relies on the views from initView being bound by the time the constructor gets here. Fills
	 * hmlocation by index, so location[i] pairs with locationIdTk[i], then sends the default
	 * query.
	 */
	private void initData()
	{
		for (int i = 0; i < LocationOj.locationIdTk.length; i++)
		{
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
		if (socuoi.isChecked())
			type = "0";
		else
			type = "1";
		// url must already end in a separator such as "?" or "&", since "tinh=" is appended
		// directly.
		iinput.onResult(url + "tinh=" + choosedLoc + "&fromdate=" + lichTu.getText() + "&todate=" + lichDen.getText() + "&type=" + type);
	}

	@Override
	public void initView()
	{
		super.initView();
		sp1 = (TextView) v.findViewById(R.id.sp1);
		lichTu = (TextView) v.findViewById(R.id.lichTu);
		lichDen = (TextView) v.findViewById(R.id.lichDen);
		socuoi = (RadioButton) v.findViewById(R.id.socuoi);
		socuoiDb = (RadioButton) v.findViewById(R.id.socuoiDb);
		sp1.setOnClickListener(this);
		lichTu.setOnClickListener(this);
		lichDen.setOnClickListener(this);
		submit.setOnClickListener(this);
		getView().findViewById(R.id.temp1).setOnClickListener(this);
		getView().findViewById(R.id.lichTu_p).setOnClickListener(this);
		getView().findViewById(R.id.lichDen_p).setOnClickListener(this);

		// Default range runs from one month before today to today, both formatted with
		// Defi.FORMAT_DATE.
		Calendar calLichTu = Calendar.getInstance();
		calLichTu.add(Calendar.MONTH, -1);
		lichTu.setText(TimeUtils.cal2String(calLichTu, Defi.FORMAT_DATE));
		lichDen.setText(TimeUtils.cal2String(Calendar.getInstance(), Defi.FORMAT_DATE));
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.temp1:
		case R.id.sp1:
			// The tag 1 comes back as where in onChooseSpinner.
			Utils1.dialogSpinner(sp1, ct, "Chọn thành phố", LocationOj.location, this, 1);
			break;
		case R.id.lichTu_p:
		case R.id.lichTu:
			DialogUtils.datePicker(ct, new Idelegate()
			{
				@Override
				public void callBack(Object value, int where)
				{
					// The URL reads the label text, so the picked date takes effect through
					// lichTu.
					tu = TimeUtils.cal2String((Calendar) value, Defi.FORMAT_DATE);
					lichTu.setText(tu);
				}
			});
			break;
		case R.id.lichDen_p:
		case R.id.lichDen:
			DialogUtils.datePicker(ct, new Idelegate()
			{
				@Override
				public void callBack(Object value, int where)
				{
					den = TimeUtils.cal2String((Calendar) value, Defi.FORMAT_DATE);
					lichDen.setText(den);
				}
			});
			break;
		case R.id.submit:
			// Submit goes ahead only if the location check passes, then rebuilds the same URL as
			// initData from the current values.
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
			if (!chk2)
			{
				Utils.showToast(ct, "Bạn chưa nhập đủ dữ liệu");
			} else
			{
				// type is "0" when socuoi is checked, otherwise "1".
				if (socuoi.isChecked())
					type = "0";
				else
					type = "1";
				iinput.onResult(url + "tinh=" + choosedLoc + "&fromdate=" + lichTu.getText() + "&todate=" + lichDen.getText() + "&type=" + type);
			}
			break;
		}
	}

	@Override
	public void onChooseSpinner(String value, int where)
	{
		if (where == 1)
		{
			// A name missing from hmlocation makes choosedLoc null, giving "tinh=null" in the next
			// URL.
			choosedLoc = hmlocation.get(value);
		}
	}
}
