// Stand-in for the Google Mobile Ads SDK, an ad service not rebuilt here: only what the app calls; it serves no ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String appId) {}
}
