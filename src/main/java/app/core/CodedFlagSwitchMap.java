/*
 * Maps a CodedFlag id to a case number, OFF to 1 and ON to 2. Any other id stays 0, and so does an
 * id whose lookup throws NoSuchFieldError.
 */
package app.core;

public abstract class CodedFlagSwitchMap {

    public static final int[] ORDINAL_MAP = new int[CodedFlag.ALL_VALUES.clone().length];
    static {
        try {
            ORDINAL_MAP[CodedFlag.OFF.id] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ORDINAL_MAP[CodedFlag.ON.id] = 2;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
