/*
 * Fragment listing saved lottery tickets from DbSupport in reverse of the stored order, with
 * actions to check results, edit or delete a ticket. Tapping a row stores it in curOjClick and
 * shows a dialog whose three buttons act on that stored ticket. Checks run as TaskV2 tasks through
 * getModel(), and onSuccess or onFail close the progress dialog and report. A successful check
 * reloads the list. The shared top refresh button is shown in onResume and hidden in onStop.
 */
package com.telvadex.xosocom.tienich;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.NhatKyAdapter;
import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.task.TaskV2;
import com.telvadex.xosocom.utils.TabId;
import com.telpoo.frame.object.BaseObject;

import java.util.ArrayList;
import java.util.Collections;

public class NhatKy extends MyFragment implements View.OnClickListener,
		TaskType, TabBarDelegate {
	BaseObject curOjClick;
	ListView lv;
	NhatKyAdapter adapter;
	Dialog dialog;
	TextView doveso, suatt, xoanhatky;

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.nhatky, container, false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		HomeActivity.getInstance().btnF5.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv = (ListView) view.findViewById(R.id.lv);

		// The action dialog is built once per view and reused for every row tap; its buttons are
		// wired in onActivityCreated.
		dialog = new Dialog(getActivity());
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_nhatky);
		doveso = (TextView) dialog.findViewById(R.id.doveso);
		suatt = (TextView) dialog.findViewById(R.id.suatt);
		xoanhatky = (TextView) dialog.findViewById(R.id.xoanhatky);

		dialog.setCanceledOnTouchOutside(true);
		// The shared refresh button is rebound on every view creation. It checks every saved
		// ticket with TASK_DOVESO_LIST.
		HomeActivity.getInstance().btnF5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showProgressDialog(getActivity());
				ArrayList<BaseObject> listIn = DbSupport.getVeSo();
				TaskV2 taskV2 = new TaskV2(getModel(), TaskType.TASK_DOVESO_LIST, listIn,
						 getActivity());
				getModel().exeTask(null, taskV2);
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HomeActivity.getInstance().setupTop(R.drawable.btn_plus_1,
				"Nhật ký chơi xổ số", this);

		// The adapter starts empty and is filled by update(), so it has to exist before update()
		// runs just below.
		adapter = new NhatKyAdapter(getActivity(), R.layout.item_nhatky,
				new ArrayList<BaseObject>());
		lv.setAdapter(adapter);
		update();

		doveso.setOnClickListener(this);
		suatt.setOnClickListener(this);
		xoanhatky.setOnClickListener(this);

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// curOjClick stays set after the dialog closes. Each dialog action reads it, so it
				// is set here before the dialog is shown.
				curOjClick = adapter.getItem(position);
				dialog.show();
			}
		});
	}

	private void update() {
		ArrayList<BaseObject> listIn = DbSupport.getVeSo();
		// Reversing puts the last ticket DbSupport returns at the top of the list.
		Collections.reverse(listIn);
		adapter.SetItems(listIn);
		// An empty result hides the ListView entirely instead of showing an empty list.
		if (adapter.getCount() == 0) {
			lv.setVisibility(View.GONE);
		} else {
			lv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClickTabBar(int where) {
		// The top bar's plus button opens ThemVeSoFm through AdmobManager under the NHATKYXOSO tab
		// id.
		AdmobManager.getInstance(getActivity()).showQuangCaoFull2(TabId.NHATKYXOSO,
				new ThemVeSoFm(), true, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.doveso:
			dialog.dismiss();
			ArrayList<BaseObject> list = new ArrayList<BaseObject>();
			// TASK_DOVESO checks only the tapped ticket, passed as a one-item list.
			list.add(curOjClick);
			showProgressDialog(getActivity());
			TaskV2 taskV2 = new TaskV2(getModel(), TaskType.TASK_DOVESO, list,
					 getActivity());
			getModel().exeTask(null, taskV2);

			break;
		case R.id.suatt:
			dialog.dismiss();
			AdmobManager.getInstance(getActivity()).showQuangCaoFull2(TabId.NHATKYXOSO,
					new ThemVeSo1(curOjClick), true, null);
			break;
		case R.id.xoanhatky:
			// The row is deleted by its VeSoOj.ID, and update() then rereads the database so the
			// list reflects the deletion.
			DbSupport.deleteVeso(curOjClick.get(VeSoOj.ID));
			dialog.dismiss();
			update();
			break;
		}

	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		// The progress dialog is closed for every task type. TASK_DOVESO and TASK_DOVESO_LIST then reload the list
		// so new results show.
		closeProgressDialog();
		if (taskType == TaskType.TASK_DOVESO) {
			showToast("Đã dò xong");
			update();
		}
		if (taskType == TaskType.TASK_DOVESO_LIST) {
			showToast("Đã dò xong");
			update();
		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		closeProgressDialog();
		// A failure only closes the progress dialog and shows the message; the list is not
		// reloaded. Concatenating with "" turns a null msg into the text "null".
		if (taskType == TaskType.TASK_DOVESO) {
			showToast("" + msg);
		}
		if (taskType == TaskType.TASK_DOVESO_LIST) {
			showToast("" + msg);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// The refresh button is shared with other screens, so it is hidden again when this
		// fragment stops.
		HomeActivity.getInstance().btnF5.setVisibility(View.GONE);
	}
}
