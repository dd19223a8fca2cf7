/*
 * Shows a book of lottery results: a region tab (MB, MT or MN), a horizontal list of locations and
 * a ViewPager of days built by ViewPagerAdapter from cal_run, key_run and value_run. key_run
 * "area" pages through a region and "lid" through one location, as set by tab, location and
 * date-picker callbacks, which then call runTask to reload the pager and jump to the chosen day.
 * Pages report their result lists through onPageViewPagerChanged. These are cached by position in
 * hmDate, and updateDateLocation shows the date and location highlight for curpos. hmDate is
 * created in onResume, so runTask and onPageViewPagerChanged need onResume to have run first.
 */
package com.telvadex.xosocom.ketqua;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.telvadex.xosocom.AdmobManager;
import com.telvadex.xosocom.HomeActivity;
import com.telvadex.xosocom.IChooseLocation;
import com.telvadex.xosocom.R;
import com.telvadex.xosocom.adapter.AdapterTop;
import com.telvadex.xosocom.adapter.ViewPagerAdapter;
import com.telvadex.xosocom.listener.ListenViewPagerChanged;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.listener.ToptabDelegate;
import com.telvadex.xosocom.object.LocationOj;
import com.telvadex.xosocom.object.ResultOj;
import com.telvadex.xosocom.task.Task;
import com.telvadex.xosocom.task.TaskType;
import com.telvadex.xosocom.task.TaskV2;
import com.telvadex.xosocom.tructiep.TructiepFm;
import com.telvadex.xosocom.utils.Defi;
import com.telvadex.xosocom.utils.DialogUtils;
import com.telvadex.xosocom.utils.TabId;
import com.telvadex.xosocom.utils.TopTabFm;
import com.telvadex.xosocom.utils.Utils1;
import com.devsmart.android.ui.HorizontalListView;
import com.telpoo.frame.delegate.Idelegate;
import com.telpoo.frame.utils.Mlog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * The system re-creates fragments with the no-argument constructor, so after re-creation idWhere
 * and ojsomNhat are null.
 */
