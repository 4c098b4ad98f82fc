/*
 * Holds one level entry's data and derives its rating, star code and display label from the equal2
 * kind byte. For negative kinds, getLabel calls getStarCode and offsets the result by 150000 to
 * form a string id. getRating replaces the stored rating only for kinds 0 to 4 with a positive
 * stage.
 */
package app.core;

public final class LevelInfo {
    public int level;
    public Season event;
    public short shortValue;
    public short stage;
    public int equal;
    public byte equal2;
    public byte pack;
    public byte rating;
    public byte variant;
    /** The values the data pack gives a level entry under its own names (DataPackLoader section 7); nothing reads them yet. */
    public byte flags;
    public int numericValue;
    public byte fallbackLevel;
    public byte extra;
    public short width;
    public Season detail;
    /** When the entry runs out, in epoch seconds; 0 or less for never. */
    public int count;
    /** The tier the entry sorts by. */
    public short tier;

    /**
     * For kinds 0 to 4 the stage picks a fixed rating: 1 gives 70, 2 gives 75, 3 gives 80, and 4
     * or more gives 90. A stage of 0 or below, or any other kind, returns the rating field.
     */
    public final byte getRating() {
        byte kind = this.equal2;
        if (kind >= 0 && kind <= 4) {
            short stage = this.stage;
            if (stage == 1) {
                return 70;
            }
            if (stage == 2) {
                return 75;
            }
            if (stage == 3) {
                return 80;
            }
            if (stage > 3) {
                return 90;
            }
        }
        return this.rating;
    }

    public final short getStarCode() {
        byte kind = this.equal2;
        if (kind >= 0) {
            return 0;
        } else {
            // Negative kinds pair up: -1 and -2 give index 0 (485), -3 and -4 give index 1 (488),
            // -5 and -6 give index 2 (648), and -19 to -26 give indices 9 to 12. Indices 3 to 8
            // and above 12 return 0.
            int index = -(kind + 1) / 2;
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        switch (index) {
                            case 9:
                                return 638;
                            case 10:
                                return 639;
                            case 11:
                                return 640;
                            case 12:
                                return 647;
                            default:
                                return 0;
                        }
                    } else {
                        return 648;
                    }
                } else {
                    return 488;
                }
            } else {
                return 485;
            }
        }
    }

    public final String getLabel() {
        byte kind = this.equal2;
        if (kind == 6) {
            // Kind 6 shows ??? until prefs holds slot 4.
            if (AppState.prefs.getSlot((byte) 4) == null) {
                return "???";
            } else {
                TypedRecord record = SlotTable5.DEFAULT.findEntry((byte) 4, (short) 260);
                return Strings2.get(record.getKind() + 190480) + " " + record.getName();
            }
        } else if (kind == 7) {
            return ConversionUtils.appendIntAndText(150491, new StringBuilder(), " \u2605\u2605\u2605\u2605\u2605");
        } else if (kind == 8) {
            return ConversionUtils.appendIntAndText(150385, new StringBuilder(), " \u2605\u2605\u2605\u2605\u2605");
        } else if (kind < 0) {
            short starCode = this.getStarCode();
            // Java's % keeps the sign. So an even kind such as -2 gives 0 and gets six stars,
            // while an odd kind such as -3 gives -1 and goes through format 16777284.
            if (kind % 2 == 0) {
                return Strings2.get(starCode + 150000) + " \u2605\u2605\u2605\u2605\u2605\u2605";
            } else {
                return Strings2.format(16777284, Strings2.get(starCode + 150000));
            }
        } else {
            // Kinds 0 to 5, and 9 or more, use level directly as the string id.
            return Strings2.get(this.level);
        }
    }
}
