/*
 * Plays the lor recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Lor screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Lor screen.
 */
public class SLor extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.lor);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Lor.playButton, Lor.seekBar, Lor.timeLabel);
    }
}
