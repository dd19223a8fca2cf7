/*
 * A settings screen with three notification subscription toggles plus rows for rating the app,
 * sending feedback mail and an other-apps placeholder. Each toggle's state lives in shared
 * preferences under SPR_MB_GCM, SPR_MT_GCM or SPR_MN_GCM, where "1" shows a check mark. Tapping a
 * toggle fills the shared ojSend request in action1 and asks for confirmation. An unsubscribe then
 * runs the register task at once, while a subscribe first gets a registration id from
 * InitGCMActivity through onActivityResult. The task result comes back in onSuccess or onFail,
 * which refresh the check marks from preferences.
 */
package com.telvadex.xosocom.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.TaskGcmOj;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.KeyAtResult;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.DeviceSupport;
import com.telpoo.frame.utils.Mlog;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;

public class SettingFm extends MyFragment  implements Idelegate,Defi.categoryTrack{

	/**
	 * Left empty; the confirmation answer is handled by the anonymous delegate built in action1.
	 */
	@Override
	public void callBack(Object value, int where) {
		
	}

	CheckedTextView gcmMb, gcmMt, gcmMn, ungdungkhac, danhgia, fb, mail;
	ArrayList<BaseObject> arrSend = new ArrayList<>();
	/**
	 * One request object reused for every toggle tap. action1 overwrites SPR, AREA and STATUS, and
	 * onActivityResult adds DEVICETOKEN, so a token from an earlier subscribe stays set for later
	 * requests.
	 */
	TaskGcmOj ojSend = new TaskGcmOj();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.setting, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// Views are bound before listeners are attached and before updateUI, which reads these
		// fields.
		ungdungkhac = (CheckedTextView) v.findViewById(R.id.ungdungkhac);

		gcmMb = (CheckedTextView) v.findViewById(R.id.gcmMb);
		gcmMt = (CheckedTextView) v.findViewById(R.id.gcmMt);
		gcmMn = (CheckedTextView) v.findViewById(R.id.gcmMn);

		danhgia = (CheckedTextView) v.findViewById(R.id.danhgia);
		fb = (CheckedTextView) v.findViewById(R.id.fb);
		mail = (CheckedTextView) v.findViewById(R.id.mail);

		ungdungkhac.setOnClickListener(onclick2());

		mail.setOnClickListener(onclick2());
		danhgia.setOnClickListener(onclick2());
		fb.setOnClickListener(onclick2());

		gcmMb.setOnClickListener(onclick1());
		gcmMt.setOnClickListener(onclick1());
		gcmMn.setOnClickListener(onclick1());
		danhgia.setOnClickListener(onclick2());
		fb.setOnClickListener(onclick2());
		mail.setOnClickListener(onclick2());

