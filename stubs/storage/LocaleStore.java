// Stand-in for androidx.appcompat.app.AppLocalesStorageHelper.readLocales(Context) (package-private).
package storage;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;

public final class LocaleStore {

    // AppCompat keeps the app's locales in this file as <locales application_locales="tags"/>;
    // no file or no entry gives "".
    public static String readTags(Context context) {
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if ("locales".equals(parser.getName())) {
                    return parser.getAttributeValue(null, "application_locales");
                }
            }
        } catch (IOException | XmlPullParserException e) {
            return "";
        }
        return "";
    }
}
