/*
 * Shows up to four sets of results in a fragment whose layout resource is chosen by the caller.
 * onCreateView inflates that layout and iniView binds every TextView field to it by id, so
 * updateUI only works after onCreateView has run. updateUI then walks the given ResultOj list and
 * sends each value to Utils1.setValueXoso3 for the matching row of fields. Entry i fills the rank
 * fields whose names start with digit i and the lo fields i0 to i9; entries after the fourth are
 * read but never shown.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvadex.xosocom.MyFragment;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.object.ItemOj;
import com.telvadex.xosocom.object.LoOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.utils.Utils1;

import java.util.ArrayList;

/**
 * Lint's fragment constructor check is suppressed because the only constructor takes the layout
 * resource id as an argument.
 */
@SuppressLint("ValidFragment")
public class ItemViewPagerLayout extends MyFragment{
	/**
	 * The id is only stored here and is not used until onCreateView inflates it.
	 */
	public ItemViewPagerLayout(int resource) {
		super();
		this.resource = resource;
	}

	ArrayList<ResultOj> ojs;
	boolean isHaveData;
	/**
	 * Layout resource id passed to the constructor, which lets different layouts share this
	 * binding code as long as they use the same view ids.
	 */
	int resource;
	
	/**
	 * Four rows of nine value views. Row 0 is rank0 to rank8, and row n for n from 1 to 3 is
	 * rankn0 to rankn8, so ResultOj entry n puts its items 0 to 8 into its own row.
	 */
	TextView rank0,rank1,rank2,rank3,rank4,rank5,rank6,rank7,rank8;
	TextView rank10,rank11,rank12,rank13,rank14,rank15,rank16,rank17,rank18;
	TextView rank20,rank21,rank22,rank23,rank24,rank25,rank26,rank27,rank28;
	TextView rank30,rank31,rank32,rank33,rank34,rank35,rank36,rank37,rank38;
	
	/**
	 * Four rows of ten views filled from each entry's itemLo list. Entry n uses lon0 to lon9, and
	 * entry 0 uses lo0 to lo9.
	 */
	TextView lo0,lo1,lo2,lo3,lo4,lo5,lo6,lo7,lo8,lo9;
	TextView lo10,lo11,lo12,lo13,lo14,lo15,lo16,lo17,lo18,lo19;
	TextView lo20,lo21,lo22,lo23,lo24,lo25,lo26,lo27,lo28,lo29;
	TextView lo30,lo31,lo32,lo33,lo34,lo35,lo36,lo37,lo38,lo39;
	
	/**
	 * Two name labels per entry, loc0 with loc00 through loc3 with loc33, both set to the same
	 * namelocal text. A layout may leave them out, in which case findViewById gives null and
	 * updateUI skips the label.
	 */
	TextView loc0,loc1,loc2,loc3;
	TextView loc00,loc11,loc22,loc33;

	/**
	 * Inflates without attaching to container, which leaves adding the view to the fragment
	 * machinery. The view is also kept in v before the fields are bound.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=inflater.inflate(resource, container, false);
		iniView(v);
		return v;
	}
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		super.onViewCreated(v, savedInstanceState);
	
	}
	/**
	 * Root view from the last onCreateView call, also passed to iniView.
	 */
	View v;

