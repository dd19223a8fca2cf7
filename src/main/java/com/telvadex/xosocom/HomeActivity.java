/*
 * Sets up the app's main screen. On creation it copies and opens the bundled SQLite database,
 * shows the result fragment on the home tab, schedules a repeating local alarm, configures network
 * retries, loads a banner ad and sends one analytics screen hit. The latest instance is kept in a
 * static field so other code can reach it through getInstance, for example to change the top bar
 * through setupTop and setupMenuButton. Ads are requested again on every onStart.
 */
package com.telvadex.xosocom;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.telvadex.xosocom.db.MyDb;
import com.telvadex.xosocom.db.TableDb;
import com.telvadex.xosocom.ketqua.KetQuaSomNhatFm;
import com.telvadex.xosocom.listener.TabBarDelegate;
import com.telvadex.xosocom.utils.TabId;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.telpoo.frame.net.BaseNetSupportBeta;
import com.telpoo.frame.net.NetConfig;
import com.telpoo.frame.utils.DeviceSupport;
import com.telpoo.frame.utils.FileSupport;
import com.telpoo.frame.utils.RootSupport;

import java.util.Calendar;

public class HomeActivity extends BaseHomeSlide {

    /**
     * Set in onCreate and never cleared, so getInstance returns null until the first onCreate and
     * afterwards returns the most recently created activity.
     */
    static HomeActivity me;
    RelativeLayout rootadView;
    private AdView mAdView;
    Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // copy db from asset to app folder
        FileSupport.copyDbFromAsset(this, "xoso.sqlite");
        // Runs after the asset copy above so the copied file is in place when MyDb.init is called.
        MyDb.init(TableDb.tables, TableDb.keys, this, TableDb.pathDbName, 2);
        pushFragments(TabId.HOME, new KetQuaSomNhatFm(), true, null);
        loadPushLocal();
        me = this;
        // Three retries with no delay between them, installed into the shared BaseNetSupportBeta
        // instance for later requests.
        NetConfig config = new NetConfig.Builder().numberRetry(3).timeDelay(0).build();
        BaseNetSupportBeta.getInstance().init(config);
        setupAds();
        setupTracking();
    }

    // repeating alarm every minute that wakes the local notification receiver
    private void loadPushLocal() {
        Calendar calendar1 = Calendar.getInstance();
        Intent myIntent = new Intent(this, MyReceiver.class);
        // Request code 0 and no flags give the same PendingIntent on every onCreate, so
        // setRepeating below replaces the previous alarm instead of adding another one.
        pendingIntent1 = PendingIntent.getBroadcast(this, 0, myIntent, 0);
        AlarmManager alarmManagermn = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The calendar holds the current time, so the first delivery is due at once, then every
        // 60,000 ms, and RTC_WAKEUP wakes the device; since API 19 setRepeating is inexact, so
        // deliveries can drift from the exact minute.
        alarmManagermn.setRepeating(AlarmManager.RTC_WAKEUP, calendar1.getTimeInMillis(), 60000, pendingIntent1);

    }

    private PendingIntent pendingIntent1;

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate and runs again each time the activity returns to the
        // foreground, so a new ad request is built and loaded each time.
        setupAds();
    }

    private void setupAds() {
        AdmobManager.getInstance(this).init();
        Bundle extras = new Bundle();
        extras.putString("appname", "Xo_so_Android");
        extras.putString("appcat", "lifestyle");
        AdMobExtras adExtra = new AdMobExtras(extras);
        // findViewById returns null if the current layout has no R.id.adView, and loadAd below
        // would then throw NullPointerException.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtras(adExtra)
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("ED7AD8033F713B506978277D8E9D76B9")
                .addTestDevice("3D378F0DA265045240347FF4268CD501")
                .addTestDevice("7A78975F66E626E2FFEF02869E634939")
                .addTestDevice("78E7262F880C86AE122AB8F5E69F3777")
                .addTestDevice("48CE1F4B90B067118BABA2C4A350C2D1")
                .build();
        mAdView.loadAd(adRequest);
    }

    public static HomeActivity getInstance() {
        return me;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setupTracking() {
        try {
            // Any exception in this block is caught and dropped below, so a tracking failure never
            // interrupts onCreate.
            setTrackingId("UA-00000000-0");
            Tracker mTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
            String ns = "";
            // Only two connection types are named: TYPE_WIFI gives "wifi", TYPE_MOBILE gives "3g",
            // and any other value leaves ns empty.
            int status = DeviceSupport.getNetworkInfo(this);
            if (status == ConnectivityManager.TYPE_WIFI) {
                ns = "wifi";
            }
            if (status == ConnectivityManager.TYPE_MOBILE) {
                ns = "3g";
            }
            // Dimension slots are 1 rooted flag, 2 network type, 3 Android release, 4 carrier, 5
            // the getMacAdd value and 6 the fixed edition "free"; the "" + prefix turns each value
            // into a string.
            mTracker.set(Fields.customDimension(4), DeviceSupport.getCarrier(getBaseContext()));
            mTracker.set(Fields.customDimension(5), "" + DeviceSupport.getMacAdd(getBaseContext()));
            mTracker.set(Fields.customDimension(1), "" + RootSupport.isDeviceRooted());
            mTracker.set(Fields.customDimension(2), ns);
            mTracker.set(Fields.customDimension(3), "" + Build.VERSION.RELEASE);
            mTracker.set(Fields.customDimension(6), "free");
            mTracker.send(MapBuilder
                    .createAppView()
                    .build());
        } catch (Exception e) {
        }
    }

    /**
     * A null icon falls back to the share button. A null title leaves the current one in place; a
     * null delegate leaves the button with sharing alone.
     */
    public void setupTop(Integer resourceRight, String strtitle, TabBarDelegate idelegate) {
        if (resourceRight != null) btnRight.setImageResource(resourceRight);
        else btnRight.setImageResource(R.drawable.btn_share);
        if (strtitle != null) {
            title.setText(strtitle);
        }
        idelegateTop = idelegate;
    }

    public void setupMenuButton(Integer resource) {
        // The Integer is unboxed for setImageResource, so passing null throws
        // NullPointerException.
        btnLeft.setImageResource(resource);
    }
}
