package app.core;

/**
 * The key tests of kinds 0 to 7 (CharTest), one per action's bound keys, built once by
 * DateFormats when the settings class loads.
 */
public final class CharTests {
    public static CharTest ZERO;
    public static CharTest ONE;
    public static CharTest TWO;
    public static CharTest THREE;
    public static CharTest FOUR;
    public static CharTest FIVE;
    public static CharTest SIX;
    public static CharTest SEVEN;

    private CharTests() {
    }
}
