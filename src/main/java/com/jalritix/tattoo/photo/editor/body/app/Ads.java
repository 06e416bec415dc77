package com.jalritix.tattoo.photo.editor.body.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loading and shows it before the next screen opens. With no ad loaded the
 * screen opens at once.
 */
public class Ads {
    private Context context;
    private InterstitialAd interstitialAd;
    /**
     * The screen waiting for the shown ad to close; it is set only when an ad is actually shown.
     */
    private Intent next;

    public Ads(Context context) {
        this.context = context;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The waiting screen opens first, then a new ad loads so the next call can show
                // one.
                open(next);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showInterstitial(Intent intent) {
        if (interstitialAd.isLoaded()) {
            // This must be set before show(), because onAdClosed reads it.
            next = intent;
            interstitialAd.show();
        } else {
            open(intent);
        }
    }

    public void showInterstitial(Class<?> activity) {
        // The stored context is the origin; open() adds NEW_TASK when it is not an activity.
        showInterstitial(new Intent(context, activity));
    }

    /**
     * Shows an ad with no screen to open after it.
     */
    public void showInterstitial() {
        showInterstitial((Intent) null);
    }

    private void open(Intent intent) {
        if (intent == null) {
            return;
        }
        // Outside an activity a new screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
