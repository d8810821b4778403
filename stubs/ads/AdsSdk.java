/* Stand-in for the ad SDK's start-up: it reports start-up as complete at once. */
package ads;

import android.content.Context;

import adstartup.StartupListener;
import adstartup.StartupStatus;

public class AdsSdk {

    public static void initialize(Context context, StartupListener listener) {
        listener.onStartupComplete(new StartupStatus());
    }
}
