/*
 * Static helpers for the duel screens and their form: factories for layout groups bound to a
 * panel, short string-building and concatenation shortcuts, code-to-name tables, stream filters
 * keyed by a selector, and checks on one-based integer codes. The helpers share no mutable state;
 * the only static data is a fixed table of the values 1 to 55. Several checks treat 0 as an
 * invalid code and throw NullPointerException through `throw null`. The name tables either throw
 * the same way or return the text "null" for codes outside their range.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Objects;

public abstract class DuelUtils {

    /**
     * Returns a parallel group that lays out into panel. owner is only checked for null, which
     * throws NullPointerException before any group is made. Registry2 passes its one panel as both
     * arguments.
     */
    public static ParallelGroupLayout newHorizontalGroup(Background owner, Background panel) {
        Objects.requireNonNull(owner);
        return new ParallelGroupLayout(panel);
    }

    /**
     * Mutates builder by appending the view's exception label, then returns the builder's whole
     * text, not just the appended part.
     */
    public static String appendViewText(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    /**
     * Registers, under id, a CursorMoveTask built from controller and index, and passes label
     * along with it.
     */
    public static void addActionItem(TextSource controller, int index, DialogBuilder dialog, int id, String label) {
        dialog.addTask(id, new CursorMoveTask(controller, index), label);
    }

    /**
     * Treats value as one-based: 1 gives 0 and 5 gives 4. Zero throws NullPointerException via
     * `throw null`; negative values pass through, so -3 gives -4.
     */
    public static int zeroBasedIndex(int value) {
        if (value == 0) {
            throw null;
        }
        return value - 1;
    }

    public static void attachListener(int action, BattleUnit unit, BattleScreen2 screen, String text) {
        // The dialog shows text and is handed an ActionRunnable11 built from action and unit.
        screen.showDialog(text, new ActionRunnable11(action, unit));
    }

    public static void setFormattedLabel(BattleUnit unit, int messageId, BattleScreen2 screen) {
        // The message for messageId takes the unit's colored title as its argument, and the
        // formatted result is what the screen shows.
        String notice = Strings2.format(messageId, unit.getColoredTitle());
        screen.showNotice(notice);
    }

    /**
     * Same as newHorizontalGroup but returns a NodeB; owner is again only null-checked.
     */
    public static NodeB newVerticalGroup(Background owner, Background panel) {
        Objects.requireNonNull(owner);
        return new NodeB(panel);
    }

    public static String alignmentName(int value) {
        // Codes 1 to 9 map to names; any other code, 0 included, throws NullPointerException.
        switch(value) {
            case 1:
                return "NONE";
            case 2:
                return "LEFT";
            case 3:
                return "TOP";
            case 4:
                return "RIGHT";
            case 5:
                return "BOTTOM";
            case 6:
                return "BASELINE";
            case 7:
                return "CENTER";
            case 8:
                return "CENTER_X";
            case 9:
                return "CENTER_Y";
            default:
                throw null;
        }
    }

    public static String concatStrings(String first, String second) {
        return first + second;
    }

    /**
     * Returns quietly on null; any non-null value throws ClassCastException rather than
     * NullPointerException or IllegalArgumentException.
     */
    public static void requireNull(Object value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Returns a lazily filtered stream, so the predicate built from selector runs only when a
     * terminal operation consumes it.
     */
    public static Stream filterByFlag(int selector, Stream stream) {
        return stream.filter(new FilterPredicate2(selector));
    }

    /**
     * Registry2 uses this variant with selectors 16, 18 and 19, sometimes nesting two calls so
     * that both predicates apply.
     */
    public static Stream filterByLevel(int selector, Stream stream) {
        return stream.filter(new FilterPredicate3(selector));
    }

    public static String statusName(int value) {
        // Codes 1 to 4 have names; any other code returns the four-letter text "null", not a null
        // reference, so a caller comparing the result to null never matches.
        switch(value) {
            case 1:
                return "OK";
            case 2:
                return "TRANSIENT_ERROR";
            case 3:
                return "FATAL_ERROR";
            case 4:
                return "INVALID_PAYLOAD";
            default:
                return "null";
        }
    }

    /**
     * Mutates builder and returns its whole text after both appends.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        return builder.append(second).toString();
    }

    /**
     * Zero throws NullPointerException; otherwise the result is true exactly when value - 1 is
     * odd, that is when value is even. Subtraction binds tighter than &, so 2 gives 1 & 1 = 1,
     * true, and 3 gives 2 & 1 = 0, false.
     */
    public static final boolean isEvenIndex(int value) {
        if (value == 0) {
            throw null;
        }
        return (value - 1 & 1) != 0;
    }

    /**
     * Holds 1 through 55 in order, so element k is k + 1; copyPrefix copies from its start.
     */
    public static final int[] sequentialValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55};

    /**
     * Returns a new array of the first length entries, so copyPrefix(3) is {1, 2, 3} and
     * copyPrefix(0) is empty. A negative length throws NegativeArraySizeException, and a length
     * above 55 makes System.arraycopy throw IndexOutOfBoundsException.
     */
    public static int[] copyPrefix(int length) {
        int[] values = new int[length];
        System.arraycopy(sequentialValues, 0, values, 0, length);
        return values;
    }

    public static final boolean isAtLeastThree(int value) {
        // Zero throws NullPointerException; otherwise the result is true when value - 1 >= 2, that
        // is when value >= 3. For Integer.MIN_VALUE the subtraction wraps to Integer.MAX_VALUE, so
        // it also yields true.
        if (value == 0) {
            throw null;
        }
        return value - 1 >= 2;
    }

    public static void linkGroups(NodeB group, Widget[] widgets, NodeB parent, NodeB child) {
        // Adds the widgets to group, nests child in parent, then has parent warn about useless
        // gaps. Registry2 passes the same group as group and child, so the widgets are in place
        // before that group is nested.
        group.addWidgets(widgets);
        parent.addGroup(child);
        parent.warnUselessGap();
    }

    public static StringBuilder joinWithInt(String prefix, int number, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        return (StringBuilder)builder.append(suffix);
    }

    public static boolean matchesCode(int code, int expected) {
        // A zero code throws NullPointerException before any comparison, even when expected is
        // also zero.
        if (code == 0) {
            throw null;
        }
        return code == expected;
    }

    /** The builder's text with the two strings appended ("Command " + name + " not found"). */
    public static String appendAll(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static Object fromEnd(ArrayList list, int offset) {
        // offset counts back from the end: 1 is the last element and size is the first. An offset
        // of 0, a negative offset or one above size throws IndexOutOfBoundsException.
        return list.get(list.size() - offset);
    }

    public static int scaleIndex(int value, int origin, int divisor, int base) {
        // Integer division truncates toward zero: value 37, origin 5, divisor 10 and base 1 give
        // 32 / 10 = 3, plus 1 = 4. A divisor of 0 throws ArithmeticException.
        return (value - origin) / divisor + base;
    }

    public static void configureAnimation(SceneBuilder21 animation, BaseTween target, float duration) {
        animation.add(target);
        animation.reset();
        animation.add(duration);
        animation.start();
    }

    public static String formatPair(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static StringBuilder joinThreeToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /** A builder holding first, the number and third, for a command to be finished by the caller. */
    public static StringBuilder newBuilder(String first, int number, String third) {
        return new StringBuilder(first).append(number).append(third);
    }

    public static void appendLocalized(int messageId, StringBuilder builder, String suffix) {
        // Mutates builder, appending the text for messageId and then suffix; nothing is returned,
        // so the caller reads builder afterwards.
        builder.append(Strings2.get(messageId));
        builder.append(suffix);
    }

    public static StringBuilder newBuilderWith(String text) {
        return new StringBuilder().append(text);
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }

    public static String calendarName(int value) {
        // Codes 1 to 18 map to these calendar names; any other code throws NullPointerException.
        switch(value) {
            case 1:
                return "gregorian";
            case 2:
                return "iso8601";
            case 3:
                return "buddhist";
            case 4:
                return "chinese";
            case 5:
                return "coptic";
            case 6:
                return "dangi";
            case 7:
                return "ethiopic";
            case 8:
                return "ethiopic-amete-alem";
            case 9:
                return "hebrew";
            case 10:
                return "indian";
            case 11:
                return "islamic";
            case 12:
                return "islamic-civil";
            case 13:
                return "islamic-rgsa";
            case 14:
                return "islamic-tbla";
            case 15:
                return "islamic-umalqura";
            case 16:
                return "japanese";
            case 17:
                return "persian";
            case 18:
                return "roc";
            default:
                throw null;
        }
    }

    public static int mapToFieldCode(int value) {
        // Each even input maps to 8 more than the odd input before it: 1 gives 4 and 2 gives 12, 3
        // gives 5 and 4 gives 13, 5 gives 7 and 6 gives 15. Anything outside 1 to 6 throws
        // NullPointerException.
        switch(value) {
            case 1:
                return 4;
            case 2:
                return 12;
            case 3:
                return 5;
            case 4:
                return 13;
            case 5:
                return 7;
            case 6:
                return 15;
            default:
                throw null;
        }
    }

    public static String concatBuilder(String prefix, StringBuilder builder) {
        // append(Object) takes the builder's text through String.valueOf, so a null builder adds
        // the text "null" after prefix.
        return (new StringBuilder(prefix)).append((Object) builder).toString();
    }

    public static String backpressureName(int value) {
        // Like statusName, codes outside 1 to 3 return the text "null" instead of throwing.
        switch(value) {
            case 1:
                return "SUSPEND";
            case 2:
                return "DROP_OLDEST";
            case 3:
                return "DROP_LATEST";
            default:
                return "null";
        }
    }

    public static Object[] toArrayOfSize(int size, Stream stream) {
        // ArrayFactory2(size) is the generator toArray calls to allocate the result array.
        return stream.toArray(new ArrayFactory2(size));
    }
}
