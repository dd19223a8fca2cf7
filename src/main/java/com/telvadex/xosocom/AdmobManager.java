/*
 * Manages the home activity's banner and one interstitial through a shared instance that is also a
 * connectivity broadcast receiver. Every load reads its host from the static HomeActivity.me, so
 * that must be set first. The interstitial is loaded ahead of time. Both show methods display it
 * only when it has loaded and a five-minute gate is open, then run the caller's navigation 700 ms
 * after the ad closes, or at once when no ad is shown. Closing an ad starts the next load.
 */
package com.telvadex.xosocom;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.telvadex.frame.utils.Cons;
import com.telpoo.frame.utils.RootSupport;
import com.telvadex.frame.utils.ScreenUtils;
import com.telvadex.xosocom.utils.Defi;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Random;

@SuppressLint("NewApi")
public class AdmobManager extends BroadcastReceiver {

    /**
     * Built on the first getInstance call; the context argument there is not used.
     */
    private static AdmobManager adManager;

    private PublisherAdView adView;
    /**
     * Replaced by each loadQuangCaoFull call; the show methods call isLoaded on it, so init or
     * onReceive must have run first.
     */
    public PublisherInterstitialAd adFull;
    private PublisherAdRequest adRequestAdview;
    /**
     * Cleared when an interstitial is shown and set back to true by a handler post 300000 ms (five
     * minutes) later.
     */
    public boolean allowShowQCFull = true;

    public static AdmobManager getInstance(Context context) {
        if (adManager == null) {
            adManager = new AdmobManager();
            return adManager;
        } else {
            return adManager;
        }
    }

    /**
     * Only preloads the interstitial; the banner comes from loadQuangCaoBanner.
     */
    public void init() {
        loadQuangCaoFull();
    }

    /**
     * Same extras as BH.getAdRequest: each non-null targeting value, "jb" with the root check as
     * text, and one fixed test device.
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
     * Uses the same dp-width split as BH. 728 dp or wider gets a leaderboard, narrower gets a
     * standard banner. An even random number picks Cons.admob3 when it is longer than 5
     * characters, else the Defi unit for that size.
     */
    public void loadQuangCaoBanner() {
        int ran = new Random().nextInt();
        adView = new PublisherAdView(HomeActivity.me);
        float widthPx = ScreenUtils.getWindowsWidth(HomeActivity.me);
        float density = HomeActivity.me.getResources().getDisplayMetrics().density;
        float wDp = widthPx / density;
        if (wDp >= 728) {
            if (Cons.admob3.length() > 5 && ran % 2 == 0) {
                adView.setAdUnitId(Cons.admob3);
            } else {
                adView.setAdUnitId(Defi.admob1);
            }
            adView.setAdSizes(AdSize.LEADERBOARD);
        } else {
            if (Cons.admob3.length() > 5 && ran % 2 == 0) {
                adView.setAdUnitId(Cons.admob3);
            } else {
                adView.setAdUnitId(Defi.admob2);
            }
            adView.setAdSizes(AdSize.BANNER);
        }
        adView.setVisibility(View.GONE);

        // Add the PublisherAdView to the layout.
        if (HomeActivity.me.rootadView != null) {
            RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            HomeActivity.me.rootadView.addView(adView, lParams);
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
                // A failed load drops the field, while the hidden view stays in the layout.
                adView = null;
            }
        };

        adRequestAdview = getAdRequest("Xo_so_Android", "lifestyle", "bottom",
                null);
        adView.setAdListener(adlistener);
        adView.loadAd(adRequestAdview);
    }

    /**
     * Builds a new interstitial on every call, so a loaded but unshown ad is dropped. No listener
     * is set here; the show methods attach one just before showing.
     */
    public void loadQuangCaoFull() {
        PublisherAdRequest adRequestAdview = getAdRequest("Xo_so_Android",
                "lifestyle", "bottom", "100");

        if (adFull != null) {
            adFull = null;
        }
        adFull = new PublisherInterstitialAd(HomeActivity.me);
        adFull.setAdUnitId("/35883025/bha_728a");

        adFull.loadAd(adRequestAdview);

        adFull.getAdUnitId();
    }

    /**
     * Menu toggling happens in both branches: after the ad closes plus 700 ms, or right away when
     * no ad is shown.
     */
    public void showQuangCaoFull() {
        if (allowShowQCFull && adFull.isLoaded()) {

            AdListener adlistener = new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    // Preloads the next interstitial as soon as this one closes.
                    AdmobManager.this.loadQuangCaoFull();

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HomeActivity.me.getSlidingMenu().toggle(true);
                        }
                    }, 700);
                }
            };

            adFull.setAdListener(adlistener);
            adFull.show();
            // The gate closes when the ad is shown, not when it closes, and reopens 300000 ms
            // after this point.
            allowShowQCFull = false;

            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    allowShowQCFull = true;
                }
            }, 300000);

        } else {
            HomeActivity.me.getSlidingMenu().toggle(true);
        }
    }

    /**
     * Same flow as showQuangCaoFull, but the deferred or direct action pushes the given fragment
     * onto the given tab through HomeActivity.
     */
    public void showQuangCaoFull2(final String tabId, final Fragment fragment,
                                  final boolean shouldAdd, final String tag) {
        if (allowShowQCFull && adFull.isLoaded()) {
            AdListener adlistener = new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                    AdmobManager.this.loadQuangCaoFull();

                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            HomeActivity.getInstance().pushFragments(tabId,
                                    fragment, shouldAdd, tag);
                        }
                    }, 700);
                }
            };

            adFull.setAdListener(adlistener);
            adFull.show();
            allowShowQCFull = false;

            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    allowShowQCFull = true;
                }
            }, 300000);

        } else {
            HomeActivity.getInstance().pushFragments(tabId, fragment, shouldAdd,
                    tag);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (HomeActivity.me != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null
                    && activeNetwork.isConnected();
            if (isConnected) {
                if (adFull == null || !adFull.isLoaded()) {
                    loadQuangCaoFull();
                }
            }
        }
    }

}
