/*
 * A single Function whose apply casts its input according to kind. Depending on kind it reads a
 * byte or short from a ByteBuffer, returns a name, id, level or timestamp from a record or DOM
 * element, wraps an asset key in a loader, streams a BattleUnit array or builds a fresh object.
 * andThen and compose defer to the interface defaults.
 */
package app.core;

import java.util.stream.Stream;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.function.Function;

import org.w3c.dom.Element;

// One Function shared by several call sites; kind selects the mapping.
public final class DispatchFunction implements Function {
    /**
     * Fixed at construction; any value that no case matches falls to the default, which reads a
     * short.
     */
    public final int kind;

    public DispatchFunction(int kind) { this.kind = kind; }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            // Kinds 0 and 21 have no caller, and what they read stands nowhere in the code.
            // Kind 22 names a saved search record (ResponseTask).
            case 22: return ((TypedRecord2) value).name;
            // Relative reads advance the buffer's position, by 1 byte here and 2 for the short
            // kinds, and throw BufferUnderflowException when too few bytes remain; results come
            // back boxed.
            case 28: return ((ByteBuffer) value).get();
            case 24: return ((ByteBuffer) value).get();
            case 25: return ((ByteBuffer) value).getShort();
            case 27: return ((ByteBuffer) value).getShort();
            case 26: return ((ByteBuffer) value).getShort();
            case 21: throw new UnsupportedOperationException("DispatchFunction kind 21");
            // Builds a new key from the absolute path of the input key's file.
            case 20: return new AssetKey(((AssetKey) value).getFile().getAbsolutePath());
            case 19: return ((TimedRecord2) value).timestamp;
            case 18: return new PngLoader((AssetKey) value);
            case 14: return new PngLoader((AssetKey) value);
            case 17: return ((AlignMode) value).name();
            case 16: return ((Edge) value).name();
            case 15: return ((Alignment2) value).name();
            case 13: return ((ResourceDescriptor2) value).id;
            case 12: return ((ThemeSource) value).name;
            case 10: return ((Element) value).getAttribute("name");
            case 11: return ((Element) value).getAttribute("name");
            case 9: return ((ItemEntry) value).source.level;
            case 8: return ((ItemEntry) value).source.level;
            case 6: return ((BattleUnit) value).getColoredTitle();
            case 4: return value.toString();
            case 5: return value.toString();
            case 7: return value.toString();
            // The array is spread into a stream of its elements.
            case 1: return Stream.of((BattleUnit[]) value);
            case 2: return Stream.of((BattleUnit[]) value);
            case 0: throw new UnsupportedOperationException("DispatchFunction kind 0");
            // Ignores its input; each call returns a new empty list.
            case 3: return new ArrayList<>();
            case 23: return new ConditionNode((Byte) value, 2);
            default: return ((ByteBuffer) value).getShort();
        }
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }
}
