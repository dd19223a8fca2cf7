/*
 * Shows one label per entry of dataObjects and decides which labels get the highlighted
 * background. A label is highlighted for one of two reasons. Either its idsText value matches the
 * idlocal of a result passed in through setOjClick, or it was the last one tapped, held in
 * positionClickNew. A tap clears the passed-in results and leaves positionClickNew set, so from
 * then on only the tapped label is highlighted and setOjClick returns without effect. Each tap
 * passes that row's ids entry to the IChooseLocation listener.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.IChooseLocation;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.ResultOj;

import java.util.ArrayList;

public class AdapterTop extends BaseAdapter {
	String[] dataObjects;
	String[] ids;
	private String[] idsText;
	Context context;
	private int resource;
	IChooseLocation iChooseLocation;
	ArrayList<ResultOj> ojClick;
	public int positionClick =-1;

	public AdapterTop(String[] dataObjects, String[] ids,String[] idsText, Context context,
			IChooseLocation iChooseLocation,int resource) {
		this.dataObjects = dataObjects;
		this.ids = ids;
		this.context = context;
		this.iChooseLocation = iChooseLocation;
		this.resource = resource;
		this.idsText =idsText;

	}

	@Override
	public int getCount() {
		// Row count follows dataObjects, while ids and idsText are read at the same position, so
		// both must be at least as long.
		return dataObjects.length;
	}

	@Override
	public Object getItem(int pos) {
		return ids[pos];
	}

	@Override
	public long getItemId(int pos) {
		return -1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so each row starts from the layout's own background and
		// only the checks below add the highlight.
		View view = mInflater.inflate(resource, parent, false);
		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setText(dataObjects[position]);
		
		if(ojClick!=null && ojClick.size()!=0)
		{
			 positionClickNew =-1;
			for(ResultOj ojCl:ojClick)
			{
				if(idsText[position].equalsIgnoreCase(ojCl.idlocal))
				{
					tv.setBackgroundResource(R.drawable.borderbtn_black4);
					break;
				}
			}
		}
		if(positionClickNew==position)
		{
			tv.setBackgroundResource(R.drawable.borderbtn_black4);
		}
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ojClick=null;
					positionClickNew = position;
				notifyDataSetChanged();
				iChooseLocation.onGetLocation(ids[positionClickNew]);
			}
		});
		return view;
	}
	public int positionClickNew =-1;
	public void setOjClick(ArrayList<ResultOj> ojClickA)
	{
		if(positionClickNew!=-1)
			return ;
		if(ojClickA!=null &&ojClickA.size()!=0)
		{
			ojClick =ojClickA;
			notifyDataSetChanged();
		}
	}
}
