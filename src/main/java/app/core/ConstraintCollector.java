package app.core;

import app.core.Tu1;

// Walks a resource table and passes each type/name pair to MeasureUnit.of.
public final class ConstraintCollector extends ResourceSink {

    /**
     * 0 = each key is a name of type "currency".
     * Otherwise each key is a type whose entries are names; "compound" and
     * "coordinate" are skipped.
     */
    public int mode;

    public ConstraintCollector() {
        this(0);
    }

    public ConstraintCollector(int mode) {
        this.mode = mode;
    }

    /**
     * Any argument, including null, selects mode 1.
     */
    public ConstraintCollector(Object o) {
        this(1);
    }

    @Override
    public final void applyRules(CStringView key, ReaderValue value, boolean noFallback) {
        int i;
        switch (mode) {
            case 0 -> {
                TextTrie entries = value.getTrie();
                i = 0;
                // copyValue loads entry i into key and value and returns false past the last
                // entry, so key and value are reused as cursors.
                while (entries.copyValue(i, key, value)) {
                    MeasureUnit.of("currency", key.toString());
                    i++;
                }
            }
            default -> {
                TextTrie targetDir_data2 = value.getTrie();
                i = 0;
                while (targetDir_data2.copyValue(i, key, value)) {
                    // Entries named "compound" or "coordinate" are skipped without reading their
                    // inner table.
                    if (!key.equalsString("compound")
                            && !key.equalsString("coordinate")) {
                        // Copy the type name first, because the inner loop overwrites key with
                        // each name.
                        String key2_targetDir = key.toString();
                        TextTrie data_source = value.getTrie();
                        int j = 0;
                        while (data_source.copyValue(j, key, value)) {
                            MeasureUnit.of(key2_targetDir, key.toString());
                            j++;
                        }
                    }
                    i++;
                }
            }
        }
    }
}
