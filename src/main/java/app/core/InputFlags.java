package app.core;

public class InputFlags {
    public static boolean isFlagEnabled(int arg0) {
        return false;
    }

    public static boolean isEnabled(int arg0) {
        return false;
    }
}
