package com.telvadex.xosocom.utils;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telpoo.frame.delegate.Idelegate;

import java.util.Calendar;

/**
 * Dialogs shared by the screens: a yes/no confirm and a date picker.
 */
public class DialogUtils {

	/**
	 * Builds the dialog from resource without showing it; the caller calls show(). The title goes
	 * into dialogSupport_title. Ok calls back true; cancel and back call back false.
	 */
	public static Dialog confirm(Context context, int resource, String title, final Idelegate idelegate, final int where) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layoutView = inflater.inflate(resource, null);
		builder.setView(layoutView);

		final Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		TextView tvTitle = (TextView) layoutView.findViewById(R.id.dialogSupport_title);
		tvTitle.setText(title);
		layoutView.findViewById(R.id.dialogSupport_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				idelegate.callBack(true, where);
			}
		});
		layoutView.findViewById(R.id.dialogSupport_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				idelegate.callBack(false, where);
			}
		});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {
				idelegate.callBack(false, where);
			}
		});
		return dialog;
	}

	/**
	 * Shows a date picker set to today and calls back the picked day as a Calendar.
	 */
	public static Dialog datePicker(Context context, final Idelegate idelegate) {
		Calendar today = Calendar.getInstance();
		DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar picked = Calendar.getInstance();
				picked.set(year, monthOfYear, dayOfMonth);
				idelegate.callBack(picked, 0);
			}
		}, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
		dialog.show();
		return dialog;
	}
}
