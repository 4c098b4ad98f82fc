/*
 * Holds editable text in a StringBuilder and pairs each {M:id} and {I:id} token with a display
 * label of exactly the same length, kept in replacements. Each non-empty edit goes through
 * replaceRange, which rewrites the buffer and then runs expandTokens. That scan looks up each
 * token's entity, builds a padded label and a zero-padded token of equal width, and records the
 * pair. It rewrites the token if its width changed, re-entering replaceRange. Because each key and
 * its label are the same length, resolvePlaceholders swaps labels in without moving any index, and
 * mapRawIndex keeps a cursor from landing inside a token.
 */
package app.core;


import java.util.HashMap;
import java.util.Map;

public final class PlaceholderText implements CharSequence {
    /**
     * Holders whose input fields' buffers expandTokens scans; when null, expandTokens does
     * nothing.
     */
    public Holder[] entries;
    /**
     * Maps a token string to its label. Pairs are added with putIfAbsent, so the first label for a
     * key stays. The map is emptied only when the buffer becomes empty.
     */
    public final HashMap replacements = new HashMap<>();
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Replaces each key with its label across the whole text. Since every pair has equal length,
     * the result keeps the buffer's length and indices. With no pairs the raw text is returned.
     */
    public final String resolvePlaceholders() {
        String result = buffer.toString();
        HashMap map = replacements;
        if (map.isEmpty()) {
            return result;
        }
        for (Map.Entry entry : ((HashMap<CharSequence, CharSequence>) map).entrySet()) {
            result = result.replace((CharSequence) entry.getKey(), (CharSequence) entry.getValue());
        }
        return result;
    }

    // Rewrites {M:id} and {I:id} tokens so that each one has the same length as the label shown for it.
    public final void expandTokens() {
        Holder[] entries = this.entries;
        if (entries == null) {
            return;
        }
        for (Holder holder : entries) {
            char c;
            EditField ef = holder.source.inputField;
            PlaceholderText buffer = ef.model.buffer;
            // start holds the index of the latest '{' seen, or -1. A '}' with no open brace is
            // ignored, and every '}' resets it.
            int start = -1;
            int j = 0;
            loop:
            while (j < buffer.buffer.length()) {
                StringBuilder builder = buffer.buffer;
                c = builder.charAt(j);
                if (c == '{') {
                    start = j;
                } else if (c == '}') {
                    if (start >= 0) {
                        String token = builder.subSequence(start, j + 1).toString();
                        boolean isMeasure = token.startsWith("{M:");
                        TimeSpan span = TimeSpan.ZERO;
                        TextEditRenderer renderer = ef.model;
                        if (isMeasure) {
                            try {
                                // A non-numeric id leaves span at TimeSpan.ZERO, which is not
                                // positive, so no instance is created and the {M: token is left as
                                // it is.
                                span = TimeSpan.of(Long.parseLong(token.substring(3, token.length() - 1)));
                            } catch (NumberFormatException e) {
                            }
                            PokemonInstance pokemon = span.isPositive()
                                    ? AppState.licenseState.createInstance(span, false, Flags.VISIBLE)
                                    : null;
                            if (pokemon != null && !pokemon.status.isEmpty()) {
                                // The width is the digit count of the entity's ticks plus four,
                                // for "{M:" and "}". Example: ticks 123 give 7, so a name "Ab"
                                // yields "[Ab]" followed by three U+2800 characters, 7 in all.
                                int padWidth = Long.toString(((TimeSpan) pokemon.cache).ticks).length() + 4;
                                StringBuilder suffix = new StringBuilder();
                                suffix.append('[');
                                suffix.append(pokemon.getDisplayName());
                                // Pad the label with U+2800 up to the token's minimal width
                                for (c = ']';; c = 10240) {
                                    suffix.append(c);
                                    if (suffix.length() >= padWidth) {
                                        break;
                                    }
                                }
                                int length = suffix.length();
                                StringBuilder prefix = DuelUtils.newBuilderWith("{M:");
                                // When the label ran past the width, zeros go before the id so the
                                // token grows to match. Example: a 10-character label "[Abcdefgh]"
                                // with width 7 adds three zeros, giving a 10-character token.
                                while (padWidth < length) {
                                    prefix.append('0');
                                    padWidth++;
                                }
                                prefix.append(pokemon.cache);
                                prefix.append("}");
                                PlaceholderText target = renderer.buffer;
                                String key = prefix.toString();
                                String value = suffix.toString();
                                // A token and its label must be the same length
                                if (key.length() != value.length()) {
                                    throw new IllegalArgumentException();
                                }
                                target.replacements.putIfAbsent(key, value);
                                // Only a token whose width changed is rewritten. replaceRange then
                                // runs expandTokens over the edited buffer, so this scan stops
                                // because its indices no longer match the text.
                                if (prefix.length() != token.length()) {
                                    buffer.replaceRange(start, token.length(), prefix.toString());
                                    break loop;
                                }
                            }
                        } else if (token.startsWith("{I:")) {
                            try {
                                // A non-numeric id leaves span at TimeSpan.ZERO, which is still
                                // passed to find.
                                span = TimeSpan.of(Long.parseLong(token.substring(3, token.length() - 1)));
                            } catch (NumberFormatException e) {
                            }
                            GameSession session = AppState.licenseState;
                            // The item is looked up in the job of the session's active slot; with
                            // no match the token stays untouched.
                            ItemEntry item = session.getJob(session.activeSlot).find(span);
                            if (item != null) {
                                SlotInfo slot = item.source;
                                // The same width rule as for {M:, using the digits of the item's
                                // slot ticks.
                                int padWidth = Long.toString(slot.timeSpan.ticks).length() + 4;
                                StringBuilder suffix = new StringBuilder();
                                suffix.append('[');
                                suffix.append(item.getText());
                                for (c = ']';; c = 10240) {
                                    suffix.append(c);
                                    if (suffix.length() >= padWidth) {
                                        break;
                                    }
                                }
                                int length = suffix.length();
                                StringBuilder prefix = DuelUtils.newBuilderWith("{I:");
                                while (padWidth < length) {
                                    prefix.append('0');
                                    padWidth++;
                                }
                                prefix.append(slot.timeSpan);
                                prefix.append("}");
                                PlaceholderText target = renderer.buffer;
                                String key = prefix.toString();
                                String value = suffix.toString();
                                if (key.length() != value.length()) {
                                    throw new IllegalArgumentException();
                                }
                                target.replacements.putIfAbsent(key, value);
                                if (prefix.length() != token.length()) {
                                    buffer.replaceRange(start, token.length(), prefix.toString());
                                    break loop;
                                }
                            }
                        }
                    }
                    start = -1;
                }
                j++;
            }
        }
    }

