package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Locale;

public final class RomanNumerals extends Alphabet {
    public final boolean lowerCase;

    public RomanNumerals(boolean lowerCase) {
        this.lowerCase = lowerCase;
    }

    @Override
    public final String toAlphabetString(int value) {
        if (value < 1 || value > 39999) {
            return Integer.toString(value);
        }
        // Reading the field makes sure TextWrapUtils is initialized.
        ConcurrentHashMap cache = TextWrapUtils.widthCache;
        if (value < 1 || value > 39999) {
            throw new IllegalArgumentException();
        }
        // Greedy conversion: each table step is subtracted as often as it fits,
        // appending its one- or two-character symbol every time.
        StringBuilder builder = new StringBuilder();
        int symbol = 0;
        int offset = 0;
        do {
            char step = "".charAt(symbol);
            int width = (symbol & 1) + 1;
            for (; value >= step; value -= step) {
                builder.append("", offset, offset + width);
            }
            offset += width;
        } while (++symbol < 17);
        String numerals = builder.toString();
        if (lowerCase) {
            numerals = numerals.toLowerCase(Locale.ENGLISH);
        }
        return numerals;
    }

}
