package app.core;

/**
 * The characters a text field takes as typed text (CharTest kind 8): any defined character but
 * the control characters.
 */
public final class CharRules {
    private CharRules() {
    }

    public static boolean isAllowed(int ch) {
        return Character.isDefined(ch) && !Character.isISOControl(ch);
    }
}
