/*
 * Plays each player screen end to end under Robolectric, with every recording reported as three
 * seconds long. The startService helper acts in the system's place: it takes the service intent
 * the screen queued, then creates and starts that service so it binds the screen's views. Tests
 * advance the main looper to run the progress updates and completion. They read the button icon
 * from the drawable resource its background was made from. Static players and services carry over
 * within a test, which the leave-and-return tests rely on.
 */
package elbelix.rosario.portugues;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void recordingsLastThreeSeconds() {
        // Robolectric decodes no audio: it is told how long each recording lasts.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /** Starts the screen's service as Android would on its startService call. */
    private static void startService(Activity screen) {
        // Null if the screen queued no service start, in which case getComponent throws.
        Intent intent = shadowOf(screen).getNextStartedService();
        try {
            // create runs before startCommand, so open sets the player before bind reads it, the
            // same order Android uses.
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(PlayerService.class), intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static int background(Activity screen) {
        // Reads the resource id the button's current background drawable was created from.
        return shadowOf(screen.findViewById(R.id.btnPlay).getBackground()).getCreatedFromResId();
    }

    private static String time(Activity screen) {
        return ((TextView) screen.findViewById(R.id.textViewSongTime)).getText().toString();
    }

    private static int progress(Activity screen) {
        return ((SeekBar) screen.findViewById(R.id.seekBar)).getProgress();
    }

    @Test
    public void eachScreenFromTheMenuPlaysPausesSeeksAndShowsTime() throws Exception {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        // Parallel arrays: the menu entry at i must open a screen whose service plays
        // recordings[i].
        int[] entries = {R.id.bolestny, R.id.korunka, R.id.loreto, R.id.radostny, R.id.slavnostny, R.id.svetla,
                R.id.jesusprayer};
        int[] recordings = {R.raw.bol, R.raw.kor, R.raw.lor, R.raw.rad, R.raw.sla, R.raw.sve, R.raw.jesusprayer};
        for (int i = 0; i < entries.length; i++) {
            menu.findViewById(entries[i]).performClick();
            Activity screen = Robolectric.buildActivity(Class.forName(shadowOf(menu).getNextStartedActivity()
                    .getComponent().getClassName()).asSubclass(Activity.class)).setup().get();
            startService(screen);
            // Finds the service by naming convention, the package plus "S" plus the screen's
            // simple name, for example Bol giving SBol, and reads its static mediaPlayer.
            MediaPlayer player = (MediaPlayer) Class.forName(screen.getClass().getPackage().getName() + ".S"
                    + screen.getClass().getSimpleName()).getField("mediaPlayer").get(null);
            assertEquals(recordings[i], ((ShadowMediaPlayer) shadowOf(player)).getSourceResId());
            // After binding and before any playback: position 0 of 3000 ms.
            assertEquals("0:00 / 0:03", time(screen));

            screen.findViewById(R.id.btnPlay).performClick();
            assertTrue(player.isPlaying());
            assertEquals(R.drawable.btn_pause, background(screen));
            // Within 1100 ms the progress runnable runs at the start and again at 1000 ms. That
            // gives "0:01" and 1000 of 3000 ms, which is 33 percent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertEquals("0:01 / 0:03", time(screen));
            assertEquals(33, progress(screen));

            screen.findViewById(R.id.btnPlay).performClick();
            assertFalse(player.isPlaying());
            assertEquals(R.drawable.btn_play, background(screen));

            // The listener is called directly with fromUser true, because a programmatic
            // setProgress passes false and would not seek. 70 percent of 3 s is 2.1 s, which is
            // cut to 2000 ms.
            shadowOf((SeekBar) screen.findViewById(R.id.seekBar)).getOnSeekBarChangeListener()
                    .onProgressChanged(screen.findViewById(R.id.seekBar), 70, true);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2000, player.getCurrentPosition());
        }
    }

    @Test
    public void theEndShowsPlayAgain() {
        Bol screen = Robolectric.setupActivity(Bol.class);
        startService(screen);
        screen.findViewById(R.id.btnPlay).performClick();
        // Four seconds passes the end of the 3 s recording, so the completion listener has put the
        // play icon back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(SBol.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play, background(screen));
    }

    @Test
    public void backStopsPlaybackAndService() {
        Bol screen = Robolectric.setupActivity(Bol.class);
        startService(screen);
        screen.findViewById(R.id.btnPlay).performClick();
        screen.onBackPressed();
        assertFalse(SBol.mediaPlayer.isPlaying());
        // Back must record stopping SBol exactly, using the intent kept from onCreate.
        assertEquals(SBol.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void leavingWhilePlayingKeepsPlayingAndComingBackShowsPause() {
        ActivityController<Bol> first = Robolectric.buildActivity(Bol.class).setup();
        startService(first.get());
        first.get().findViewById(R.id.btnPlay).performClick();
        // Destroying the screen while playing leaves the player running, and no service stop is
        // recorded.
        first.pause().stop().destroy();
        assertTrue(SBol.mediaPlayer.isPlaying());
        assertNull(shadowOf(first.get()).getNextStoppedService());

        // No start command is sent for the new screen, so the pause icon here comes from onResume
        // reading the still-playing static player.
        Bol again = Robolectric.setupActivity(Bol.class);
        assertEquals(R.drawable.btn_pause, background(again));
    }

    @Test
    public void leavingWhilePausedStopsTheService() {
        ActivityController<Bol> screen = Robolectric.buildActivity(Bol.class).setup();
        startService(screen.get());
        // Destroying the screen while paused stops the service.
        screen.pause().stop().destroy();
        assertEquals(SBol.class.getName(), shadowOf(screen.get()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void bannerIsRequestedOnlyWhenUnpurchased() {
        Robolectric.setupActivity(Kor.class);
        // Each banner request logs once under AdView. After the marker is stored, a second Kor
        // screen adds none, so the count stays at 1.
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("purchased", "zakupene").commit();
        Robolectric.setupActivity(Kor.class);
        assertEquals(1, ShadowLog.getLogsForTag("AdView").size());
    }

    @Test
    public void optionsMenuRatesAndShares() {
        Bol screen = Robolectric.setupActivity(Bol.class);
        startService(screen);
        // Both menu items start their intents from the screen itself, without a service call.
        shadowOf(screen).clickMenuItem(R.id.rate);
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(screen).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
