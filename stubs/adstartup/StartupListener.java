/* Stand-in for the ad SDK's start-up callback. */
package adstartup;

public interface StartupListener {
    void onStartupComplete(StartupStatus initializationStatus);
}
