/*
 * Groups stateless static helpers that keep nothing between calls. Most map small int codes to
 * names or numbers through switch tables, and several tables are paired: getOperandLetter and
 * parseOperand are inverses over 1 to 9, and getSiPrefix, getExponentShift and getBlockSize share
 * one 1-to-33 index. Others read ints from a ByteBuffer at computed positions, build strings,
 * create labels or frames, or copy style data onto a node. Many tables reject inputs outside their
 * range with throw null, which raises NullPointerException.
 */
package app.core;

import android.os.Parcelable;

import com.badlogic.gdx.graphics.g3d.particles.values.ScaledNumericValueExt;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import org.xmlpull.mxp1.MXParser;

public abstract class KeyFactory {
    /**
     * Accepts only null: any non-null parcelable throws ClassCastException, so the caller
     * continues only when nothing was passed.
     */
    public static void rejectParcelable(Parcelable parcelable) {
        if (parcelable != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The builder keeps the appended printable form of c, and the returned string is its whole
     * content, not just the new part.
     */
    public static String appendPrintable(MXParser parser, char c, StringBuilder builder) {
        builder.append(parser.printable(c));
        return builder.toString();
    }

    /**
     * Stores the given frame in list and returns a fresh frame built from the three ints, which
     * the list does not hold yet.
     */
    public static TileFrame addEntry(ArrayList list, TileFrame frame, int first, int second, int third) {

        list.add(frame);
        return new TileFrame(first, second, third);
    }

    /**
     * Builds the frame and sets one slot before returning it, so callers get a frame that already
     * carries that value.
     */
    public static TileFrame createConfigured(int first, int second, int third, byte slot, short value) {

        TileFrame obj = new TileFrame(first, second, third);
        obj.setSlot(slot, value);
        return obj;

    }

    /**
     * Moves the position to index * stride + offset, skips one int and returns the next. For
     * example, index 2, stride 12 and offset 4 read the int at bytes 32 to 35 and leave the
     * position at 36. Unlike readIntAtOffset, this changes the buffer position.
     */
    public static int readIntAtStride(int index, int stride, int offset, ByteBuffer buffer) {

        ((Buffer) buffer).position(index * stride + offset);
        buffer.getInt();
        return buffer.getInt();
    }

    public static final boolean isBoundary13Or14(int value) {
        return value == 13 || value == 14;
    }

    /**
     * Maps the numeric level to the matching logger check: 0 trace, 10 debug, 20 info, 30 warn, 40
     * error. Any other value falls out of the switch and throws IllegalArgumentException naming
     * the level.
     */
    public static boolean isLevelEnabled(Logger3 logger, LogLevel level) {
        switch(level.value) {
            case 0: {
                return logger.isTraceEnabled();
            }
            case 10: {
                return logger.isDebugEnabled();
            }
            case 20: {
                return logger.isInfoEnabled();
            }
            case 30: {
                return logger.isWarnEnabled();
            }
            case 40: {
                return logger.isErrorEnabled();
            }
            default: {
            }
        }

        throw new IllegalArgumentException("Level [" + level + "] not recognized.");
    }

    /**
     * Adds 256 to getNextId, so it accepts only 1 to 14; for example, 5 gives 6 + 256 = 262.
     */
    public static final int getOffsetId(int value) {
        return KeyFactory.getNextId(value) + 256;
    }

    /**
     * Returns the builder itself rather than a string, so callers can keep appending.
     */
    public static StringBuilder concatTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Sets the style name before returning, so the label arrives already styled as a medium title.
     */
    public static TextLabel3 createTitledLabel(String text) {
        TextLabel3 label = new TextLabel3(text);
        label.setStyleName("label-title-medium2");
        return label;
    }

    /**
     * Treats type as 1-based: 1 gives NONE and 6 gives SELECTORDINAL, and anything else throws
     * NullPointerException. getArgTypeNameOrNull uses the same table but returns the text null
     * instead of throwing.
     */
    public static String getArgTypeName(int type) {
        switch(type - 1) {
            case 0: {
                return "NONE";
            }
            case 1: {
                return "SIMPLE";
            }
            case 2: {
                return "CHOICE";
            }
            case 3: {
                return "PLURAL";
            }
            case 4: {
                return "SELECT";
            }
            case 5: {
                return "SELECTORDINAL";
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Maps 1 to 10 to cursor style names, 1 being the plain name and 10 the all-sides one; other
     * values throw NullPointerException.
     */
    public static String getMouseCursorName(int cursor) {
        switch(cursor - 1) {
            case 0: {
                return "mouseCursor";
            }
            case 1: {
                return "mouseCursor.left";
            }
            case 2: {
                return "mouseCursor.top";
            }
            case 3: {
                return "mouseCursor.right";
            }
            case 4: {
                return "mouseCursor.bottom";
            }
            case 5: {
                return "mouseCursor.top-left";
            }
            case 6: {
                return "mouseCursor.top-right";
            }
            case 7: {
                return "mouseCursor.bottom-right";
            }
            case 8: {
                return "mouseCursor.bottom-left";
            }
            case 9: {
                return "mouseCursor.all";
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Inverse of parseOperand: 1 to 9 give n, i, f, t, v, w, e, c, j. Any other number returns the
     * four-letter text null rather than throwing.
     */
    public static String getOperandLetter(int operand) {
        switch(operand) {
            case 1: {
                return "n";
            }
            case 2: {
                return "i";
            }
            case 3: {
                return "f";
            }
            case 4: {
                return "t";
            }
            case 5: {
                return "v";
            }
            case 6: {
                return "w";
            }
            case 7: {
                return "e";
            }
            case 8: {
                return "c";
            }
            case 9: {
                return "j";
            }
            default: {
                return "null";
            }
        }
    }

    public static void createLists() {
        new ArrayList();
        new ArrayList();
    }

    /**
     * Throws ClassCastException for every argument, null included, so a call never returns.
     */
    public static void castOrThrow(Object value) {
        throw new ClassCastException();
    }

    /**
     * Returns the position from before the call while moving the buffer 8 bytes on, past two ints
     * that are read and dropped.
     */
    public static int skipHeaderPosition(ByteBuffer buffer) {
        int position = buffer.position();
        buffer.getInt();
        buffer.getInt();
        return position;
    }

    /**
     * A source with no style adopts the given one. A source holding a different style gets the
     * five fields copied into its existing object, so anything else holding that object sees the
     * new values, and object-typed fields end up shared with style. Passing the style it already
     * holds changes nothing.
     */
    public static void syncNodeData(NamedStyleSource source, ByteBundle style) {
        if(source.getStyle() == null) {
            source.setStyle(style);
        }
        else if(source.getStyle() != style) {
            ByteBundle current = source.getStyle();
            current.label = style.label;
            current.offset = style.offset;
            current.shortValues = style.shortValues;
            current.rawBytes = style.rawBytes;
            current.extraBytes = style.extraBytes;
        }
    }

    /**
     * Returns value + 1 for 1 to 14, so results run from 2 to 15; 0, 15 and any other input throw
     * NullPointerException.
     */
    public static int getNextId(int value) {
        switch(value) {
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 4;
            }
            case 4: {
                return 5;
            }
            case 5: {
                return 6;
            }
            case 6: {
                return 7;
            }
            case 7: {
                return 8;
            }
            case 8: {
                return 9;
            }
            case 9: {
                return 10;
            }
            case 10: {
                return 11;
            }
            case 11: {
                return 12;
            }
            case 12: {
                return 13;
            }
            case 13: {
                return 14;
            }
            case 14: {
                return 15;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Returns an iterator over a single MainLooperDispatcherFactory. Any Throwable raised while
     * building it is rethrown as ServiceConfigurationError with the same message and cause. The
     * list comes from Arrays.asList, so the iterator cannot remove.
     */
    public static Iterator loadServices() {
        try {
            DispatcherFactory[] providers = new DispatcherFactory[]{new MainLooperDispatcherFactory()};
            return Arrays.asList(providers).iterator();
        }
        catch(Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    /**
     * 1 and 2 give false, 3 and 4 give true, and anything else throws NullPointerException; the
     * order of the cases does not affect the result.
     */
    public static boolean isAlignmentSpecial(int alignment) {
        boolean result;
        switch(alignment - 1) {
            case 0:
            case 1: {
                result = false;
                break;
            }
            case 3: {
                result = true;
                break;
            }
            default: {
                throw null;
            }
            case 2: {
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Gives the exponent for the prefix index shared with getSiPrefix and getBlockSize: 1 (quetta)
     * gives 30 on base 10, the index 13 between deka and deci gives 0, and 25 (quecto) gives -30.
     * 26 to 33 (kibi to yobi) give 1 to 8 on base 1024, so 26 means 1024^1. Other inputs throw
     * NullPointerException.
     */
    public static int getExponentShift(int prefix) {
        switch(prefix - 1) {
            case 0: {
                return 0x1E;
            }
            case 1: {
                return 0x1B;
            }
            case 2: {
                return 24;
            }
            case 3: {
                return 21;
            }
            case 4: {
                return 18;
            }
            case 5: {
                return 15;
            }
            case 6: {
                return 12;
            }
            case 7: {
                return 9;
            }
            case 8: {
                return 6;
            }
            case 9: {
                return 3;
            }
            case 10: {
                return 2;
            }
            case 11: {
                return 1;
            }
            case 12: {
                return 0;
            }
            case 13: {
                return -1;
            }
            case 14: {
                return -2;
            }
            case 15: {
                return -3;
            }
            case 16: {
                return -6;
            }
            case 17: {
                return -9;
            }
            case 18: {
                return -12;
            }
            case 19: {
                return -15;
            }
            case 20: {
                return -18;
            }
            case 21: {
                return -21;
            }
            case 22: {
                return -24;
            }
            case 23: {
                return -27;
            }
            case 24: {
                return -30;
            }
            case 25: {
                return 1;
            }
            case 26: {
                return 2;
            }
            case 27: {
                return 3;
            }
            case 28: {
                return 4;
            }
            case 29: {
                return 5;
            }
            case 30: {
                return 6;
            }
            case 31: {
                return 7;
            }
            case 32: {
                return 8;
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Scales the value at percent by factor and adds offset; for example, a scale of 0.5, factor 4
     * and offset 1 give 3.
     */
    public static float scaleValue(ScaledNumericValueExt value, float percent, float factor, float offset) {
        return value.getScale(percent) * factor + offset;
    }

    /**
     * For example, "x", 3 and "y" give "x3y".
     */
    public static String concatWithInt(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /**
     * For example, base 10 with 2, 3 and 0.5 gives 10 - 3 = 7.
     */
    public static float subtractProduct(float first, float second, float third, float base) {
        return base - first * second * third;
    }

    /**
     * Absolute read at base + index + offset, so the buffer position is left unchanged; for
     * example, 100, 8 and 4 read bytes 112 to 115.
     */
    public static int readIntAtOffset(int base, int index, int offset, ByteBuffer buffer) {
        return buffer.getInt(base + index + offset);
    }

    /**
     * Inverse of getOperandLetter. Null throws NullPointerException with its own message, and a
     * string outside the nine letters throws IllegalArgumentException whose message names the
     * plural-rules operand type and the input.
     */
    public static int parseOperand(String name) {
        if(name == null) {
            throw new NullPointerException("Name is null");
        }

        if(name.equals("n")) {
            return 1;
        }

        if(name.equals("i")) {
            return 2;
        }

        if(name.equals("f")) {
            return 3;
        }

        if(name.equals("t")) {
            return 4;
        }

        if(name.equals("v")) {
            return 5;
        }

        if(name.equals("w")) {
            return 6;
        }

        if(name.equals("e")) {
            return 7;
        }

        if(name.equals("c")) {
            return 8;
        }

        if(!name.equals("j")) {
            throw new IllegalArgumentException("No enum constant com.ibm.icu.text.PluralRules.Operand.".concat(name));
        }

        return 9;
    }

    /**
     * Positions at position, keeps the first int and reads past 12 more bytes (short, short, int,
     * short, short), leaving the buffer 16 bytes after the start.
     */
    public static int readTableOffset(ByteBuffer buffer, int position) {
        ((Buffer) buffer).position(position);
        int offset = buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        buffer.getInt();
        buffer.getShort();
        buffer.getShort();
        return offset;
    }

    public static String getArgTypeNameOrNull(int type) {
        String name;
        switch(type) {
            case 1: {
                name = "NONE";
                break;
            }
            case 2: {
                name = "SIMPLE";
                break;
            }
            case 3: {
                name = "CHOICE";
                break;
            }
            case 4: {
                name = "PLURAL";
                break;
            }
            case 5: {
                name = "SELECT";
                break;
            }
            case 6: {
                name = "SELECTORDINAL";
                break;
            }
            default: {
                name = "null";
            }
        }

        return name;
    }

    /**
     * String concatenation turns number into its decimal text; for example, 3 and "px" give "3px".
     */
    public static String concatIntString(int number, String text) {
        return number + text;
    }

    public static String concatFour(String first, String second, String third, String fourth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }

    /**
     * Writes into the caller's builder and returns nothing, unlike concatFour, which builds a new
     * string.
     */
    public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        builder.append(fourth);
    }

    /**
     * Over 1 to 4 the result is true only for 2 and 4; other inputs throw NullPointerException.
     */
    public static boolean isNotSpecialType(int type) {
        boolean result;
        switch(type - 1) {
            case 0: {
                result = false;
                break;
            }
            case 1: {
                result = true;
                break;
            }
            case 2: {
                result = false;
                break;
            }
            case 3: {
                result = true;
                break;
            }
            default: {
                throw null;
            }
        }

        return result;
    }

    /**
     * Maps 1 to 14 to token type names, MSG_START first and ARG_DOUBLE last; other values throw
     * NullPointerException.
     */
    public static String getTokenTypeName(int type) {
        switch(type - 1) {
            case 0: {
                return "MSG_START";
            }
            case 1: {
                return "MSG_LIMIT";
            }
            case 2: {
                return "SKIP_SYNTAX";
            }
            case 3: {
                return "INSERT_CHAR";
            }
            case 4: {
                return "REPLACE_NUMBER";
            }
            case 5: {
                return "ARG_START";
            }
            case 6: {
                return "ARG_LIMIT";
            }
            case 7: {
                return "ARG_NUMBER";
            }
            case 8: {
                return "ARG_NAME";
            }
            case 9: {
                return "ARG_TYPE";
            }
            case 10: {
                return "ARG_STYLE";
            }
            case 11: {
                return "ARG_SELECTOR";
            }
            case 12: {
                return "ARG_INT";
            }
            case 13: {
                return "ARG_DOUBLE";
            }
            default: {
                throw null;
            }
        }
    }

    /**
     * Gives base 10 for prefixes 1 to 25 and 1024 for 26 to 33, the same index as getSiPrefix,
     * where 26 onward are the kibi-to-yobi names. The default branch and case 0 share one branch,
     * so 0 and out-of-range values throw NullPointerException.
     */
    public static int getBlockSize(int prefix) {
        switch(prefix) {
            case 1: 
            case 2: 
            case 3: 
            case 4: 
            case 5: 
            case 6: 
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: 
            case 12: 
            case 13: 
            case 14: 
            case 15: 
            case 16: 
            case 17: 
            case 18: 
            case 19: 
            case 20: 
            case 21: 
            case 22: 
            case 23: 
            case 24: 
            case 25: {
                return 10;
            }
            case 26: 
            case 27: 
            case 28: 
            case 29: 
            case 30: 
            case 31: 
            case 32: 
            case 33: {
                return 0x400;
            }
            default: 
            case 0: {
                throw null;
            }
        }
    }

    /**
     * 1 to 25 run from the largest decimal prefix, quetta, down to the smallest, quecto, with 13
     * between deka and deci; 26 to 33 are the binary names kibi to yobi. Other values throw
     * NullPointerException.
     */
    public static String getSiPrefix(int prefix) {
        switch(prefix - 1) {
            case 0: {
                return "quetta";
            }
            case 1: {
                return "ronna";
            }
            case 2: {
                return "yotta";
            }
            case 3: {
                return "zetta";
            }
            case 4: {
                return "exa";
            }
            case 5: {
                return "peta";
            }
            case 6: {
                return "tera";
            }
            case 7: {
                return "giga";
            }
            case 8: {
                return "mega";
            }
            case 9: {
                return "kilo";
            }
            case 10: {
                return "hecto";
            }
            case 11: {
                return "deka";
            }
            case 12: {
                return "";
            }
            case 13: {
                return "deci";
            }
            case 14: {
                return "centi";
            }
            case 15: {
                return "milli";
            }
            case 16: {
                return "micro";
            }
            case 17: {
                return "nano";
            }
            case 18: {
                return "pico";
            }
            case 19: {
                return "femto";
            }
            case 20: {
                return "atto";
            }
            case 21: {
                return "zepto";
            }
            case 22: {
                return "yocto";
            }
            case 23: {
                return "ronto";
            }
            case 24: {
                return "quecto";
            }
            case 25: {
                return "kibi";
            }
            case 26: {
                return "mebi";
            }
            case 27: {
                return "gibi";
            }
            case 28: {
                return "tebi";
            }
            case 29: {
                return "pebi";
            }
            case 30: {
                return "exbi";
            }
            case 31: {
                return "zebi";
            }
            case 32: {
                return "yobi";
            }
            default: {
                throw null;
            }
        }
    }

    public static final boolean isFourOrSix(int value) {
        return value == 4 || value == 6;
    }
}
