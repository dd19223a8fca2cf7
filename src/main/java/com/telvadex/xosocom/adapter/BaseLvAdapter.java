/*
 * Binds each ResultOj to a row holding a date, a location label, an optional status and 28 text
 * cells in the lo, rank and num groups. getView inflates a row only when no recycled view is
 * offered, and it caches the cell lookups in a ViewHolder stored as the view's tag. updateListView
 * then rewrites the cells from the item. The layout id given to the constructor also acts as a
 * switch: only R.layout.itemxosohomnay gets the date prefix and the status line. SetItems and Adds
 * change the contents through ArrayAdapter's clear and add, which notify the list view.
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

public class BaseLvAdapter extends ArrayAdapter<ResultOj> {
	/**
	 * This is the list the superclass was given. getCount reads it directly, and that agrees with
	 * clear, add and getItem because ArrayAdapter works on the list passed to it rather than a
	 * copy.
	 */
	ArrayList<ResultOj> listIn;
	private int mLayoutRes;
	private LayoutInflater mInflater;

	public BaseLvAdapter(Context context, int textViewResourceId,
			ArrayList<ResultOj> listIn2) {
		super(context, textViewResourceId, listIn2);
		this.mLayoutRes = textViewResourceId;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.listIn = listIn2;
	}

	@Override
	public int getCount() {
		return listIn.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder;
		// A recycled view already carries its ViewHolder, so the findViewById lookups run once per
		// inflated row. Any layout used must contain date, location and all 28 cell ids, because
		// updateListView writes to them without checks.
		if (convertView == null) {
			view = mInflater.inflate(mLayoutRes, parent, false);

			holder = new ViewHolder();
			holder.date = (TextView) view.findViewById(R.id.date);
			holder.location = (TextView) view.findViewById(R.id.location);
		    holder.status= (TextView) view.findViewById(R.id.status);
			holder.lo0 = (TextView) view.findViewById(R.id.lo0);
			holder.lo1 = (TextView) view.findViewById(R.id.lo1);
			holder.lo2 = (TextView) view.findViewById(R.id.lo2);
			holder.lo3 = (TextView) view.findViewById(R.id.lo3);
			holder.lo4 = (TextView) view.findViewById(R.id.lo4);
			holder.lo5 = (TextView) view.findViewById(R.id.lo5);
			holder.lo6 = (TextView) view.findViewById(R.id.lo6);
			holder.lo7 = (TextView) view.findViewById(R.id.lo7);
			holder.lo8 = (TextView) view.findViewById(R.id.lo8);
			holder.lo9 = (TextView) view.findViewById(R.id.lo9);

			holder.rank0 = (TextView) view.findViewById(R.id.rank0);
			holder.rank1 = (TextView) view.findViewById(R.id.rank1);
			holder.rank2 = (TextView) view.findViewById(R.id.rank2);
			holder.rank3 = (TextView) view.findViewById(R.id.rank3);
			holder.rank4 = (TextView) view.findViewById(R.id.rank4);
			holder.rank5 = (TextView) view.findViewById(R.id.rank5);
			holder.rank6 = (TextView) view.findViewById(R.id.rank6);
			holder.rank7 = (TextView) view.findViewById(R.id.rank7);
			holder.rank8 = (TextView) view.findViewById(R.id.rank8);

			holder.num0 = (TextView) view.findViewById(R.id.num0);
			holder.num1 = (TextView) view.findViewById(R.id.num1);
			holder.num2 = (TextView) view.findViewById(R.id.num2);
			holder.num3 = (TextView) view.findViewById(R.id.num3);
			holder.num4 = (TextView) view.findViewById(R.id.num4);
			holder.num5 = (TextView) view.findViewById(R.id.num5);
			holder.num6 = (TextView) view.findViewById(R.id.num6);
			holder.num7 = (TextView) view.findViewById(R.id.num7);
			holder.num8 = (TextView) view.findViewById(R.id.num8);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		ResultOj item = getItem(position);
		updateListView(holder, item, position);

		return view;
	}

	static class ViewHolder {
		TextView date, location,status;
		TextView lo0, lo1, lo2, lo3, lo4, lo5, lo6, lo7, lo8, lo9;
		TextView rank0, rank1, rank2, rank3, rank4, rank5, rank6, rank7, rank8;
		TextView num0, num1, num2, num3, num4, num5, num6, num7, num8;
	}

	/**
	 * Replaces the contents: clear empties the wrapped list, then the elements of listIn are
	 * appended in order. A null listIn leaves the adapter empty.
	 */
	public void SetItems(ArrayList<ResultOj> listIn) {
		clear();
		Adds(listIn);
	}

	/**
	 * Appends in order, notifying once per added element. A null list is ignored and an empty list
	 * adds nothing.
	 */
	public void Adds(ArrayList<ResultOj> listIn) {
		if (listIn != null) {
			for (ResultOj item : listIn) {
				add(item);
			}
		}
	}


	/**
	 * Delegates unchanged, so all rows share one view type and any recycled view can be rebound to
	 * any position.
	 */
	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * item.los.itemLo and item.xosos.items are iterated without null checks, so each ResultOj must
	 * have both lists set, though they may be empty. Values are joined to an empty string, so a
	 * null field shows the text null rather than a blank.
	 */
	private void updateListView(ViewHolder holder, ResultOj item, int position) {
		ArrayList<ItemloOj> itemLo = item.los.itemLo;
		// All layouts get the bare value here. The itemxosohomnay layout then overwrites it with
		// the prefixed label.
		holder.date.setText(""+item.xosos.data);
		if(R.layout.itemxosohomnay==mLayoutRes){
		holder.date.setText("Ngày: "+item.xosos.data);
		}
		holder.location.setText(item.namelocal+" - results.example");
		// Status is shown only for the itemxosohomnay layout. Two codes get display text, and any
		// other code is shown as received. A row without a status hides the view.
		if(item.status!=null&&mLayoutRes==R.layout.itemxosohomnay){
			String strStatus =""+item.status;
			// Matching ignores case, so CHUAQUAY and chuaquay get the same display text, and a
			// code such as abc passes through unchanged.
			if(strStatus.equalsIgnoreCase("chuaquay"))
				strStatus="Chưa quay";
			if(strStatus.equalsIgnoreCase("dangquay"))
				strStatus="Đang quay";
	    holder.status.setText(strStatus);
	    holder.status.setVisibility(View.VISIBLE);
		} else if (mLayoutRes == R.layout.itemxosohomnay) {
			// Hiding on each null bind matters because a recycled row may have been made visible
			// by an earlier item. Other layouts never touch holder.status, so they may leave it
			// out.
			holder.status.setVisibility(View.GONE);
		}
		// Entries named "0" to "9" fill lo0 to lo9. Other names are skipped, and for a duplicate
		// name the last entry wins. A recycled row is blanked first, so a slot no entry matches
		// shows nothing.
		for (TextView cell : new TextView[] { holder.lo0, holder.lo1, holder.lo2, holder.lo3,
				holder.lo4, holder.lo5, holder.lo6, holder.lo7, holder.lo8, holder.lo9,
				holder.rank0, holder.rank1, holder.rank2, holder.rank3, holder.rank4,
				holder.rank5, holder.rank6, holder.rank7, holder.rank8, holder.num0, holder.num1,
				holder.num2, holder.num3, holder.num4, holder.num5, holder.num6, holder.num7,
				holder.num8 }) {
			cell.setText("");
		}
		// The ifs are not chained, so each entry is tested against all ten names, and at most one
		// matches. Example: name 3 with valueLo 27 sets lo3 to 27, while an entry named 10 changes
		// nothing.
		for (ItemloOj itemloOj : itemLo) {
			if ("0".equalsIgnoreCase(itemloOj.name)) {
				holder.lo0.setText("" + itemloOj.valueLo);
			}
			if ("1".equalsIgnoreCase(itemloOj.name)) {
				holder.lo1.setText("" + itemloOj.valueLo);
			}
			if ("2".equalsIgnoreCase(itemloOj.name)) {
				holder.lo2.setText("" + itemloOj.valueLo);
			}
			if ("3".equalsIgnoreCase(itemloOj.name)) {
				holder.lo3.setText("" + itemloOj.valueLo);
			}
			if ("4".equalsIgnoreCase(itemloOj.name)) {
				holder.lo4.setText("" + itemloOj.valueLo);
			}
			if ("5".equalsIgnoreCase(itemloOj.name)) {
				holder.lo5.setText("" + itemloOj.valueLo);
			}
			if ("6".equalsIgnoreCase(itemloOj.name)) {
				holder.lo6.setText("" + itemloOj.valueLo);
			}
			if ("7".equalsIgnoreCase(itemloOj.name)) {
				holder.lo7.setText("" + itemloOj.valueLo);
			}
			if ("8".equalsIgnoreCase(itemloOj.name)) {
				holder.lo8.setText("" + itemloOj.valueLo);
			}
			if ("9".equalsIgnoreCase(itemloOj.name)) {
				holder.lo9.setText("" + itemloOj.valueLo);
			}
		}
		// Example: rankName 2 with rankNumber 1 and value 4521 sets num2 to 1 and rank2 to 4521. A
		// rankName of 9 or above is ignored, and for a repeated rankName the later item wins.
		ArrayList<ItemOj> items = item.xosos.items;
		// rankName "0" to "8" selects the pair: rankNumber goes into numN and value into rankN.
		// Unmatched slots stay blank.
		for (ItemOj itemOj : items) {
			if ("0".equalsIgnoreCase(itemOj.rankName)) {
				holder.num0.setText("" + itemOj.rankNumber);
				holder.rank0.setText("" + itemOj.value);
			}
			if ("1".equalsIgnoreCase(itemOj.rankName)) {
				holder.num1.setText("" + itemOj.rankNumber);
				holder.rank1.setText("" + itemOj.value);
				
			}
			if ("2".equalsIgnoreCase(itemOj.rankName)) {
				holder.num2.setText("" + itemOj.rankNumber);
				holder.rank2.setText("" + itemOj.value);
			}
			if ("3".equalsIgnoreCase(itemOj.rankName)) {
				holder.num3.setText("" + itemOj.rankNumber);
				holder.rank3.setText("" + itemOj.value);
			}
			if ("4".equalsIgnoreCase(itemOj.rankName)) {
				holder.num4.setText("" + itemOj.rankNumber);
				holder.rank4.setText("" + itemOj.value);
			}
			if ("5".equalsIgnoreCase(itemOj.rankName)) {
				holder.num5.setText("" + itemOj.rankNumber);
				holder.rank5.setText("" + itemOj.value);
			}
			if ("6".equalsIgnoreCase(itemOj.rankName)) {
				holder.num6.setText("" + itemOj.rankNumber);
				holder.rank6.setText("" + itemOj.value);
			}
			if ("7".equalsIgnoreCase(itemOj.rankName)) {
				holder.num7.setText("" + itemOj.rankNumber);
				holder.rank7.setText("" + itemOj.value);
			}
			if ("8".equalsIgnoreCase(itemOj.rankName)) {
				holder.num8.setText("" + itemOj.rankNumber);
				holder.rank8.setText("" + itemOj.value);
			}
		}
	}

}
