/*
 * Collects up to five ticket rows, each a number and a quantity, that share one date and province,
 * then stores them or checks them online. The date and province pickers work through onClick and
 * onChooseSpinner, and each quantity field opens a dialog list of 1 to 15. The submit and dove
 * buttons share one listener, clickDo, built in onActivityCreated after initData has filled
 * hmlocation, so the buttons do nothing before then. That listener validates every row, turns rows
 * that have a number into objects, and either inserts them through DbSupport or sends them to
 * TaskV2 as TASK_DOVESO_LIST, whose result arrives in onSuccess or onFail.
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
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.utils.TimeUtils;
import com.telpoo.frame.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Screen with up to five rows of ticket number and amount. Submit stores the filled rows, and dove
 * checks them online as TASK_DOVESO_LIST.
 */
@SuppressLint("ValidFragment")
public class ThemVeSoFm extends MyFragment implements TaskType,
		OnClickListener, IchooseSpinner, TabBarDelegate {
	private TextView sp1, lichDen, submit, dove;
	private EditText soVe1, soVe2, soVe3, soVe4, soVe5, soLuong1, soLuong2, soLuong3, soLuong4, soLuong5;

	private String den;
	private HashMap<String, String> hmlocation = new HashMap<String, String>();
	/**
	 * Province id used for every row; it stays "1" until a province is picked.
	 */
	private String choosedLoc = "1";

	/**
	 * Set only by the one-argument constructor; it switches the title and submit label, and the
	 * insert path in clickDo is skipped when it is true.
	 */
	private boolean isSuaVeSo = false;
	
	/**
	 * Choices offered by the quantity dialog; the cap of 30 checked in clickDo applies to whatever
	 * text the field ends up holding.
	 */
	String[] itemSl={"1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};

	public ThemVeSoFm() {

	}

	public ThemVeSoFm(BaseObject oj) {
		isSuaVeSo = true;
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.themveso, container, false);
	}

	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		sp1 = (TextView) v.findViewById(R.id.sp1);
		lichDen = (TextView) v.findViewById(R.id.lichDen);
		soVe1 = (EditText) v.findViewById(R.id.soVe1);
		soVe2 = (EditText) v.findViewById(R.id.soVe2);
		soVe3 = (EditText) v.findViewById(R.id.soVe3);
		soVe4 = (EditText) v.findViewById(R.id.soVe4);
		soVe5 = (EditText) v.findViewById(R.id.soVe5);
		soLuong1 = (EditText) v.findViewById(R.id.soLuong1);
		soLuong2 = (EditText) v.findViewById(R.id.soLuong2);
		soLuong3 = (EditText) v.findViewById(R.id.soLuong3);
		soLuong4 = (EditText) v.findViewById(R.id.soLuong4);
		soLuong5 = (EditText) v.findViewById(R.id.soLuong5);
		
		// Quantity fields open a picker on click, handled in onClick by each field's own view id.
		soLuong1.setOnClickListener(this);
		soLuong2.setOnClickListener(this);
		soLuong3.setOnClickListener(this);
		soLuong4.setOnClickListener(this);
		soLuong5.setOnClickListener(this);
		submit = (TextView) v.findViewById(R.id.submit);
		dove = (TextView) v.findViewById(R.id.dove);

		sp1.setOnClickListener(this);
		lichDen.setOnClickListener(this);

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
		// One listener serves both buttons: it runs the same validation and row building, then
		// branches on the clicked view's id.
		clickDo=new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean chk2 = Utils1.checkinputLocation(sp1, hmlocation);
				// A row fails only when it has a quantity but no number; for example, number ""
				// with quantity "4" gives false and the whole form is rejected, while a fully
				// empty row passes.
				boolean veso1=checkCoupleveSo(soVe1, soLuong1);
				boolean veso2=checkCoupleveSo(soVe2, soLuong2);
				boolean veso3=checkCoupleveSo(soVe3, soLuong3);
				boolean veso4=checkCoupleveSo(soVe4, soLuong4);
				boolean veso5=checkCoupleveSo(soVe5, soLuong5);
				boolean vs6=veso1 && veso2 && veso3 && veso4 && veso5;
				if (chk2 && vs6) {
					// Each quantity must parse to at most 30; a "31" in any row rejects the form
					// with the quantity toast.
					if(
						Utils1.pInt0(""+soLuong1.getText())<=30 &&
						pInt0(""+soLuong2.getText())<=30 &&
						pInt0(""+soLuong3.getText())<=30 &&
						pInt0(""+soLuong4.getText())<=30 &&
						pInt0(""+soLuong5.getText())<=30
						){


						// All five objects are built even for empty rows; the empty ones are
						// dropped below.
						BaseObject ojVs1 = new BaseObject();
						ojVs1.set(VeSoOj.NGAY, lichDen.getText().toString());
						ojVs1.set(VeSoOj.SOVE,soVe1.getText().toString());
						ojVs1.set(VeSoOj.TINH, choosedLoc);
						ojVs1.set(VeSoOj.CHUAQUAY, "1");
						// The quantity is stored as the text of the parsed int, so a -1 from
						// Utils1.pInt0 is stored as "1".
						ojVs1.set(VeSoOj.SOLUONG, pInt0(soLuong1.getText().toString()) + "");
						
						BaseObject ojVs2 = new BaseObject();
						ojVs2.set(VeSoOj.NGAY, lichDen.getText().toString());
						ojVs2.set(VeSoOj.TINH, choosedLoc);
						ojVs2.set(VeSoOj.CHUAQUAY, "1");
						ojVs2.set(VeSoOj.SOVE, soVe2.getText().toString());
						ojVs2.set(VeSoOj.SOLUONG, pInt0(soLuong2.getText().toString()) + "");
						
						BaseObject ojVs3 = new BaseObject();
						ojVs3.set(VeSoOj.NGAY, lichDen.getText().toString());
						ojVs3.set(VeSoOj.SOVE, soVe3.getText().toString());
						ojVs3.set(VeSoOj.TINH, choosedLoc);
						ojVs3.set(VeSoOj.CHUAQUAY, "1");
						ojVs3.set(VeSoOj.SOLUONG, pInt0(soLuong3.getText().toString()) + "");
							
						BaseObject ojVs4 = new BaseObject();
						ojVs4.set(VeSoOj.NGAY, lichDen.getText().toString());
						ojVs4.set(VeSoOj.SOVE, soVe4.getText().toString());
						ojVs4.set(VeSoOj.TINH, choosedLoc);
						ojVs4.set(VeSoOj.CHUAQUAY, "1");
						ojVs4.set(VeSoOj.SOLUONG, pInt0(soLuong4.getText().toString()) + "");
							
						BaseObject ojVs5 = new BaseObject();
						ojVs5.set(VeSoOj.NGAY, lichDen.getText().toString());
						ojVs5.set(VeSoOj.SOVE, soVe5.getText().toString());
						ojVs5.set(VeSoOj.TINH, choosedLoc);
						ojVs5.set(VeSoOj.CHUAQUAY, "1");
						ojVs5.set(VeSoOj.SOLUONG, pInt0(soLuong5.getText().toString()) + "");
						ArrayList<BaseObject> ojs= new ArrayList<BaseObject>();
						// Keeps only rows with a non-empty number, in row order; for example,
						// filling rows 1 and 3 gives a two-item list of row 1 then row 3.
						if(ojVs1.get(VeSoOj.SOVE)!=null && ojVs1.get(VeSoOj.SOVE).length()!=0){
							ojs.add(ojVs1);
						}
						if(ojVs2.get(VeSoOj.SOVE)!=null && ojVs2.get(VeSoOj.SOVE).length()!=0){
							ojs.add(ojVs2);
						}
						if(ojVs3.get(VeSoOj.SOVE)!=null && ojVs3.get(VeSoOj.SOVE).length()!=0){
							ojs.add(ojVs3);
						}
						if(ojVs4.get(VeSoOj.SOVE)!=null && ojVs4.get(VeSoOj.SOVE).length()!=0){
							ojs.add(ojVs4);
						}
						if(ojVs5.get(VeSoOj.SOVE)!=null && ojVs5.get(VeSoOj.SOVE).length()!=0){
							ojs.add(ojVs5);
						}
						// Reached when every number is empty, even though each row passed
						// checkCoupleveSo.
						if(ojs.size()==0){
							showToast("Bạn chưa nhập đủ dữ liệu");
							return;
						}
						
						switch (arg0.getId()) {
						case R.id.submit:
							// Inserts the whole list in one call and closes the screen; this is
							// skipped in edit mode.
							if (!isSuaVeSo) {
								DbSupport.themVeSo(ojs);
								showToast("Thêm thành công");
								HomeActivity.getInstance().popFragments();
							}
							break;
						case R.id.dove:
							// ---- dò vé --------
							TaskV2 taskV2 = new TaskV2(getModel(), TASK_DOVESO_LIST, ojs,
									getActivity());
							// Sends the filtered rows as one TASK_DOVESO_LIST task; its result
							// comes back through onSuccess or onFail.
							getModel().exeTask(null, taskV2);
							// ----- end dò vé ------
							break;
						default:
							break;
						}
						}else {
							Utils.showToast(getActivity(), "số lượng vé không được quá 30");
					}
				} else {
					Utils.showToast(getActivity(), "Bạn chưa nhập đủ dữ liệu");
				}			
			}
		}
	;
	// Attached here rather than in onViewCreated, because clickDo is only assigned just above.
	submit.setOnClickListener(clickDo);
	dove.setOnClickListener(clickDo);
}
	/**
	 * Null until onActivityCreated assigns it.
	 */
	private OnClickListener clickDo;

	// an amount that cannot be parsed counts as 1
	private int pInt0(String string) {
		// Only -1 is remapped; any other result, 0 included, is returned unchanged, so "7" gives
		// 7.
		int a=Utils1.pInt0(string);
		if(a==-1){
			a=1;
		}
		return a;
	}

	/*
	 * for spin
	 */

	private void initData() {
		// Builds the same name-to-id map as the single-ticket form; locationIdTk's length bounds
		// the loop.
		for (int i = 0; i < LocationOj.locationIdTk.length; i++) {
			hmlocation.put(LocationOj.location[i], LocationOj.locationIdTk[i]);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lichDen_p:
		case R.id.lichDen:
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
			Utils1.dialogSpinner(sp1, getActivity(), "Chọn thành phố",
					LocationOj.location, this, 1);
			break;
		// Each quantity field passes its own id as where, and onChooseSpinner does not act on it.
		case R.id.soLuong1:
			Utils1.dialogSpinner(soLuong1, getActivity(), "Nhập số lượng",
					itemSl , this, R.id.soLuong1);
			break;
		case R.id.soLuong2:
			Utils1.dialogSpinner(soLuong2, getActivity(), "Nhập số lượng",
					itemSl , this, R.id.soLuong2);
			break;
		case R.id.soLuong3:
			Utils1.dialogSpinner(soLuong3, getActivity(), "Nhập số lượng",
					itemSl , this, R.id.soLuong3);
			break;
		case R.id.soLuong4:
			Utils1.dialogSpinner(soLuong4, getActivity(), "Nhập số lượng",
					itemSl , this, R.id.soLuong4);
			break;
		case R.id.soLuong5:
			Utils1.dialogSpinner(soLuong5, getActivity(), "Nhập số lượng",
					itemSl , this, R.id.soLuong5);
			break;

		default:
			break;
		}
	}

	/**
	 * False when the row has a quantity but no ticket number.
	 */
	private boolean checkCoupleveSo(EditText etVeso, EditText etSoluong) {
		// Returns true when both fields are empty, when both are filled, or when there is a number
		// without a quantity; ("", "2") is the only shape that gives false.
		if(	etVeso.getText().toString().length()==0 
			&& etSoluong.getText().toString().length()!=0){
			return false;
		}
		return true;
	}

	@Override
	public void onChooseSpinner(String value, int where) {
		// Only the province pick, sent with where 1, changes state here; quantity picks arrive
		// with their field ids.
		if (where == 1){
			choosedLoc = hmlocation.get(value);
		}
	}

	@Override
	public void onClickTabBar(int where) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the flag and menu button set in onActivityCreated.
		HomeActivity.getInstance().isOnThemVeSoFm = false;
		HomeActivity.getInstance().setupMenuButton(R.drawable.btn_list);
	}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		// closeProgressDialog runs for every task type, before the type checks.
		closeProgressDialog();
		// TASK_DOVESO and TASK_DOVESO_LIST are handled alike: show a message and close the screen.
		if (taskType == TASK_DOVESO) {
			showToast("Đã dò xong");
			HomeActivity.getInstance().popFragments();
		}
		if (taskType == TASK_DOVESO_LIST) {
			showToast("Đã dò xong");
			HomeActivity.getInstance().popFragments();
		}
	}

	@Override
	public void onFail(int taskType, String msg) {
		super.onFail(taskType, msg);
		closeProgressDialog();
		// TASK_DOVESO and TASK_DOVESO_LIST both show the server message. The empty-string append turns a null
		// message into the text "null".
		if (taskType == TASK_DOVESO) {
			showToast(msg + "");
		}
		if (taskType == TASK_DOVESO_LIST) {
			showToast(msg + "");
		}
	}

}
