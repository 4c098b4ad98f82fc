/*
 * Fills entries from a two-level resource table. Each top-level key names an entry, and its child
 * fields target, factor, offset, special and systems become one FractionValue. Unknown field keys
 * are ignored, and a repeated field keeps its last value. entries must be set before this method
 * is called.
 */
package app.core;

import java.util.HashMap;

public final class TargetTableReader extends ResourceSink {
    public HashMap entries;

    @Override
    public void readEntries(CStringView keyView, ReaderValue reader, boolean flag) {
        TextTrie table;
        int index;
        // copyValue returns false once the index passes the last item, which ends the loop. It
        // also rewrites keyView, so the name is read before the next call.
        for(table = reader.getTrie(), index = 0; table.copyValue(index, keyView, reader); ++index) {
            String name = keyView.toString();
            TextTrie fields = reader.getTrie();

            String factor = null;
            String special = null;
            String systems = null;
            // Offset defaults to "0", while the other fields stay null when they are absent.
            String offset = "0";

            String target = null;
            for(int fieldIndex = 0; fields.copyValue(fieldIndex, keyView, reader); ++fieldIndex) {
                String key = keyView.toString();
                // Spaces are removed from every value, but systems is read again through getString
                // and keeps its spaces.
                String value = reader.getString().replace(" ", "");


                if ("target".equals(key)) {
                    target=value;
                } else if ("factor".equals(key)) {
                    factor = value;
                } else if ("offset".equals(key)) {
                    offset = value;
                } else if ("special".equals(key)) {
                    special = value;
                } else if ("systems".equals(key)) {
                    systems = reader.getString();
                }
            }

            // A repeated entry name replaces the earlier FractionValue.
            this.entries.put(name, new FractionValue(target, factor, offset, special, systems));
        }

    }
}
