package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pro.sktechnew.models.M3UItem;

import java.util.Arrays;

import org.junit.Test;

import playlists.ActivityBinding;

public class PlaylistParserTest {

    /**
     * Tag lines sit both before and after #EXTINF. One line ends in \r\n, one line is blank, and a
     * comma sits inside a quoted group-title, yet the name stays Channel A.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#KODIPROP:inputstream.adaptive.license_type=clearkey\r\n"
            + "#KODIPROP:inputstream.adaptive.license_key=kid:key\n"
            + "#EXTINF:-1 tvg-logo=\"http://x/a.png\" group-title=\"News, World\",Channel A\n"
            + "#EXTVLCOPT:http-user-agent=Agent\n"
            + "#EXTVLCOPT:http-referrer=http://ref/\n"
            + "#EXTVLCOPT:http-origin=http://origin\n"
            + "#EXTHTTP:{\"cookie\":\"a=b\"}\n"
            + "http://x/a.mpd\n"
            + "\n"
            + "#EXTINF:-1 group-title=\"Sports\",Channel B\n"
            + "http://x/b.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"\" group-title=\"News, World\",Channel C\n"
            + "http://x/c.m3u8\n";

    @Test
    public void entryTakesItsTagLinesBeforeAndAfterExtinf() {
        M3UItem a = PlaylistParser.parseM3u(PLAYLIST).items.get(0);
        assertEquals("Channel A", a.getName());
        assertEquals("http://x/a.png", a.getLogo());
        assertEquals("News, World", a.getTag());
        assertEquals("Agent", a.getUserAgent());
        assertEquals("http://ref/", a.getReferer());
        assertEquals("http://origin", a.getOrigin());
        assertEquals("a=b", a.getCookie());
        // clearkey maps to licence type 1, Widevine to 2, and no licence line to 0.
        assertEquals(1, a.getLicenseType());
        assertEquals("kid:key", a.getDrmLicense());
        assertEquals("http://x/a.mpd", a.getUrl());
    }

    @Test
    public void tagLinesDoNotCarryOverAndEmptyAttributesAreAbsent() {
        ActivityBinding result = PlaylistParser.parseM3u(PLAYLIST);
        // The blank line adds no entry: three URLs give three items.
        assertEquals(3, result.items.size());
        M3UItem b = result.items.get(1);
        assertEquals("http://x/b.m3u8", b.getUrl());
        assertNull(b.getUserAgent());
        assertNull(b.getCookie());
        assertEquals(0, b.getLicenseType());
        assertNull(result.items.get(2).getLogo());
    }

    @Test
    public void groupsAreListedOnceInFirstSeenOrder() {
        // News, World appears twice but is listed once, ahead of Sports.
        assertEquals(Arrays.asList("News, World", "Sports"), PlaylistParser.parseM3u(PLAYLIST).groups);
    }

    @Test
    public void widevineLicenceTypeIsTwo() {
        String playlist = "#KODIPROP:inputstream.adaptive.license_type=com.widevine.alpha\n"
                + "#EXTINF:-1,W\nhttp://x/w.mpd\n";
        assertEquals(2, PlaylistParser.parseM3u(playlist).items.get(0).getLicenseType());
    }
}
