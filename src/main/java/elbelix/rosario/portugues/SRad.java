/*
 * Plays the rad recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Rad screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Rad screen.
 */
public class SRad extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.rad);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Rad.playButton, Rad.seekBar, Rad.timeLabel);
    }
}
