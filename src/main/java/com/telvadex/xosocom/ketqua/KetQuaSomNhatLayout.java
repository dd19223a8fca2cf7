/*
 * Inflates the v2_ketquasomnhat layout and looks up the date labels, special-prize labels and the
 * two clickable prize areas for a subclass to fill and wire. The view fields stay null until
 * onViewCreated has run.
 */
package com.telvadex.xosocom.ketqua;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;

public class KetQuaSomNhatLayout extends MyFragment {

	View v = null;

	// ----------->>>> VIEw
	TextView calMb, calMt, calMn, mbGiaiDb,mbGiaiDbLive, tvQuaythuongHomnay;
	View dbMB, dbMbLive;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.v2_ketquasomnhat, container, false);
		return v;
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
		mbGiaiDb = (TextView) v.findViewById(R.id.mbGiaiDb);
		calMb = (TextView) v.findViewById(R.id.calMb);
		calMt = (TextView) v.findViewById(R.id.calMt);
		calMn = (TextView) v.findViewById(R.id.calMn);
		dbMB = v.findViewById(R.id.dbMB);
		
		mbGiaiDbLive = (TextView) v.findViewById(R.id.mbGiaiDbLive);
		tvQuaythuongHomnay = (TextView) v.findViewById(R.id.tvQuaythuongHomnay);
		dbMbLive = v.findViewById(R.id.dbMbLive);
	}
}
