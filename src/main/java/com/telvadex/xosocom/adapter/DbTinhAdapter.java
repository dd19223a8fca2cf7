/*
 * Binds each ResultOj to a row showing the value of the first element of xosos.items and the
 * location name. Locations listed in LocationOj.locId at index 1 or 2 also get an icon and
 * background for that group. It uses the same recycled view and ViewHolder scheme, and the same
 * SetItems and Adds pair, as BaseLvAdapter.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.ResultOj;

import java.util.ArrayList;

public class DbTinhAdapter extends ArrayAdapter<ResultOj> {
	ArrayList<ResultOj> listIn;
	private int mLayoutRes;
	private LayoutInflater mInflater;

	public DbTinhAdapter(Context context, int textViewResourceId,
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
		if (convertView == null) {
			view = mInflater.inflate(mLayoutRes, parent, false);
			holder = new ViewHolder();
			holder.giaiDb = (TextView) view.findViewById(R.id.giaiDb);
			
			holder.tv = (TextView) view.findViewById(R.id.tv);
			holder.icon = (ImageView) view.findViewById(R.id.temp);
		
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
		TextView giaiDb;
		TextView tv;
		ImageView icon;
	}

	public void SetItems(ArrayList<ResultOj> listIn) {
		clear();
		Adds(listIn);
	}

	public void Adds(ArrayList<ResultOj> listIn) {
		if (listIn != null) {
			for (ResultOj item : listIn) {
				add(item);
			}
		}
	}

	private void updateListView(ViewHolder holder, ResultOj item, int position) {
		
		// Only index 0 is read, so xosos.items must not be empty. An empty value shows six
		// asterisks, while a null value becomes the four-character text null and is shown as is.
		String giaidb =""+item.xosos.items.get(0).value;

		if(giaidb.length()==0){
			giaidb ="******";
		}
		// giai dac biet
		holder.giaiDb.setText(giaidb);
		// ten tinh
	    holder.tv.setText("" + item.namelocal);
	    // Group 1 is checked first, and group 2 only when group 1 had no match, so an id listed in
	    // both gets the group 1 look. An id in neither group leaves the icon and background as the
	    // layout or a previously bound row set them.
	    boolean isMt =false;
	    for(String keysMt:LocationOj.locId[1]){
	    	if(keysMt.equalsIgnoreCase(item.idlocal)){
	    		// set icon mien trung
	    		holder.icon.setImageResource(R.drawable.icn_location_1);
	    		holder.giaiDb.setBackgroundResource(R.drawable.v2bgsomnhatmt2);
	    		isMt =true;
	    		break;
	    	}
	    }
	    if(isMt==false)
	    for(String keysMn:LocationOj.locId[2]){
	    	if(keysMn.equalsIgnoreCase(item.idlocal)){
	    		// set icon mien nam
	    		holder.icon.setImageResource(R.drawable.icn_location_2);
	    		holder.giaiDb.setBackgroundResource(R.drawable.v2bgsomnhatmn2);
	    		break;
	    	}
	    }
		
	}
}
