/*
 * Stand-in for the billing library. The store answers unpaid: nothing is owned and a purchase
 * fails. Only a test's own call to approvePurchase makes a product owned. The keys are not checked.
 */
package billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PurchaseManager {

    public interface Listener {
        void onProductPurchased(String productId, PurchaseDetails details);

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();

        void onPurchaseHistoryRestored();
    }

    /** The billing library's error code for a purchase the store declines. */
    public static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    private final SharedPreferences store;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public PurchaseManager(Context context, String publicKey, String merchantId, Listener listener) {
        this.store = storeOf(context);
        this.listener = listener;
        // Reported after the constructor returns, as a store connection would.
        handler.post(new Runnable() {
            @Override
            public void run() {
                PurchaseManager.this.listener.onBillingInitialized();
                if (!listOwnedProducts().isEmpty()) {
                    PurchaseManager.this.listener.onPurchaseHistoryRestored();
                }
            }
        });
    }

    private static SharedPreferences storeOf(Context context) {
        return context.getSharedPreferences("billing-stand-in", Context.MODE_PRIVATE);
    }

    /** For tests only: the store accepts this product, as if it had been paid for. */
    public static void approvePurchase(Context context, String productId) {
        storeOf(context).edit().putBoolean(productId, true).commit();
    }

    public static boolean isServiceAvailable(Context context) {
        return true;
    }

    public boolean isPurchased(String productId) {
        return store.getBoolean(productId, false);
    }

    public void purchase(Activity activity, String productId) {
        if (isPurchased(productId)) {
            listener.onProductPurchased(productId, new PurchaseDetails(productId));
        } else {
            listener.onBillingError(BILLING_RESPONSE_RESULT_ERROR, new IllegalStateException("not paid"));
        }
    }

    public List<String> listOwnedProducts() {
        return new ArrayList<>(store.getAll().keySet());
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
