/*
 * Function whose kind picks one of many small conversions. Several kinds wrap a byte in a ByteBox
 * with a kind-specific second argument, several read from a ByteBuffer, several return a fresh
 * list or map, and two build JSON for a battle configuration and its actions. Any exception,
 * checked ones included, leaves apply unchanged through rethrow.
 */
package app.core;


import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
public final class SerializerFunction implements Function {
    public final int kind;

    public SerializerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        try {
            switch (this.kind) {
                case 0: {
                    // The byte-wrapping kinds differ only in the second argument passed to
                    // ByteBox.
                    return new ByteBox(((Byte)value).byteValue(), 5);
                }
                case 1: {
                    // Kinds 1, 4, 8 and 9 read one byte and kind 6 reads two. Each read advances
                    // the buffer's position, so calls must follow the order of the buffer's
                    // fields.
                    return ((ByteBuffer)value).get();
                }
                case 2: {
                    return new ByteBox(((Byte)value).byteValue(), 4);
                }
                case 3: {
                    return new ByteBox(((Byte)value).byteValue(), 8);
                }
                case 4: {
                    return ((ByteBuffer)value).get();
                }
                case 5: {
                    final ShortPacket packet = new ShortPacket((byte)0);
                    // The packet is built with byte 0, and the short comes from the value.
                    packet.shortValue = (Short)value;
                    return packet;
                }
                case 6: {
                    return ((ByteBuffer)value).getShort();
                }
                case 7: {
                    return new ByteBox(((Byte)value).byteValue(), 6);
                }
                case 8: {
                    return ((ByteBuffer)value).get();
                }
                case 9: {
                    return ((ByteBuffer)value).get();
                }
                case 10: {
                    return new ByteBox(((Byte)value).byteValue(), 7);
                }
                case 11: {
                    // The container kinds return a new instance on every call, so no two callers
                    // share one. Any kind above 28 also returns a new list.
                    return new ArrayList<>();
                }
                case 12: {
                    return new HashMap<>();
                }
                case 13: {
                    return new HashMap<>();
                }
                case 14: {
                    return new ArrayList<>(1);
                }
                case 15: {
                    // Builds {"pokemon": [...], "actions": [...], "type": code}; each pokemon
                    // entry gets its slot_id, in the order slots.keysArray() returns.
                    final PokemonConfig config = (PokemonConfig)value;
                    final JSONObject object = new JSONObject();
                    final JSONArray array = new JSONArray();
                    final IntKeyMap slots = config.actionQueue;
                    for (final int slotId : slots.keysArray()) {
                        // Putting slot_id replaces any slot_id key that toJson already wrote.
                        final JSONObject entry = ((PokemonData)slots.get(slotId)).toJson();
                        entry.put("slot_id", slotId);
                        array.put(entry);
                    }
                    object.put("pokemon", array);
                    final JSONArray actions = new JSONArray();
                    // Each list element is turned into JSON by kind 16 and appended to the actions
                    // array in stream order.
                    config.pokemonList.stream().map(new SerializerFunction(16)).forEach(new ArrayAppendConsumer(actions, 1));
                    object.put("actions", actions);
                    object.put("type", config.type.code);
                    return object;
                }
                case 16: {
                    final ChunkState action = (ChunkState)value;
                    final JSONObject object = new JSONObject();
                    // The action's start and end become primary_value and secondary_value, and its
                    // dirty flag becomes end_battle.
                    object.put("type", action.chunk.byteCode);
                    object.put("primary_value", action.start);
                    object.put("secondary_value", action.end);
                    object.put("end_battle", action.dirty);
                    return object;
                }
                case 17: {
                    // A supplier that yields something other than a String throws
                    // ClassCastException, which reaches the caller through rethrow.
                    return (String)((Supplier)value).get();
                }
                case 18: {
                    // Maps a species to the string stored under its nameId.
                    return Strings2.get(((PokemonSpecies)value).nameId);
                }
                // Kinds 19 and 20 have no caller, and what they read stands nowhere in the code.
                case 19: {
                    throw new UnsupportedOperationException("SerializerFunction kind 19");
                }
                case 20: {
                    throw new UnsupportedOperationException("SerializerFunction kind 20");
                }
                case 21: {
                    // Kinds 21 and 25 return a stream and do not collect it.
                    return Arrays.stream((AssetKey[])value);
                }
                case 22: {
                    return ((AssetKey)value).getName();
                }
                case 23: {
                    // Kinds 23 and 24 give "null" for a null value, as String.valueOf does.
                    return String.valueOf(value);
                }
                case 24: {
                    return String.valueOf(value);
                }
                case 25: {
                    return ((Widget)value).children.stream();
                }
                case 26: {
                    return ((GraphEdge)value).to;
                }
                case 27: {
                    final BidirectionalLink link = (BidirectionalLink)value;
                    // Returns a new link with the forward and reverse ends swapped, and the
                    // original is left unchanged.
                    return new BidirectionalLink(link.reverse, link.forward);
                }
                case 28: {
                    return new ArrayList<>();
                }
                default: {
                    return new ArrayList<>();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * andThen and compose use Function's default implementations.
     */
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so any Throwable passes the
        // compiler. The call never returns normally, and the return type exists only to allow
        // "throw rethrow(...)".
        throw (T) thrown;
    }
}
