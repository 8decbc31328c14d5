// Stand-in for the StartApp ads SDK, an ad service not rebuilt here: only what the app calls; it serves no ad.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {}
}
