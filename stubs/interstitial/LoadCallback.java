/* Stand-in for the ad SDK's full-screen ad load callback. */
package interstitial;

import ads.LoadFailure;

public interface LoadCallback {
    void onLoadFailed(LoadFailure loadAdError);

    void onLoaded(InterstitialUnit ad);
}
