/* Stand-in for the ad SDK's start-up status. It carries nothing. */
package com.google.android.gms.ads.initialization;

/**
 * A class here; the SDK's is an interface.
 */
public class InitializationStatus {
}
