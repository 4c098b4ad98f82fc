package app.core;

public class LocaleConfig {
    public static Logger2 defaultLogger;

    public static LocaleConfig current;

    public static Object languages;

    public String[] getLocaleCodes() {
        return null;
    }

    public String getDisplayName(String arg0) {
        return null;
    }

    public static Object logger;
}
