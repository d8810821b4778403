/*
 * Plays the sla recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Sla screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Sla screen.
 */
public class SSla extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.sla);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Sla.playButton, Sla.seekBar, Sla.timeLabel);
    }
}
