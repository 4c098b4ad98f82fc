/*
 * Keeps one shared registry of GameItem objects in two TreeMaps keyed by itemId, which register
 * fills with the same entries, so values() iterates in key order.
 */
package app.core;

import java.util.Collection;
import java.util.TreeMap;

public final class ItemRegistry2 {
    public TreeMap allItems;
    public TreeMap byId;
    public ByteObjectMap cache;
    public ShortShortMap extraData;
    public static final ItemRegistry2 INSTANCE;

    static {
        final ItemRegistry2 instance = new ItemRegistry2();
        instance.byId = new TreeMap();
        instance.allItems = new TreeMap();
        instance.extraData = new ShortShortMap();
        instance.cache = new ByteObjectMap();
        INSTANCE = instance;
    }

    public static ItemRegistry2 getInstance() {
        return INSTANCE;
    }

    public final void register(final GameItem gameItem) {
        this.byId.put(gameItem.itemId, gameItem);
        this.allItems.put(gameItem.itemId, gameItem);
    }

    public final Collection values() {
        return this.allItems.values();
    }

    public final GameItem getOrCreate(final short n) {
        GameItem defaultFlags = (GameItem) this.byId.get(n);
        // An unknown id gets a placeholder item with fixed arguments, registered at once so later
        // calls return that same object.
        if (defaultFlags == null) {
            defaultFlags = new GameItem(n, (short) -1, 1450, 1451, (short) 0, Direction2.MAIN);
            this.register(defaultFlags);
        }
        return defaultFlags;
    }
}
