/*
 * Builds a lookup table that maps each JsonType constant's ordinal to a case number from 1 to 5,
 * for use by switch statements.
 */
package app.core;

public abstract class ActionTypeMap {
    /**
     * Sized to the number of JsonType constants; a slot not set below stays 0, which no case
     * number uses.
     */
    public static final int[] $SwitchMap$f$JsonValueKind = new int[JsonType.values().length];

    static {
        // Each assignment has its own catch, so a constant absent at run time leaves only its own
        // slot at 0 and the other slots are still filled.
        try {
            $SwitchMap$f$JsonValueKind[JsonType.stringValue.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$JsonValueKind[JsonType.doubleValue.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$JsonValueKind[JsonType.longValue.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$JsonValueKind[JsonType.booleanValue.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$f$JsonValueKind[JsonType.nullValue.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
