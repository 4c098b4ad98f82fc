/*
 * String helpers: truncate cuts text to a maximum length, and abbreviate shortens text to a
 * maximum width that includes a "..." marker.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.regex.Pattern;

public abstract class Strings {
    /**
     * Null stays null, a negative limit gives an empty string, and for example truncate(3,
     * "abcdef") gives "abc".
     */
    public static String truncate(int maxLength, String text) {
        if (text == null) {
            return null;
        }
        if (maxLength < 0) {
            return "";
        }
        if (text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength);
    }

    static {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    /**
     * Null or empty text comes back unchanged. For any other text, a maxWidth below 4 throws
     * before the length check, even if the text would fit. Text within maxWidth is returned as is.
     * Longer text keeps its first maxWidth - 3 characters plus the marker; for example,
     * abbreviate(6, "abcdefghij") gives "abc...".
     */
    public static String abbreviate(int maxWidth, String text) {
        int textLength;
        if (text == null) {
            textLength = -1;
        } else {
            textLength = text.length();
        }

        // Null or empty text is returned unchanged
        CharSequence[] parts = {text, "..."};
        if (Array.getLength(parts) != 0) {
            for (int i = 0; i < 2; i++) {
                CharSequence part = parts[i];
                if (part == null || part.length() == 0) {
                    return text;
                }
            }
        }

        if (maxWidth < 4) {
            throw new IllegalArgumentException(String.format("Minimum abbreviation width is %d", 4));
        }

        if (textLength <= maxWidth) {
            return text;
        }

        int initialOffset = 0;
        if (0 > textLength) {
            initialOffset = textLength;
        }

        int maxEllipsisChunk = maxWidth - 3;
        if (textLength - initialOffset < maxEllipsisChunk) {
            initialOffset = textLength - maxEllipsisChunk;
        }

        StringBuilder sb;
        if (initialOffset <= 4) {
            sb = new StringBuilder();
            sb.append(text.substring(0, maxEllipsisChunk));
            sb.append("...");
        } else {
            if (maxWidth < 7) {
                throw new IllegalArgumentException(String.format("Minimum abbreviation width with offset is %d", 7));
            }
            
            if (maxWidth + initialOffset - 3 < textLength) {
                sb = new StringBuilder("...");
                sb.append(abbreviate(maxEllipsisChunk, text.substring(initialOffset)));
            } else {
                sb = new StringBuilder("...");
                sb.append(text.substring(textLength - maxEllipsisChunk));
            }
        }

        return sb.toString();
    }
}
