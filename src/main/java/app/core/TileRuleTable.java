/*
 * Holds eleven layers of byte-keyed maps from tile kind to Unit, built once into the shared
 * INSTANCE. The constructor first fills every layer with a default Unit for all 256 byte values.
 * It then stores pattern, shape and timed-effect rules in their place: register puts one object in
 * layers 0 and 1, registerAll puts one in layers 3, 2 and 4, and addToLayer copies anything put in
 * layer 2 into layer 10. Last, it writes rank, blocked and captured on units read back with get,
 * so those writes must stay after the registrations that store the units they target.
 */
package app.core;

public final class TileRuleTable {
    public static final TileRuleTable INSTANCE = new TileRuleTable();
    /**
     * Indexes 0 to 10; get, addToLayer and setFlags index this array directly, so a layer outside
     * that range throws ArrayIndexOutOfBoundsException.
     */
    public final ByteObjectMap[] layers = new ByteObjectMap[11];

    public TileRuleTable() {
        AnimationType type3 = AnimationType.TYPE_3;
        AnimationType type1 = AnimationType.TYPE_1;
        AnimationType type2 = AnimationType.TYPE_2;
        AnimationType type0 = AnimationType.TYPE_0;
        // A byte counter is enough here since the loop stops at 11, far below the byte limit.
        byte layer = 0;
        while (true) {
            if (layer >= this.layers.length) {
                break;
            } else {
                this.layers[layer] = new ByteObjectMap();
                // one unit for every possible byte kind, -128..127
                for (int kind = -128; kind < 128; kind++) {
                    Unit unit = new Unit((byte) kind);
                    // Each layer gets its own default objects, so setting a field on a default
                    // unit in one layer leaves the same kind in other layers unchanged; e.g. layer
                    // 10's defaults stay apart from layer 2's.
                    unit.wildcard = TileLayers.isWildcard(layer);
                    this.layers[layer].put((byte) kind, unit);
                }
                layer = (byte) (layer + 1);
            }
        }
        // Up to the TimedEffectRule for 100, units go through register into layers 0 and 1, each
        // stored under the unit's kind in place of the prefilled default in both.
        register(new PatternShape((byte) 1, (byte) 0, new AnimationType[]{type3, type1, type2, type0}, 0));
        register(new DefaultPattern());
        AnimationType type13 = AnimationType.TYPE_13;
        AnimationType type12 = AnimationType.TYPE_12;
        register(new PatternShape((byte) 3, (byte) 0, new AnimationType[]{type13, type12, null}, 0));
        register(new PatternShape((byte) 4, (byte) 0, new AnimationType[]{type13, type12, null}, 0));
        AnimationType type14 = AnimationType.TYPE_14;
        AnimationType type15 = AnimationType.TYPE_15;
        register(new PatternShape((byte) 5, (byte) 2, new AnimationType[]{type14, type15, null}, 0));
        register(new PatternShape((byte) 6, (byte) 2, new AnimationType[]{type14, type15, null}, 0));
        register(new PatternShape((byte) 13, (byte) 1, new AnimationType[]{type0, type3}, 0));
        register(new PatternShape((byte) 14, (byte) 2, new AnimationType[]{type1, type2}, 0));
        register(new PatternShape((byte) 15, (byte) 1, new AnimationType[]{type0, type1}, 0));
        register(new PatternShape((byte) 16, (byte) 1, new AnimationType[]{type0, type2}, 0));
        register(new PatternShape((byte) 17, (byte) 0, new AnimationType[]{type3, type1}, 0));
        register(new PatternShape((byte) 18, (byte) 0, new AnimationType[]{type3, type2}, 0));
        register(new PatternShape((byte) 19, (byte) 1, new AnimationType[]{type0, type3, type1}, 0));
        register(new PatternShape((byte) 20, (byte) 1, new AnimationType[]{type0, type3, type2}, 0));
        register(new PatternShape((byte) 21, (byte) 1, new AnimationType[]{type0, type1, type2}, 0));
        register(new PatternShape((byte) 22, (byte) 0, new AnimationType[]{type3, type1, type2}, 0));
        register(new PatternShape((byte) 23, (byte) 0, new AnimationType[]{type3, type2, type0, type1}, 1));
        register(new PatternShape((byte) 24, (byte) 0, new AnimationType[]{type3, type1, type0, type2}, 1));
        register(new PatternShape((byte) 25, (byte) 1, type13, type12));
        register(new PatternShape((byte) 26, (byte) 0, type12, type13));
        register(new PatternShape((byte) 27, (byte) 2, type14, type15));
        register(new PatternShape((byte) 28, (byte) 3, type15, type14));
        register(new TilePattern((byte) 29, new byte[]{(byte) 1, (byte) 3}));
        register(new TilePattern((byte) 32, new byte[0]));
        register(new TilePattern((byte) 33, new byte[]{(byte) 1, (byte) 2}));
        register(new TilePattern((byte) 36, new byte[0]));
        register(new TilePattern((byte) 37, new byte[0]));
        register(new TilePattern((byte) 40, new byte[]{(byte) 0, (byte) 3}));
        register(new TilePattern((byte) 41, new byte[0]));
        register(new TilePattern((byte) 44, new byte[]{(byte) 0, (byte) 2}));
        register(new PatternShape((byte) 45, new byte[0]));
        register(new PatternShape((byte) 46, new byte[0]));
        register(new PatternShape((byte) 47, new byte[0]));
        register(new PatternShape((byte) 48, new byte[0]));
        register(new PatternShape((byte) 49, new byte[0]));
        register(new PatternShape((byte) 50, new byte[0]));
        register(new PatternShape((byte) 51, new byte[0]));
        register(new PatternShape((byte) 52, new byte[0]));
        register(new PatternShape((byte) 68, AnimationType.TYPE_29));
        register(new PatternShape((byte) 69, AnimationType.TYPE_30));
        register(new PatternShape((byte) 70, AnimationType.TYPE_31));
        register(new PatternShape((byte) 71, AnimationType.TYPE_32));
        register(new PatternShape((byte) 77, AnimationType.TYPE_33));
        register(new PatternShape((byte) 78, AnimationType.TYPE_34));
        register(new PatternShape((byte) 79, AnimationType.TYPE_35));
        register(new PatternShape((byte) 80, AnimationType.TYPE_36));
        // The last arguments of the thirteen TimedEffectRules here and further down, 0 to 12, each
        // appear exactly once.
        register(new TimedEffectRule((byte) 96, new AnimationType[]{type3, type0, type3, type1}, 4));
        register(new TimedEffectRule((byte) 97, new AnimationType[]{type3, type0, type1}, 5));
        register(new TimedEffectRule((byte) 98, new AnimationType[]{AnimationType.TYPE_309}, 6));
        register(new TimedEffectRule((byte) 99, new AnimationType[]{AnimationType.TYPE_308}, 7));
        register(new TimedEffectRule((byte) 100, new AnimationType[]{AnimationType.TYPE_307}, 8));
        AnimationType type112 = AnimationType.TYPE_112;
        AnimationType type113 = AnimationType.TYPE_113;
        AnimationType type114 = AnimationType.TYPE_114;
        // From here, units go through registerAll into layers 2, 3 and 4 and, through the mirror,
        // into layer 10. Kinds such as 3, 4, 5 and 6 were used above as well, but those sit in
        // layers 0 and 1, so neither set replaces the other.
        registerAll(new PatternShape((byte) 2, (byte) 0, new AnimationType[]{type112, type113, type114, AnimationType.TYPE_111}, 0));
        AnimationType type126 = AnimationType.TYPE_126;
        AnimationType type124 = AnimationType.TYPE_124;
        AnimationType type125 = AnimationType.TYPE_125;
        AnimationType type123 = AnimationType.TYPE_123;
        registerAll(new PatternShape((byte) 3, (byte) 0, new AnimationType[]{type126, type124, type125, type123, null}, 0));
        registerAll(new PatternShape((byte) 4, (byte) 0, new AnimationType[]{type124, type123, null}, 0));
        registerAll(new PatternShape((byte) 5, (byte) 2, new AnimationType[]{type126, type125, null}, 0));
        registerAll(new PatternShape((byte) 6, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type113, null}, 0));
        registerAll(new PatternShape((byte) 7, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type114, null}, 0));
        registerAll(new PatternShape((byte) 8, (byte) 0, new AnimationType[]{type112, type113, null}, 0));
        registerAll(new PatternShape((byte) 9, (byte) 0, new AnimationType[]{type112, type114, null}, 0));
        registerAll(new PatternShape((byte) 10, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type112, type113, null}, 0));
        registerAll(new PatternShape((byte) 11, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type112, type114, null}, 0));
        registerAll(new PatternShape((byte) 12, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type113, type114, null}, 0));
        registerAll(new PatternShape((byte) 13, (byte) 0, new AnimationType[]{type112, type113, type114, null}, 0));
        get((byte) 2, (byte) 14).rank = 1;
        get((byte) 3, (byte) 14).rank = 1;
        get((byte) 2, (byte) 15).rank = 0;
        get((byte) 3, (byte) 15).rank = 0;
        get((byte) 2, (byte) 16).rank = 2;
        get((byte) 3, (byte) 16).rank = 2;
        get((byte) 2, (byte) 17).rank = 3;
        get((byte) 3, (byte) 17).rank = 3;
        // The rank writes just above touch only layers 2 and 3 and the objects stored there at
        // that moment. A registerAll after them for a unit of kind 14 to 17 would replace that
        // object and lose the rank. A layer-2 write reaches layer 10 only when that object was put
        // into layer 2 through addToLayer.
        registerAll(new PatternShape((byte) 18, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type113, type112, type114}, 1));
        registerAll(new PatternShape((byte) 19, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type114, type112, type113}, 1));
        // Kind 20 wraps four PatternShapes with second bytes 0, 1, 3 and 2, each pairing two of
        // types 123 to 126 in swapped order. registerAll places the outer TilePattern, and the
        // four inner shapes are only passed to its constructor.
        registerAll(new TilePattern((byte) 20, new Unit[]{new PatternShape((byte) 20, (byte) 0, type124, type123), new PatternShape((byte) 20, (byte) 1, type123, type124), new PatternShape((byte) 20, (byte) 3, type126, type125), new PatternShape((byte) 20, (byte) 2, type125, type126)}));
        registerAll(new TilePattern((byte) 21, new byte[]{(byte) 1, (byte) 3}));
        registerAll(new TilePattern((byte) 24, new byte[0]));
        registerAll(new TilePattern((byte) 28, new byte[0]));
        registerAll(new TilePattern((byte) 29, new byte[0]));
        registerAll(new TilePattern((byte) 32, new byte[]{(byte) 0, (byte) 2}));
        registerAll(new TilePattern((byte) 33, new byte[0]));
        registerAll(new TilePattern((byte) 36, new byte[]{(byte) 0, (byte) 2}));
        registerAll(new PatternShape((byte) 37, new byte[0]));
        registerAll(new PatternShape((byte) 38, new byte[0]));
        registerAll(new PatternShape((byte) 39, new byte[0]));
        registerAll(new PatternShape((byte) 40, new byte[0]));
        registerAll(new PatternShape((byte) 41, new byte[0]));
        registerAll(new PatternShape((byte) 42, new byte[0]));
        registerAll(new PatternShape((byte) 43, new byte[0]));
        registerAll(new PatternShape((byte) 44, new byte[0]));
        registerAll(new PatternShape((byte) 45, (byte) 1, new AnimationType[]{AnimationType.TYPE_111, type112, null}, 0));
        registerAll(new PatternShape((byte) 46, (byte) 2, new AnimationType[]{type113, type114, null}, 0));
        // Runs for kinds 63, 64, 65 and 66, building a new TilePattern of four shapes for each.
        // Keep the bound below 127, since a byte counter tested with <= 127 wraps to -128 and
        // never ends.
        for (byte kind = 63; kind <= 66; kind = (byte) (kind + 1)) {
            registerAll(new TilePattern(kind, new Unit[]{new PatternShape(kind, (byte) 0, new AnimationType[]{AnimationType.TYPE_143}, 1), new PatternShape(kind, (byte) 1, new AnimationType[]{AnimationType.TYPE_144}, 1), new PatternShape(kind, (byte) 3, new AnimationType[]{AnimationType.TYPE_146}, 1), new PatternShape(kind, (byte) 2, new AnimationType[]{AnimationType.TYPE_145}, 1)}));
        }
        registerAll(new TimedEffectRule((byte) 120, new AnimationType[]{AnimationType.TYPE_305}, 9));
        registerAll(new TimedEffectRule((byte) 121, new AnimationType[]{AnimationType.TYPE_307}, 10));
        registerAll(new TimedEffectRule((byte) 122, new AnimationType[]{type3, type1, type0, AnimationType.TYPE_2}, 11));
        registerAll(new TimedEffectRule((byte) 123, new AnimationType[]{AnimationType.TYPE_308}, 12));
        registerAll(new TimedEffectRule((byte) 124, new AnimationType[]{type3, type0, type3, type1}, 0));
        registerAll(new TimedEffectRule((byte) 125, new AnimationType[]{type3, type0}, 1));
        registerAll(new TimedEffectRule((byte) 126, new AnimationType[]{type3, type0, type1}, 2));
        registerAll(new TimedEffectRule((byte) 127, new AnimationType[]{AnimationType.TYPE_309}, 3));
        // Runs for layer 0, then layer 1, writing the same ranks and blocked flags to both; where
        // register stored one object in both layers, the second pass just writes the same values
        // again. Kinds 7 to 11 and 53 to 80, except 63 and 76, get ranks, cycling 0 to 3 over 64
        // to 67, 68 to 71, 72 to 75 and 77 to 80; kinds 12, 63 and 76 become blocked.
        byte baseLayer = 0;
        while (baseLayer <= 1) {
            get(baseLayer, (byte) 7).rank = 1;
            get(baseLayer, (byte) 8).rank = 0;
            get(baseLayer, (byte) 9).rank = 2;
            get(baseLayer, (byte) 10).rank = 3;
            get(baseLayer, (byte) 11).rank = 0;
            get(baseLayer, (byte) 53).rank = 0;
            get(baseLayer, (byte) 54).rank = 0;
            get(baseLayer, (byte) 55).rank = 0;
            get(baseLayer, (byte) 56).rank = 0;
            get(baseLayer, (byte) 57).rank = 0;
            get(baseLayer, (byte) 58).rank = 0;
            get(baseLayer, (byte) 59).rank = 0;
            get(baseLayer, (byte) 60).rank = 0;
            get(baseLayer, (byte) 61).rank = 0;
            get(baseLayer, (byte) 62).rank = 0;
            get(baseLayer, (byte) 64).rank = 0;
            get(baseLayer, (byte) 65).rank = 1;
            get(baseLayer, (byte) 66).rank = 2;
            get(baseLayer, (byte) 67).rank = 3;
            get(baseLayer, (byte) 68).rank = 0;
            get(baseLayer, (byte) 69).rank = 1;
            get(baseLayer, (byte) 70).rank = 2;
            get(baseLayer, (byte) 71).rank = 3;
            get(baseLayer, (byte) 72).rank = 0;
            get(baseLayer, (byte) 73).rank = 1;
            get(baseLayer, (byte) 74).rank = 2;
            get(baseLayer, (byte) 75).rank = 3;
            get(baseLayer, (byte) 77).rank = 0;
            get(baseLayer, (byte) 78).rank = 1;
            get(baseLayer, (byte) 79).rank = 2;
            get(baseLayer, (byte) 80).rank = 3;
            get(baseLayer, (byte) 12).blocked = true;
            get(baseLayer, (byte) 63).blocked = true;
            get(baseLayer, (byte) 76).blocked = true;
            baseLayer = (byte) (baseLayer + 1);
        }
        // Marks kinds 1 and 13 to 24 as captured in layers 0 and 1.
        setFlags((byte) -1, (byte) 1, (byte) 13, (byte) 14, (byte) 15, (byte) 16, (byte) 17, (byte) 18, (byte) 19, (byte) 20, (byte) 21, (byte) 22, (byte) 23, (byte) 24);
        // Marks kinds 2, 6 to 13, 18, 19, 45 and 46 as captured in layers 2, 3 and 4; layer 10
        // sees the flag only where it shares the object with layer 2.
        setFlags((byte) -2, (byte) 2, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 18, (byte) 19, (byte) 45, (byte) 46);
    }

    /**
     * Keys by the unit's own kind field rather than by a separate argument, and stores the same
     * object in every layer it is put into, so a later field change on it shows in all of them.
     */
    public final void addToLayer(byte layer, Unit unit) {
        this.layers[layer].put(unit.kind, unit);
        // layer 2 is mirrored into layer 10
        if (layer == 2) {
            // Recursing with 10 cannot repeat, since only layer 2 triggers the mirror.
            addToLayer((byte) 10, unit);
        }
    }

    /**
     * The prefill stores an entry under all 256 byte kinds in every layer, so after construction
     * lookups in layers 0 to 10 find a unit.
     */
    public final Unit get(byte layer, byte kind) {
        return (Unit) this.layers[layer].get(kind);
    }

    public final void registerAll(Unit unit) {
        // Order 3, 2, 4; with the mirror in addToLayer, the one object ends up in layers 2, 3, 4
        // and 10.
        addToLayer((byte) 3, unit);
        addToLayer((byte) 2, unit);
        addToLayer((byte) 4, unit);
    }

    public final void register(Unit unit) {
        addToLayer((byte) 0, unit);
        addToLayer((byte) 1, unit);
        // Set after both puts, yet both layers see it because they hold this same object; it
        // overrides the per-layer default from TileLayers.isWildcard.
        unit.wildcard = true;
    }

    // layer -1 stands for layers 0 and 1, layer -2 for layers 2, 3 and 4
    public final void setFlags(byte layer, byte... kinds) {
        // Composite codes expand by recursion into real layers before any array index is used.
        if (layer == -1) {
            setFlags((byte) 0, kinds);
            setFlags((byte) 1, kinds);
            return;
        }
        if (layer == -2) {
            setFlags((byte) 2, kinds);
            setFlags((byte) 3, kinds);
            try {
                setFlags((byte) 4, kinds);
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
        // For a real layer, each listed kind's unit gets captured = true; repeated kinds just set
        // it again, and an empty list changes nothing.
        for (byte kind : kinds) {
            Unit unit = get(layer, kind);
            if (unit != null) {
                unit.captured = true;
            }
        }
    }
}
