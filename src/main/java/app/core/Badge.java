/*
 * Defines three fixed badges, each with a key, a tier and a string id. The static block builds
 * them once and stores them in REGISTRY under their own keys, so a badge can be found by its byte
 * key. toString shows the localized string when the validator accepts the id.
 */
package app.core;

/**
 * Badge entry.
 */
public final class Badge {
    public static final Badge GOLD_LEAF;
    /** The first badge, key 0: the one the map command asks for. */
    public static final Badge DEFAULT;
    public static final ByteObjectMap REGISTRY;

    public final byte key;
    public final byte tier;
    public final int stringId;

    static {
        Season season = Season.NONE;
        Badge first = new Badge((byte) 0, (byte) 4, 16805024);
        DEFAULT = first;
        Badge second = new Badge((byte) 1, (byte) 4, 16804011);
        GOLD_LEAF = new Badge((byte) 2, (byte) 1, 7950);
        Badge[] badges = new Badge[]{ first, second, GOLD_LEAF };
        Badge[] copy = (Badge[]) badges.clone();
        ByteObjectMap reg = new ByteObjectMap();
        REGISTRY = reg;
        // The keys 0, 1 and 2 are distinct, so each badge gets its own registry slot, entered in
        // array order.
        for (Badge b : copy) {
            REGISTRY.put(b.key, b);
        }
    }

    public Badge(byte key, byte tier, int stringId) {
        this.key = key;
        this.tier = tier;
        this.stringId = stringId;
    }

    @Override
    public final String toString() {
        // If the id is not valid, toString falls back to Object's default class-and-hash text, so
        // an unknown id still yields some text.
        if (Strings2.validator.isValid(this.stringId)) {
            return Strings2.get(this.stringId);
        }
        return super.toString();
    }
}
