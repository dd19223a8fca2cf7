/*
 * A screen that shows one location's result and can reload it for another date. The constructor
 * stores the starting ResultOj and maps its idlocal to locId. onActivityCreated calls update,
 * which shows that result with no network call. Tapping calMb opens a date picker. The chosen date
 * and locId are sent as TASK_MOTTINH, and the first returned ResultOj replaces oj and is shown
 * again. While the screen exists, HomeActivity's isOnThemVeSoFm flag is true and its menu button
 * shows the back icon; onDestroy restores both.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.task.TaskV2;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressLint("ValidFragment")
public class ChiTietTinh extends MyFragment implements TaskType {
	ResultOj oj;
	TextView calMb;
	TextView location;
	String locId;
	String value_run = "MB";
	Calendar cal_run = Calendar.getInstance();

	public ChiTietTinh(ResultOj oj) {
		super();
		this.oj = oj;

		// Rows 0 to 2 of LocationOj.locId are searched, ignoring case, and the match takes the
		// entry at the same place in locId2. For example, a match at locId[1][4] gives
		// locId2[1][4]. If several entries match, the last one wins. If none match, locId stays
		// null and is still sent with the task.
		String id = oj.idlocal;

		// Map the result's location id to the id used by the result task
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < LocationOj.locId[i].length; j++) {
				if (LocationOj.locId[i][j].equalsIgnoreCase(id)) {
					locId = LocationOj.locId2[i][j];
				}
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.chitiettinh, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		calMb = (TextView) view.findViewById(R.id.calMb);
		location = (TextView) view.findViewById(R.id.location);
		HomeActivity.getInstance().isOnThemVeSoFm = true;

		HomeActivity.getInstance().setupMenuButton(R.drawable.btn_back_1);
		calMb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				DialogUtils.datePicker(getActivity(), new Idelegate() {
					@Override
					public void callBack(Object value, int where) {
						Calendar c = (Calendar) value;
						// The dialog is closed in onSuccess for TASK_MOTTINH, or in onFail for any
						// task type.
						showProgressDialog(getActivity());
						// TASK_MOTTINH expects the date string first, then the mapped location id.
						ArrayList<String> list = new ArrayList<String>();
						list.add(Utils1.Cal2String(c));
						list.add(locId);
						TaskV2 taskV2 = new TaskV2(getModel(),
								TASK_MOTTINH, list, getActivity());
						getModel().exeTask(null, taskV2);
					}
				});

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		HomeActivity.getInstance().isOnThemVeSoFm = false;
		HomeActivity.getInstance().setupMenuButton(R.drawable.btn_list);
	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		switch (taskType) {
		case TASK_MOTTINH:
			closeProgressDialog();
			// Only the first result is shown. If the list is empty, the old result stays on screen.
			if (list.size() == 0)
				break;
			// The unchecked cast assumes TASK_MOTTINH returns ResultOj items.
			oj = ((ArrayList<ResultOj>) list).get(0);

			update();
			break;

		default:
			break;
		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		closeProgressDialog();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		update();
	}

	/**
	 * The "" + prefix turns a null field into the text "null" instead of throwing. Each call
	 * pushes a new MotTinhFm holding only the current oj.
	 */
	private void update() {
		location.setText("" + oj.namelocal);
		calMb.setText("" + oj.xosos.data);

		ArrayList<ResultOj> ojs = new ArrayList<ResultOj>();
		ojs.add(oj);
		pushFragment(R.id.fl, new MotTinhFm(ojs, true));

	}
}
