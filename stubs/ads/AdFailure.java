/* Stand-in for the ad SDK's error on showing an ad. */
package ads;

public class AdFailure {
}
