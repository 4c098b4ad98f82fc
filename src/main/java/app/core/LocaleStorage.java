package app.core;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * The app's own record of the locales the user picked, kept in a private file for systems that
 * do not store per-app locales; LocaleSyncTask hands it to the system once the system can.
 */
public final class LocaleStorage {
    public static final String FILE_NAME = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    private LocaleStorage() {
    }

    /** The stored language tags, comma separated; empty when nothing is stored or the file is unreadable. */
    public static String getStoredLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE_NAME)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    return tags == null ? "" : tags;
                }
            }
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            // No record yet, or a broken one: nothing stored.
        }
        return "";
    }
}