		// Sets the initial check marks from stored preferences.
		updateUI();

	}

	/**
	 * Each toggle is checked only when its stored value equals "1", ignoring case; any other
	 * value, including null, shows the empty drawable.
	 */
	private void updateUI() {
		String sprMb = Utils.getStringSPR("SPR_MB_GCM", getActivity());
		String sprMt = Utils.getStringSPR("SPR_MT_GCM", getActivity());
		String sprMn = Utils.getStringSPR("SPR_MN_GCM", getActivity());
		Mlog.T("updateUI - sprMb=" + sprMb + " sprMt" + sprMt + " sprMn" + sprMn);
		if ("1".equalsIgnoreCase(sprMb)) {
			((CheckedTextView) getView().findViewById(R.id.gcmMb))
					.setCheckMarkDrawable(R.drawable.check);
		} else {
			gcmMb.setCheckMarkDrawable(R.drawable.empty);
		}

		if ("1".equalsIgnoreCase(sprMt)) {
			gcmMt.setCheckMarkDrawable(R.drawable.check);
		} else {
			gcmMt.setCheckMarkDrawable(R.drawable.empty);
		}

		if ("1".equalsIgnoreCase(sprMn)) {
			gcmMn.setCheckMarkDrawable(R.drawable.check);
		} else {
			gcmMn.setCheckMarkDrawable(R.drawable.empty);
		}

	}

	/**
	 * Maps each toggle id to its preference key, a display label for the dialog and the area code
	 * sent to the server.
	 */
	private View.OnClickListener onclick1() {
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				switch (v.getId()) {
				case R.id.gcmMb:
					action1("SPR_MB_GCM", "mi\u1ec1n B\u1eafc", "MB");
					break;

				case R.id.gcmMt:
					action1("SPR_MT_GCM", "mi\u1ec1n Trung", "MT");
					break;

				case R.id.gcmMn:
					action1("SPR_MN_GCM", "mi\u1ec1n Nam", "MN");
					break;

				}
			}
		};
		return clickListener;
	}

	/**
	 * Inverts the stored flag to get the requested status. For example, SPR_MT_GCM stored as "1"
	 * gives STATUS "0" and AREA "MT"; any other stored value gives STATUS "1". The matching
	 * analytics event is tracked before the dialog is shown.
	 */
	private void action1(final String spr, String area, String id) {
		String title = "";
		String checkSpr = Utils.getStringSPR(spr, getActivity());
		ojSend.set(TaskGcmOj.SPR, checkSpr);
		ojSend.set(TaskGcmOj.AREA, id);
		Mlog.T("action1- -checkSpr=" + checkSpr);
		if ("1".equalsIgnoreCase(checkSpr)) {
			title = "B\u1ea1n c\u00f3 mu\u1ed1n h\u1ee7y \u0111\u0103ng k\u00fd nh\u1eadn tin " + area + " kh\u00f4ng?";
			trackEvent("screen_caidat", "button_press", "huy nhan tin " + area);
			ojSend.set(TaskGcmOj.STATUS, "0");
		} else {
			title = "B\u1ea1n c\u00f3 mu\u1ed1n \u0111\u0103ng k\u00fd nh\u1eadn tin " + area + " kh\u00f4ng?";
			ojSend.set(TaskGcmOj.STATUS, "1");
			trackEvent("screen_caidat", "button_press", "dang ky nhan tin " + area);
		}
		Utils1.showAlertSettingGcm(getActivity(), title, new Idelegate() {

			@Override
			public void callBack(Object value, int where) {
				// The delegate receives a boolean, and only true (confirm) does anything.
				if ((boolean) value) {
					{
						// Unsubscribing needs no new token, so the task runs directly; subscribing
						// first fetches a registration id, and the task runs later in
						// onActivityResult.
						if (("0").equalsIgnoreCase(ojSend.get(TaskGcmOj.STATUS))) {
							exeTask();
						} else {
							try {
								Intent itGetRegId = new Intent(getActivity(),
										InitGCMActivity.class);
								startActivityForResult(itGetRegId,
										KeyAtResult.GETID_SETTING);
							} catch (Exception e) {
								Toast.makeText(getActivity(),
										"Ch\u1ee9c n\u0103ng n\u00e0y \u0111ang \u0111\u01b0\u1ee3c n\u00e2ng c\u1ea5p.",
										Toast.LENGTH_SHORT).show();
							}

						}
					}
				}
			}
		},
				1);

	}
	
	/**
	 * Wraps ojSend in a fresh one-element list, because Task reads element 0 for
	 * TASK_REGISTER_GCM. The progress dialog shown here is closed in onSuccess or onFail.
	 */
	private void exeTask() {
		arrSend = new ArrayList<>();
		arrSend.add(ojSend);
		Task task = new Task(getModel(), Task.TASK_REGISTER_GCM, arrSend,
				getActivity());
		getModel().exeTask(null, task);
		showProgressDialog(getActivity());

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the GETID_SETTING request is handled. RESULT_OK must carry a "regid" extra, which
		// becomes DEVICETOKEN before sending. Other results show the "msg" extra, or a fixed
		// message when no data came back.
		if (requestCode == KeyAtResult.GETID_SETTING) {
			if (resultCode == Activity.RESULT_OK) {
				ojSend.set(TaskGcmOj.DEVICETOKEN,
						data.getStringExtra("regid"));
				exeTask();
			} else {
				if (data != null) {
					String msg = data.getStringExtra("msg");
					showToast("" + msg);
				} else {
					showToast("C\u00f3 l\u1ed7i x\u1ea3y ra");
				}
			}
		}

	}

	/**
	 * Handles the non-toggle rows. The mail row builds a feedback email whose body carries the
	 * device name, OS release and SDK level.
	 */
	private View.OnClickListener onclick2() {
		View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.ungdungkhac:
					showToast("Comming soon");
					break;
				case R.id.danhgia:
					Utils1.rating(getParent());
					break;

				case R.id.mail:
					Intent email = new Intent(Intent.ACTION_SEND);
					email.putExtra(Intent.EXTRA_EMAIL,
							new String[] { "feedback@app.example" });
					email.putExtra(Intent.EXTRA_SUBJECT, "Ph\u1ea3n h\u1ed3i v\u1ec1 \u1ee9ng d\u1ee5ng");
					String message = "My device: "
							+ DeviceSupport.getDeviceName() + " \n os version"
							+ Build.VERSION.RELEASE + "\n SDK:"
							+ Build.VERSION.SDK_INT;
					email.putExtra(Intent.EXTRA_TEXT, message);

					// need this to prompts email client only
					email.setType("message/rfc822");
					startActivity(Intent.createChooser(email,
							"Select mail client"));
					break;

				}
			}
		};
		return clickListener;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> data, String msg) {
		super.onSuccess(taskType, data, msg);
		switch (taskType) {

		case Task.TASK_REGISTER_GCM:
			closeProgressDialog();
			showToast(msg);
			// Task saved the new status to preferences before reporting success, so re-reading
			// them moves the check mark.
			updateUI();
			break;

		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);

		switch (taskType) {

		case Task.TASK_REGISTER_GCM:
			closeProgressDialog();
			
			showToast(msg);
			// On this type's failure path Task returns before saving, so updateUI restores the
			// previous check mark.
			updateUI();
			break;

		}
	}

}
