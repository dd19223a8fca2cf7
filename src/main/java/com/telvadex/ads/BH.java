/*
 * Keeps one shared instance that places a banner ad in a host layout and shows full-screen
 * interstitials driven by user touches. init stores the activity, layouts, targeting strings,
 * interstitial unit id and the two thresholds, and must run before onCreate. onCreate resets the
 * stored touch count and time, loads the banner, starts a one-second polling loop and, a second
 * later, hooks every clickable view under parentView. Each touch-down adds to a count kept in
 * shared preferences. The loop shows an interstitial once both the count and the elapsed time pass
 * their thresholds.
 */
package com.telvadex.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telvadex.frame.utils.Cons;
import com.telpoo.frame.utils.RootSupport;
import com.telvadex.frame.utils.ScreenUtils;
import com.telpoo.frame.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Calendar;
import java.util.Random;

public class BH {

    /**
     * Created lazily by getInstance; onDestroy clears it, so the next getInstance builds a fresh
     * instance and sets FIRST_START again.
     */
    private static BH bhAds;
    /**
     * Shared-preference keys: the touch count since the last interstitial, the time in
     * milliseconds of the last interstitial or reset, and a 1/0 flag that arms the first-touch
     * interstitial in addClick.
     */
    public static String COUNT_CLICK = "count_click_bhads",
            PRE_TIME_CLICK = "pre_time_click_bhads", FIRST_START = "first_start";

    private PublisherInterstitialAd adFull;
    private PublisherAdView adView;
    /**
     * Context for ads and for every preference read and write; set only by init.
     */
    private Activity ct;
    private String adUnitId;
    private PublisherAdRequest adRequestAdview;
    private String appname, appcat, adposition;
    private ViewGroup parentView, rootadView;

    private BH() {
    }

    /**
     * Only stores values; nothing loads until onCreate. With 0 for both thresholds, every
     * one-second poll would pass the check.
     */
    public void init(Activity ct, ViewGroup parentView, ViewGroup rootadView, String appname, String appcat, String adposition, String adUnitId,
                     int couterShowAds, int delayShowAds) {
        this.appname = appname;
        this.appcat = appcat;
        this.adposition = adposition;
        this.adUnitId = adUnitId;
        this.ct = ct;
        this.parentView = parentView;
        this.rootadView = rootadView;
        this.DEFAULT_COUNTER_CLICK = couterShowAds;
        this.DEFAULT_DELAY_SHOW_ADS = delayShowAds;
    }

    /**
     * Writing FIRST_START as 1 happens only when a new instance is built; the context is used just
     * for that write.
     */
    public static BH getInstance(Context context) {
        if (bhAds == null) {
            bhAds = new BH();
            Utils.saveIntSPR(FIRST_START, 1, context);
            return bhAds;
        } else {
            return bhAds;
        }
    }

    /**
     * Each non-null targeting value goes into the network extras and null ones are left out. "jb"
     * always carries the root check as "true" or "false", and one fixed test device is registered.
     */
    public PublisherAdRequest getAdRequest(String appname, String appcat,
                                           String adposition, String appviews) {
        // Set extras to be used in the
        // ad request.

        Bundle bundle = new Bundle();
        if (appname != null)
            bundle.putString("appname", appname);
        if (appcat != null)
            bundle.putString("appcat", appcat);

        if (adposition != null)
            bundle.putString("adposition", adposition);

        if (appviews != null)
            bundle.putString("appviews", appviews);
        bundle.putString("jb", "" + RootSupport.isDeviceRooted());

        AdMobExtras extras = new AdMobExtras(bundle);

        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                .addNetworkExtras(extras)
                .addTestDevice("D49D96608A2BD4C512401C1747D3D66C").build();

        return adRequest;
    }

    /**
     * Returns before building a request when BHUtils reports ads off. The interstitial object is
     * created once and reused; each call swaps in a new listener and starts a new load with
     * appView as the appviews extra.
     */
    public void fl(final Context ct, String appView) {
        boolean adsState = BHUtils.getAdsState(ct);
        if (!adsState) {
            Log.i("Ads", "BHAds - loadAdFull -  ads disabled");
            return;
        }
        PublisherAdRequest adRequestAdview = getAdRequest(appname, appcat,
                adposition, appView);
        if (adFull == null) {
            adFull = new PublisherInterstitialAd(ct);
            adFull.setAdUnitId(adUnitId);
        }
        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Showing inside the load callback turns every successful load into an immediate
                // full-screen ad.
                adFull.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

            }

