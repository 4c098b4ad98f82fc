package app.core;

import java.util.HashMap;

/**
 * The labels of the battle's command codes (CommandHandler names the code in its notices), by the
 * text id each code's label has. The code gives no base text id for them, so no code is
 * registered yet and describe gives the fallback.
 */
public final class CodeLabels {
    /** Text id of each code's label. */
    public static final HashMap<Byte, Integer> TEXT_IDS = new HashMap<>();

    /** The label of the code, looked up by its text id; the fallback when the code has none. */
    public static String describe(byte code, String fallback) {
        Integer textId = TEXT_IDS.get(code);
        return textId == null ? fallback : Strings2.get(textId);
    }
}
