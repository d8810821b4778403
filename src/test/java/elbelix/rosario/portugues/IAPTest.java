/*
 * Runs the IAP screen under Robolectric against the billing stub, where nothing is owned unless a
 * test calls approvePurchase first. The tests check the status text, the toasts and the stored
 * marker. They also check that an approved purchase hides the menu's remove-ads button and stops
 * later screens from requesting ads.
 */
package elbelix.rosario.portugues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import billing.PurchaseManager;

@RunWith(RobolectricTestRunner.class)
public class IAPTest {

    /**
     * The product id that appears in the status text and in the success toast.
     */
    private static final String SKU = "elbelix.rosario.portugues.removeads";

    private static String status(IAP iap) {
        return ((TextView) iap.findViewById(R.id.productIdTextView)).getText().toString();
    }

    @Test
    public void unpaidPurchaseIsDeclined() {
        // A full setup lets the stub's posted initialization run, so the click reaches the store,
        // which declines the purchase.
        IAP iap = Robolectric.setupActivity(IAP.class);
        assertEquals(SKU + ": não comprado", status(iap));
        iap.findViewById(R.id.purchaseButton).performClick();
        assertEquals("A transação falhou", ShadowToast.getTextOfLatestToast());
        // A declined purchase stores no marker, so "purchased" still reads as the default.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(iap).getString("purchased", ""));
    }

    @Test
    public void clickBeforeBillingIsReadyShowsTheNotice() {
        // Only create has run, so the stub's posted onBillingInitialized has not fired and the
        // click meets the not-ready branch.
        IAP iap = Robolectric.buildActivity(IAP.class).create().get();
        iap.findViewById(R.id.purchaseButton).performClick();
        assertTrue(ShadowToast.showedToast("A faturação ainda não está pronta"));
    }

    @Test
    public void approvedPurchaseIsStoredAndRemovesAdsFromLaterScreens() {
        // The product is approved before the screen exists, so initialization finds it owned and
        // the restored-history path runs and logs it.
        PurchaseManager.approvePurchase(RuntimeEnvironment.getApplication(), SKU);
        ActivityController<IAP> screen = Robolectric.buildActivity(IAP.class).setup();
        IAP iap = screen.get();
        assertTrue(ShadowLog.getLogsForTag("iabv4").get(0).msg.endsWith(SKU));
        iap.findViewById(R.id.purchaseButton).performClick();
        assertEquals("Compra concluída: " + SKU, ShadowToast.getTextOfLatestToast());
        assertEquals(SKU + ": comprado", status(iap));
        screen.pause().stop().destroy();

        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // The marker stored by the purchase now hides the menu's remove-ads entry. An empty AdView
        // or InterstitialAd log below means Rad made no ad request.
        assertEquals(View.GONE, menu.findViewById(R.id.removeads).getVisibility());
        Robolectric.setupActivity(Rad.class);
        assertTrue(ShadowLog.getLogsForTag("AdView").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void restartClosesTheScreen() {
        IAP iap = Robolectric.setupActivity(IAP.class);
        iap.findViewById(R.id.restart).performClick();
        assertTrue(iap.isFinishing());
    }
}
