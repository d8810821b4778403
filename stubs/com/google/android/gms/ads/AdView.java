/* Stand-in for the ad SDK's banner view: it only logs each banner request. No network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never loads or notifies an ad listener, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "banner requested");
    }
}
