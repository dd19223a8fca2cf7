/*
 * A list screen for a given list of ResultOj, shown through DbTinhAdapter with the item_dbfm row
 * layout. Tapping a row passes a new KetquaFm for that result to AdmobManager.showQuangCaoFull2
 * under TabId.HOME. It then sets the top bar title, using a tab delegate that ignores taps.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.DbTinhAdapter;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.utils.TabId;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class DacBietTinhFm extends MyFragment {

	ListView lv;
	DbTinhAdapter adapter;
	View v;
	private ArrayList<ResultOj> ojs;
	/**
	 * Its empty callback makes taps on the top bar's tabs do nothing while this title is shown.
	 */
	TabBarDelegate tabBarDelegate = new TabBarDelegate() {
		@Override
		public void onClickTabBar(int where) {
		}
	};

	public DacBietTinhFm(ArrayList<ResultOj> ojs) {
		super();
		this.ojs = ojs;
	}

	/**
	 * With this constructor, ojs stays null until something else sets it.
	 */
	public DacBietTinhFm() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.dacbiettinh, container, false);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = (ListView) view.findViewById(R.id.lv);
		// The adapter starts with an empty list, and SetItems then loads ojs into it.
		adapter = new DbTinhAdapter(getActivity(), R.layout.item_dbfm,
				new ArrayList<ResultOj>());
		lv.setAdapter(adapter);
		adapter.SetItems(ojs);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// The adapter's item at the tapped position becomes the result for the opened
				// KetquaFm.
				ResultOj oj = adapter.getItem(position);
				AdmobManager.getInstance(getActivity()).showQuangCaoFull2(
						TabId.HOME, new KetquaFm(oj), true, null);
				HomeActivity.getInstance().setupTop(null, "Kết quả xổ số", tabBarDelegate);
			}
		});
	}
}
