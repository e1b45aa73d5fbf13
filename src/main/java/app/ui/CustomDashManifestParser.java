package app.ui;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.DrmInitData;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.extractor.mp4.PsshAtomUtil;

import com.google.common.base.Ascii;

import java.io.IOException;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** DASH manifest parser whose ContentProtection parsing can use a preset default KID. */
public final class CustomDashManifestParser extends DashManifestParser {

    public final String TAG = "CustomDashManifestParser";
    public String              defaultKid;

    public CustomDashManifestParser(String defaultKid) {
        this.defaultKid = defaultKid;
        Log.d("Pro Pro " + TAG, defaultKid);
    }

    @Override
    public Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser parser)
            throws IOException, XmlPullParserException {

        String            schemeType    = null;
        UUID              uuid          = null;
        DrmInitData.SchemeData schemeData = null;
        byte[]            data          = null;
        String            licenseUrl    = null;

        String schemeIdUri   = parser.getAttributeValue(null, "schemeIdUri");

        if (schemeIdUri != null) {
            // A scheme URI that matches no case leaves uuid null. Init data can then come only
            // from a pssh or mspr:pro child.
            switch (Ascii.toLowerCase(schemeIdUri)) {
                case "urn:uuid:e2719d58-a985-b3c9-781a-b030af78d30e":
                    uuid          = C.CLEARKEY_UUID;
                    break;
                case "urn:uuid:9a04f079-9840-4286-ab92-e65be0885f95":
                    uuid          = C.PLAYREADY_UUID;
                    break;
                case "urn:uuid:edef8ba9-79d6-4ace-a3c8-27dcd51d21ed":
                    uuid          = C.WIDEVINE_UUID;
                    break;
                case "urn:mpeg:dash:mp4protection:2011":
                    schemeType = parser.getAttributeValue(null, "value");
                    // The preset KID, else this element's default_KID attribute. The field keeps the
                    // preset, so each element reads its own.
                    String defaultKid = this.defaultKid;
                    if (defaultKid == null) {
                        String defKid = null;
                        // The namespace prefix is ignored, so an attribute named default_KID under
                        // any prefix matches. Only the first match is used.
                        for (int i = 0; i < parser.getAttributeCount(); ++i) {
                            String attrName = parser.getAttributeName(i);
                            int    colon    = attrName.indexOf(':');
                            if (colon != -1) {
                                attrName = attrName.substring(colon + 1);
                            }
                            if (attrName.equals("default_KID")) {
                                defKid = parser.getAttributeValue(i);
                                break;
                            }
                        }
                        // If no attribute matched, defaultKid stays null.
                        defaultKid = defKid;
                    }
                    if (!TextUtils.isEmpty(defaultKid) &&
                            !"00000000-0000-0000-0000-000000000000".equals(defaultKid)) {
                        // Several KIDs may be listed, separated by whitespace. Each one must parse
                        // as a UUID, or UUID.fromString throws IllegalArgumentException out of
                        // this method.
                        String[] kidStrings = defaultKid.split("\\s+");
                        UUID[]   kids       =
                                new UUID[kidStrings.length];
                        for (int i = 0; i < kidStrings.length; ++i) {
                            kids[i] = UUID.fromString(kidStrings[i]);
                        }
                        uuid = C.COMMON_PSSH_UUID;
                        data = PsshAtomUtil.buildPsshAtom(uuid, kids, null);
                    }
                    break;
            }
        }

        // Child events are read until the ContentProtection check at the bottom passes.
        do {
            parser.next();
            // parser.next() in this condition advances the parser only when the element check
            // succeeds. getText() then reads that following text.
            if (XmlPullParserUtil.isStartTag(parser, "clearkey:Laurl") &&
                    parser.next() == XmlPullParser.TEXT) {
                // ClearKey license URL element.
                licenseUrl = parser.getText();
            } else if (XmlPullParserUtil.isStartTag(parser, "ms:laurl")) {
                // PlayReady license URL attribute.
                licenseUrl = parser.getAttributeValue(null, "licenseUrl");
            } else {
                // Only the first usable pssh is taken. Data already built from a default KID also
                // blocks pssh parsing.
                if (data == null &&
                        parser.getEventType() == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    // Strip namespace prefix if present.
                    int colon = tagName.indexOf(':');
                    if (colon != -1) {
                        tagName = tagName.substring(colon + 1);
                    }
                    if (tagName.equals("pssh") &&
                            parser.next() == XmlPullParser.TEXT) {
                        data                          = Base64.decode(parser.getText(), Base64.DEFAULT);
                        PsshAtomUtil.PsshAtom psshInfo =
                                PsshAtomUtil.parsePsshAtom(data);
                        uuid        = (psshInfo != null) ? psshInfo.uuid : null;
                        // When no system UUID can be read, the decoded bytes are discarded, so a
                        // later pssh can still supply data.
                        if (uuid == null) {
                            Log.w(TAG, "Skipping malformed cenc:pssh data");
                            data = null;
                        }
                        // In a do-while loop, continue jumps straight to the loop condition, so
                        // DashManifestParser.maybeSkipTag is not called for this element.
                        continue;
                    }
                }
                // This holds only when the scheme UUID is C.PLAYREADY_UUID and no data has been set yet.
                if (data == null && C.PLAYREADY_UUID.equals(uuid) &&
                        XmlPullParserUtil.isStartTag(parser, "mspr:pro") &&
                        parser.next() == XmlPullParser.TEXT) {
                    // PlayReady Rights Management data embedded in PSSH.
                    data = PsshAtomUtil.buildPsshAtom(
                            C.PLAYREADY_UUID, null,
                            Base64.decode(parser.getText(), Base64.DEFAULT)
                    );
                    continue;
                }
                DashManifestParser.maybeSkipTag(parser);
            }
        } while (!XmlPullParserUtil.isEndTag(parser, "ContentProtection"));

        // Wrap scheme UUID and data.
        schemeData = (uuid != null)
                ? new DrmInitData.SchemeData(uuid, licenseUrl, MimeTypes.VIDEO_MP4, data)
                : null;

        // The scheme type is returned even when schemeData is null because no UUID was found.
        return Pair.create(schemeType, schemeData);
    }
}
