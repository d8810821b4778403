/* Stand-in for the ad SDK's full-screen ad callback. */
package com.google.android.gms.ads;

/**
 * This is an interface here; the SDK's is an abstract class.
 */
public interface FullScreenContentCallback {
    void onAdDismissedFullScreenContent();

    void onAdFailedToShowFullScreenContent(AdError adError);

    void onAdShowedFullScreenContent();
}
