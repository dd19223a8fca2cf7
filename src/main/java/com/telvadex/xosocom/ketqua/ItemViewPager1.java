/*
 * The same page loading as ItemViewPager, built on ItemViewPagerLayout, which draws results
 * through updateUI instead of a child fragment. onActivityCreated fetches only when ojRes is still
 * empty, so data kept from an earlier load or given through setDat is reused. setDat parses stored
 * XML from SaveOj entries into ojRes. When the reply's date differs from cal, the listener gets an
 * empty result for cal, but updateUI is not called.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.telvadex.xosocom.MyXml;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.ListenViewPagerChanged;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.SaveOj;
import com.telvadex.xosocom.object.XosoOj;
import com.telvadex.xosocom.task.TaskV2;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.model.ModelListener;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.Mlog;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ItemViewPager1 extends ItemViewPagerLayout {
	String value;
	String cal;
	String key;
	String k;
	private int pos;
	public ArrayList<ResultOj> ojRes = new ArrayList<ResultOj>();
	TextView tv1;
	static ItemViewPager1 me;
	boolean isDestroyed = true;
	private ListenViewPagerChanged listenViewPagerChanged;

	public ItemViewPager1() {
		// The layout id goes to ItemViewPagerLayout.
		super(R.layout.itemviewpager1);
	}

	public static ItemViewPager1 getInstance() {
		return me;
	}

	public void setParams(String cal, String key, String value, int pos) {
		this.cal = cal;
		this.key = key;
		this.value = value;
		this.pos = pos;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv1 = (TextView) view.findViewById(R.id.tv1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		isDestroyed = false;
		String date = cal;
		me = this;

		k = "date=" + date + "&" + key + "=" + value;
		BaseModel baseModel = new BaseModel();
		baseModel.setModelListener1(new ModelListener() {
			@Override
			public void onSuccess(int taskType, ArrayList<?> list, String msg) {
				ojRes = ((ArrayList<ResultOj>) list);
				if (isDestroyed)
					return;
				update();
			}

			@Override
			public void onProgress(int taskType, int progress) {
			}

			@Override
			public void onFail(int taskType, String msg) {
				tv1.setText("Lỗi kết nối");
				tv1.setVisibility(View.VISIBLE);
			}

			@Override
			public Context getContext() {
				return null;
			}
		});
		// TASK_GET_XS_ITEM takes date, key and value in this order.
		ArrayList<String> list = new ArrayList<String>();
		list.add(date);
		list.add(key);
		list.add(value);
		TaskV2 taskV2 = new TaskV2(baseModel, TaskV2.TASK_GET_XS_ITEM,
				list, getActivity());
		// ojRes is a field and survives view recreation, so after one load, later
		// onActivityCreated calls go straight to update without a task.
		if (ojRes.size() == 0) {
			baseModel.exeTask(null, taskV2);
		} else {
			update();
		}
	}

	/**
	 * Each entry's SaveOj.VALUE is parsed in turn. Each successful parse replaces ojRes and runs
	 * update, so the last parsable entry is what remains. Entries that fail to parse are printed
	 * and skipped. update needs cal and the listener to be set already.
	 */
	public void setDat(ArrayList<BaseObject> dtSed) {
		for (int i = 0; i < dtSed.size(); i++) {
			String res = dtSed.get(i).get(SaveOj.VALUE);

			try {
				ojRes = MyXml.parseString2ArrayResuilt(res);
				update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setFragmentManager(FragmentManager supportFragmentManager) {

	}

	protected void update() {
		if (ojRes.size() == 0) {
			Mlog.E("ko co du lieu?");
			return;
		}
		String resDate = ojRes.get(0).xosos.data;
		// The result belongs to another date: report an empty result for the requested date
		if (!cal.equalsIgnoreCase(resDate)) {
			XosoOj xosoOj = new XosoOj();
			xosoOj.data = cal;

			ResultOj resultOj = new ResultOj();
			resultOj.xosos = xosoOj;

			ojRes = new ArrayList<ResultOj>();
			ojRes.add(resultOj);
			// The listener gets a single ResultOj whose xosos.data is cal. The UI keeps whatever
			// it showed before.
			listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
			Mlog.T("cal=" + cal + "  resDate=" + resDate);

		} else {
			listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
			// The listener is told before updateUI draws the same list.
			updateUI(ojRes);
		}
	}

	public void setListenerOnDataLoaded(
			ListenViewPagerChanged listenViewPagerChanged) {
		this.listenViewPagerChanged = listenViewPagerChanged;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Reset the child fragment manager so a re-attached fragment gets a fresh one
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setPosition(int position) {
	}

	public ArrayList<ResultOj> getData() {
		return ojRes;
	}
}
