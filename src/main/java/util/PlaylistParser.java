package util;

import com.pro.sktechnew.models.M3UItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import playlists.ActivityBinding;

/**
 * Parses M3U playlists into M3UItems.
 */
public final class PlaylistParser {

    /**
     * Captures the quoted value after "cookie":, up to the next double quote.
     */
    private static final Pattern COOKIE = Pattern.compile("\"cookie\"\\s*:\\s*\"([^\"]*)\"");

    /**
     * Tag lines fill the entry that the next URL line ends, so they may stand before or after its
     * #EXTINF:
     * <pre>
     * #KODIPROP:inputstream.adaptive.license_type=clearkey
     * #KODIPROP:inputstream.adaptive.license_key=kid:key
     * #EXTINF:-1 tvg-logo="http://x/logo.png" group-title="Sports",Channel name
     * #EXTVLCOPT:http-user-agent=Agent
     * #EXTVLCOPT:http-referrer=http://x/
     * #EXTVLCOPT:http-origin=http://x
     * #EXTHTTP:{"cookie":"a=b"}
     * http://x/stream.mpd
     * </pre>
     * Licence types: 1 = ClearKey, 2 = Widevine, 0 = none. Each group-title is listed once.
     */
    public static ActivityBinding parseM3u(String text) {
        ArrayList<M3UItem> items = new ArrayList<>();
        LinkedHashSet<String> groups = new LinkedHashSet<>();
        // The entry being filled; tag lines seen before its URL line land on it.
        M3UItem item = new M3UItem();
        // Splits on \n only; the trim below removes the \r of CRLF files.
        for (String rawLine : text.split("\n")) {
            String line = rawLine.trim();
            if (line.startsWith("#EXTINF:")) {
                // A second #EXTINF before the URL line overwrites the name, logo and group.
                item.setName(line.substring(nameStart(line)).trim());
                item.setLogo(attribute(line, "tvg-logo"));
                item.setTag(attribute(line, "group-title"));
            } else if (line.startsWith("#EXTVLCOPT:http-user-agent=")) {
                item.setUserAgent(value(line));
            } else if (line.startsWith("#EXTVLCOPT:http-referrer=")
                    || line.startsWith("#EXTVLCOPT:http-referer=")) {
                item.setReferer(value(line));
            } else if (line.startsWith("#EXTVLCOPT:http-origin=")) {
                item.setOrigin(value(line));
            } else if (line.startsWith("#EXTHTTP:")) {
                Matcher cookie = COOKIE.matcher(line);
                if (cookie.find()) {
                    item.setCookie(cookie.group(1));
                }
            } else if (line.startsWith("#KODIPROP:inputstream.adaptive.license_type=")) {
                String type = value(line).toLowerCase();
                // Matched by substring, so "org.w3.clearkey" counts as 1 and "com.widevine.alpha"
                // as 2.
                item.setLicenseType(type.contains("clearkey") ? 1 : type.contains("widevine") ? 2 : 0);
            } else if (line.startsWith("#KODIPROP:inputstream.adaptive.license_key=")) {
                item.setDrmLicense(value(line));
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                item.setUrl(line);
                items.add(item);
                if (item.getTag() != null) {
                    groups.add(item.getTag());
                }
                // Tags after the last URL line stay on this entry, which is never added.
                item = new M3UItem();
            }
        }
        return new ActivityBinding(items, new ArrayList<>(groups));
    }

    /** The text after the first "=" of a tag line. */
    private static String value(String line) {
        // With no "=", indexOf gives -1, so the whole trimmed line is returned.
        return line.substring(line.indexOf('=') + 1).trim();
    }

    /** A quoted #EXTINF attribute such as tvg-logo="..."; null when absent or empty. */
    private static String attribute(String line, String name) {
        int start = line.indexOf(name + "=\"");
        if (start < 0) {
            return null;
        }
        // Skips the name plus =" (for tvg-logo, 8 + 2 = 10 characters).
        start += name.length() + 2;
        String value = line.substring(start, line.indexOf('"', start));
        return value.isEmpty() ? null : value;
    }

    /** The name follows the first comma outside quotes, since attribute values may hold commas. */
    private static int nameStart(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                return i + 1;
            }
        }
        // With no unquoted comma, the name is empty.
        return line.length();
    }
}
