/*
 * Drives the menu screen under Robolectric. It checks that an unpurchased menu loads one ad and a
 * purchased one, marked in any letter case, hides remove-ads and loads none. It also checks that
 * each entry starts the right screen and that the rate, share and more-apps entries send the
 * expected intents. Ad events are counted from captured log messages.
 */
package elbelix.rosario.portugues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Counts captured log lines whose message equals the text exactly, across all tags.
     */
    private static long logged(String message) {
        return ShadowLog.getLogs().stream().filter(l -> l.msg.equals(message)).count();
    }

    /**
     * Returns the intent the click started, or null if none was started, in which case the
     * caller's getComponent throws.
     */
    private static Intent click(MainActivity menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void unpurchasedMenuLoadsOneAdAndOpensEachScreen() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Creating the menu requests exactly one ad.
        assertEquals(1, logged("onAdLoaded"));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.removeads).getVisibility());

        assertEquals(Jesusprayer.class.getName(), click(menu, R.id.jesusprayer).getComponent().getClassName());
        // The first screen opened shows no ad. After the nine clicks in total, exactly one ad has
        // been shown.
        assertEquals(0, logged("The ad was shown."));
        // Parallel arrays: clicking ids[i] must start screens[i].
        int[] ids = {R.id.bolestny, R.id.korunka, R.id.loreto, R.id.radostny, R.id.slavnostny, R.id.svetla,
                R.id.textova, R.id.removeads};
        Class<?>[] screens = {Bol.class, Kor.class, Lor.class, Rad.class, Sla.class, Sve.class, Text.class, IAP.class};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(screens[i].getName(), click(menu, ids[i]).getComponent().getClassName());
        }
        assertEquals(1, logged("The ad was shown."));
    }

    @Test
    public void purchasedMenuHidesRemoveAdsAndLoadsNoAd() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("purchased", "ZAKUPENE").commit();
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, menu.findViewById(R.id.removeads).getVisibility());
        assertEquals(0, logged("onAdLoaded"));
    }

    @Test
    public void rateShareAndMoreAppsSendTheirIntents() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        Intent rate = click(menu, R.id.rateapp);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertTrue(rate.getDataString().endsWith("id=elbelix.rosario.portugues"));
        Intent chooser = click(menu, R.id.shareapp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share string as its title and wraps the send intent holding the
        // share text.
        assertEquals(menu.getString(R.string.share), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(menu.getString(R.string.sharetext), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("http://bit.ly/prayerapps101", click(menu, R.id.viacAppiek).getDataString());
    }

    @Test
    public void textScreenShowsThePrayers() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Builds the Text screen from the intent the menu actually started.
        Text text = Robolectric.buildActivity(Text.class, click(menu, R.id.textova)).setup().get();
        assertTrue(((TextView) text.findViewById(R.id.text)).getText().toString().contains("Ave Maria, cheia de graça"));
    }
}
