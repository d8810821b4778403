/*
 * Plays the bol recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Bol screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Bol screen.
 */
public class SBol extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.bol);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Bol.playButton, Bol.seekBar, Bol.timeLabel);
    }
}
