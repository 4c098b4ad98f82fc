package app.core;

import java.util.HashMap;

/**
 * The sprites mods put in place of the game's: battle sprites by creature id, shiny, back view and
 * form, egg sprites by egg id.
 */
public final class SpriteRegistry {
    public static final SpriteRegistry INSTANCE = new SpriteRegistry();

    public final HashMap<String, ModSprite> battleSprites = new HashMap<>();
    public final IntKeyMap eggSprites = new IntKeyMap();

    /** Puts the mod's sprite in place of the battle sprite given; a later mod's replaces it. */
    public void registerBattleSprite(short id, boolean shiny, boolean back, byte form, ModSprite sprite) {
        this.battleSprites.put(key(id, shiny, back, form), sprite);
    }

    /** The mod's battle sprite for these; null when no mod gives one. */
    public ModSprite findBattleSprite(short id, boolean shiny, boolean back, byte form) {
        return this.battleSprites.get(key(id, shiny, back, form));
    }

    public static String key(short id, boolean shiny, boolean back, byte form) {
        return id + (shiny ? "s" : "n") + (back ? "b" : "f") + form;
    }
}
