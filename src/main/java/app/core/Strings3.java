package app.core;

public class Strings3 {
    /** The text with the id given (Strings2.get). */
    public static String get(int arg0) {
        return Strings2.get(arg0);
    }
}
