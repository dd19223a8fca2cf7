package com.telvadex.xosocom.ketqua;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.dialog.CheckInternet;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.utils.SmartNetworkUtility;
import com.telvadex.xosocom.utils.TabId;
import com.telvadex.xosocom.utils.Utils1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Shows the most recent draw results (TASK_GET_XOSO) and today's live results (TASK_LIVE_V2). Each
 * fills the northern special prize and the central and southern lists.
 */
public class KetQuaSomNhatFm extends KetQuaSomNhatLayout implements TabBarDelegate,View.OnClickListener {
	// ----------->>> Getdata
	ArrayList<ResultOj> listSomnhat;
	ArrayList<ResultOj> listTrucTiep;
	ResultOj ojMb;
	ResultOj ojMbLive;
	private Task task;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HomeActivity.getInstance().setupTop(null, "Kết quả sớm nhất", this);
		// This runs before the tasks start so the row height can be known when results arrive.
		// Results that arrive before the measuring layout pass are shown again once it is known.
		getItemHeigh();
		ArrayList<Object> keys = new ArrayList<>();
		keys.add("");
		keys.add("");
		task = new Task(getModel(), Task.TASK_GET_XOSO,
				keys, getActivity());
		getModel().exeTask(null, task);
		ArrayList<Object> keysLive = new ArrayList<>();
		// The live task is keyed by today's date as formatted by Utils1.Cal2String.
		keysLive.add(Utils1.Cal2String(Calendar.getInstance()));
		 Task taskLive = new Task(getModel(),
		 Task.TASK_LIVE_V2, keysLive,
		 getActivity());
		 getModel().exeTask(null, taskLive);
		 
