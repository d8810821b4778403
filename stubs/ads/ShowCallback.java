/* Stand-in for the ad SDK's full-screen ad callback. */
package ads;

public interface ShowCallback {
    void onDismissed();

    void onShowFailed(AdFailure adError);

    void onShown();
}
