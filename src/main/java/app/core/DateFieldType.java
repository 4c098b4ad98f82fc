package app.core;

public final class DateFieldType {

    public final int fieldIndex;
    public final String fieldName;

    /**
     * The name must be one letter repeated, such as "yyyy". An empty or mixed name throws
     * IllegalArgumentException.
     */
    public DateFieldType(final String namElem) {
        String[] names = DateFieldTable.NAMES;
        int na = namElem.length();
        int index;
        if (na != 0) {
            char ch = namElem.charAt(0);
            int nd = 1;
            while (nd < na && namElem.charAt(nd) == ch) {
                ++nd;
            }
            index = -1;
            // only a run of one repeated letter is looked up; an entry whose length range fits wins,
            // otherwise the last entry with that letter is taken
            if (nd >= na) {
                int j = -1;
                int k = 0;
                while (k < DateFieldTable.FIELD_RULES.length) {
                    int[] kk = DateFieldTable.FIELD_RULES[k];
                    if (kk[0] == ch) {
                        // kk[3] is the shortest length the rule accepts and the last element is
                        // the longest. For "yyyy", the rule fits when kk[3] <= 4 <= last.
                        if (kk[3] <= na && kk[kk.length - 1] >= na) {
                            j = k;
                            break;
                        }
                        j = k;
                    }
                    ++k;
                }
                index = j;
            }
        } else {
            index = -1;
        }
        this.fieldIndex = index;
        if (this.fieldIndex < 0) {
            throw new IllegalArgumentException("Illegal datetime field:\t".concat(namElem));
        }
        this.fieldName = namElem;
    }

    /**
     * Return the field name.
     */
    @Override
    public String toString() {
        return this.fieldName;
    }
}
