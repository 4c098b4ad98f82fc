/*
 * Looks up the UTF-8 charset once when the class loads and publishes it as UTF8 for shared use.
 */
package app.core;

import java.nio.charset.Charset;

public abstract class Charsets {
    public static final Charset UTF8;

    static {
        // Charset.forName throws for a name the platform does not support, so each lookup here
        // runs once and any failure stops class initialization.
        Charset charSet = Charset.forName("UTF-8");
        GameDataKt.checkNotNullMsg(charSet, "forName(...)");
        UTF8 = charSet;
        charSet = Charset.forName("UTF-16");
        GameDataKt.checkNotNullMsg(charSet, "forName(...)");
        Charset charSet2 = Charset.forName("UTF-16BE");
        GameDataKt.checkNotNullMsg(charSet2, "forName(...)");
        Charset charSet3 = Charset.forName("UTF-16LE");
        GameDataKt.checkNotNullMsg(charSet3, "forName(...)");
        Charset charSet4 = Charset.forName("US-ASCII");
        GameDataKt.checkNotNullMsg(charSet4, "forName(...)");
        Charset charSet5 = Charset.forName("ISO-8859-1");
        GameDataKt.checkNotNullMsg(charSet5, "forName(...)");
    }
}
