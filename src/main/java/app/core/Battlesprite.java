package app.core;

import java.util.HashMap;

/**
 * A battle sprite a mod replaces: the creature id, whether it is the shiny and the back view, its
 * form, and the mod's files for it by name.
 */
public final class Battlesprite {
    public final short id;
    public final boolean shiny;
    public final boolean back;
    public final byte form;
    public final HashMap<String, AssetKey> files = new HashMap<>();

    public Battlesprite(short id, boolean shiny, boolean back, byte form) {
        this.id = id;
        this.shiny = shiny;
        this.back = back;
        this.form = form;
    }
}
