package app.core;

/** Whether a key code is bound to an action, by the client's key bindings (see DateFormats). */
public class InputMatcher {
    public static boolean matchesInput(int code, ActionTypes action) {
        return DateFormats.matchesInput(code, action);
    }
}
