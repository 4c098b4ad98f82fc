/*
 * Callback that parses values[1] into each received ParsedRecord's lastId and sets flags[0] when
 * that id is not -1.
 */
package app.core;

public final class ParsedValueSetter implements ObjectCallback {
    public final String[] values;
    public final boolean[] flags;

    public ParsedValueSetter(String[] strArr, boolean[] zArr) {
        this.values = strArr;
        this.flags = zArr;
    }

    @Override
    public final void onValue(Object obj) {
        // A non-numeric values[1] throws NumberFormatException before the record is changed.
        int parseInt = Integer.parseInt(this.values[1]);
        ((ParsedRecord) obj).lastId = parseInt;
        if (parseInt != -1) {
            this.flags[0] = true;
        }
    }
}
