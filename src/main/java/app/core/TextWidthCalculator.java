/*
 * Measures and truncates text that mixes brace tags with plain characters. A {M:…} or {I:…} tag
 * counts as 20 units, and any other closed tag counts one per character including its braces.
 * Plain characters count one each, and an unclosed tag counts its remaining characters.
 * truncateText applies the same rules and cuts the string where the count reaches maxLen.
 */
package app.core;

public final class TextWidthCalculator extends EditField {

    public TextWidthCalculator(SelectionController stateReader) {
        super(stateReader);
    }

    @Override
    public final int measureText(String input) {
        // Stays 0 for null input.
        int realLen = 0;
        int visibleCount = 0;
        int tagStart = -1;

        if (input != null) {
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);

                switch (c) {
                    // A new '{' restarts the tag, so text after an earlier unclosed '{' is not
                    // counted; "{ab{M:1}" measures 20.
                    case '{': {
                        tagStart = i;
                        break;
                    }
                    case '}': {
                        if (tagStart >= 0) {
                            String tag = input.subSequence(tagStart, i + 1).toString();
                            if (tag.startsWith("{M:") || tag.startsWith("{I:")) {
                                visibleCount += 20;
                            } else {
                                for (int k = tagStart; k < i + 1; k++) {
                                    visibleCount++;
                                }
                            }
                        } else {
                            // A '}' with no open tag counts as an ordinary character.
                            visibleCount++;
                        }
                        tagStart = -1;
                        break;
                    }
                    default: {
                        // plain characters
                        if (tagStart < 0) {
                            // Characters inside an open tag are not counted here; they are counted
                            // once the tag closes or at the end. For example, "hi{M:1}x" measures
                            // 2 + 20 + 1 = 23.
                            visibleCount++;
                        }
                        break;
                    }
                }
            }

            if (tagStart >= 0) {
                // Unclosed tag: count remaining as visible
                visibleCount += input.length() - tagStart;
            }

            realLen = visibleCount;
        }

        return realLen;
    }

    @Override
    public final String truncateText(int maxLen, String input) {
        // pos counts characters kept from the start; it becomes the cut point.
        int visibleCount = 0;

        if (input != null) {

            int tagStart = -1;
            int pos = 0;
            for (int i = 0; i < input.length(); i++) {
                char c = input.charAt(i);

                switch (c) {
                    case '{': {
                        tagStart = i;
                        break;
                    }
                    case '}': {
                        if (tagStart >= 0) {
                            String tag = input.subSequence(tagStart, i + 1).toString();
                            if (tag.startsWith("{M:") || tag.startsWith("{I:")) {
                                // the tag counts as 20 only when it fits entirely
                                int next = visibleCount + 20;
                                if (next <= maxLen) {
                                    // pos advances by the whole tag, so a fitting tag is kept
                                    // intact.
                                    pos += tag.length();
                                    visibleCount = next;
                                } else {
                                    // one that does not fit ends the text before it
                                    visibleCount = maxLen;
                                }
                            } else {
                                // Other tags fill only the remaining room, so the cut can fall
                                // partway through such a tag.
                                for (int k = 0; k < tag.length(); k++) {
                                    if (visibleCount < maxLen) {
                                        visibleCount++;
                                        pos++;
                                    }
                                }
                            }
                        } else {
                            visibleCount++;
                            pos++;
                        }
                        tagStart = -1;
                        break;
                    }
                    default: {
                        // plain characters
                        if (tagStart < 0) {
                            visibleCount++;
                            pos++;
                        }
                        break;
                    }
                }

                // Stops once maxLen is reached. With maxLen 3, "ab{M:1}" stops with visibleCount 3
                // and pos 2, and returns "ab".
                if (visibleCount >= maxLen) {
                    break;
                }
            }

            if (tagStart >= 0) {
                // An unclosed tag adds characters up to maxLen; clampInt then keeps pos within the
                // string length.
                while (visibleCount < maxLen) {
                    visibleCount++;
                    pos++;
                }
            }

            input = input.substring(0, MathUtils.clampInt(pos, 0, input.length()));
        } else {
            // Null input becomes the empty string.
            input = "";
        }

        return input;
    }
}
