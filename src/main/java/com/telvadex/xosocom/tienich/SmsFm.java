/*
 * Fragment showing an expandable list of three regions and their locations. Tapping a location
 * looks up its id and, depending on type, composes an SMS, opens a lucky-number web page, or asks
 * for a two-digit pair and then composes an SMS. The lists and the name-to-id map are filled by
 * initData, which only the int constructor calls. SMS goes through sendSms, which opens a
 * messaging app with phoneNumber and body prefilled rather than sending directly.
 */
package com.telvadex.xosocom.tienich;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.ExLvAdapter;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.utils.TabId;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class SmsFm extends MyFragment implements TabBarDelegate {
	private HashMap<String, List<String>> listChildData;
	private HashMap<String, String> hmLocation=new HashMap<String, String>();
	
	private List<String> listDataHeader;
	ExLvAdapter adapter;
	ExpandableListView elv;
	int type;
	public String body, id;
	/**
	 * Recipient used for every SMS this fragment composes.
	 */
	String phoneNumber="9999";
	String[] items;


	
	/**
	 * Only empty containers are created here, so a fragment made with this constructor shows no
	 * groups and keeps type 0.
	 */
	public SmsFm() {
		listDataHeader=new ArrayList<String>();
		listChildData=new HashMap<String, List<String>>();
	}
	
	/**
	 * 0: sends "TT" with the location id
	 * 1: opens the lucky number page for the location
	 * 2: sends "KQ" with the location id and a chosen number pair
	 * @param type
	 */
	public SmsFm(int type) {
		this();
		this.type=type;
		initData();
	}
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.sms, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		 elv=(ExpandableListView) view.findViewById(R.id.elv);
		// Screen tracking is reported only for type 0.
		switch (type) {
		case 0:
			 trackScreen("SMS - TTTT");
			break;
		}
	}

	/**
	 * Rounds to the nearest pixel: 50 dp at density 2.0 gives (int)(100 + 0.5) = 100 px, and at
	 * density 1.5 gives 75 px.
	 */
	public int GetPixelFromDips(float dips) {
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (dips * scale + 0.5f);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		HomeActivity.getInstance().setupTop(null,
				"Nhận số may mắn	", this);
		adapter = new ExLvAdapter(getActivity(), listDataHeader, listChildData);
		elv.setAdapter(adapter);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Places the group indicator near the right edge, from 50 dp to 20 dp before it. On a 1080
		// px wide screen at density 3, that is 930 to 1020 px.
		elv.setIndicatorBounds(width - GetPixelFromDips(50), width
				- GetPixelFromDips(20));
		elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView arg0, View arg1,
					int groupPosition, int chilldPosition, long arg4) {
				// The child's display text is mapped to a location id through hmLocation. If a
				// name appears in two regions, the id put last wins.
				String tem = listChildData.get(
						listDataHeader.get(groupPosition)).get(chilldPosition);
				id=hmLocation.get(tem);
				switch (type) {
				case 0:
					body = "TT " + id;
					 sendSms();
					break;
				case 1:
					body = "KQ MM " + id;
					// The id is appended without encoding as the tinh parameter of the page opened
					// in WebViewFmSoMM.
					String url="http://www.lottery.example/app/somm?UUbQpHAK=1&tinh="+id;
					AdmobManager.getInstance(getActivity()).showQuangCaoFull2(TabId.NHANSOMM, new WebViewFmSoMM(url),true,null);
					break;
				case 2:
					int count=0;
					// This builds all 100 pairs from "00" to "99". i is the first digit and j the
					// second, so each pair sits at index 10*i + j; for example, i=4 and j=7 give
					// index 47 and "47".
					items=new String[100];
					for (int i = 0; i < 10; i++) {
						for (int j = 0; j < 10; j++) {
							items[count]=""+i+j;
							count++;
						}
					}
					
					Mlog.T("count"+count);
					
					 AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					    builder.setTitle(R.string.chon_cap_so);
					    builder.setItems(items, new DialogInterface.OnClickListener() {
					        public void onClick(DialogInterface dialog, int item) {
					            // The tapped index maps straight back into items, so the body
					            // reads like "KQ <id> 47".
					            body = "KQ " + id + " "+items[item];
								 sendSms();
					        }
					    });
					    AlertDialog alert = builder.create();
					    alert.show();
					break;
				default:
					break;
				}
				return true;
			}
		});
	}

	protected void sendSms() {
		Intent it = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms",
				phoneNumber, null));
		it.putExtra("sms_body", body);
		// startActivity throws if no app handles the sms URI, and the catch turns that into a
		// toast.
		try {
			startActivity(it);
		} catch (Exception e) {
			showToast(getContext().getString(R.string.sms_no_device));
		}

	}

	private void initData() {
		// Adding header data
		listDataHeader.add("Miền Bắc");
		listDataHeader.add("Miền Trung");
		listDataHeader.add("Miền Nam");

		// Adding child data
		List<String> childMb =Arrays.asList(LocationOj.loc[0]);
		List<String> childMt=Arrays.asList(LocationOj.loc[1]);
		List<String> childMn=Arrays.asList(LocationOj.loc[2]);
		
		listChildData.put(listDataHeader.get(0), childMb); // Header, Child data
		listChildData.put(listDataHeader.get(1), childMt);
		listChildData.put(listDataHeader.get(2), childMn);
	
		
		// This relies on LocationOj.locId having the same shape as LocationOj.loc, pairing each
		// name with the id at the same [i][j].
		for (int i = 0; i < LocationOj.loc.length; i++) {
			String[] item=LocationOj.loc[i];
			for (int j = 0; j < item.length; j++) {
				hmLocation.put(item[j], LocationOj.locId[i][j]);
			}
		}
	}

	@Override
	public void onClickTabBar(int where) {
	}

}
