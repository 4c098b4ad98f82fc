/*
 * Reads one battle setup from a JSONObject: the required battle_type byte becomes an ElementType,
 * turns defaults to -1 when absent, and exactly two participant objects become PokemonConfig
 * entries.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One battle configuration read from JSON.
 */
public final class BattleRecord {
    public ElementType battleType;
    public PokemonConfig[] participants;
    public byte turnLimit;

    public BattleRecord(JSONObject json) throws JSONException {
        battleType = ElementType.DEFAULT;
        participants = new PokemonConfig[2];
        turnLimit = -1;

        battleType = ElementType.parse((byte) json.getInt("battle_type"));
        turnLimit = (byte) json.optInt("turns", -1);

        JSONArray pokemonArray = json.getJSONArray("participants");
        // Any count other than two throws IllegalArgumentException, since participants has room
        // for exactly two.
        if (pokemonArray.length() != 2) {
            throw new IllegalArgumentException();
        }
        for (int i = 0; i < pokemonArray.length(); i++) {
            participants[i] = new PokemonConfig(pokemonArray.getJSONObject(i));
        }
    }

    public BattleRecord() {}
}
