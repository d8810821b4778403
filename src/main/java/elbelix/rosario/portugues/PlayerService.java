/*
 * Plays one recording per subclass service and keeps a screen's play button, seek bar and time
 * label in step with it. A subclass must call open in onCreate before bind in onStartCommand,
 * because bind, the listeners and the progress runnable all read the player field. Both bind and a
 * play click call follow, which posts the progress runnable on the main looper. That runnable
 * redraws the position once a second until playback pauses or ends. Every start command rebinds,
 * so a recreated screen's new views replace the old ones while the same player keeps its state.
 */
package elbelix.rosario.portugues;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import app.time.TimeUtils;

/**
 * Playback shared by the player screens' services. Each service makes its player from its
 * screen's recording and, on every start command, takes over that screen's current controls.
 */
public abstract class PlayerService extends Service {

    /**
     * Tied to the main looper, so the progress runnable and completion redraws change views on the
     * UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by open and never cleared, so screens can still query it after the service is destroyed.
     */
    private MediaPlayer player;
    /**
     * These three are replaced on every bind, and showPosition and the completion listener always
     * write to the views bound last.
     */
    private ImageButton playButton;
    private SeekBar seekBar;
    private TextView timeLabel;

    /**
     * Reposts itself 1000 ms later only while playing, so a pause or the end of playback stops the
     * chain after one last redraw. For a 3000 ms recording started at 0, the run at 1000 ms shows
     * "0:01 / 0:03" and sets the bar to 33.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            showPosition();
            if (player.isPlaying()) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Creates the player from a raw resource id and returns it, so the subclass can publish it in
     * its static mediaPlayer field.
     */
    protected MediaPlayer open(int recording) {
        player = MediaPlayer.create(this, recording);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The completion listener puts the play icon back and shows the final position.
                // Without it, the button would keep showing pause after the recording ends.
                playButton.setBackgroundResource(R.drawable.btn_play);
                showPosition();
            }
        });
        return player;
    }

    /**
     * Returns START_NOT_STICKY, so the system does not recreate the service after killing it. The
     * icon is chosen from the player's current state, so a screen recreated while playing shows
     * pause straight away.
     */
    protected int bind(ImageButton button, SeekBar bar, TextView label) {
        playButton = button;
        seekBar = bar;
        timeLabel = label;
        button.setBackgroundResource(player.isPlaying() ? R.drawable.btn_pause : R.drawable.btn_play);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player.isPlaying()) {
                    player.pause();
                    v.setBackgroundResource(R.drawable.btn_play);
                } else {
                    // The runnable stopped rescheduling while paused, so follow is needed to start
                    // the updates again.
                    player.start();
                    v.setBackgroundResource(R.drawable.btn_pause);
                    follow();
                }
            }
        });
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int percent, boolean fromUser) {
                // setProgress in showPosition also fires this listener with fromUser false, so
                // this check keeps the redraw from seeking the player.
                if (fromUser) {
                    // The bar value is a percent and is turned into whole seconds. For example, 70
                    // on a 3000 ms recording is 2.1 s, which becomes 2000 ms. Likewise 50 on
                    // 181000 ms becomes 90000.
                    player.seekTo(TimeUtils.scaleToMillis(percent, player.getDuration()));
                    showPosition();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        follow();
        return START_NOT_STICKY;
    }

    /** Restarts the once-a-second update of the seek bar and time label. */
    private void follow() {
        // Removing first means repeated binds and play clicks leave a single update chain, not
        // several that tick more than once a second.
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    private void showPosition() {
        int position = player.getCurrentPosition();
        int duration = player.getDuration();
        // The percent counts whole seconds only: 90500 of 181000 ms gives 49.
        seekBar.setProgress(TimeUtils.percent(position, duration));
        // Hours and minutes are unpadded and seconds take two digits, as in 3725000 ms giving
        // "1:2:05" and 59999 ms giving "0:59".
        timeLabel.setText(TimeUtils.formatTime(position) + " / " + TimeUtils.formatTime(duration));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        // The player is not released: the screens call stop() and isPlaying() on it afterwards.
        handler.removeCallbacks(progress);
        super.onDestroy();
    }
}
