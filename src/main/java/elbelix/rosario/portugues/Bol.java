/*
 * Playback screen for the bol layout: onCreate binds the controls into static fields, starts the
 * SBol service and shows a banner ad unless the stored purchase flag is set. Back press, destroy
 * and resume read SBol.mediaPlayer to stop playback or set the pause icon, and the options menu
 * opens the store page or a share chooser.
 */
package elbelix.rosario.portugues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Bol extends Activity {

    private boolean purchased = false;
    private AdView adView;
    private Intent serviceIntent;
    /**
     * Public static so other classes can reach the bound views; each onCreate overwrites them with
     * the newest instance's views.
     */
    public static SeekBar seekBar;
    public static ImageButton playButton;

    public static TextView timeLabel;

    private void loadAd() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void bindViews() {
        playButton = findViewById(R.id.btnPlay);
        seekBar = findViewById(R.id.seekBar);
        timeLabel = findViewById(R.id.textViewSongTime);
    }

    /**
     * Key and value match what IAP.savePurchase writes; a missing key reads as "" so the banner
     * loads, and the check runs once per onCreate.
     */
    private void checkPurchase()  {
        String p = PreferenceManager.getDefaultSharedPreferences(this).getString("purchased", "");
        if (p.equalsIgnoreCase("zakupene")) {
            purchased = true;
        }
        if (!purchased) {
            loadAd();
        }
    }

    public void rateApp() {
        Intent rate = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=elbelix.rosario.portugues"));
        startActivity(rate);
    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharetext));
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share));
        startActivity(shareIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After super, both the player and its service are stopped, so leaving by back always ends
        // playback.
        SBol.mediaPlayer.stop();
        stopService(serviceIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bol);
        bindViews();
        // checkPurchase runs after setContentView because loadAd looks up adView in this layout.
        serviceIntent = new Intent(this, elbelix.rosario.portugues.SBol.class);
        startService(serviceIntent);
        checkPurchase();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // While audio is playing the service is left running, so playback can outlive this
        // activity.
        if (!SBol.mediaPlayer.isPlaying()) {
            SBol.mediaPlayer.stop();
            stopService(serviceIntent);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.rate:
                rateApp();
                return true;
            case R.id.share:
                shareApp();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // A failure here, such as SBol.mediaPlayer not yet being set, is only logged and resume
        // still proceeds.
        try {
            if (SBol.mediaPlayer.isPlaying()){
                playButton.setBackgroundResource(R.drawable.btn_pause);
            }
        } catch (Exception e) {
            Log.e("Exception", e.getMessage() + e.getStackTrace() + e.getCause());
        }
        super.onResume();
    }
}
