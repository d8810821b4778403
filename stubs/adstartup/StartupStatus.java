/* Stand-in for the ad SDK's start-up status. It carries nothing. */
package adstartup;

public class StartupStatus {
}