@SuppressLint("ValidFragment")
public class KetquaFm extends KetquaFmLayout implements TabBarDelegate,
		View.OnClickListener, TaskType, IChooseLocation, Defi.categoryTrack,
		ToptabDelegate, ListenViewPagerChanged {
	// Controler
	AdapterTop adapterTop;
	ViewPagerAdapter adapterVp;
	/**
	 * Page position to that page's results. It is filled by onPageViewPagerChanged and emptied by
	 * runTask so that lists from old adapter contents are not shown.
	 */
	HashMap<Integer, ArrayList<ResultOj>> hmDate;
	HorizontalListView hoLv;

	// Getdata
	String date = null;
	/**
	 * Location code last chosen. It is "MB" until a region tab or location is picked.
	 */
	protected String locationId = "MB";
	ArrayList<ResultOj> curListNow = new ArrayList<ResultOj>();
	String idFirstMt = null;
	String idFirstMn = null;
	/**
	 * Highlight positions restored when the central (posiClickMt) or southern (posiClick) tab is
	 * shown again; null counts as 0.
	 */
	private Integer posiClick = 0, posiClickMt = 0;
	int posTruoc;
	/**
	 * key_run "area" pairs with a region code in value_run, and "lid" pairs with a location id.
	 */
	String key_run = "area", value_run = "MB";
	Calendar cal_run = Calendar.getInstance();
	Task taskGetXoso;
	/**
	 * Index of the page currently at the left edge, updated on every scroll step.
	 */
	int curpos = 0;
	Integer idWhere;
	private ResultOj ojsomNhat;

	public KetquaFm() {
		super();
	}

	/**
	 * Opens at the given result: idWhere is the region group of its idlocal, and onResume later
	 * switches to its location and draw date.
	 */
	public KetquaFm(ResultOj ojsomNhat) {
		super();
		this.ojsomNhat = ojsomNhat;
		this.idWhere = Utils1.getGroupIdByLocationId(ojsomNhat.idlocal);

	}

	public KetquaFm(Integer idWhere) {
		super();
		this.idWhere = idWhere;
		this.ojsomNhat = null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initData();
		adapterVp = new ViewPagerAdapter(getChildFragmentManager(),
				Calendar.getInstance(), key_run, value_run, this);
		vpaper.setAdapter(adapterVp);
	}

	private void initData() {
		idFirstMt = null;
		idFirstMn = null;
		HomeActivity.getInstance().setupTop(null, "Sổ kết quả", this);
	}

	private void initView() {
		topTabFm = new TopTabFm();
		pushFragment(R.id.topTabFm, topTabFm);
		topTabFm.setDelegate(this);
		// Selects the starting region tab from idWhere.
		topTabFm.onChange(idWhere);

		adapterTop = new AdapterTop(LocationOj.loc[0], LocationOj.locId2[0],
				LocationOj.locId[0], getActivity(), this, R.layout.itemtv);
		hoLv = (HorizontalListView) getView()
				.findViewById(R.id.horizontalScrollView1);
		hoLv.setAdapter(adapterTop);
		tvdate.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		Calendar calendar = Calendar.getInstance();

		Calendar calendarMb = Calendar.getInstance();
		Calendar calendarMt = Calendar.getInstance();
		Calendar calendarMn = Calendar.getInstance();

		// Today's draw times: north 18:00, central 17:00, south 16:00.
		calendarMb.set(Calendar.HOUR_OF_DAY, 18);
		calendarMb.set(Calendar.MINUTE, 0);

		calendarMt.set(Calendar.HOUR_OF_DAY, 17);
		calendarMt.set(Calendar.MINUTE, 0);

		calendarMn.set(Calendar.HOUR_OF_DAY, 16);
		calendarMn.set(Calendar.MINUTE, 0);

		long time = calendar.getTimeInMillis();
		long timeb = calendarMb.getTimeInMillis();
		long timet = calendarMt.getTimeInMillis();
		long timen = calendarMn.getTimeInMillis();

		// Between the south draw and one hour after the north draw, point to the running live draw
		if (time > timen && time < timeb + 60 * 60 * 1000) {
			// At 16:30 this picks the south, at 17:30 the central and at 18:30 the north. Outside
			// 16:00 to 19:00 the text is left as the layout set it.
			if (time < timet) {
				gotoLive.setText("Vào xem tường thuật trực tiếp miền Nam");
			} else if (time < timeb) {
				gotoLive.setText("Vào xem tường thuật trực tiếp miền Trung");
			} else {
				gotoLive.setText("Vào xem tường thuật trực tiếp miền Bắc");
			}
		}
		gotoLive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdmobManager.getInstance(getActivity()).showQuangCaoFull2(
						TabId.HOME, new TructiepFm(), true, null);
			}
		});
		// transformPage runs for every attached page on each scroll step, so a new zero-scale
		// animation is built and set on the page each time.
		vpaper.setPageTransformer(false, new ViewPager.PageTransformer() {

			@Override
			public void transformPage(View page, float position) {

				Animation animation = new ScaleAnimation(0, 0, 0, 0);
				animation.setDuration(300);

				Animation animation1 = new ScaleAnimation(0.5f, 1, 0.5f, 1);
				animation1.setDuration(500);
				animation1.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationEnd(Animation animation) {

					}
				});
				page.setAnimation(animation);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share:
			trackEvent("screen_ketqua", "button_press", "share");
			break;
		case R.id.btnBack:
			// ViewPager clamps the index, so pressing back on the first page or next on the last
			// stays put.
			vpaper.setCurrentItem(vpaper.getCurrentItem() - 1, false);
			updateDateLocation();
			break;
		case R.id.btnNext:
			vpaper.setCurrentItem(vpaper.getCurrentItem() + 1, false);
			updateDateLocation();
			break;
		case R.id.tvdate:
			trackEvent("screen_ketqua", "button_press", "textview date");
			showDatePicker();
			break;
		default:
			break;
		}
	}

	private void showDatePicker() {
		DialogUtils.datePicker(getActivity(), new Idelegate() {
			@Override
			public void callBack(Object value, int where) {
				// Only the day changes; the current area or location is kept, and fixcal_run may
				// move today back a day.
				cal_run = (Calendar) value;
				fixcal_run();
				runTask(false);

			}
		});
	}

	/**
	 * click tren top => ban dau set lv=con chu cai đười hoặc miền
	 */

	private void updateToplv(int i) {
		adapterTop = new AdapterTop(LocationOj.loc[i], LocationOj.locId2[i],
				LocationOj.locId[i], getActivity(), this, R.layout.itemtv);
		adapterTop.positionClickNew = -1;
		hoLv.setAdapter(adapterTop);
		adapterTop.positionClick = 0;

		// With no starting result, switching region reloads today's results for the whole area.
		// With one, only the highlight is set, and ojsomNhat is cleared so the next switch takes
		// the first branch.
		if (ojsomNhat == null) {
			cal_run = Calendar.getInstance();

			if (i == 0) {
				// The north uses the first id in its location list.
				locationId = LocationOj.locId2[i][0];
				value_run = "MB";
			}
			if (i == 1) {
				locationId = idFirstMt == null ? LocationOj.locId2[i][0]
						: idFirstMt;
				adapterTop.positionClick = posiClickMt == null ? 0 : posiClickMt;
				value_run = "MT";
			}
			if (i == 2) {
				locationId = idFirstMn == null ? LocationOj.locId2[i][0]
						: idFirstMn;
				adapterTop.positionClick = posiClick == null ? 0 : posiClick;
				value_run = "MN";
			}
			key_run = "area";
			fixcal_run();
			runTask(false);
			adapterTop.notifyDataSetChanged();
		} else {
			if (i == 1)
				adapterTop.positionClick = posiClickMt == null ? 0 : posiClickMt;
			if (i == 2)
				adapterTop.positionClick = posiClick == null ? 0 : posiClick;
			adapterTop.notifyDataSetChanged();
			ojsomNhat = null;
		}

	}

	@Override
	public void onGetLocation(String locationId) {
		this.locationId = locationId;
		key_run = "lid";
		value_run = locationId;
		cal_run = Calendar.getInstance();

		// Posted, so the reload runs after the current callback has returned.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				runTask(false);
			}
		});
	}

	private void runTask(boolean isFromResume) {
		Mlog.T("runTask - " + Utils1.Cal2String(cal_run));
		// Cleared at once, before the posted reload, so pages from the old adapter cannot be read
		// in between.
		hmDate.clear();

		new Handler().post(new Runnable() {

			@Override
			public void run() {
				if (vpaper == null) {
					vpaper = (ViewPager) getView().findViewById(R.id.vpager);
					vpaper.setAdapter(adapterVp);
				}
				adapterVp.setitem(cal_run, key_run, value_run);
				adapterVp.notifyDataSetChanged();
				
				Calendar cals;
				// Rebuilt from cal_run's date string so that both sides of the comparison below
				// are parsed from strings the same way.
				cals = Utils1.String2Cal(Utils1.Cal2String(cal_run));
				int dem = 0;
				List<String> lisCal = Utils1.getDayforLocation(cal_run,
						key_run, value_run);
				// Find the last page whose day is not after the selected day
				for (int i = 45; i < lisCal.size(); i++) {
					Calendar cal = Utils1.String2Cal(lisCal.get(i));
					if (cal.getTimeInMillis() > cals.getTimeInMillis()) {
						break;
					} else {
						dem = i;
					}
				}
				try {
					vpaper.setCurrentItem(dem, true);
				} catch (Exception e) {
					// Fallback page when selecting the computed page throws.
					vpaper.setCurrentItem(48, true);
					Mlog.E("ko xong roi");
				}
			}
		});
	}

	@Override
	public void onClickTopTab(int where) {

		switch (where) {
		case R.id.topMB:
			trackEvent("screen_ketqua", "button_press", "top Mien Bac");
			updateToplv(0);
			break;
		case R.id.topMT:
			trackEvent("screen_ketqua", "button_press", "top Mien Trung");
			updateToplv(1);
			break;
		case R.id.topMN:
			trackEvent("screen_ketqua", "button_press", "top Mien Nam");
			updateToplv(2);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClickTabBar(int where) {}

	@Override
	public void onResume() {
		super.onResume();

		// A new map on each resume, so cached page results are dropped.
		hmDate = new HashMap<Integer, ArrayList<ResultOj>>();
		vpaper.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
				curpos = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Only when scrolling settles are the date and highlight refreshed and the
				// ItemViewPager instance, if any, notified.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					updateDateLocation();
					if (ItemViewPager.getInstance() != null)
						ItemViewPager.getInstance().idelegate.callBack(123,
								123);
				}
			}
		});
		vpaper.setAnimationCacheEnabled(true);
		vpaper.setDrawingCacheEnabled(true);
		vpaper.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
		vpaper.setScrollbarFadingEnabled(true);
		// A starting result switches to that location's id and its draw date.
		if (ojsomNhat != null) {
			key_run = "lid";
			value_run = Utils1.getLocIdSoByLocIdChu(ojsomNhat.idlocal);
			String date = ojsomNhat.xosos.data;
			cal_run = Utils1.String2Cal(date);
		}

		// Posted runnables run in order, and runTask posts its own page jump after this one. That
		// jump to dem therefore runs after, and replaces, the move to page 48.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				fixcal_run();
				runTask(true);
				vpaper.setCurrentItem(48, true);
			}
		});
		TaskV2 taskV2 = new TaskV2(getModel(), TaskType.TASK_TEST,
				null, getActivity());
		getModel().exeTask(null, taskV2);
	}

	@Override
	public void onPageViewPagerChanged(ArrayList<ResultOj> ojs, int pos) {
		// The display changes only when pos equals curpos, because updateDateLocation reads the
		// list at curpos.
		hmDate.put(pos, ojs);
		Mlog.T("onPageViewPagerChanged " + pos);
		updateDateLocation();
	}

	int i = 0;

	private void updateDateLocation() {

		i = 0;
		logUpdate();
		ArrayList<ResultOj> ojs = hmDate.get(curpos);
		logUpdate();
		// The location list gets the list for curpos even when it is null or empty, before the
		// early return below.
		adapterTop.setOjClick(ojs);

		logUpdate();
		if (ojs == null || ojs.size() == 0)
			return;
		logUpdate();
		// The date label comes from the first result of the page.
		String date = ojs.get(0).xosos.data;
		logUpdate();
		Mlog.T("updateDateLocation curpos=" + curpos + "  date=" + date);
		try {
			tvdate.setText(getString(R.string.ket_qua_ngay) + date);
		} catch (Exception e) {
			Mlog.E("updateDateLocation - " + e);
		}
		logUpdate();
		btnBack.setClickable(true);
		btnNext.setClickable(true);
	}

	private void logUpdate() {
	}

	float positionActionDown = 0;

	// For today's area view, step back one day unless the selected region has already drawn
	private void fixcal_run() {
		// The day is compared as a date string, so any time on today's date counts as today.
		if (key_run.equalsIgnoreCase("area")
				&& Utils1.Cal2String(cal_run).equalsIgnoreCase(
						Utils1.Cal2String(Calendar.getInstance()))) {

			Calendar calendarMb = Calendar.getInstance();
			Calendar calendarMt = Calendar.getInstance();
			Calendar calendarMn = Calendar.getInstance();

			// Cutoffs are ten minutes past each draw hour. At 17:30 "MN" and "MT" keep today, while
			// "MB" goes back a day; before 16:10 all three go back.
			calendarMb.set(Calendar.HOUR_OF_DAY, 18);
			calendarMb.set(Calendar.MINUTE, 10);

			calendarMt.set(Calendar.HOUR_OF_DAY, 17);
			calendarMt.set(Calendar.MINUTE, 10);

			calendarMn.set(Calendar.HOUR_OF_DAY, 16);
			calendarMn.set(Calendar.MINUTE, 10);

			// cal_run keeps the time it was made with; when set from Calendar.getInstance that is
			// the current time.
			long time = cal_run.getTimeInMillis();
			long timeb = calendarMb.getTimeInMillis();
			long timet = calendarMt.getTimeInMillis();
			long timen = calendarMn.getTimeInMillis();

			boolean isNowOk = false;

			// The three checks are independent: a region stays on today only once its own cutoff
			// has passed. At 18:05 with "MB", time is not after timeb, so the north goes back a
			// day.
			if (time > timen) {
				if (value_run.equalsIgnoreCase("MN")) {
					isNowOk = true;
				}
			}
			if (time > timet) {
				if (value_run.equalsIgnoreCase("MT")) {
					isNowOk = true;
				}
			}
			if (time > timeb) {
				if (value_run.equalsIgnoreCase("MB")) {
					isNowOk = true;
				}
			}
			if (!isNowOk) {
				// Calendar.add carries across month and year ends, so 1 January becomes 31
				// December of the year before.
				cal_run.add(Calendar.DAY_OF_YEAR, -1);
			}
		}
	}
}
