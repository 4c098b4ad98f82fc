/*
 * Static wrappers over LocaleList.forLanguageTags, which takes comma-separated language tags, and
 * TextView.setTextLocales.
 */
package app.core;

import android.os.LocaleList;
import android.widget.TextView;

public abstract class TextLocales
{
    public static LocaleList parseLocaleList(final String s) {
        return LocaleList.forLanguageTags(s);
    }

    public static void applyTextLocales(final TextView textView, final LocaleList textLocales) {
        textView.setTextLocales(textLocales);
    }
}
