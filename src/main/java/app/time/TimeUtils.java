/*
 * Converts between millisecond playback positions, whole-second percentages and m:ss or h:m:ss
 * labels, truncating to whole seconds at each step.
 */
package app.time;

public class TimeUtils {

    public static int percent(long position, long duration) {
        int pos = (int) (position / 1000);
        int dur = (int) (duration / 1000);
        return (int) ((double) pos / dur * 100);
    }

    public static String formatTime(long t) {
        int hrs = (int) (t / (1000 * 60 * 60));
        int min = (int) (t % (1000 * 60 * 60)) / (1000 * 60);
        int sec = (int) ((t % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Only seconds get zero-padded: 3725000 ms gives hrs 1, min 2 and sec 5, so the label is
        // "1:2:05".
        return (hrs > 0 ? hrs + ":" : "") + min + ":" + (sec < 10 ? "0"+sec : ""+sec);
    }

    public static int scaleToMillis(int progress, int duration) {
        duration = duration / 1000;
        return (int) ((double) progress / 100 * duration) * 1000;
    }
}
