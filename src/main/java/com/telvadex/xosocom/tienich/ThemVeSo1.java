/*
 * Collects one ticket (a date, a province and a ticket number) and either stores it or checks it
 * online. onViewCreated binds the views and defaults the date to today. onActivityCreated then
 * sets the top bar, raises HomeActivity's isOnThemVeSoFm flag and calls initData, which in edit
 * mode overwrites the defaults with the passed object's fields, so it must run after the views are
 * bound. Submit writes through DbSupport, while dove hands a one-item list to TaskV2 through the
 * model, and onSuccess or onFail close the progress dialog it opened. onDestroy lowers the flag
 * and restores the list menu button.
 */
package com.telvadex.xosocom.tienich;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.IchooseSpinner;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.VeSoOj;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.task.TaskV2;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.TimeUtils;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Screen for adding one ticket, or editing one when built with an object. It can also check the
 * entered ticket online as TASK_DOVESO.
 */
@SuppressLint("ValidFragment")
public class ThemVeSo1 extends MyFragment implements TaskType,
		OnClickListener, IchooseSpinner, TabBarDelegate {
	private TextView sp1, lichDen, submit, dove;
	private EditText ed;

	private String den;
	/**
	 * Maps each display name in LocationOj.location to the id at the same index in locationIdTk;
	 * it is filled in initData, and a name not in it maps to null.
	 */
	private HashMap<String, String> hmlocation = new HashMap<String, String>();
	/**
	 * Province id sent with the ticket; it stays "1" until a province is picked, or takes the
	 * stored TINH value in edit mode.
	 */
	private String choosedLoc = "1";

	/**
	 * Set only by the one-argument constructor; it picks edit behaviour (update and close) over
	 * add behaviour (insert and stay).
	 */
	private boolean isSuaVeSo = false;
	private BaseObject oj;

	public ThemVeSo1() {

	}
	public ThemVeSo1(BaseObject oj) {
		isSuaVeSo = true;
		this.oj = oj;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.themveso1, container, false);
	}

	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		sp1 = (TextView) v.findViewById(R.id.sp1);
		lichDen = (TextView) v.findViewById(R.id.lichDen);
		ed = (EditText) v.findViewById(R.id.ed);
		submit = (TextView) v.findViewById(R.id.submit);
		dove = (TextView) v.findViewById(R.id.dove);

		sp1.setOnClickListener(this);
		lichDen.setOnClickListener(this);
		submit.setOnClickListener(this);
		dove.setOnClickListener(this);

		getView().findViewById(R.id.temp1).setOnClickListener(this);
		getView().findViewById(R.id.lichDen_p).setOnClickListener(this);
		lichDen.setText(TimeUtils.cal2String(Calendar.getInstance(),
				Defi.FORMAT_DATE));
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isSuaVeSo) {
			HomeActivity.getInstance().setupTop(R.drawable.zero,
					"Sửa vé số", this);
			submit.setText("Sửa");
		} else {
			HomeActivity.getInstance().setupTop(R.drawable.zero,
					"Thêm vé số", this);
		}
		HomeActivity.getInstance().isOnThemVeSoFm = true;
		HomeActivity.getInstance().setupMenuButton(R.drawable.btn_back_1);
		initData();
	}

	/*
	 * for spin
	 */

	private void initData() {
		// The loop is bounded by locationIdTk's length, so location needs at least that many
		// entries or the index lookup throws.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}
		if (isSuaVeSo) {
			// Replaces the today date written in onViewCreated with the stored one.
			lichDen.setText(oj.get(VeSoOj.NGAY));
			ed.setText(oj.get(VeSoOj.SOVE));
			choosedLoc = oj.get(VeSoOj.TINH);
			sp1.setText(Utils1.getLocationByTkId(choosedLoc));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lichDen_p:
		case R.id.lichDen:
			// The callback receives a Calendar and writes it back in FORMAT_DATE, the same format
			// used for the default date.
			DialogUtils.datePicker(getActivity(), new Idelegate() {
				@Override
				public void callBack(Object value, int where) {
					den = TimeUtils.cal2String((Calendar) value,
							Defi.FORMAT_DATE);
					lichDen.setText(den);
				}
			});
			break;

		case R.id.temp1:
		case R.id.sp1:
			// The where code 1 is how onChooseSpinner tells this pick apart.
			Utils1.dialogSpinner(sp1, getActivity(), "Chọn thành phố",
					LocationOj.location, this, 1);
			break;
		case R.id.submit:
			// chk2 checks sp1's text against hmlocation; together with a non-empty number it gates
			// both the add and the edit path.
			boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);

			if (chk2 && ed.getText().toString().length() >= 1) {
				if (isSuaVeSo) {
					oj.set(VeSoOj.NGAY, lichDen.getText().toString());
					oj.set(VeSoOj.SOVE,
							ed.getText().toString());
					oj.set(VeSoOj.TINH, choosedLoc);
					// Edit updates the same object passed to the constructor, then leaves the
					// screen.
					DbSupport.suaVeSo(oj);
					ed.setText("");
					showToast("Sửa thành công");
					HomeActivity.getInstance().popFragments();
				} else {
					BaseObject ojVs = new BaseObject();
					ojVs.set(VeSoOj.NGAY, lichDen.getText().toString());
					ojVs.set(VeSoOj.SOVE,
							ed.getText().toString());
					ojVs.set(VeSoOj.TINH, choosedLoc);
					// New tickets are stored with CHUAQUAY set to "1".
					ojVs.set(VeSoOj.CHUAQUAY, "1");

					ArrayList<BaseObject> ab = new ArrayList<BaseObject>();
					ab.add(ojVs);
					DbSupport.themVeSo(ab);
					// Add mode stays on the screen with only the number cleared, so the date and
					// province carry over to the next ticket.
					ed.setText("");
					showToast("Thêm thành công");
				}

			} else {
				Utils.showToast(getActivity(), "Bạn chưa nhập đủ dữ liệu");
			}
			break;
		case R.id.dove:
			// ---- dò vé --------
			if (!BaseNetSupportBeta.isNetworkAvailable(getActivity())) {
				showToast("Không có kết nối internet!");
				return;
			}
			if (ed.getText().toString().length() == 0) {
				showToast("Bạn chưa nhập đủ dữ liệu");
				return;
			}

			ArrayList<BaseObject> list = new ArrayList<BaseObject>();
			BaseObject baseObject = new BaseObject();
			baseObject.set(VeSoOj.NGAY, lichDen.getText().toString());
			baseObject.set(VeSoOj.TINH, choosedLoc);
			baseObject.set(VeSoOj.SOVE, ed.getText().toString());
			// In edit mode the stored record's ID goes with the request.
			if (isSuaVeSo) {
				baseObject.set(VeSoOj.ID,
						oj.get(VeSoOj.ID));
			}
			list.add(baseObject);

			// The dialog stays up until onSuccess or onFail closes it.
			showProgressDialog(getActivity());
			TaskV2 taskV2 = new TaskV2(getModel(), TASK_DOVESO, list,
					getActivity());
			getModel().exeTask(null, taskV2);
			// ----- end dò vé ------

			break;

		default:
			break;
		}
	}

	@Override
	public void onChooseSpinner(String value, int where) {
		// hmlocation.get gives null for a name not in the map, and choosedLoc then becomes null.
		if (where == 1)
			choosedLoc = hmlocation.get(value);
	}

	@Override
	public void onClickTabBar(int where) {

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
		closeProgressDialog();
		// TASK_DOVESO is the task type given to TaskV2 in the dove branch.
		if (taskType == TASK_DOVESO) {
			showToast("Dò vé thành công");
			HomeActivity.getInstance().popFragments();
		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		closeProgressDialog();
		if (taskType == TASK_DOVESO) {
			showToast(msg + "");
		}
	}

}
