/*
 * Plays the jesusprayer recording. onCreate opens the player and publishes it as mediaPlayer, and
 * each start command binds the Jesusprayer screen's current play button, seek bar and label.
 */
package elbelix.rosario.portugues;

import android.content.Intent;
import android.media.MediaPlayer;

/**
 * Playback service of the Jesusprayer screen.
 */
public class SJesusprayer extends PlayerService {
    public static MediaPlayer mediaPlayer;

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = open(R.raw.jesusprayer);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return bind(Jesusprayer.playButton, Jesusprayer.seekBar, Jesusprayer.timeLabel);
    }
}
