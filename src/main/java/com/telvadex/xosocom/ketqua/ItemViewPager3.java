/*
 * Shows one page of results for the date in cal, with setParams and setListenerOnDataLoaded called
 * before the activity is created. onActivityCreated shows the held ojRes or, while it is null,
 * runs a TaskV2 fetch whose success callback stores the returned list. update draws that list, or
 * reports a one-entry placeholder dated cal when the first result's date differs. In either case
 * it passes the list and position to the listener. setDat runs saved XML strings through the same
 * update path.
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
public class ItemViewPager3 extends ItemViewPagerLayout {
	private ListenViewPagerChanged listenViewPagerChanged;
	String k, key, value, cal;

	public static ItemViewPager3 getInstance() {
		return me;
	}

	public void setParams(String c1, String k1, String datk1, int pos) {
		this.cal = c1;
		this.key = k1;
		this.value = datk1;
		this.pos = pos;
	}

	public ItemViewPager3() {
		super(R.layout.itemviewpager3);
	}

	/**
	 * null rather than an empty list marks that nothing has arrived yet. onActivityCreated fetches
	 * only while it is null, and update needs it non-null.
	 */
	public ArrayList<ResultOj> ojRes = null;
	private int pos;
	/**
	 * Set on each onActivityCreated, so getInstance returns the latest page.
	 */
	static ItemViewPager3 me;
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

		Mlog.T("ItemViewPager3");

		isDestroyed = false;
		String date = cal;
		me = this;
		// With cal "d2", key "k" and value "v" this gives "date=d2&k=v".
		k = "date=" + date + "&" + key + "=" + value;
		BaseModel baseModel = new BaseModel();
		baseModel.setModelListener1(new ModelListener() {

			@Override
			public void onSuccess(int id, @SuppressWarnings("rawtypes") ArrayList data, String mgs) {
				// Stored even after onDestroy; isDestroyed only decides whether it is drawn.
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

		ArrayList<String> list = new ArrayList<String>();
		list.add(date);
		list.add(key);
		list.add(value);

		TaskV2 task = new TaskV2(baseModel, TaskV2.TASK_GET_XS_ITEM, list, getActivity());
		if (ojRes == null) {
			baseModel.exeTask(null, task);
		} else {
			update();
		}

	}

	/**
	 * The last entry that parses wins. An entry whose parse throws leaves ojRes unchanged.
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

	/**
	 * Public here, so an outside caller must make sure ojRes is non-null and the listener is set.
	 * A first result dated "D2" against cal "d2" matches and is drawn; any other date is replaced
	 * by a placeholder dated cal, which is reported without drawing.
	 */
	public void update() {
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
			// Nulls the support Fragment's private child manager by reflection, so a fresh one is
			// created on next request; reflection failures surface as RuntimeException.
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
