/*
 * Adapts a list of header strings and a map from each header to its child strings for an
 * ExpandableListView. Every lookup goes through the header text: a group position gives the
 * header, and the header gives the child list from the map. Views are inflated from
 * item_exlv_group and item_exlv_child and reused when the list passes one in. Ids are plain
 * positions.
 */
package com.telvadex.xosocom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.telvadex.xosocom.R;

import java.util.HashMap;
import java.util.List;

/**
 * Groups are the headers; the children of a group are the strings listed under its header. A
 * child is the exact string given, so callers can map it back.
 */
public class ExLvAdapter extends BaseExpandableListAdapter {
	private List<String> listDataHeader;
	/**
	 * The keys are the header strings themselves. Every header needs an entry here, or
	 * getChildrenCount and getChild throw a NullPointerException on the missing list.
	 */
	private HashMap<String, List<String>> listChildData;
	private LayoutInflater mInflater;

	public ExLvAdapter(Context context, List<String> listDataHeader,
			HashMap<String, List<String>> listChildData) {
		this.listDataHeader = listDataHeader;
		this.listChildData = listChildData;
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The size comes from the map entry for this group's header, so two groups with the same
		// header text share one child list.
		return listChildData.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listChildData.get(listDataHeader.get(groupPosition)).get(
				childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are just positions, so they change when the lists change. That is why hasStableIds
		// returns false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups: the first child of every group has id 0.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new view is inflated only when there is none to reuse. Either way the text is set
			// again below.
			convertView = mInflater.inflate(R.layout.item_exlv_group, parent,
					false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_exlv_child, parent,
					false);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tv);
		tv.setText((String) getChild(groupPosition, childPosition));
		return convertView;
	}

	// Children must be selectable, or the list never reports child clicks.
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
