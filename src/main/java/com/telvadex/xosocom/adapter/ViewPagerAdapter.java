/*
 * Pages through the day strings that Utils1.getDayforLocation returns for a calendar and a key and
 * value pair. One ItemViewPager is built up front per day and given that day, the key, the value,
 * its index and the data-loaded listener. The constructor and setitem build fms the same way, so
 * fms and lisCal have equal length and the same index belongs together. setitem rebuilds both and
 * notifies. getItemPosition and destroyItem then make the pager drop the old pages instead of
 * reusing them.
 */
package com.telvadex.xosocom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.telvadex.xosocom.ketqua.ItemViewPager;
import com.telvadex.xosocom.listener.ListenViewPagerChanged;
import com.telvadex.xosocom.utils.Utils1;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
	List<ItemViewPager> listItem;
	List<String> lisCal = new ArrayList<String>();

	FragmentManager fm;
	private ArrayList<ItemViewPager> fms = new ArrayList<ItemViewPager>();
	private ListenViewPagerChanged listenViewPagerChanged;
	String key ,value;
	public ViewPagerAdapter(FragmentManager fm, Calendar cal, String key,
			String value,ListenViewPagerChanged listenViewPagerChanged) {
		super(fm);
		this.listenViewPagerChanged =listenViewPagerChanged;
		this.lisCal = Utils1.getDayforLocation(cal, key, value);
		fms.clear();
		for (int i = 0; i < lisCal.size(); i++) {
			ItemViewPager  itemViewPager = new ItemViewPager();
			itemViewPager.setParams(lisCal.get(i), key, value, i);
			itemViewPager.setPosition(i);
			itemViewPager.setListenerOnDataLoaded(listenViewPagerChanged);
			fms.add(itemViewPager);
		}
		this.key =key;
		this.value = value;
		this.fm = fm;
	}

	public void setitem(Calendar cal, String key, String value) {
		this.key =key;
		this.value = value;
		lisCal.clear();
		this.lisCal = Utils1.getDayforLocation(cal, key, value);
		fms.clear();
		for (int i = 0; i < lisCal.size(); i++) {
			ItemViewPager  itemViewPager = new ItemViewPager();
			itemViewPager.setParams(lisCal.get(i), key, value, i);
			itemViewPager.setPosition(i);
			itemViewPager.setListenerOnDataLoaded(listenViewPagerChanged);
			fms.add(itemViewPager);
		}
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int pos) {

		return lisCal.size() > pos ? fms.get(pos) : null;
	}

	@Override
	public int getCount() {
		return lisCal.size();
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every page as changed, so after setitem the pager destroys each page
		// and creates it again from the new fms.
		return POSITION_NONE;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The fragment is removed rather than detached, and the commit runs at once, so the
		// superclass finds no fragment under that page's tag next time and calls getItem again.
		// Allowing state loss avoids an exception after state is saved, and a fragment with no
		// manager is skipped.
		FragmentManager manager = ((Fragment) object).getFragmentManager();
		if (manager != null) {
			final FragmentTransaction trans = manager.beginTransaction();

			trans.remove((Fragment) object);
			trans.commitNowAllowingStateLoss();
		}
	}
	
	

}
