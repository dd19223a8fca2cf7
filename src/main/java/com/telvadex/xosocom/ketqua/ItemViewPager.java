/*
 * A pager page that loads results for one date and one key/value pair through its own BaseModel,
 * running TaskV2.TASK_GET_XS_ITEM. setParams and setListenerOnDataLoaded must be called before
 * onActivityCreated, which starts the load. When data arrives, update compares the first result's
 * date with the requested date. It puts a MotTinhFm child into R.id.fl and reports the list and
 * page pos to ListenViewPagerChanged. isDestroyed drops replies that arrive after onDestroy. The
 * static me always points to the instance whose onActivityCreated ran last.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.listener.ListenViewPagerChanged;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.object.XosoOj;
import com.telvadex.xosocom.task.TaskV2;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.model.BaseModel;
import com.telpoo.frame.model.ModelListener;
import com.telpoo.frame.utils.Mlog;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class ItemViewPager extends MyFragment {
	String value;
	String cal;
	String key;
	String k;
	private int pos;
	public ArrayList<ResultOj> ojRes = new ArrayList<ResultOj>();
	TextView tv1;
	static ItemViewPager me;
	/**
	 * Starts true and becomes false only between onActivityCreated and onDestroy. It is the guard
	 * the reply callback checks.
	 */
	boolean isDestroyed = true;
	private ListenViewPagerChanged listenViewPagerChanged;

	public ItemViewPager() {

	}

	public static ItemViewPager getInstance() {
		return me;
	}

	public void setParams(String cal, String key, String value, int pos) {
		this.cal = cal;
		this.key = key;
		this.value = value;
		this.pos = pos;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.itemviewpager, container, false);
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
		Mlog.T("ItemViewPager");
		isDestroyed = false;
		String date = cal;
		me = this;

		k = "date=" + date + "&" + key + "=" + value;
		// A new model and task are built on every onActivityCreated, so each recreated view
		// fetches again.
		BaseModel baseModel = new BaseModel();
		baseModel.setModelListener1(new ModelListener() {
			@Override
			public void onSuccess(int taskType, ArrayList<?> list, String msg) {
				// The list is stored before the isDestroyed check, so getData still returns a late
				// reply.
				ojRes = ((ArrayList<ResultOj>) list);
				Mlog.T("du lieu da ve");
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
		baseModel.exeTask(null, taskV2);

	}

	public void setFragmentManager(FragmentManager supportFragmentManager) {

	}

	protected void update() {
		// An empty reply is only logged. Neither the listener nor the child fragment changes.
		if (ojRes.size() == 0) {
			Mlog.E("ko co du lieu?");
			return;
		}
		String resDate = ojRes.get(0).xosos.data;
		// The result belongs to another date: show an empty result for the requested date
		if (!cal.equalsIgnoreCase(resDate)) {
			XosoOj xosoOj = new XosoOj();
			xosoOj.data = cal;

			ResultOj resultOj = new ResultOj();
			resultOj.xosos = xosoOj;

			ojRes = new ArrayList<ResultOj>();
			ojRes.add(resultOj);
			listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
			Mlog.T("cal=" + cal + "  resDate=" + resDate);

			getChildFragmentManager().beginTransaction()
					.replace(R.id.fl, new MotTinhFm(null, true)).commit();
			return;
		}

		// When the dates match, the child gets the whole list and the listener gets the same list.
		getChildFragmentManager().beginTransaction()
				.replace(R.id.fl, new MotTinhFm(ojRes, true)).commit();
		listenViewPagerChanged.onPageViewPagerChanged(ojRes, pos);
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
			// Reflection reads the support Fragment's private field. If the field or access is
			// missing, the error is rethrown as a RuntimeException.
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

	public Idelegate idelegate = new Idelegate() {
		@Override
		public void callBack(Object value, int where) {
		}
	};

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	public void setPosition(int position) {
	}

	/**
	 * Returns the live list. It is replaced, not cleared, on every load or date mismatch.
	 */
	public ArrayList<ResultOj> getData() {
		return ojRes;
	}
}
