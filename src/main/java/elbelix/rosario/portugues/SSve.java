/*
 * Plays the sve recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Sve screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Sve screen.
 */
public class SSve extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.sve);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Sve.playButton, Sve.seekBar, Sve.timeLabel);
    }
}
