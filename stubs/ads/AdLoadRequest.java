/* Stand-in for the ad SDK's request object. It carries nothing. */
package ads;

public class AdLoadRequest {

    public static class Builder {
        public AdLoadRequest build() {
            return new AdLoadRequest();
        }
    }
}