    /**
     * Snaps a raw index that falls strictly inside a stored token to one of its edges: to the
     * start when pos is greater than rawIndex, otherwise to the end. Example: a 7-character token
     * at 10 with rawIndex 12 gives 10 for pos 13 and 17 for pos 11. Indices on an edge or outside
     * every token are returned unchanged.
     */
    public final int mapRawIndex(int pos, int rawIndex) {
        HashMap map = replacements;
        if (map.isEmpty()) {
            return rawIndex;
        }
        for (java.util.Map.Entry entry : ((HashMap<CharSequence, CharSequence>) map).entrySet()) {
            int i2 = 0;
            while (true) {
                String key = (String) entry.getKey();
                i2 = buffer.indexOf(key, i2);
                if (i2 < 0) {
                    break;
                }
                if (((String) entry.getKey()).length() + i2 > rawIndex && i2 < rawIndex) {
                    if (pos > rawIndex) {
                        return i2;
                    }
                    return ((String) entry.getKey()).length() + i2;
                }
                // Searching resumes one past the last hit, so overlapping occurrences are checked
                // too.
                i2++;
            }
        }
        return rawIndex;
    }

    @Override
    public final char charAt(int i) {
        return this.buffer.charAt(i);
    }

    @Override
    public final int length() {
        return this.buffer.length();
    }

    /**
     * start may equal the length, an append. count may reach the end but not pass it. Breaking
     * either bound throws StringIndexOutOfBoundsException.
     */
    public final void checkRange(int start, int count) {
        int length = this.buffer.length();
        if (start < 0 || start > length) {
            throw new StringIndexOutOfBoundsException(start);
        } else if (count < 0 || count > length - start) {
            throw new StringIndexOutOfBoundsException();
        }
    }

    public final int replaceRange(int start, int count, String replacement) {
        this.checkRange(start, count);
        int length = replacement.length();
        StringBuilder builder = this.buffer;
        // An edit that removes nothing and inserts nothing neither touches the buffer nor rescans
        // tokens.
        if (count > 0 || length > 0) {
            builder.replace(start, count + start, replacement);
            this.expandTokens();
        }
        // Once the text is empty no token can remain, so all pairs are dropped.
        if (builder.length() < 1) {
            this.replacements.clear();
        }
        return length;
    }

    @Override
    public final CharSequence subSequence(int i, int i1) {
        return this.buffer.subSequence(i, i1);
    }

    @Override
    public final String toString() {
        return this.buffer.toString();
    }
}
