/*
 * Renders saved tickets into rows, with a ViewHolder kept as the view's tag so that recycled rows
 * skip the findViewById lookups. getView picks or creates the holder, and updateListView fills it
 * from the ticket's VeSoOj fields. SetItems replaces the whole list in place. The result text
 * depends on the order of the checks in updateListView.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.object.BaseObject;

import java.util.ArrayList;

/**
 * Each row is one saved ticket: province name, draw date, number, quantity, and whether it is
 * drawn yet, won or lost, with the prize and its value.
 */
public class NhatKyAdapter extends ArrayAdapter<BaseObject> {
	private int mLayoutRes;
	private LayoutInflater mInflater;

	public NhatKyAdapter(Context context, int textViewResourceId,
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
			view = mInflater.inflate(mLayoutRes, parent, false);
			// The holder is created once per inflated view and stored as its tag. The else branch
			// relies on every recycled view carrying one.
			holder = new ViewHolder();
			holder.tinh = (TextView) view.findViewById(R.id.tvTinh);
			holder.ngay = (TextView) view.findViewById(R.id.tvNgay);
			holder.so = (TextView) view.findViewById(R.id.tvSo);
			holder.soluong = (TextView) view.findViewById(R.id.tvSoLuong);
			holder.ketqua = (TextView) view.findViewById(R.id.tvKetQua);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		BaseObject item = getItem(position);
		updateListView(holder, item);

		return view;
	}

	static class ViewHolder {
		TextView tinh;
		TextView ngay;
		TextView so;
		TextView soluong;
		TextView ketqua;
	}

	/**
	 * Replaces the current rows with listIn, in order. A null list simply leaves the adapter
	 * empty.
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

	/**
	 * Every text field is set on every call, so a recycled row never keeps an earlier ticket's
	 * values.
	 */
	private void updateListView(ViewHolder holder, BaseObject item) {
		// tinh holds the province number "1".."36"; the row shows its name.
		holder.tinh.setText("" + Utils1.getLocationByTkId(item.get(VeSoOj.TINH)));
		holder.ngay.setText("Ngày: " + item.get(VeSoOj.NGAY));
		holder.so.setText("Vé số: " + item.get(VeSoOj.SOVE));
		holder.soluong.setText("Số lượng: " + item.get(VeSoOj.SOLUONG));

		// chuaquay "1" until a check finds the draw published; trung "1" when the ticket won.
		if ("1".equals(item.get(VeSoOj.CHUAQUAY))) {
			// CHUAQUAY is checked first, so a ticket with CHUAQUAY "1" and TRUNG "1" still shows
			// "Chưa quay".
			holder.ketqua.setText("Chưa quay");
		} else if ("1".equals(item.get(VeSoOj.TRUNG))) {
			// For example, GIAI "Giải nhất" and TRIGIA "1000000" give "Trúng: Giải nhất - Trị giá:
			// 1000000 đ".
			holder.ketqua.setText("Trúng: " + item.get(VeSoOj.GIAI)
					+ " - Trị giá: " + item.get(VeSoOj.TRIGIA) + " đ");
		} else {
			// Any other value, including a missing one, lands here, because "1".equals(null) is
			// false.
			holder.ketqua.setText("Không trúng");
		}
	}
}
