/*
 * Stand-in for the ad SDK's full-screen ad: every load succeeds at once, and showing only logs and
 * reports the ad as shown, then dismissed. No network.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private final String unitId;
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdRequest request, InterstitialAdLoadCallback callback) {
        Log.i("InterstitialAd", "loaded " + unitId);
        // Calls back before load returns, unlike the SDK.
        callback.onAdLoaded(new InterstitialAd(unitId));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        Log.i("InterstitialAd", "shown " + unitId);
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            // Reported within show; the SDK waits until the user closes the ad.
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
