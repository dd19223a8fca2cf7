/*
 * Shows one page of results for the date held in cal. A caller sets the date, key, value and
 * position with setParams, and the listener with setListenerOnDataLoaded, before the page's
 * activity is created. onActivityCreated then either shows results already held or starts a TaskV2
 * fetch, whose success callback stores the list in ojRes. update either draws ojRes, or swaps in a
 * one-entry placeholder for cal when the first entry carries another date, and in both cases
 * reports the list and position to the listener.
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
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.model.ModelListener;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.Mlog;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ItemViewPager2 extends ItemViewPagerLayout {
	private ListenViewPagerChanged listenViewPagerChanged;
	/**
	 * cal is compared case-insensitively with the date of the first result; key and value form the
	 * query pair handed to the task.
	 */
	String k, key, value, cal;

	public static ItemViewPager2 getInstance() {
		// Returns the page whose onActivityCreated ran last, or null before any has run.
		return me;
	}

	public void setParams(String c1, String k1, String datk1, int pos) {
		this.cal = c1;
		this.key = k1;
		this.value = datk1;
		this.pos = pos;
	}

	public ItemViewPager2() {
		super(R.layout.itemviewpager2);
	}

	public ArrayList<ResultOj> ojRes = new ArrayList<ResultOj>();
	private int pos;
	static ItemViewPager2 me;
	/**
	 * Starts true and turns false only in onActivityCreated, so a result arriving before that or
	 * after onDestroy is stored but not drawn.
	 */
	boolean isDestroyed = true;

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
	}

	TextView tv1;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		tv1 = (TextView) view.findViewById(R.id.tv1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Mlog.T("ItemViewPager2");

		isDestroyed = false;
		String date = cal;
		me = this;
		// With cal "d", key "mb" and value "1" this gives "date=d&mb=1".
		k = "date=" + date + "&" + key + "=" + value;
		BaseModel baseModel = new BaseModel();
		baseModel.setModelListener1(new ModelListener() {

			@Override
			public void onSuccess(int id, @SuppressWarnings("rawtypes") ArrayList data, String mgs) {
				// ojRes is replaced even on a destroyed page, so getData still returns the latest
				// result.
				ojRes = data;
				Mlog.T("du lieu da ve");
				if (!isDestroyed) {
					update();
				}
			}

			@SuppressWarnings("deprecation")
			@Override
			public void onFail(int id, String msg) {
				tv1.setText("Lỗi kết nối");
				tv1.setVisibility(View.VISIBLE);
			}

			@Override
			public Context getContext() {
				return null;
			}

			@Override
			public void onProgress(int id, int p) {

			}
		});

		// TaskV2 receives date, key and value in this order.
		ArrayList<String> list = new ArrayList<String>();
		list.add(date);
		list.add(key);
		list.add(value);

		TaskV2 task = new TaskV2(baseModel, TaskV2.TASK_GET_XS_ITEM, list, getActivity());
		// ojRes starts as an empty list, so the task runs until data is held. Otherwise the held
		// data is shown.
		if (ojRes.size() == 0) {
			baseModel.exeTask(null, task);
		} else {
			update();
		}

	}

	/**
	 * Each saved entry is parsed and drawn in turn, so the last entry that parses wins. An entry
	 * whose parse throws leaves ojRes as it was, and an empty list changes nothing.
	 */
	public void setDat(ArrayList<BaseObject> dtSed) {
		for (int i = 0; i < dtSed.size(); i++) {
			String s = dtSed.get(i).get(SaveOj.VALUE);
			try {
				ojRes = MyXml.parseString2ArrayResuilt(s);
				update();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public Idelegate idelegate = new Idelegate() {

		@Override
		public void callBack(Object value, int where) {


		}
	};

	/**
	 * Needs cal and the listener set once ojRes has entries. With cal "d1" and a first result
	 * dated "D1", the results are drawn; if it is dated "d2", a placeholder dated "d1" is reported
	 * instead, without drawing.
	 */
	protected void update() {
		if (ojRes.size() == 0) {
			Mlog.E("ko co du lieu?");

		} else {
			String resDate = ojRes.get(0).xosos.data;
			if (!cal.equalsIgnoreCase(resDate)) {
				XosoOj xosoOj = new XosoOj();
				xosoOj.data = cal;
				ResultOj o = new ResultOj();
				o.xosos = xosoOj;
				ojRes = new ArrayList<ResultOj>();
				ojRes.add(o);
				listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
				Mlog.T("cal=" + cal + "  resDate=" + resDate);

			} else {
				updateUI(ojRes);
				listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
			}
		}

	}

	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// Clears the support Fragment's private child manager by reflection, so a new one is
			// made when it is next requested; a missing or inaccessible field is rethrown
			// unchecked.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setFragmentManager(FragmentManager fragmentmanager) {

	}

	public void setListenerOnDataLoaded(ListenViewPagerChanged listenViewPagerChanged) {
		this.listenViewPagerChanged = listenViewPagerChanged;
	}

	public void setPosition(int position) {

	}

	public ArrayList<ResultOj> getData() {
		return ojRes;
	}
}
