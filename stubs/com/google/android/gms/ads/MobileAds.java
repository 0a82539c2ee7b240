// Stand-in for the Mobile Ads SDK, which no registry here serves: it lets the app's call run
// and loads no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
