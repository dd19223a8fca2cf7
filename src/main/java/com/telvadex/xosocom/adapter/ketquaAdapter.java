/*
 * Fills list rows, one per ResultOj, from a layout with ten lo fields and nine rank/num pairs.
 * getView inflates the layout only for a new row and caches its TextViews in a ViewHolder stored
 * as the view's tag. updateListView then copies the item's lo entries and xosos items into the
 * fields whose digit matches each entry's name. SetItems and Adds change the contents through
 * ArrayAdapter's clear and add, while getCount reads listIn, the list handed to the constructor.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.ItemOj;
import com.telvadex.xosocom.object.ItemloOj;
import com.telvadex.xosocom.object.ResultOj;

import java.util.ArrayList;

public class ketquaAdapter extends ArrayAdapter<ResultOj> {
	/**
	 * List given to the constructor; getCount returns its size, so the number of rows follows this
	 * list.
	 */
	ArrayList<ResultOj> listIn;

	private LayoutInflater mInflater;
	/**
	 * Layout inflated for each new row; it has to contain every lo, rank and num id looked up in
	 * getView.
	 */
	private int mLayoutRes;

	public ketquaAdapter(Context context, int textViewResourceId,
			ArrayList<ResultOj> items) {
		super(context, textViewResourceId, items);
		mLayoutRes = textViewResourceId;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		listIn = items;
	}

	@Override
	public int getCount() {
		return listIn.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder v;
		// A recycled view already carries its ViewHolder as its tag, so the id lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			// Passing parent with attachToRoot false applies the layout's params for this parent
			// while leaving the list to attach the row.
			convertView = mInflater.inflate(mLayoutRes, parent, false);
			v = new ViewHolder();

			v.lo0 = (TextView) convertView.findViewById(R.id.lo0);
			v.lo1 = (TextView) convertView.findViewById(R.id.lo1);
			v.lo2 = (TextView) convertView.findViewById(R.id.lo2);
			v.lo3 = (TextView) convertView.findViewById(R.id.lo3);
			v.lo4 = (TextView) convertView.findViewById(R.id.lo4);
			v.lo5 = (TextView) convertView.findViewById(R.id.lo5);
			v.lo6 = (TextView) convertView.findViewById(R.id.lo6);
			v.lo7 = (TextView) convertView.findViewById(R.id.lo7);
			v.lo8 = (TextView) convertView.findViewById(R.id.lo8);
			v.lo9 = (TextView) convertView.findViewById(R.id.lo9);

			v.rank0 = (TextView) convertView.findViewById(R.id.rank0);
			v.rank1 = (TextView) convertView.findViewById(R.id.rank1);
			v.rank2 = (TextView) convertView.findViewById(R.id.rank2);
			v.rank3 = (TextView) convertView.findViewById(R.id.rank3);
			v.rank4 = (TextView) convertView.findViewById(R.id.rank4);
			v.rank5 = (TextView) convertView.findViewById(R.id.rank5);
			v.rank6 = (TextView) convertView.findViewById(R.id.rank6);
			v.rank7 = (TextView) convertView.findViewById(R.id.rank7);
			v.rank8 = (TextView) convertView.findViewById(R.id.rank8);

			v.num0 = (TextView) convertView.findViewById(R.id.num0);
			v.num1 = (TextView) convertView.findViewById(R.id.num1);
			v.num2 = (TextView) convertView.findViewById(R.id.num2);
			v.num3 = (TextView) convertView.findViewById(R.id.num3);
			v.num4 = (TextView) convertView.findViewById(R.id.num4);
			v.num5 = (TextView) convertView.findViewById(R.id.num5);
			v.num6 = (TextView) convertView.findViewById(R.id.num6);
			v.num7 = (TextView) convertView.findViewById(R.id.num7);
			v.num8 = (TextView) convertView.findViewById(R.id.num8);

			convertView.setTag(v);
		} else {
			v = (ViewHolder) convertView.getTag();
		}

		ResultOj item = getItem(position);
		updateListView(v, item, position);
		return convertView;
	}

	/**
	 * Replaces all rows by clearing first and then appending each item; a null list leaves the
	 * adapter empty.
	 */
	public void SetItems(ArrayList<ResultOj> items) {
		clear();
		Adds(items);
	}

	public void Adds(ArrayList<ResultOj> items) {
		if (items != null) {
			for (ResultOj item : items) {
				add(item);
			}
		}
	}

	/**
	 * Fields are filled by name, not by list position: an ItemloOj named "3" goes to lo3, and an
	 * ItemOj with rankName "5" puts rankNumber in num5 and value in rank5. A null name fails every
	 * equalsIgnoreCase check and is skipped, as is any name with no matching field. When two
	 * entries share a name, the later one's text stays. Prefixing "" turns any value type into
	 * text.
	 */
	private void updateListView(ViewHolder v, ResultOj item, int position) {

		ArrayList<ItemloOj> los = item.los.itemLo;
		for (ItemloOj itemloOj : los) {
			if ("0".equalsIgnoreCase(itemloOj.name))
				v.lo0.setText(""+itemloOj.valueLo);
			if ("1".equalsIgnoreCase(itemloOj.name))
				v.lo1.setText(""+itemloOj.valueLo);
			if ("2".equalsIgnoreCase(itemloOj.name))
				v.lo2.setText(""+itemloOj.valueLo);
			if ("3".equalsIgnoreCase(itemloOj.name))
				v.lo3.setText(""+itemloOj.valueLo);
			if ("4".equalsIgnoreCase(itemloOj.name))
				v.lo4.setText(""+itemloOj.valueLo);
			if ("5".equalsIgnoreCase(itemloOj.name))
				v.lo5.setText(""+itemloOj.valueLo);
			if ("6".equalsIgnoreCase(itemloOj.name))
				v.lo6.setText(""+itemloOj.valueLo);
			if ("7".equalsIgnoreCase(itemloOj.name))
				v.lo7.setText(""+itemloOj.valueLo);
			if ("8".equalsIgnoreCase(itemloOj.name))
				v.lo8.setText(""+itemloOj.valueLo);
			if ("9".equalsIgnoreCase(itemloOj.name))
				v.lo9.setText(""+itemloOj.valueLo);
		}

		// Ranks only have fields for names 0 to 8, so a rank named "9" matches nothing here.
		ArrayList<ItemOj> xosoS = item.xosos.items;
		for (ItemOj itemOj : xosoS) {
			if ("0".equalsIgnoreCase(itemOj.rankName)) {
				v.num0.setText(""+itemOj.rankNumber);
				v.rank0.setText(""+itemOj.value);
			}
			if ("1".equalsIgnoreCase(itemOj.rankName)){
				v.num1.setText(""+itemOj.rankNumber);
				v.rank1.setText(""+itemOj.value);
			}
			if ("2".equalsIgnoreCase(itemOj.rankName)){
				v.num2.setText(""+itemOj.rankNumber);
				v.rank2.setText(""+itemOj.value);
			}
			if ("3".equalsIgnoreCase(itemOj.rankName)){
				v.num3.setText(""+itemOj.rankNumber);
				v.rank3.setText(""+itemOj.value);
			}
			if ("4".equalsIgnoreCase(itemOj.rankName)){
				v.num4.setText(""+itemOj.rankNumber);
				v.rank4.setText(""+itemOj.value);
			}
			if ("5".equalsIgnoreCase(itemOj.rankName)){
				v.num5.setText(""+itemOj.rankNumber);
				v.rank5.setText(""+itemOj.value);
			}
			if ("6".equalsIgnoreCase(itemOj.rankName)){
				v.num6.setText(""+itemOj.rankNumber);
				v.rank6.setText(""+itemOj.value);
			}
			if ("7".equalsIgnoreCase(itemOj.rankName)){
				v.num7.setText(""+itemOj.rankNumber);
				v.rank7.setText(""+itemOj.value);
			}
			if ("8".equalsIgnoreCase(itemOj.rankName)){
				v.num8.setText(""+itemOj.rankNumber);
				v.rank8.setText(""+itemOj.value);
			}
		}
	}

	/**
	 * Holds one row's TextViews so that recycling skips findViewById; each field name matches the
	 * layout id it was read from.
	 */
	static class ViewHolder {
		TextView lo0, lo1, lo2, lo3, lo4, lo5, lo6, lo7, lo8, lo9;
		TextView rank0, rank1, rank2, rank3, rank4, rank5, rank6, rank7, rank8;
		TextView num0, num1, num2, num3, num4, num5, num6, num7, num8;
	}
}
