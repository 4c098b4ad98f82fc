/*
 * A Function whose type code, fixed at construction, selects one conversion per apply call. Some
 * codes read a byte, short, int or long from a ByteBuffer, advancing its position. Others wrap an
 * already boxed value of that kind into a record or matcher. Any code outside 0 to 28 falls to the
 * default byte read. A wrong argument type throws ClassCastException.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.function.Function;

public final class ValueDecoder implements Function {

    public final int type;

    public ValueDecoder(int i) {
        this.type = i;
    }

    @Override
    public final java.util.function.Function andThen(java.util.function.Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        // Reader cases throw BufferUnderflowException when the buffer has too few bytes left.
        switch (this.type) {
            case 0:
                return new ByteBox((Byte) obj, 1);
            case 1:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 2:
                return new ByteBox((Byte) obj, 10);
            case 3:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 4:
                return new IntValueRecord((byte) 9, (Integer) obj);
            case 5:
                return Integer.valueOf(((ByteBuffer) obj).getInt());
            case 6:
                return new IntValueRecord((byte) 10, (Integer) obj);
            case 7:
                return Integer.valueOf(((ByteBuffer) obj).getInt());
            case 8:
                return new ByteBox((Byte) obj, 11);
            case 9:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 10:
                // Code 10 maps the byte through ActionType.fromCode before wrapping it in a
                // StateMatcher.
                return new StateMatcher(ActionType.fromCode(((Byte) obj).byteValue()));
            case 11:
                return new ByteBox((Byte) obj, 9);
            case 12:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 13:
                return new ByteBox((Byte) obj, 3);
            case 14:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 15:
                return new ByteBox((Byte) obj, 0);
            case 16:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 17:
                long longValue = ((Long) obj).longValue();
                // The high 32 bits become the first bound and the low 32 bits the second. For
                // example, 0x0000000500000009 gives RangeFilter(5, 9).
                return new RangeFilter((int) (longValue >> 32), (int) longValue);
            case 18:
                return Long.valueOf(((ByteBuffer) obj).getLong());
            case 19:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 20:
                return new ShortCondition(1, (Short) obj);
            case 21:
                return Short.valueOf(((ByteBuffer) obj).getShort());
            case 22:
                return new ShortCondition(0, (Short) obj);
            case 23:
                return Short.valueOf(((ByteBuffer) obj).getShort());
            // Codes 24, 26 and 28 build a ByteWriter3 from the constants 1, 0 and 2. The cast
            // still requires a Byte argument.
            case 24:
                Byte byteValue = (Byte) obj;
                return new ByteWriter3(1);
            case 25:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 26:
                Byte byteValue2 = (Byte) obj;
                return new ByteWriter3(0);
            case 27:
                return Byte.valueOf(((ByteBuffer) obj).get());
            case 28:
                Byte byteValue3 = (Byte) obj;
                return new ByteWriter3(2);
            default:
                return Byte.valueOf(((ByteBuffer) obj).get());
        }
    }

    @Override
    public final java.util.function.Function compose(java.util.function.Function function) {
        return Function.super.compose(function);
    }
}
