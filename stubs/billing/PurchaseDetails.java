/* Stand-in for the billing library's purchase record. */
package billing;

public class PurchaseDetails {
    public final String productId;

    public PurchaseDetails(String productId) {
        this.productId = productId;
    }
}
