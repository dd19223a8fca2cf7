/*
 * Fragment that searches the dream book and lists the matches. Each query is passed through
 * Utils1.chuyenVe0Dau, lower-cased and run as a Task.TASK_SEARCH_SOMO through getModel().
 * onSuccess replaces the adapter's items and scrolls to the top. One empty search runs when the
 * activity is created, and every later text change in ed runs another.
 */
package com.telvadex.xosocom.tienich;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.SoModapter;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.utils.Utils1;

import java.util.ArrayList;

public class SoMofm extends MyFragment implements TabBarDelegate{

	SoModapter adapter;
	ListView lv;
	EditText ed;
	TextView btn;
	Task taskSearch;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.somo, container, false); 
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv=(ListView) view.findViewById(R.id.lv);
		 ed=(EditText) view.findViewById(R.id.ed);
		 btn=(TextView) view.findViewById(R.id.btn);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// An empty query is issued first, so the list is filled before the user types anything.
		openSearch("");
		HomeActivity.getInstance().setupTop(null, "Sổ mơ", this);
		adapter=new SoModapter(getActivity(), R.layout.item_somo, new ArrayList<>());
		lv.setAdapter(adapter);
		
		ed.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Every text change starts a new TASK_SEARCH_SOMO task. taskSearch only keeps the latest
				// one.
				openSearch(arg0.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});
	}

	protected void openSearch(String string) {
		String newStr=Utils1.chuyenVe0Dau(string);
		// Lower-casing after the conversion means inputs that differ only in case send the same
		// query.
		newStr=newStr.toLowerCase();
		ArrayList<String> list=new ArrayList<String>();
		// The task takes its query as a one-item list.
		list.add(newStr);
		taskSearch=new Task(getModel(), Task.TASK_SEARCH_SOMO, list, getActivity());
		getModel().exeTask(null, taskSearch);
		
	}
	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		if (taskType==Task.TASK_SEARCH_SOMO) {
			// Each successful search replaces all items; if several searches are in flight,
			// whichever result arrives last is what stays shown.
			adapter.SetItems((ArrayList)list);
			if (adapter.getCount()>0) {
				// Scrolling to row 0 happens only when there are results, so each new query's list
				// starts at the top.
				lv.setSelection(0);
			}
		}
	}

	@Override
	public void onClickTabBar(int where) {
	}

}
