/*
 * Shows one page of results and reports them to a listener together with the page position.
 * setParams must supply cal, key, value and position before onActivityCreated, and
 * setListenerOnDataLoaded must supply the listener before update first runs. Fetched data arrives
 * through the ModelListener and saved data through setDat; both land in ojRes and go through
 * update. update draws ojRes, or replaces it with a one-entry placeholder dated cal when the first
 * result belongs to another date.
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

/**
 * Page for the date in cal. onActivityCreated shows the held data, or fetches it while ojRes is
 * still empty.
 */
@SuppressLint("ValidFragment")
public class ItemViewPager4 extends ItemViewPagerLayout {
	private ListenViewPagerChanged listenViewPagerChanged;
	/**
	 * cal is matched case-insensitively against the first result's date; key and value are the
	 * query pair sent to TaskV2.
	 */
	String k, key, value, cal;

	/**
	 * Returns the page whose onActivityCreated ran most recently, or null if none has.
	 */
	public static ItemViewPager4 getInstance() {
		return me;
	}

	public void setParams(String c1, String k1, String datk1, int pos) {
		this.cal = c1;
		this.key = k1;
		this.value = datk1;
		this.pos = pos;
	}

	public ItemViewPager4() {
		super(R.layout.itemviewpager4);
	}

	public ArrayList<ResultOj> ojRes = new ArrayList<ResultOj>();
	private int pos;
	static ItemViewPager4 me;
	/**
	 * true until onActivityCreated and again after onDestroy; while true, fetched data is stored
	 * but update is skipped.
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

		Mlog.T("ItemViewPager4");

		isDestroyed = false;
		String date = cal;
		me = this;
		k = "date=" + date + "&" + key + "=" + value;
		BaseModel baseModel = new BaseModel();
		baseModel.setModelListener1(new ModelListener() {

			@Override
			public void onSuccess(int id, @SuppressWarnings("rawtypes") ArrayList data, String mgs) {
				// Assigned whether or not the page is destroyed, so getData reflects the newest
				// fetch.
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

		// Order matters: TaskV2 gets date, key, value.
		ArrayList<String> list = new ArrayList<String>();
		list.add(date);
		list.add(key);
		list.add(value);

		// The task is built on every call but executed only while ojRes is empty.
		TaskV2 task = new TaskV2(baseModel, TaskV2.TASK_GET_XS_ITEM, list, getActivity());
		if (ojRes.size() == 0) {
			baseModel.exeTask(null, task);
		} else {
			update();
		}

	}

	/**
	 * Parses each entry's SaveOj.VALUE and redraws, so the last entry that parses decides ojRes.
	 * An entry whose parse throws is printed and skipped, and an empty list does nothing.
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
	 * An empty ojRes is only logged. Otherwise cal "d1" against a first result dated "D1" draws
	 * the results, while "d2" yields a placeholder dated "d1" that is reported without drawing.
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
			// Resets the support Fragment's private child manager through reflection, so a new one
			// is built when next needed; a missing or inaccessible field becomes a
			// RuntimeException.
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