            @Override
            public void onAdFailedToLoad(int arg0) {
                super.onAdFailedToLoad(arg0);
            }
        };

        adFull.setAdListener(adlistener);
        adFull.loadAd(adRequestAdview);

        adFull.getAdUnitId();
    }

    private int DEFAULT_COUNTER_CLICK = 30;// clicks before a full-screen ad
    private int DEFAULT_DELAY_SHOW_ADS = 4;// minutes between full-screen ads

    private Handler handler = new Handler();
    /**
     * Example with the defaults 30 and 4: after 30 touches with 240000 ms gone since the last
     * reset, it calls fl, sets the count to 0 and the time to now. With 30 touches but only 3
     * minutes gone it waits, and touches keep adding meanwhile.
     */
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            System.currentTimeMillis();
            long cuttime = Calendar.getInstance().getTimeInMillis();
            int click = Utils.getIntSPR(COUNT_CLICK, ct);
            long pexeTime = Utils.getLongSPR(PRE_TIME_CLICK, ct);
            long delta = cuttime - pexeTime;
            if (click >= DEFAULT_COUNTER_CLICK
                    && delta >= DEFAULT_DELAY_SHOW_ADS * 60 * 1000) {
                fl(ct, "");
                Utils.saveIntSPR(COUNT_CLICK, 0, ct);
                Utils.saveLongSPR(PRE_TIME_CLICK, System.currentTimeMillis(),
                        ct);
            }

            // Reschedules itself every time, so the loop runs until onDestroy removes it.
            handler.postDelayed(runnable, 1000);// Every second
        }
    };

    /**
     * Width in dp is pixel width divided by density. A 1536 px screen at density 2 gives 768 dp
     * and a leaderboard, while 1080 px at density 3 gives 360 dp and a standard banner.
     */
    private void st() {
        // nextInt can be negative, giving % 2 of 0 or -1, so the even test still picks Cons.admob3
        // about half the time when it is longer than 5 characters.
        int ran = new Random().nextInt();
        adView = new PublisherAdView(ct);
        float widthPx = ScreenUtils.getWindowsWidth(ct);
        float density = ct.getResources().getDisplayMetrics().density;
        float wDp = widthPx / density;
        if (wDp >= 728) {
            if (Cons.admob3.length() > 5 && ran % 2 == 0) {
                adView.setAdUnitId(Cons.admob3);
            } else {
                adView.setAdUnitId("/35883025/bha_728a");
            }
            adView.setAdSizes(AdSize.LEADERBOARD);
        } else {
            if (Cons.admob3.length() > 5 && ran % 2 == 0) {
                adView.setAdUnitId(Cons.admob3);
            } else {
                adView.setAdUnitId("/35883025/bha_320a");
            }
            adView.setAdSizes(AdSize.BANNER);
        }
        // Hidden until the load callback shows it, so an empty slot takes no layout space.
        adView.setVisibility(View.GONE);

        // Add the PublisherAdView to the layout.
        if (rootadView != null) {
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // When rootadView is null the banner still loads but is never attached.
            rootadView.addView(adView, lParams);
        }
        AdListener adlistener = new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdFailedToLoad(int arg0) {
                super.onAdFailedToLoad(arg0);
            }
        };

        adRequestAdview = getAdRequest(appname, appcat, adposition, null);
        adView.setAdListener(adlistener);
        adView.loadAd(adRequestAdview);
        handler.postDelayed(runnable, 1);
        Log.i("Ads", adView.getAdUnitId());
    }

    /**
     * Because the time is set to now, the first interstitial from the loop comes at least
     * DEFAULT_DELAY_SHOW_ADS minutes after this call.
     */
    public void onCreate() {
        Utils.saveIntSPR(COUNT_CLICK, 0, ct);
        Utils.saveLongSPR(PRE_TIME_CLICK, System.currentTimeMillis(), ct);
        st();
        handler.postDelayed(checkAds, 1000);
    }

    /**
     * Walks parentView again after a second to hook views added since; views already hooked get a
     * new listener in place of the old one.
     */
    public void reloadAds() {
        handler.postDelayed(checkAds, 1000);
    }

    private Runnable checkAds = new Runnable() {
        @Override
        public void run() {
            checkShowAds(parentView);
        }
    };

    /**
     * Depth-first walk with children before the parent. A clickable view's new touch listener
     * replaces any set before; non-clickable views are walked but not hooked.
     */
    private void checkShowAds(View mView) {
        if (mView == null)
            return;
        View view = null;
        if (mView instanceof ViewGroup) {
            int count = ((ViewGroup) mView).getChildCount();
            for (int i = 0; i < count; i++) {
                view = ((ViewGroup) mView).getChildAt(i);
                checkShowAds(view);
            }
        }
        if (mView.isClickable()) {
            View.OnTouchListener otl = new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            addClick();
                            break;

                        default:
                            break;
                    }

                    // Returning false leaves the event unconsumed, so the view's own click
                    // handling still runs.
                    return false;
                }
            };
            mView.setOnTouchListener(otl);
        }
    }

    public void onDestroy() {
        if (handler != null)
            handler.removeCallbacks(runnable);
        if (adView != null)
            adView.destroy();
        bhAds = null;
    }

    /**
     * The first touch after an instance is created clears FIRST_START and requests an interstitial
     * at once, without the thresholds. That touch is still counted for the loop.
     */
    public void addClick() {
        int click = Utils.getIntSPR(COUNT_CLICK, ct);
        Utils.saveIntSPR(COUNT_CLICK, ++click, ct);

        if (Utils.getIntSPR(FIRST_START, ct) == 1) {
            Utils.saveIntSPR(FIRST_START, 0, ct);
            fl(ct, "");
        }
    }

}
