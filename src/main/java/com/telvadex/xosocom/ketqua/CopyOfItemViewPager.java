/*
 * A pager page that fetches results for the date cal and a key=value filter with a Volley GET. It
 * parses the XML reply, places a MotTinhFm in R.id.fl, and shows the first result's xosos.data in
 * tv. It also handles TASK_XOSO_NEW callbacks from the MyFragment model. For those, it updates tv
 * and, on page 0 only, notifies the delegate. setPosition and setDelegate must be called before
 * those callbacks arrive.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.MyXml;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.utils.Defi;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CopyOfItemViewPager extends MyFragment {

	String value;
	String cal;
	String key;

	private Idelegate idelegate;

	public CopyOfItemViewPager(String cal, String key, String value) {
		this.cal = cal;
		this.key = key;
		this.value = value;
		Mlog.T("ItemViewPager create");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.itemviewpager, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HomeActivity.getInstance().setCurrentFragment(this);

		((TextView) getView().findViewById(R.id.tv)).setText("posi" + position);
		String date = cal;
		// With key k and value v, the query becomes "date=<cal>&k=v", appended to
		// Defi.URL_XOSO_V2.
		String urlxs1 = Defi.URL_XOSO_V2 + "date=" + date + "&" + key + "="
				+ value;
		StringRequest stringRequest = new StringRequest(Method.GET, urlxs1,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ArrayList<ResultOj> ojRes = new ArrayList<ResultOj>();
						try {
							// The child fragment is committed before element 0 is read. An empty
							// parse therefore still installs MotTinhFm, then reaches the catch and
							// shows the "fail" toast. Any parse error also lands in the catch.
							ojRes = MyXml.parseString2ArrayResuilt(response);
							getChildFragmentManager()
									.beginTransaction()
									.replace(R.id.fl,
											new MotTinhFm(ojRes, true)).commit();
							((TextView) getView().findViewById(R.id.tv))
									.setText(ojRes.get(0).xosos.data);
						} catch (Exception ex) {
							showToast("fail");
						}

					}
				}, null);

		// Each onActivityCreated creates a new queue and overwrites rQueue.
		rQueue = Volley.newRequestQueue(getContext());
		rQueue.add(stringRequest);
		rQueue.start();

	}

	/**
	 * The queue is kept in a field so that onDestroyView can stop it.
	 */
	private RequestQueue rQueue;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each onActivityCreated starts a new queue with its own threads, so the view's queue
		// ends with it.
		rQueue.stop();
	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		// Only TASK_XOSO_NEW is handled here. Other types get just the MyFragment behaviour.
		if (taskType == TaskType.TASK_XOSO_NEW) {
			closeProgressDialog();
			Mlog.T("ItemViewPager onSuccess");
			ArrayList<ResultOj> list2 = (ArrayList<ResultOj>) list;

			((TextView) getView().findViewById(R.id.tv)).setText(list2.get(0).xosos.data);
			// idelegate must be set through setDelegate first. Only page 0 triggers callBack(1,
			// 1).
			if (position == 0)
				idelegate.callBack(1, 1);

		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		if (taskType == TaskType.TASK_XOSO_NEW) {
			closeProgressDialog();
			showToast("error");
		}
	}

	public void setFragmentManager(FragmentManager supportFragmentManager) {

	}

	public void setDelegate(Idelegate idelegate) {
		this.idelegate = idelegate;

	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Defaults to 0. It is used for the "posi" label and for the page-0 check in onSuccess.
	 */
	private int position;
}
