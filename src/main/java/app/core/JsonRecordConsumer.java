/*
 * Turns one JSONObject into game data for the owning PokemonConfig, with mode picking the target.
 * Mode 0 builds a PokemonData from the object and stores it at slot_id in the actionQueue. Any
 * other mode builds a ChunkState from type, primary_value, secondary_value (default 0) and
 * end_battle (default false) and appends it to pokemonList. A missing required key makes the JSON
 * getter throw, and that throwable passes through unchanged.
 */
package app.core;


import java.util.LinkedList;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class JsonRecordConsumer implements Consumer {
    public final PokemonConfig owner;

    public final int mode;

    public JsonRecordConsumer(PokemonConfig pokemonConfig, int i) {
        this.mode = i;
        this.owner = pokemonConfig;
    }

    @Override
    public final void accept(Object object) {
        try {
            switch (this.mode) {
                case 0:
                    {
                        PokemonConfig config = this.owner;
                        JSONObject entry = (JSONObject) object;
                        int i = entry.getInt("slot_id");
                        PokemonData pokemon = new PokemonData(entry);
                        config.actionQueue.setItem(i, pokemon);
                        break;
                    }
                default:
                    {
                        PokemonConfig config = this.owner;
                        LinkedList list = config.pokemonList;
                        JSONObject item = (JSONObject) object;
                        byte typeCode = (byte) item.getInt("type");
                        // The type byte is looked up in Kind2.codeMap, and the result goes to
                        // requireKnown together with the class and the code before it is used.
                        Kind2 kind = (Kind2) Kind2.codeMap.get(typeCode);
                        EnumChecks.requireKnown(kind, Kind2.class, typeCode);
                        int primaryValue = item.getInt("primary_value");
                        int secondaryValue = item.optInt("secondary_value", 0);
                        ChunkState chunkState = new ChunkState(kind, primaryValue, secondaryValue);
                        // end_battle is stored in the chunk's dirty flag.
                        chunkState.dirty = item.optBoolean("end_battle", false);
                        list.add(chunkState);
                        break;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to Consumer's default andThen.
     */
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    // Rethrows checked exceptions from the JSON calls unchanged.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast to T lets any Throwable leave without a throws clause; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
