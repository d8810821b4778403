/*
 * Plays the kor recording. onCreate opens the player and publishes it as mediaPlayer, and each
 * start command hands the Kor screen's current controls to bind.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Kor screen.
 */
public class SKor extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.kor);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Kor.playButton, Kor.seekBar, Kor.timeLabel);
    }
}