		 // The parent bound these views in onViewCreated, which runs before onActivityCreated, so
		 // they are non-null here.
		 dbMB.setOnClickListener(this);
		 dbMbLive.setOnClickListener(this);
	}
	
	int itemHeight=0;

	// Measures the height of one item row by briefly attaching it to the tmp container
	private void getItemHeigh(){
		final View v = getActivity().getLayoutInflater().inflate(R.layout.item_dbfm, null, false);
		ViewTreeObserver observer= v.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener is removed on the first layout so the measurement happens once. If
				// the height is 0 then, itemHeight stays 0 and the row stays in tmp.
				v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				if( v.getHeight()>0){
					itemHeight = v.getHeight();
					((LinearLayout)getView().findViewById(R.id.tmp)).removeView(v);
					if (listSomnhat != null) updateUISomnhat(listSomnhat);
					if (listTrucTiep != null) updateLive(listTrucTiep);
				}
			}
		});
		((LinearLayout)getView().findViewById(R.id.tmp)).addView(v);
	}

	@Override
	public void onClickTabBar(int where) {}

	@Override
	public void onSuccess(int taskType, ArrayList<?> list, String msg) {
		super.onSuccess(taskType, list, msg);
		// Task types other than TASK_GET_XOSO and TASK_LIVE_V2 are ignored after the parent handles them.
		switch (taskType) {
		case Task.TASK_GET_XOSO:
			listSomnhat = (ArrayList<ResultOj>) list;
			updateUISomnhat(listSomnhat);

			break;
		 case Task.TASK_LIVE_V2:
		 updateLive((ArrayList<ResultOj>) list);
		 break;

		default:
			break;
		}
	}

	/**
	 * This takes the first "MB" entry. Any exception, such as a missing group or an empty list,
	 * stops the rest silently and leaves earlier widgets updated.
	 */
	private void updateLive(ArrayList<ResultOj> list) {
		try {
			
			listTrucTiep = list;
			HashMap<String, ArrayList<ResultOj>> hm = Utils1.gomnhom(list);
			ojMbLive = hm.get("MB").get(0);
			tvQuaythuongHomnay.setText(""+ojMbLive.xosos.data);
			Utils1.setValueXoso3(mbGiaiDbLive, ""+ojMbLive.xosos.items.get(0).value, true);
			
			pushFragment(R.id.homnayTinhMn, new DacBietTinhFm(hm.get("MN")));
			pushFragment(R.id.homnayTinhMt, new DacBietTinhFm(hm.get("MT")));
			
			ArrayList<ResultOj> listMn = hm.get("MN");
			ArrayList<ResultOj> listMt = hm.get("MT");
			// Container heights are set only when both groups exist. Each height is rows times
			// itemHeight, e.g. 4 rows at 120 px gives 480 px.
			if(listMn!=null&&listMt!=null){
			((FrameLayout)getView().findViewById(R.id.homnayTinhMn)).getLayoutParams().height = itemHeight*(listMn.size());
			((FrameLayout)getView().findViewById(R.id.homnayTinhMt)).getLayoutParams().height = itemHeight*(listMt.size());
			}
		} catch (Exception e) {
		}
	}

	private void updateUISomnhat(ArrayList<ResultOj> arrs) {
		try {
			HashMap<String, ArrayList<ResultOj>> hm = Utils1.gomnhom(arrs);
			// If grouping yields nothing, the screen keeps its previous contents.
			if(hm.size()==0) return;
			ojMb = hm.get("MB").get(0);
			calMb.setText(""+ojMb.xosos.data);
			mbGiaiDb.setText(""+ojMb.xosos.items.get(0).value);
			
			pushFragment(R.id.dacbietTinhMn, new DacBietTinhFm(hm.get("MN")));
			pushFragment(R.id.dacbietTinhMt, new DacBietTinhFm(hm.get("MT")));
			
			ArrayList<ResultOj> listMn = hm.get("MN");
			ArrayList<ResultOj> listMt = hm.get("MT");
			// A missing "MN" or "MT" group throws here after the fragments were already pushed.
			// The catch swallows it, leaving the rest of the dates and heights unset.
			calMt.setText(""+listMt.get(0).xosos.data);
			calMn.setText(""+listMn.get(0).xosos.data);
			((FrameLayout)getView().findViewById(R.id.dacbietTinhMn)).getLayoutParams().height = itemHeight*(listMn.size());
			((FrameLayout)getView().findViewById(R.id.dacbietTinhMt)).getLayoutParams().height = itemHeight*(listMt.size());
		} catch (Exception e) {
			
		}
	}

	@Override
	public void onClick(View v) {
		// KetquaFm(ResultOj) reads idlocal from its argument. Before its task has succeeded, a
		// button opens the book on the north tab instead.
		switch (v.getId()) {
		case R.id.dbMB:
			if(SmartNetworkUtility.isConnected(getActivity())){
			HomeActivity.getInstance().setupTop(null, "Kết quả xổ số", null);
			AdmobManager.getInstance(getActivity()).showQuangCaoFull2(TabId.HOME,ojMb == null ? new KetquaFm(R.id.topMB) : new KetquaFm(ojMb),true,null);
			HomeActivity.getInstance().setupTop(null, "Kết quả xổ số", null);
			}else {
				// Without a connection, a centered untitled dialog is shown instead. The title
				// feature must be requested before show().
				CheckInternet dialog = new CheckInternet(getActivity());
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setCanceledOnTouchOutside(true);
				WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
				wmlp.gravity = Gravity.CENTER;

				dialog.show();
			}
			break;
		case R.id.dbMbLive:
			if(SmartNetworkUtility.isConnected(getActivity())){
				HomeActivity.getInstance().setupTop(null, "Kết quả xổ số", null);
				AdmobManager.getInstance(getActivity()).showQuangCaoFull2(TabId.HOME,ojMbLive == null ? new KetquaFm(R.id.topMB) : new KetquaFm(ojMbLive),true,null);
				HomeActivity.getInstance().setupTop(null, "Kết quả xổ số", null);
				}else {
					CheckInternet dialog = new CheckInternet(getActivity());
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCanceledOnTouchOutside(true);
					WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
					wmlp.gravity = Gravity.CENTER;

					dialog.show();
				}
			break;
		default:
			break;
		}
	}

}
