/*
 * Keeps pattern names in a flat array of 21 magnitude blocks, one slot per plural form, plus a
 * 21-entry byte lookup table clamped by maxIndex. Static helpers build resource keys and flat
 * indexes.
 */
package app.core;

public final class PatternCache implements IndexLookup {

    public final String[] patternNames = new String[StandardPlural.COUNT * 21];
    public final byte[] lookup = new byte[21];
    public byte maxIndex = 0;
    public boolean useDefault = true;

    public static void buildPatternKey(String numberElements, DurationMode pattern, int value, StringBuilder scratchBuilder) {
        scratchBuilder.setLength(0);
        // With value 1 the key ends in /decimalFormat, and any other value gives /currencyFormat.
        scratchBuilder.append("NumberElements/").append(numberElements).append(pattern == DurationMode.SHORT ? "/patternsShort" : "/patternsLong").append(value == 1 ? "/decimalFormat" : "/currencyFormat");
    }

    public static final int indexFor(int magnitude, StandardPlural key) {
        // Each magnitude owns StandardPlural.COUNT slots; with COUNT 6, magnitude 2 and ordinal 1
        // give index 13.
        int n = magnitude * StandardPlural.COUNT;
        return key.ordinal() + n;
    }

    @Override
    public final int lookupIndex(int index) {
        // Negative indexes give 0, and indexes above maxIndex are clamped, so with maxIndex 5 an
        // index of 9 reads lookup[5].
        if (index < 0) {
            return 0;
        } else {
            byte maxIndex = this.maxIndex;
            index = index > maxIndex ? maxIndex : index;
            return this.lookup[index];
        }
    }
}
