/* Stand-in for the ad SDK's error on loading an ad. */
package ads;

public class LoadFailure {
    private final String message;

    public LoadFailure(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
