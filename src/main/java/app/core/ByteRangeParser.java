/*
 * Parses a string into a byte with Byte.decode, so decimal, 0x or # hex and leading-zero octal are
 * accepted, then clamps it between optional bounds, wrapping any failure in FieldValueException.
 */
package app.core;

import java.lang.reflect.Field;

public final class ByteRangeParser implements FieldResolver {
    public static final ByteRangeParser instance = new ByteRangeParser();

    @Override
    public final Object resolve(String v, Field f, String min, String max) {
        try {
            byte value = Byte.decode(v);
            // An empty bound string skips that side; v "0x7F" with min "" and max "100" gives 100,
            // and with min above max the max wins.
            if(!min.isEmpty())
                value = (byte)Math.max(Byte.decode(min).byteValue(), value);
            if(!max.isEmpty())
                value = (byte)Math.min(Byte.decode(max).byteValue(), value);
            return value;
        }
        catch(Exception e) {
            throw new FieldValueException(e);
        }
    }

}
