/*
 * Pages one fragment per day returned by Utils1.getDayforLocation for a key and value pair.
 * getItem builds a lookup string from the page's day and that pair, asks DbSupport.getSave for
 * saved rows, and picks an ItemViewPager variant by how many rows came back. Each page gets its
 * parameters, its position and the shared ListenViewPagerChanged listener. setitem swaps the day
 * list, and because getItemPosition always answers POSITION_NONE, the pager then rebuilds every
 * page.
 */
package com.telvadex.xosocom.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.telvadex.xosocom.db.DbSupport;
import com.telvadex.xosocom.ketqua.ItemViewPager;
import com.telvadex.xosocom.ketqua.ItemViewPager1;
import com.telvadex.xosocom.ketqua.ItemViewPager2;
import com.telvadex.xosocom.ketqua.ItemViewPager3;
import com.telvadex.xosocom.ketqua.ItemViewPager4;
import com.telvadex.xosocom.listener.ListenViewPagerChanged;
import com.telvadex.xosocom.utils.Utils1;
import com.telpoo.frame.object.BaseObject;
import com.telpoo.frame.ui.BaseFragment;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class tempViewPagerAdapter extends FragmentStatePagerAdapter {
	BaseFragment curFm;
	List<ItemViewPager> listItem;
	private ListenViewPagerChanged listenViewPagerChanged;
	/**
	 * Days shown as pages, one per position; getCount and getItem both index into it.
	 */
	List<String> lisCal = new ArrayList<String>();
	String value, key;
	FragmentManager fm;

	public tempViewPagerAdapter(FragmentManager fm, Calendar CFrom, String key,
			String value, ListenViewPagerChanged listenViewPagerChanged,
			Activity context) {
		super(fm);

		this.listenViewPagerChanged = listenViewPagerChanged;
		// The day list is computed here from the start calendar, and afterwards only setitem
		// replaces it.
		lisCal = Utils1.getDayforLocation(CFrom, key, value);
		this.key = key;
		this.value = value;
		this.fm = fm;
	}

	/**
	 * Replaces the day list and refreshes the count. Existing pages are rebuilt, because
	 * getItemPosition reports them gone.
	 */
	public void setitem(Calendar CFrom, String key, String value) {
		this.key = key;
		this.value = value;
		lisCal.clear();
		lisCal = Utils1.getDayforLocation(CFrom, key, value);
		notifyDataSetChanged();
	}
	
	public void setitem(ArrayList<BaseFragment> fm){
		
	}

	@Override
	public Fragment getItem(int arg0) {
		Fragment fm = null;
		// Saved-data key for this page: for day D, key k and value v it reads "date=D&k=v", which
		// getSave matches exactly.
		String k = "date=" + lisCal.get(arg0) + "&" + key + "=" + value;
		ArrayList<BaseObject> resDb = DbSupport.getSave(k);
		// One to four saved rows choose ItemViewPager1 to ItemViewPager4 and pass the rows through
		// setDat; three rows, for example, give ItemViewPager3.
		if (resDb.size() == 1) {
			fm = new ItemViewPager1();
			((ItemViewPager1) fm).setParams(lisCal.get(arg0), key, value, arg0);
			((ItemViewPager1) fm).setPosition(arg0);
			((ItemViewPager1) fm).setDat(resDb);
			((ItemViewPager1) fm)
					.setListenerOnDataLoaded(listenViewPagerChanged);
		} else if (resDb.size() == 2) {
			fm = new ItemViewPager2();
			((ItemViewPager2) fm).setParams(lisCal.get(arg0), key, value, arg0);
			((ItemViewPager2) fm).setPosition(arg0);
			((ItemViewPager2) fm).setDat(resDb);
			((ItemViewPager2) fm)
					.setListenerOnDataLoaded(listenViewPagerChanged);
		} else if (resDb.size() == 3) {
			Mlog.T("time3");
			fm = new ItemViewPager3();
			((ItemViewPager3) fm).setParams(lisCal.get(arg0), key, value, arg0);
			((ItemViewPager3) fm).setPosition(arg0);
			((ItemViewPager3) fm).setDat(resDb);
			((ItemViewPager3) fm)
					.setListenerOnDataLoaded(listenViewPagerChanged);
		} else if (resDb.size() == 4) {
			fm = new ItemViewPager4();
			((ItemViewPager4) fm).setParams(lisCal.get(arg0), key, value, arg0);
			((ItemViewPager4) fm).setPosition(arg0);
			((ItemViewPager4) fm).setDat(resDb);
			((ItemViewPager4) fm)
					.setListenerOnDataLoaded(listenViewPagerChanged);
		} else {
			// Zero rows, or more than four, fall through to a plain ItemViewPager, which gets its
			// parameters, position and listener but no saved rows.
			fm = new ItemViewPager();
			((ItemViewPager) fm).setParams(lisCal.get(arg0), key, value, arg0);
			((ItemViewPager) fm).setPosition(arg0);
			((ItemViewPager) fm).setListenerOnDataLoaded(listenViewPagerChanged);
		}

		return fm;
	}

	@Override
	public int getCount() {
		return lisCal.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// super forgets the page's fragment, so the position gets a new one when it comes back.
		// The fragment is also removed through its own manager, if it is still attached.
		super.destroyItem(container, position, object);
		FragmentManager manager = ((Fragment) object).getFragmentManager();
		if (manager != null) {
			FragmentTransaction trans = manager.beginTransaction();
			trans.remove((Fragment) object);
			trans.commit();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// notifyDataSetChanged recreates every page from the new day list.
		return POSITION_NONE;
	}
}
