/*
 * Pins down how TimeUtils rounds: percent and scaleToMillis drop partial seconds, and formatTime
 * pads seconds but not minutes or hours. For example, 50 percent of 181 s is 90.5 s, which is
 * expected as 90000.
 */
package app.time;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void percentCountsWholeSeconds() {
        assertEquals(49, TimeUtils.percent(90500, 181000));
    }

    @Test
    public void formatTimePadsOnlySeconds() {
        assertEquals("1:2:05", TimeUtils.formatTime(3725000));
        assertEquals("0:59", TimeUtils.formatTime(59999));
    }

    @Test
    public void scaleToMillisTruncatesToWholeSeconds() {
        assertEquals(90000, TimeUtils.scaleToMillis(50, 181000));
    }
}
