package android.support.v4.media.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** The link builder and the event date/time rules of AppUtils. */
public class LinkAndScheduleTest {

    /**
     * One day in milliseconds, 86,400,000. The final L makes the product a long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Formats in the default time zone, the same calendar day AppUtils checks. Locale.US keeps the
     * digits ASCII.
     */
    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private static String time(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.US).format(new Date(millis));
    }

    @Test
    public void linkAppendsHeadersInFixedOrder() {
        // Headers follow a "|" joined by "&", always in the order cookie, referer, origin,
        // User-Agent.
        assertEquals("http://x/a.m3u8|cookie=c=1&referer=http://r/&origin=http://o&User-Agent=UA",
                AppUtils.buildLink("http://x/a.m3u8", "UA", "c=1", "http://r/", "http://o"));
        // Null and empty headers are both dropped, so one header gives no "&".
        assertEquals("http://x/a.m3u8|referer=http://r/",
                AppUtils.buildLink("http://x/a.m3u8", "", null, "http://r/", null));
        // With no header left, the URL comes back unchanged and without a "|".
        assertEquals("http://x/a.m3u8", AppUtils.buildLink("http://x/a.m3u8", null, "", null, ""));
    }

    @Test
    public void linkIsNullWithoutUrl() {
        // A null or empty URL gives null whatever the headers are.
        assertNull(AppUtils.buildLink(null, "UA", null, null, null));
        assertNull(AppUtils.buildLink("", "UA", null, null, null));
    }

    @Test
    public void todayRule() {
        long now = System.currentTimeMillis();
        assertTrue(AppUtils.isToday(date(now)));
        assertFalse(AppUtils.isToday(date(now + DAY)));
        assertFalse(AppUtils.isToday(date(now - DAY)));
    }

    @Test
    public void delayRunsUntilTimeToday() {
        long now = System.currentTimeMillis();
        // Five minutes ahead, or behind when ahead falls on tomorrow: both stay today.
        long offset = date(now + 5 * 60 * 1000L).equals(date(now)) ? 5 * 60 * 1000L : -5 * 60 * 1000L;
        long delay = AppUtils.millisUntil(time(now + offset));
        // The target has only minutes, so the seconds of now are cut off. At 10:00:40 with target
        // "10:05" the delay is 260,000 ms, inside (240,000, 300,000].
        assertTrue(delay > offset - 60 * 1000L && delay <= offset);
    }

    @Test
    public void startedAndEndedRules() {
        long now = System.currentTimeMillis();
        // Yesterday at 23:59 has both started and ended. Tomorrow at 00:00 has done neither.
        assertTrue(AppUtils.hasStarted(date(now - DAY), "23:59"));
        assertFalse(AppUtils.hasStarted(date(now + DAY), "00:00"));
        assertTrue(AppUtils.hasEnded(date(now - DAY), "23:59"));
        assertFalse(AppUtils.hasEnded(date(now + DAY), "00:00"));
    }

    @Test
    public void displayFormats() {
        // Only the date part before "|" is reformatted. The time after it is kept as given.
        assertEquals("07 Mar 2025|19:30", AppUtils.formatDateTime("2025-03-07|19:30"));
        // 12-hour clock with AM/PM, hours zero-padded.
        assertEquals("07:30 PM", AppUtils.formatTime("19:30"));
        assertEquals("09:05 AM", AppUtils.formatTime("09:05"));
    }
}
