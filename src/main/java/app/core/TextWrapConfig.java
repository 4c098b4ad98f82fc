/*
 * Holds the text, spacing and break position used for wrapping. A null text becomes a single space
 * and a null break position becomes AffixPosition.BEFORE_PREFIX.
 */
package app.core;

public final class TextWrapConfig {

    /** Constants **/
    // region

    public static final TextWrapConfig EMPTY = new TextWrapConfig(null, 0xffffffff, null);

    // endregion



    /** Fields **/
    // region

    public final int spacing;

    public final String text;

    public final AffixPosition breakType;

    public TextWrapConfig(String text, int spacing, AffixPosition breakType) {
        this.text = text == null ? " " : text;
        this.spacing = spacing;
        this.breakType = breakType == null ? AffixPosition.BEFORE_PREFIX : breakType;
    }

    // endregion



    /** Main **/
    // region

    public static int measureRepeated(String text, int count, FormattedStringBuilder measurer, int style) {
        // Calls measure once per repetition and returns a character count that does not depend on
        // the measurer. Text ab with count 3 returns 6, and count 0 makes no calls and returns 0.
        for (int i = 0; i < count; ++i) {
            measurer.measure(text, null, style);
        }

        return text.length() * count;
    }

    // endregion

}
