/* Stand-in for the ad SDK's error on showing an ad. */
package com.google.android.gms.ads;

/**
 * Unlike the SDK's AdError, this has no code or message.
 */
public class AdError {
}
