// Stand-in for Google's ads SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Starts the ads SDK; the stand-in has nothing to start.
 */
public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