	/**
	 * Binds each field once per inflation, so calling onCreateView again rebinds every field to
	 * the new view tree. Any id that is missing from the chosen layout leaves its field null.
	 */
	private void iniView(View v) {
		loc0=(TextView) v.findViewById(R.id.loc0);
		loc1=(TextView) v.findViewById(R.id.loc1);
		loc2=(TextView) v.findViewById(R.id.loc2);
		loc3=(TextView) v.findViewById(R.id.loc3);
		
		loc00=(TextView) v.findViewById(R.id.loc00);
		loc11=(TextView) v.findViewById(R.id.loc11);
		loc22=(TextView) v.findViewById(R.id.loc22);
		loc33=(TextView) v.findViewById(R.id.loc33);
		
		
		rank0=(TextView) v.findViewById(R.id.rank0);
		rank1=(TextView) v.findViewById(R.id.rank1);
		rank2=(TextView) v.findViewById(R.id.rank2);
		rank3=(TextView) v.findViewById(R.id.rank3);
		rank4=(TextView) v.findViewById(R.id.rank4);
		rank5=(TextView) v.findViewById(R.id.rank5);
		rank6=(TextView) v.findViewById(R.id.rank6);
		rank7=(TextView) v.findViewById(R.id.rank7);
		rank8=(TextView) v.findViewById(R.id.rank8);
		
		rank10=(TextView) v.findViewById(R.id.rank10);
		rank11=(TextView) v.findViewById(R.id.rank11);
		rank12=(TextView) v.findViewById(R.id.rank12);
		rank13=(TextView) v.findViewById(R.id.rank13);
		rank14=(TextView) v.findViewById(R.id.rank14);
		rank15=(TextView) v.findViewById(R.id.rank15);
		rank16=(TextView) v.findViewById(R.id.rank16);
		rank17=(TextView) v.findViewById(R.id.rank17);
		rank18=(TextView) v.findViewById(R.id.rank18);
		
		rank20=(TextView) v.findViewById(R.id.rank20);
		rank21=(TextView) v.findViewById(R.id.rank21);
		rank22=(TextView) v.findViewById(R.id.rank22);
		rank23=(TextView) v.findViewById(R.id.rank23);
		rank24=(TextView) v.findViewById(R.id.rank24);
		rank25=(TextView) v.findViewById(R.id.rank25);
		rank26=(TextView) v.findViewById(R.id.rank26);
		rank27=(TextView) v.findViewById(R.id.rank27);
		rank28=(TextView) v.findViewById(R.id.rank28);
		
		rank30=(TextView) v.findViewById(R.id.rank30);
		rank31=(TextView) v.findViewById(R.id.rank31);
		rank32=(TextView) v.findViewById(R.id.rank32);
		rank33=(TextView) v.findViewById(R.id.rank33);
		rank34=(TextView) v.findViewById(R.id.rank34);
		rank35=(TextView) v.findViewById(R.id.rank35);
		rank36=(TextView) v.findViewById(R.id.rank36);
		rank37=(TextView) v.findViewById(R.id.rank37);
		rank38=(TextView) v.findViewById(R.id.rank38);
		
		lo0=(TextView) v.findViewById(R.id.lo0);
		lo1=(TextView) v.findViewById(R.id.lo1);
		lo2=(TextView) v.findViewById(R.id.lo2);
		lo3=(TextView) v.findViewById(R.id.lo3);
		lo4=(TextView) v.findViewById(R.id.lo4);
		lo5=(TextView) v.findViewById(R.id.lo5);
		lo6=(TextView) v.findViewById(R.id.lo6);
		lo7=(TextView) v.findViewById(R.id.lo7);
		lo8=(TextView) v.findViewById(R.id.lo8);
		lo9=(TextView) v.findViewById(R.id.lo9);
		
		lo10=(TextView) v.findViewById(R.id.lo10);
		lo11=(TextView) v.findViewById(R.id.lo11);
		lo12=(TextView) v.findViewById(R.id.lo12);
		lo13=(TextView) v.findViewById(R.id.lo13);
		lo14=(TextView) v.findViewById(R.id.lo14);
		lo15=(TextView) v.findViewById(R.id.lo15);
		lo16=(TextView) v.findViewById(R.id.lo16);
		lo17=(TextView) v.findViewById(R.id.lo17);
		lo18=(TextView) v.findViewById(R.id.lo18);
		lo19=(TextView) v.findViewById(R.id.lo19);
		
		lo20=(TextView) v.findViewById(R.id.lo20);
		lo21=(TextView) v.findViewById(R.id.lo21);
		lo22=(TextView) v.findViewById(R.id.lo22);
		lo23=(TextView) v.findViewById(R.id.lo23);
		lo24=(TextView) v.findViewById(R.id.lo24);
		lo25=(TextView) v.findViewById(R.id.lo25);
		lo26=(TextView) v.findViewById(R.id.lo26);
		lo27=(TextView) v.findViewById(R.id.lo27);
		lo28=(TextView) v.findViewById(R.id.lo28);
		lo29=(TextView) v.findViewById(R.id.lo29);
		
		lo30=(TextView) v.findViewById(R.id.lo30);
		lo31=(TextView) v.findViewById(R.id.lo31);
		lo32=(TextView) v.findViewById(R.id.lo32);
		lo33=(TextView) v.findViewById(R.id.lo33);
		lo34=(TextView) v.findViewById(R.id.lo34);
		lo35=(TextView) v.findViewById(R.id.lo35);
		lo36=(TextView) v.findViewById(R.id.lo36);
		lo37=(TextView) v.findViewById(R.id.lo37);
		lo38=(TextView) v.findViewById(R.id.lo38);
		lo39=(TextView) v.findViewById(R.id.lo39);

	}


	
	/**
	 * Nothing happens for a null or empty list. Each shown entry must have at least nine items in
	 * xosos.items, or get(8) throws. Its lo row is filled only when itemLo holds ten or more
	 * values, and only the first ten are used. For example, with two entries, is1Size is false:
	 * entry 0 fills rank0 to rank8 and entry 1 fills rank10 to rank18, and both name label pairs
	 * are set.
	 */
	public void updateUI(ArrayList<ResultOj> ojs){
		if(ojs==null)return;
		if(ojs.size()==0)return;

		// Computed once and passed with every value, so all rows are formatted the same way. It
		// also blocks the name labels, because a single entry needs no label.
		boolean is1Size = (ojs.size()==1);
		
		
		// The list is indexed rather than iterated so that the position picks the row. Index 4 and
		// above reach no branch, though oj.xosos and oj.los are still read for them.
		for (int i=0;i<ojs.size();i++) {
			ResultOj oj=ojs.get(i);
			ArrayList<ItemOj> xosoS = oj.xosos.items;
			LoOj loV0=oj.los;
		
		// The first entry is the only one whose empty ninth value can hide a table.
		if(i==0) {
			// Both labels of the pair must exist before either is set, so a layout with just one
			// of them gets no name.
			if(!is1Size&&loc0!=null&&loc00!=null) {loc0.setText(oj.namelocal);loc00.setText(oj.namelocal);}
			Utils1.setValueXoso3(rank0,xosoS.get(0).value, is1Size);
			Utils1.setValueXoso3(rank1,xosoS.get(1).value, is1Size);
			Utils1.setValueXoso3(rank2,xosoS.get(2).value, is1Size);
			Utils1.setValueXoso3(rank3,xosoS.get(3).value, is1Size);
			Utils1.setValueXoso3(rank4,xosoS.get(4).value, is1Size);
			Utils1.setValueXoso3(rank5,xosoS.get(5).value, is1Size);
			Utils1.setValueXoso3(rank6,xosoS.get(6).value, is1Size);
			Utils1.setValueXoso3(rank7,xosoS.get(7).value, is1Size);
			Utils1.setValueXoso3(rank8,xosoS.get(8).value, is1Size);
			
			// A null or zero-length ninth value hides the view with id table8. getView() returns
			// the root from onCreateView, which is why this needs the view to exist. Once GONE,
			// nothing here makes it visible again.
			if(xosoS.get(8).value==null||xosoS.get(8).value.length()==0) {
				View table8 = getView().findViewById(R.id.table8);
				if(table8!=null)table8.setVisibility(View.GONE);
			}
			
			// A size of nine or fewer skips the whole row, so the lo views keep whatever text they
			// had before. This is not a partial fill: with nine values, lo0 to lo9 stay unchanged.
			if(loV0.itemLo.size()>9) {
					Utils1.setValueXoso3(lo0, loV0.itemLo.get(0).valueLo,is1Size);
					Utils1.setValueXoso3(lo1, loV0.itemLo.get(1).valueLo,is1Size);
					Utils1.setValueXoso3(lo2, loV0.itemLo.get(2).valueLo,is1Size);
					Utils1.setValueXoso3(lo3, loV0.itemLo.get(3).valueLo,is1Size);
					Utils1.setValueXoso3(lo4, loV0.itemLo.get(4).valueLo,is1Size);
					Utils1.setValueXoso3(lo5, loV0.itemLo.get(5).valueLo,is1Size);
					Utils1.setValueXoso3(lo6, loV0.itemLo.get(6).valueLo,is1Size);
					Utils1.setValueXoso3(lo7, loV0.itemLo.get(7).valueLo,is1Size);
					Utils1.setValueXoso3(lo8, loV0.itemLo.get(8).valueLo,is1Size);
					Utils1.setValueXoso3(lo9, loV0.itemLo.get(9).valueLo,is1Size);  
					 
			}
		}

		
		// Same mapping as entry 0, shifted to the second row of fields. This branch has no table8
		// check.
		if(i==1) {
			if(!is1Size&&loc1!=null&&loc11!=null) {loc1.setText(oj.namelocal);loc11.setText(oj.namelocal);}
			Utils1.setValueXoso3(rank10,xosoS.get(0).value, is1Size);
			Utils1.setValueXoso3(rank11,xosoS.get(1).value, is1Size);
			Utils1.setValueXoso3(rank12,xosoS.get(2).value, is1Size);
			Utils1.setValueXoso3(rank13,xosoS.get(3).value, is1Size);
			Utils1.setValueXoso3(rank14,xosoS.get(4).value, is1Size);
			Utils1.setValueXoso3(rank15,xosoS.get(5).value, is1Size);
			Utils1.setValueXoso3(rank16,xosoS.get(6).value, is1Size);
			Utils1.setValueXoso3(rank17,xosoS.get(7).value, is1Size);
			Utils1.setValueXoso3(rank18,xosoS.get(8).value, is1Size);
			if(loV0.itemLo.size()>9) {
				Utils1.setValueXoso3(lo10, loV0.itemLo.get(0).valueLo,is1Size);
				Utils1.setValueXoso3(lo11, loV0.itemLo.get(1).valueLo,is1Size);
				Utils1.setValueXoso3(lo12, loV0.itemLo.get(2).valueLo,is1Size);
				Utils1.setValueXoso3(lo13, loV0.itemLo.get(3).valueLo,is1Size);
				Utils1.setValueXoso3(lo14, loV0.itemLo.get(4).valueLo,is1Size);
				Utils1.setValueXoso3(lo15, loV0.itemLo.get(5).valueLo,is1Size);
				Utils1.setValueXoso3(lo16, loV0.itemLo.get(6).valueLo,is1Size);
				Utils1.setValueXoso3(lo17, loV0.itemLo.get(7).valueLo,is1Size);
				Utils1.setValueXoso3(lo18, loV0.itemLo.get(8).valueLo,is1Size);
				Utils1.setValueXoso3(lo19, loV0.itemLo.get(9).valueLo,is1Size);
			}
		}
		
		// Third entry, written to the rank2x and lo2x fields.
		if(i==2) {
			if(!is1Size&&loc2!=null&&loc22!=null) {loc2.setText(oj.namelocal);loc22.setText(oj.namelocal);}
			Utils1.setValueXoso3(rank20,xosoS.get(0).value, is1Size);
			Utils1.setValueXoso3(rank21,xosoS.get(1).value, is1Size);
			Utils1.setValueXoso3(rank22,xosoS.get(2).value, is1Size);
			Utils1.setValueXoso3(rank23,xosoS.get(3).value, is1Size);
			Utils1.setValueXoso3(rank24,xosoS.get(4).value, is1Size);
			Utils1.setValueXoso3(rank25,xosoS.get(5).value, is1Size);
			Utils1.setValueXoso3(rank26,xosoS.get(6).value, is1Size);
			Utils1.setValueXoso3(rank27,xosoS.get(7).value, is1Size);
			Utils1.setValueXoso3(rank28,xosoS.get(8).value, is1Size);
			if(loV0.itemLo.size()>9) {
				Utils1.setValueXoso3(lo20, loV0.itemLo.get(0).valueLo,is1Size);
				Utils1.setValueXoso3(lo21, loV0.itemLo.get(1).valueLo,is1Size);
				Utils1.setValueXoso3(lo22, loV0.itemLo.get(2).valueLo,is1Size);
				Utils1.setValueXoso3(lo23, loV0.itemLo.get(3).valueLo,is1Size);
				Utils1.setValueXoso3(lo24, loV0.itemLo.get(4).valueLo,is1Size);
				Utils1.setValueXoso3(lo25, loV0.itemLo.get(5).valueLo,is1Size);
				Utils1.setValueXoso3(lo26, loV0.itemLo.get(6).valueLo,is1Size);
				Utils1.setValueXoso3(lo27, loV0.itemLo.get(7).valueLo,is1Size);
				Utils1.setValueXoso3(lo28, loV0.itemLo.get(8).valueLo,is1Size);
				Utils1.setValueXoso3(lo29, loV0.itemLo.get(9).valueLo,is1Size);
			}
		}
		// Fourth and last shown entry, written to the rank3x and lo3x fields. No field exists for
		// a fifth entry.
		if(i==3) {
			if(!is1Size&&loc3!=null&&loc33!=null) {loc3.setText(oj.namelocal);loc33.setText(oj.namelocal);}
			Utils1.setValueXoso3(rank30,xosoS.get(0).value, is1Size);
			Utils1.setValueXoso3(rank31,xosoS.get(1).value, is1Size);
			Utils1.setValueXoso3(rank32,xosoS.get(2).value, is1Size);
			Utils1.setValueXoso3(rank33,xosoS.get(3).value, is1Size);
			Utils1.setValueXoso3(rank34,xosoS.get(4).value, is1Size);
			Utils1.setValueXoso3(rank35,xosoS.get(5).value, is1Size);
			Utils1.setValueXoso3(rank36,xosoS.get(6).value, is1Size);
			Utils1.setValueXoso3(rank37,xosoS.get(7).value, is1Size);
			Utils1.setValueXoso3(rank38,xosoS.get(8).value, is1Size);
			if(loV0.itemLo.size()>9) {
				Utils1.setValueXoso3(lo30, loV0.itemLo.get(0).valueLo,is1Size);
				Utils1.setValueXoso3(lo31, loV0.itemLo.get(1).valueLo,is1Size);
				Utils1.setValueXoso3(lo32, loV0.itemLo.get(2).valueLo,is1Size);
				Utils1.setValueXoso3(lo33, loV0.itemLo.get(3).valueLo,is1Size);
				Utils1.setValueXoso3(lo34, loV0.itemLo.get(4).valueLo,is1Size);
				Utils1.setValueXoso3(lo35, loV0.itemLo.get(5).valueLo,is1Size);
				Utils1.setValueXoso3(lo36, loV0.itemLo.get(6).valueLo,is1Size);
				Utils1.setValueXoso3(lo37, loV0.itemLo.get(7).valueLo,is1Size);
				Utils1.setValueXoso3(lo38, loV0.itemLo.get(8).valueLo,is1Size);
				Utils1.setValueXoso3(lo39, loV0.itemLo.get(9).valueLo,is1Size);
			}
		}
		
		}
	}
	
	

}
