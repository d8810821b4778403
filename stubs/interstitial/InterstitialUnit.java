/*
 * Stand-in for the ad SDK's full-screen ad: every load succeeds at once, and showing only logs and
 * reports the ad as shown, then dismissed. No network.
 */
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import ads.AdLoadRequest;
import ads.ShowCallback;

public class InterstitialUnit {
    private final String unitId;
    private ShowCallback showCallback;

    private InterstitialUnit(String unitId) {
        this.unitId = unitId;
    }

    public static void load(Context context, String unitId, AdLoadRequest request, LoadCallback callback) {
        Log.i("InterstitialUnit", "loaded " + unitId);
        callback.onLoaded(new InterstitialUnit(unitId));
    }

    public void setShowCallback(ShowCallback callback) {
        showCallback = callback;
    }

    public void show(Activity activity) {
        Log.i("InterstitialUnit", "shown " + unitId);
        if (showCallback != null) {
            showCallback.onShown();
            showCallback.onDismissed();
        }
    }
}
