package app.core;

public class TextFitter {
    public static String fit(String arg0, String arg1, Object arg2) {
        return null;
    }
}
