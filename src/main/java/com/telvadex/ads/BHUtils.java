package com.telvadex.ads;

import android.content.Context;

import com.telvadex.xosocom.utils.Utils1;

/**
 * Ads state for BH.
 */
public class BHUtils {

    /**
     * Ads are on unless ad-free days bought with xu remain (Utils1.luuSoNgayAds).
     */
    public static boolean getAdsState(Context context) {
        return Utils1.soNgayAds(context) == 0;
    }
}
