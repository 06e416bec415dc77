// Stand-in for Google's ads SDK, which no registry here serves: only the members this app calls.
package com.google.android.gms.ads;

/**
 * Ad events. The stand-in network never fills, so none of them fires.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
