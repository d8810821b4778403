/*
 * Start menu: onCreate checks the stored purchase flag and either loads one interstitial ad or
 * hides the remove-ads button. Most screen handlers call showInterstitial and then open a prayer
 * screen, while jesusprayer opens its screen without one; other handlers open IAP, the store page,
 * a share chooser or an external link. interstitialAd is the only ad state, set by the load
 * callback and cleared on failure or once shown.
 */
package elbelix.rosario.portugues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends Activity {

    /**
     * True only when the preference equals "zakupene" ignoring case; it gates both loading and
     * showing ads.
     */
    private boolean purchased = false;
    private InterstitialAd interstitialAd;

    private void loadInterstitial() {
        // The load below is issued without waiting for this empty completion callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous: a tap before onAdLoaded finds interstitialAd null and only
        // logs.
        InterstitialAd.load(this, getString(R.string.interstitial), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        Log.i("ContentValues", loadAdError.getMessage());
                        // Cleared so showInterstitial logs instead of showing; no new load is
                        // started.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i("ContentValues", "onAdLoaded");
                    }
                });
    }

    private void checkPurchase() {
        String p = PreferenceManager.getDefaultSharedPreferences(this).getString("purchased", "");
        if (p.equalsIgnoreCase("zakupene")) {
            purchased = true;
        }
        if (!purchased) {
            loadInterstitial();
        } else {
            // Purchased users get no ad load and no remove-ads button; this lookup needs
            // setContentView to have run first.
            Button removeAds = (Button) this.findViewById(R.id.removeads);
            removeAds.setVisibility(View.GONE);
        }
    }

    /**
     * Shows at most the one loaded ad. onAdShowedFullScreenContent clears it and nothing loads
     * another, so later calls only log.
     */
    private void showInterstitial() {
        if (!purchased) {
            // Show the ad if it's ready.
            if (interstitialAd != null) {
                // The callback is attached before show; only the shown callback changes state, by
                // clearing the field.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        interstitialAd = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                });
                interstitialAd.show(MainActivity.this);
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }
    }

    public void bolestny(View view) {
        Intent bolestny = new Intent(this, Bol.class);
        // The ad is requested before startActivity, and the next screen opens without waiting for
        // the ad to be dismissed.
        showInterstitial();
        startActivity(bolestny);
    }

    public void jesusprayer(View view) {
        Intent jesusprayer = new Intent(this, elbelix.rosario.portugues.Jesusprayer.class);
        // Unlike the other prayer screens, no interstitial is shown here.
        startActivity(jesusprayer);
    }

    public void korunka(View view) {
        Intent korunka = new Intent(this, Kor.class);
        showInterstitial();
        startActivity(korunka);
    }

    public void loreto(View view) {
        Intent loreto = new Intent(this, elbelix.rosario.portugues.Lor.class);
        showInterstitial();
        startActivity(loreto);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // checkPurchase comes after setContentView because it may look up the removeads button.
        checkPurchase();
    }

    public void radostny(View view) {
        Intent radostny = new Intent(this, Rad.class);
        // Same order as bolestny: ad first, then Rad.
        showInterstitial();
        startActivity(radostny);
    }

    public void rateapp(View view) {
        Intent rate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.portugues"));
        startActivity(rate);
    }

    public void removeads(View view) {
        // A purchase made in IAP is seen here only on the next onCreate, since checkPurchase runs
        // nowhere else.
        Intent removeads = new Intent(this, elbelix.rosario.portugues.IAP.class);
        startActivity(removeads);
    }

    public void shareapp(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext));
        sendIntent.setType("text/plain");
        // The chooser lets the user pick which app receives the plain-text share message.
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share));
        startActivity(shareIntent);
    }

    public void slavnostny(View view) {
        Intent slavnostny = new Intent(this, Sla.class);
        // Sla, Sve and Text follow the bolestny pattern too: interstitial first, then the screen.
        showInterstitial();
        startActivity(slavnostny);
    }

    public void svetla(View view) {
        Intent svetla = new Intent(this, Sve.class);
        showInterstitial();
        startActivity(svetla);
    }

    public void textova(View view) {
        Intent text = new Intent(this, elbelix.rosario.portugues.Text.class);
        showInterstitial();
        startActivity(text);
    }

    public void viacAppiek(View view) {
        // Hands the link to whichever app handles ACTION_VIEW; with no such app startActivity
        // throws.
        Intent viacAppiek = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://bit.ly/prayerapps101"));
        startActivity(viacAppiek);
    }
}
