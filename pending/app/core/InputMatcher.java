package app.core;

public class InputMatcher {
    public static boolean matchesInput(TimeSpan arg0, Object arg1) {
        return false;
    }
}
