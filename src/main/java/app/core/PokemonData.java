/*
 * Holds one entry's species id, ability, level, held item and skills, and converts it to and from
 * JSON using the keys id, ability, level, held_item and skills.
 */
package app.core;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PokemonData {
    public short speciesId;
    public short ability;
    public byte level;
    public short heldItem;
    public ShortArrayList skills;
    
    /**
     * Leaves skills null, unlike the JSON constructor.
     */
    public PokemonData() {
    }
    
    /**
     * Only id is required, and getInt throws if it is missing; a missing ability, level or
     * held_item defaults to -1, 1 or 0.
     */
    public PokemonData(final JSONObject obj) {
        this.skills = new ShortArrayList(0);
        this.ability = -1;
        this.level = 1;
        this.speciesId = (short)obj.getInt("id");
        this.ability = (short)obj.optInt("ability", (int)this.ability);
        // Values are narrowed by cast without range checks, e.g. level 300 becomes (byte)300 = 44.
        this.level = (byte)obj.optInt("level", 1);
        this.heldItem = (short)obj.optInt("held_item", 0);
        obj.getJSONArray("skills").forEach(new ActionConsumer(19, this));
    }
    
    public final JSONObject toJson() {
        final JSONObject obj = new JSONObject();
        obj.put("id", this.speciesId);
        obj.put("ability", this.ability);
        obj.put("level", this.level);
        obj.put("held_item", this.heldItem);
        final JSONArray arr = new JSONArray();
        arr.putAll(this.skills.toArray());
        obj.put("skills", arr);
        return obj;
    }
}
