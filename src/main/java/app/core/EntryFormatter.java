/*
 * Formats one map entry as an indented "key = value" line. evaluate casts its input to Map.Entry
 * and reads the key's value field through a StringKey cast. It renders the value as text, spelling
 * out byte arrays element by element.
 */
package app.core;

import java.util.Map;

public final class EntryFormatter extends FunctionBase implements ValueFunction {
    public static final EntryFormatter INSTANCE = new EntryFormatter(1);

    public EntryFormatter(int arity) {
        super(arity);
    }

    @Override
    public final Object evaluate(Object input) {
        String valueText;
        Map.Entry entry = (Map.Entry) input;
        GameDataKt.requireNonNullArg(entry, "entry");
        Object value = entry.getValue();
        boolean isBytes = value instanceof byte[];
        if (isBytes) {
            // Byte arrays are listed element by element instead of by reference.
            byte[] bytes = (byte[]) value;
            GameDataKt.requireNonNullArg(bytes, "<this>");
            StringBuilder joined = new StringBuilder();
            joined.append("[");
            int length = bytes.length;
            int count = 0;

            // Each byte is widened to a signed int, so {1, -2} becomes "[1, -2]". The separator
            // goes before every element except the first, and an empty array gives "[]".
            for (int index = 0; index < length; ++index) {
                int element = bytes[index];
                ++count;
                if (count > 1) {
                    joined.append((CharSequence)", ");
                }

                joined.append((CharSequence)String.valueOf(element));
            }

            joined.append("]");
            valueText = joined.toString();
            GameDataKt.rFieldAccess(valueText, "toString(...)");
        } else {
            valueText = String.valueOf(entry.getValue());
        }

        // Two leading spaces indent the line, so a key "speed" with value 5 yields "  speed = 5".
        StringBuilder result = new StringBuilder();
        result.append("  ");
        result.append(((StringKey)entry.getKey()).value);
        result.append(" = ");
        result.append(valueText);
        return result.toString();
    }
}
