package android.support.v4.media.session;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's static helpers: the playable link with its request headers, and the event date and
 * time rules. Event dates are "yyyy-MM-dd" and times "HH:mm", in the device's time zone.
 */
public final class AppUtils {

    /**
     * The link in the url|cookie=..&amp;referer=..&amp;origin=..&amp;User-Agent=.. form: empty
     * values are left out, and the url alone stays as it is. Null when there is no url.
     */
    public static String buildLink(String url, String userAgent, String cookie, String referer, String origin) {
        if (isEmpty(url)) {
            return null;
        }
        StringBuilder options = new StringBuilder();
        appendOption(options, "cookie", cookie);
        appendOption(options, "referer", referer);
        appendOption(options, "origin", origin);
        appendOption(options, "User-Agent", userAgent);
        // The options come in the order cookie, referer, origin, User-Agent. With url u and only
        // referer r set, the result is "u|referer=r".
        return options.length() == 0 ? url : url + "|" + options;
    }

    /** Whether the event date is today. */
    public static boolean isToday(String date) {
        // Compares calendar days in the device's zone, so the time of day does not count. An
        // unparsable date throws IllegalArgumentException.
        return format("yyyy-MM-dd", new Date()).equals(format("yyyy-MM-dd", parse("yyyy-MM-dd", date)));
    }

    /** Milliseconds from now until time today; negative once it has passed. */
    public static long millisUntil(String time) {
        // Rebuilds today's date plus the given time. At 18:00 with "19:30" this is about 5,400,000
        // ms.
        Date today = parse("yyyy-MM-dd HH:mm", format("yyyy-MM-dd", new Date()) + " " + time);
        return today.getTime() - System.currentTimeMillis();
    }

    /** "yyyy-MM-dd|HH:mm" for display: "2025-03-07|19:30" gives "07 Mar 2025|19:30". */
    public static String formatDateTime(String dateTime) {
        return format("dd MMM yyyy|HH:mm", parse("yyyy-MM-dd|HH:mm", dateTime));
    }

    /** An "HH:mm" time for display: "19:30" gives "07:30 PM". */
    public static String formatTime(String time) {
        return format("hh:mm a", parse("HH:mm", time));
    }

    /** Whether the end date and time have come. */
    public static boolean hasEnded(String endDate, String endTime) {
        return hasCome(endDate, endTime);
    }

    /** Whether the start date and time have come (the event is live unless hasEnded holds). */
    public static boolean hasStarted(String date, String time) {
        return hasCome(date, time);
    }

    private static boolean hasCome(String date, String time) {
        // Inclusive: during the given minute itself the moment counts as having come.
        return !new Date().before(parse("yyyy-MM-dd HH:mm", date + " " + time));
    }

    private static void appendOption(StringBuilder options, String name, String value) {
        if (!isEmpty(value)) {
            if (options.length() > 0) {
                options.append('&');
            }
            options.append(name).append('=').append(value);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String format(String pattern, Date date) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. Locale.US keeps
        // month names and AM/PM in English.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** A value that does not match the pattern is a data error: it throws. */
    private static Date parse(String pattern, String value) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // throwing.
            return new SimpleDateFormat(pattern, Locale.US).parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
