package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;

/**
 * A bundle of named texts read from properties files beside a base file: base_lang_COUNTRY,
 * base_lang and base itself, the most specific that exists, as the asset loader opens it.
 */
public final class TextResource {
    public final Locale locale;
    public final Properties properties = new Properties();

    public TextResource(Locale locale) {
        this.locale = locale;
    }

    /** Opens the bundle of base for locale, reading it in encoding; empty when no file exists. */
    public static TextResource open(AssetKey base, String encoding, Locale locale) {
        TextResource bundle = new TextResource(locale);
        String[] suffixes = {"_" + locale.getLanguage() + "_" + locale.getCountry(), "_" + locale.getLanguage(), ""};
        for (String suffix : suffixes) {
            AssetKey file = base.parent().child(base.name() + suffix + ".properties");
            if (!file.exists()) {
                continue;
            }
            try (InputStream in = file.read()) {
                bundle.properties.load(new InputStreamReader(in, encoding));
            } catch (IOException e) {
                throw new RuntimeException("Unable to read " + file.path(), e);
            }
            break;
        }
        return bundle;
    }
}
