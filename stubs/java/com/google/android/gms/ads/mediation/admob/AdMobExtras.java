// Stand-in for the ad network extras: ads are not rebuilt here, so the extras are not sent anywhere.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;

public class AdMobExtras {

    public AdMobExtras(Bundle extras) {
    }
}
