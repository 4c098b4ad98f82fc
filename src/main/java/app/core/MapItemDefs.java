package app.core;

import java.util.HashMap;

/**
 * The definitions of the map's items (objects of kind 2) by item id, from the game data; none
 * ship, so it starts empty and an unknown id gives MapItemDef.EMPTY.
 */
public final class MapItemDefs {
    public final HashMap<Short, MapItemDef> byId = new HashMap<>();

    /** The definition of the item; MapItemDef.EMPTY when there is none. */
    public MapItemDef getItem(short itemId) {
        MapItemDef def = this.byId.get(itemId);
        return def != null ? def : MapItemDef.EMPTY;
    }
}
