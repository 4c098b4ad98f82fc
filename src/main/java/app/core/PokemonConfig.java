package app.core;

import java.util.LinkedList;

import org.json.JSONObject;

public final class PokemonConfig {
    public final IntKeyMap actionQueue;
    public final LinkedList pokemonList;
    public ActionType type;

    public PokemonConfig() {
        this.actionQueue = new IntKeyMap();
        this.pokemonList = new LinkedList();
        this.type = ActionType.NONE;
    }

    /**
     * "pokemon" and "actions" must both be present or getJSONArray throws; pokemon records are
     * read before actions.
     */
    public PokemonConfig(JSONObject json) {
        this.actionQueue = new IntKeyMap();
        this.pokemonList = new LinkedList();
        this.type = ActionType.NONE;
        json.getJSONArray("pokemon").forEach(new JsonRecordConsumer(this, 0));
        json.getJSONArray("actions").forEach(new JsonRecordConsumer(this, 1));
        // type is optional and falls back to DEFAULT's code; the byte cast keeps only the low 8
        // bits.
        this.type = ActionType.fromCode((byte) json.optInt("type", this.type.getCode()));
    }
}
