/*
 * Purchase screen for the remove-ads product: onCreate warns if the billing service is
 * unavailable, then builds a PurchaseManager whose listener drives the rest. Initialization sets
 * the initialized flag and refreshes the status label, and a completed purchase also stores the
 * purchased preference that the other activities check before loading ads. onClick starts the
 * purchase or closes the screen, and onDestroy releases the manager.
 */
package elbelix.rosario.portugues;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import billing.PurchaseDetails;
import billing.PurchaseManager;

public class IAP extends Activity {
    /**
     * The same id goes to purchase and to isPurchased, so both refer to one product.
     */
    private static final String SKU_REMOVEADS = "elbelix.rosario.portugues.removeads";
    private static final String PUBLIC_KEY = "YOUR_LICENSE_KEY";
    private static final String MERCHANT_ID = "YOUR_MERCHANT_ID";

    private PurchaseManager billing;
    /**
     * Set only in onBillingInitialized; onClick shows a warning while it is false but still runs
     * its switch.
     */
    private boolean initialized = false;

    private void showToast(String message) {
        Toast.makeText(IAP.this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * The label reads "<product id>: <status>", with the status string chosen by
     * billing.isPurchased.
     */
    private void updateStatus() {
        TextView pid = (TextView) findViewById(R.id.productIdTextView);
        String kupene = getString(R.string.stavKupene);
        String nekupene = getString(R.string.stavNeKupene);
        String status = billing.isPurchased(SKU_REMOVEADS) ? kupene : nekupene;

        pid.setText(String.format("%s: %s", SKU_REMOVEADS, status));
    }

    /**
     * Writes the key and value that checkPurchase in MainActivity and the playback screens compare
     * against; apply saves in the background.
     */
    private void savePurchase() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor  = prefs.edit();
        editor.putString("purchased", "zakupene");
        editor.apply();
    }

    public void onClick(View view) {
        if (!initialized) {
            showToast(getString(R.string.transakciaNeinicializovana));
        }
        // purchaseButton starts the billing flow from this activity; restart only finishes the
        // screen.
        switch(view.getId()) {
            case R.id.purchaseButton:
                billing.purchase(IAP.this, SKU_REMOVEADS);
                break;

            case R.id.restart:
                IAP.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iap);


        final String updateGoogleServices = getString(R.string.aktualizujte);
        final String transactionCompleted = getString(R.string.zakupene);
        final String transactionFailed = getString(R.string.transactionFailed);
        // This local shadows the initialized field, which is why the listener assigns
        // IAP.this.initialized.
        final String initialized = getString(R.string.loadingPlayStatus);
        final String restoredPurchase = getString(R.string.restorePurchases);
        final String alreadyOwned = getString(R.string.alreadyPurchased);

        // Only a warning; the manager is still built below.
        if (!PurchaseManager.isServiceAvailable(this)) {
            showToast(updateGoogleServices);
        }

        billing = new PurchaseManager(this, PUBLIC_KEY, MERCHANT_ID, new PurchaseManager.Listener() {
            @Override
            public void onProductPurchased(String productId, PurchaseDetails details) {
                // A product was purchased: remember it so ads stay hidden.
                showToast(transactionCompleted + productId);
                updateStatus();
                // Written after the label refresh; other screens read it only when their
                // checkPurchase runs in onCreate.
                savePurchase();
            }

            @Override
            public void onBillingError(int errorCode, Throwable error) {
                // Transaction failed!
                showToast(transactionFailed);
            }

            @Override
            public void onBillingInitialized() {
                // Billing is ready; purchases can be made and queried now.
                showToast(initialized);
                IAP.this.initialized = true;
                updateStatus();
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // Owned products were restored; log each of them.
                showToast(restoredPurchase);
                // Owned products are only logged here; the purchased preference is not written on
                // restore.
                for (String sku : billing.listOwnedProducts()) {
                    Log.d("iabv4", alreadyOwned + sku);
                }
                updateStatus();
            }
        });
    }
    @Override
    public void onDestroy() {
        // Guards the case where billing was never assigned.
        if (billing != null) {
            billing.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateStatus();
    }
}
