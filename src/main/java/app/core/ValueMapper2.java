/*
 * Acts as a Function whose mapping is picked by the selector fixed at construction. Some selectors
 * decode one value from a ByteBuffer, reading a byte or a short and advancing its position. Others
 * turn a record into display text through Strings2, return one of its fields, or build a small
 * object. Selectors outside 0 to 28 fall back to toString().
 */
package app.core;

import java.util.stream.IntStream;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.function.Function;

public final class ValueMapper2 implements Function {
    public final int selector;

    public ValueMapper2(int selector) {
        this.selector = selector;
    }

    @Override
    public final Function andThen(Function after) {
        // Delegates to Function's default, so chaining works like any other Function.
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object source) {
        // Each case casts source to the type it expects, so a mismatched input throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return ((PokemonSpecies) source).id;
            case 1:
                // String ids are a value plus an offset: selector 1 maps Short 5 to
                // Strings2.get(110005), selector 10 adds 210000 the same way, and selector 16 adds
                // 181000 to a TurnStage code.
                return Strings2.get(((Short) source).shortValue() + 110000);
            case 2:
                return Short.valueOf(((ByteBuffer) source).getShort());
            case 3:
                return Strings2.get(((MonsterInfo) source).textId);
            case 4:
                return MonsterInfo.fromCode(((ByteBuffer) source).get());
            case 5:
                return ((ActionType) source).toString();
            case 6:
                return ActionType.fromCode(((ByteBuffer) source).get());
            case 7:
                return ((Unit3) source).slots;
            case 8: {
                short[] values = (short[]) source;
                // Returns a lazy stream over the array's indices, each mapped by an
                // IndexedElementFunction built with 1 and the same array.
                return IntStream.range(0, values.length).mapToObj(new IndexedElementFunction(1, values));
            }
            case 9:
                return LineupKind.fromCode(((ByteBuffer) source).get());
            case 10:
                return Strings2.get(((Short) source).shortValue() + 210000);
            case 11:
                return Short.valueOf(((ByteBuffer) source).getShort());
            case 12:
                return Strings2.get(((Direction2) source).textId).toUpperCase();
            case 13:
                return Direction2.fromCode(((ByteBuffer) source).get());
            case 14:
                return Strings2.get(((AvatarPart) source).getCode()).toUpperCase();
            case 15:
                return AvatarPart.fromId(((ByteBuffer) source).get());
            case 16:
                return Strings2.get(((TurnStage) source).code + 181000);
            case 17:
                return ((Unit3) source).getName(true);
            case 18:
                return ItemRegistry3.instance().findByCode(((ByteBuffer) source).getShort());
            case 19:
                return Strings2.get(((GameItem) source).nameId);
            case 20:
                return ItemRegistry2.INSTANCE.getOrCreate(((ByteBuffer) source).getShort());
            case 21:
                // The byte read is boxed to a Byte key for TurnStage.lookup.
                return (TurnStage) TurnStage.lookup.get(((ByteBuffer) source).get());
            case 22:
                return ((TypedRecord2) source).name;
            case 23:
                return ((TypedRecord2) source).name;
            case 24: {
                TypedRecord2 record = (TypedRecord2) source;
                IntervalTimer pageCacheSize = AuctionScreen.PAGE_CACHE_SIZE;
                // Pairs the record with its own name.
                return new NamedValue(record, record.name);
            }
            case 25:
                return Strings2.get(((GameItem) source).nameId);
            case 26:
                return Strings2.get(((GameItem) source).nameId);
            case 27: {
                IntervalTimer pageCacheSize = AuctionScreen.PAGE_CACHE_SIZE;
                // Returns the input unchanged, only cast to ShortPacket.
                return (ShortPacket) source;
            }
            case 28: {
                IntervalTimer pageCacheSize = AuctionScreen.PAGE_CACHE_SIZE;
                // Ignores the input and returns a new empty HashSet on each call.
                return new HashSet();
            }
            default:
                return source.toString();
        }
    }

    @Override
    public final Function compose(Function before) {
        return Function.super.compose(before);
    }
}
