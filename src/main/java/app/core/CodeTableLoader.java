/*
 * Fills a PatternCache from a two-level table. Each outer key's length minus one gives a magnitude
 * slot b, and each inner key names a plural category whose value is a pattern string. Only the
 * first pattern seen for a given slot and category is stored. When the slot has no offset yet, its
 * lookup entry gets an offset derived from the pattern's first run of zeros.
 */
package app.core;

public final class CodeTableLoader extends ResourceSink {
    public PatternCache table;

    @Override
    public final void loadCodeTable(CStringView cStringView, ReaderValue sink, boolean z) {
        TextTrie cursor = sink.getTable();
        for (int pass = 0; cursor.copyValue(pass, cStringView, sink); pass++) {
            // The outer key's length is read now because the same cStringView is overwritten by
            // the inner keys below.
            byte b = (byte) (cStringView.length - 1);
            // Slots 20 and above are skipped.
            if (b < 20) {
                PatternCache table = this.table;
                int i = table.lookup[b];
                TextTrie entries = sink.getTable();
                for (int entry = 0; entries.copyValue(entry, cStringView, sink); entry++) {
                    StandardPlural key = StandardPlural.parse(cStringView.toString());
                    // An entry already present for this slot and category wins, so later
                    // duplicates are ignored.
                    if (table.patternNames[PatternCache.indexFor(b, key)] == null) {
                        String value = sink.readValue();
                        // A pattern of "0" is stored as the fallback marker.
                        if (value.equals("0")) {
                            value = "<USE FALLBACK>";
                        }
                        String str = value;
                        table.patternNames[PatternCache.indexFor(b, key)] = str;
                        if (i == 0) {
                            // Length of the first run of '0' characters in the pattern
                            int i2 = 0;
                            for (int i3 = 0; i3 < str.length(); i3++) {
                                if (str.charAt(i3) == '0') {
                                    i2++;
                                } else if (i2 > 0) {
                                    break;
                                }
                            }
                            if (i2 > 0) {
                                // Example: key "1000" gives b = 3, and pattern "0K" has a zero run
                                // of 1, so i = 1 - 3 - 1 = -3.
                                i = (byte) ((i2 - b) - 1);
                            }
                        }
                    }
                }
                // The offset and maxIndex are written only the first time a slot gets a nonzero
                // offset.
                if (table.lookup[b] == 0) {
                    table.lookup[b] = (byte) i;
                    if (b > table.maxIndex) {
                        table.maxIndex = b;
                    }
                    table.useDefault = false;
                }
            }
        }
    }
}
