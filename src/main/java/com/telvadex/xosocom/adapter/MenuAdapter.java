/*
 * Renders menu entries: each entry's type value picks the row layout, and its name value fills
 * R.id.tv.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telpoo.frame.object.BaseObject;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<BaseObject> {
	ArrayList<BaseObject> listIn;
	private int mLayoutRes;
	private LayoutInflater mInflater;

	public MenuAdapter(Context context, int textViewResourceId,
			ArrayList<BaseObject> listIn2) {
		super(context, textViewResourceId, listIn2);
		this.mLayoutRes = textViewResourceId;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listIn = listIn2;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on each call, so rows of two layouts
		// can share the list without view types. A type of 1, compared ignoring case, uses the
		// constructor's layout. Any other value, null included, uses item_menu2, and both layouts
		// need a tv view.
		View view = mInflater.inflate(mLayoutRes, parent, false);
		BaseObject oj = listIn.get(position);
		String type = oj.get("type");
		if ("1".equalsIgnoreCase(type))
			view = mInflater.inflate(mLayoutRes, parent, false);
		else
			view = mInflater.inflate(R.layout.item_menu2, parent, false);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(oj.get("name"));
		return view;
	}
}
