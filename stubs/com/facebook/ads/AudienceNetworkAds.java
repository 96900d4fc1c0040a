// Stand-in for Facebook's Audience Network ad service: its SDK loads its code from a dex at run
// time, which no JVM host runs. Initialising does nothing, and no ad is shown.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
