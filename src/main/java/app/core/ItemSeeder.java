/*
 * Holds one shared ShortKeyHashMap, filled in the static initializer with a fixed list of short
 * ids. Each id is stored as a ShortBox keyed by its own value. INSTANCE is assigned only after the
 * last enqueueItem call, so no code can reach the map while it is still being filled.
 */
package app.core;

public final class ItemSeeder {
    public static final ItemSeeder INSTANCE;
    public ShortKeyHashMap handler;

    /**
     * Stores a fresh ShortBox holding the value under that same value as key. handler must already
     * be set; the static block assigns it before its first call.
     */
    public final void enqueueItem(short value) {
        ShortBox entry = new ShortBox();
        entry.value = value;
        handler.put(value, entry);
    }

    static {
        // The seeder is built in a local and published to INSTANCE only at the end of this block.
        ItemSeeder seeder = new ItemSeeder();
        seeder.handler = new ShortKeyHashMap();
        seeder.enqueueItem((short) 0x13e);
        seeder.enqueueItem((short) 0x1e1);
        seeder.enqueueItem((short) 0x1e1);
        seeder.enqueueItem((short) 0x125);
        seeder.enqueueItem((short) 0x25c);
        seeder.enqueueItem((short) 0x88);
        seeder.enqueueItem((short) 0x72);
        seeder.enqueueItem((short) 0x2e1);
        seeder.enqueueItem((short) 0x153);
        seeder.enqueueItem((short) 0x9b);
        seeder.enqueueItem((short) 0x2e4);
        seeder.enqueueItem((short) 0x40);
        seeder.enqueueItem((short) 0x39);
        seeder.enqueueItem((short) 0x166);
        seeder.enqueueItem((short) 0x161);
        seeder.enqueueItem((short) 0x200);
        seeder.enqueueItem((short) 0x12e);
        seeder.enqueueItem((short) 0x2c);
        seeder.enqueueItem((short) 0x5e);
        seeder.enqueueItem((short) 0x4e);
        seeder.enqueueItem((short) 0x273);
        seeder.enqueueItem((short) 0x1b2);
        seeder.enqueueItem((short) 0x1a3);
        seeder.enqueueItem((short) 0x8f);
        seeder.enqueueItem((short) 0xce);
        seeder.enqueueItem((short) 0x133);
        seeder.enqueueItem((short) 0xb7);
        seeder.enqueueItem((short) 0x1ab);
        seeder.enqueueItem((short) 0x118);
        seeder.enqueueItem((short) 0x111);
        seeder.enqueueItem((short) 0x16c);
        seeder.enqueueItem((short) 0x221);
        seeder.enqueueItem((short) 0x21a);
        seeder.enqueueItem((short) 0x171);
        seeder.enqueueItem((short) 0x11f);
        seeder.enqueueItem((short) 0x11f);
        seeder.enqueueItem((short) 0x25);
        seeder.enqueueItem((short) 0xc4);
        seeder.enqueueItem((short) 0x228);
        seeder.enqueueItem((short) 0x22f);
        seeder.enqueueItem((short) 0x196);
        seeder.enqueueItem((short) 0xe2);
        seeder.enqueueItem((short) 0xfe);
        seeder.enqueueItem((short) 0x7f);
        seeder.enqueueItem((short) 0x2ff);
        seeder.enqueueItem((short) 0xee);
        seeder.enqueueItem((short) 0xf9);
        seeder.enqueueItem((short) 0xc3);
        seeder.enqueueItem((short) 0x1c1);
        seeder.enqueueItem((short) 0x2af);
        seeder.enqueueItem((short) 0x2af);
        seeder.enqueueItem((short) 0x1ec);
        seeder.enqueueItem((short) 0x179);
        seeder.enqueueItem((short) 0x2a0);
        seeder.enqueueItem((short) 0x178);
        seeder.enqueueItem((short) 0x182);
        seeder.enqueueItem((short) 0x188);
        seeder.enqueueItem((short) 0x2a9);
        seeder.enqueueItem((short) 0x2a9);
        seeder.enqueueItem((short) 0x26d);
        seeder.enqueueItem((short) 0x139);
        seeder.enqueueItem((short) 0x1);
        seeder.enqueueItem((short) 0xd8);
        seeder.enqueueItem((short) 0x1da);
        seeder.enqueueItem((short) 0x9);
        seeder.enqueueItem((short) 0x6c);
        seeder.enqueueItem((short) 0x291);
        seeder.enqueueItem((short) 0x90);
        seeder.enqueueItem((short) 0x282);
        seeder.enqueueItem((short) 0x282);
        INSTANCE = seeder;
    }
}
