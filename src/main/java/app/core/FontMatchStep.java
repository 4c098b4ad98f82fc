/*
 * Sink that fills a NameTable from keyed resource entries by matching each incoming key against
 * the table's known names. In stage 0 the key is compared with a flat list of simple keys. In any
 * other stage it is compared with each prefix joined to each width suffix, and the resulting flat
 * index is split back into a prefix row and a width column. In both stages the first value stored
 * for a slot wins, and the reader's string is read only when a value is stored.
 */
package app.core;

public final class FontMatchStep extends ResourceSink {
    public final NameTable state;
    public int stage;

    public FontMatchStep(NameTable table) {
        this.stage = 0;
        this.state = table;
    }

    public FontMatchStep(NameTable table, int stage) {
        this.stage = stage;
        this.state = table;
    }

    /**
     * The object argument is ignored; this constructor only selects stage 1.
     */
    public FontMatchStep(NameTable table, Object object) {
        this.stage = 1;
        this.state = table;
    }

    @Override
    public final void tryMatch(CStringView key, ReaderValue reader, boolean z) {
        int idx;
        int j;
        NameTable table;
        switch (this.stage) {
            case 0:
                idx = 0;
                for (j = NameTable.simpleKeys.length;;) {
                    if (idx < j) {
                        if (key.equalsString(NameTable.simpleKeys[idx])) {
                            break;
                        }
                        idx++;
                        continue;
                    }
                    // Running off the end of the list marks no match with -1.
                    idx = -1;
                    break;
                }
                if (idx >= 0) {
                    table = this.state;
                    if (table.values[idx] == null) {
                        String text = reader.readString();
                        table.ensureWritable();
                        table.values[idx] = text;
                        return;
                    }
                    return;
                }
                return;
            default:
                j = -1;
                search:
                for (idx = 0; idx < NameTable.keyPrefixes.length; idx++) {
                    int perAxis = FormatWidth.COUNT;
                    for (int k = 0; k < perAxis; k++) {
                        if (key.equalsString(NameTable.keyPrefixes[idx].concat(NameTable.widths[k].suffix))) {
                            // Example with 3 widths: prefix 2 and suffix 1 give j = 7, which is
                            // decoded below as row 7 / 3 = 2 and column 7 % 3 = 1.
                            j = (perAxis * idx) + k;
                            break search;
                        }
                    }
                }
                if (j != -1) {
                    int colCount = FormatWidth.COUNT;
                    table = this.state;
                    // The owner must accept the entry as "dn" before the slot is checked;
                    // otherwise the entry is skipped.
                    if (reader.getOwner().matchAt("dn", reader) && table.get(j / colCount, NameTable.widths[j % colCount]) == null) {
                        table.set(j / colCount, NameTable.widths[j % colCount], reader.readString());
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
