// Stand-in for the StartApp ads SDK, an ad service not rebuilt here: only what the app calls; it serves no ad.
package com.startapp.android.publish.adsCommon;

public class StartAppAd {
    public static void disableSplash() {}
}
