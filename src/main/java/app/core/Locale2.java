package app.core;

public class Locale2 {
    public static Locale2 lookup(String arg0) {
        return null;
    }

    public static Locale2 TEXT;
}
