/*
 * Decides whether a map entity may start move animations. A mode 0 rule answers only onSelect, a
 * mode 1 rule answers only checkMove, and any other mode rejects both. dataValue filters the byte
 * argument, and requiresTile requires the entity's path to hold a tile at its position. Accepted
 * calls hand the chosen animation types to the listener set's scheduleMove and return its result.
 */
package app.core;

public final class SpawnRule extends BaseHandler {
    public final byte mode;
    public boolean requiresTile;
    public AnimationType fallback;
    public final AnimationType[] types;
    public final byte dataValue;

    /**
     * requiresTile starts false and fallback starts null.
     */
    public SpawnRule(final byte mode, final byte dataValue, final AnimationType... types) {
        this.requiresTile = false;
        this.mode = mode;
        this.dataValue = dataValue;
        this.types = types;
    }

    @Override
    public final boolean onSelect(final MapEntity effectTracker, final BaseEntity2 listenerEntry, final byte b) {
        if (this.mode != 0) {
            return false;
        }
        // -1 accepts any byte. Every other value, other negatives included, must equal b.
        if (this.dataValue != -1 && b != this.dataValue) {
            return false;
        }
        if (this.requiresTile) {
            final Owner2 tileMap;
            if ((tileMap = effectTracker.getEffectManager().getPath()) == null) {
                return false;
            }
            final short x = effectTracker.getX();
            final short y = effectTracker.getY();
            effectTracker.getOpacity();
            if (tileMap.findTileExact(x, y) == null) {
                return false;
            }
        }
        // Passes the configured types exactly as stored.
        return listenerEntry.listenerSet.scheduleMove(effectTracker, false, this.types);
    }

    @Override
    public final AnimationType getInfo() {
        return this.fallback;
    }

    @Override
    public final boolean checkMove(final MapEntity effectTracker, final BaseEntity2 listenerEntry, final byte b, final byte b2) {
        if (this.mode != 1) {
            return false;
        }
        // Here any negative dataValue turns the filter off, whereas in onSelect only -1 does.
        if (this.dataValue >= 0 && b != this.dataValue) {
            return false;
        }
        if (this.requiresTile) {
            final Owner2 tileMap;
            if ((tileMap = effectTracker.getEffectManager().getPath()) == null) {
                return false;
            }
            final short x = effectTracker.getX();
            final short y = effectTracker.getY();
            effectTracker.getOpacity();
            // A missing tile accepts without scheduling anything, whereas onSelect rejects in this
            // case.
            if (tileMap.findTileExact(x, y) == null) {
                return true;
            }
        }
        AnimationType[] array;
        if (this.types != null && this.types.length > 0) {
            array = this.types;
            // A list whose first entry is TYPE_48, TYPE_32 or TYPE_31 is replaced according to b.
            // A b of 3 gives two TYPE_48 entries, and any other value gives a single TYPE_31.
            // Other configured lists are used unchanged.
            if (array[0] == AnimationType.TYPE_48 || array[0] == AnimationType.TYPE_32 || array[0] == AnimationType.TYPE_31) {
                if (b == 3) {
                    array = new AnimationType[] { AnimationType.TYPE_48, AnimationType.TYPE_48 };
                    array[0] = AnimationType.TYPE_48;
                }
                else {
                    array = new AnimationType[] { AnimationType.TYPE_31 };
                }
            }
        }
        else {
            // With no configured types, b picks one: 0 gives TYPE_12, 1 gives TYPE_13, 3 gives
            // TYPE_15, and anything else, 2 included, gives TYPE_14.
            array = new AnimationType[1];
            switch (b) {
                default: {
                    array[0] = AnimationType.TYPE_14;
                    break;
                }
                case 0: {
                    array[0] = AnimationType.TYPE_12;
                    break;
                }
                case 1: {
                    array[0] = AnimationType.TYPE_13;
                    break;
                }
                case 3: {
                    array[0] = AnimationType.TYPE_15;
                    break;
                }
            }
        }
        return listenerEntry.listenerSet.scheduleMove(effectTracker, false, array);
    }
}
