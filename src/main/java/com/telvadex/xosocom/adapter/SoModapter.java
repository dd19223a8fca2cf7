/*
 * Shows dream book entries: each row holds the NOIDUNG text as its title and the SOVE numbers. It
 * reuses recycled views through a ViewHolder kept in the tag, and SetItems swaps the whole list.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.SoMoOj;
import com.telpoo.frame.object.BaseObject;

import java.util.ArrayList;

/**
 * Each row is one dream of the dream book: its text and the numbers that go with it.
 */
public class SoModapter extends ArrayAdapter<BaseObject> {
	private int mLayoutRes;
	private LayoutInflater mInflater;

	public SoModapter(Context context, int textViewResourceId,
			ArrayList<BaseObject> listIn2) {
		super(context, textViewResourceId, listIn2);
		this.mLayoutRes = textViewResourceId;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder;
		if (convertView == null) {
			// Only newly inflated views get a holder, and recycled views are assumed to carry one
			// in their tag.
			view = mInflater.inflate(mLayoutRes, parent, false);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(R.id.tvTitle);
			holder.number = (TextView) view.findViewById(R.id.tvNumber);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		BaseObject item = getItem(position);
		// Both fields are set again on every call, which overwrites whatever a recycled row showed
		// before.
		holder.title.setText(item.get(SoMoOj.NOIDUNG));
		holder.number.setText(item.get(SoMoOj.SOVE));

		return view;
	}

	static class ViewHolder {
		TextView title;
		TextView number;
	}

	/**
	 * Clears the rows and adds listIn in order. A null list leaves the adapter empty.
	 */
	public void SetItems(ArrayList<BaseObject> listIn) {
		clear();
		if (listIn != null) {
			for (BaseObject item : listIn) {
				add(item);
			}
		}
		notifyDataSetChanged();
	}
}
