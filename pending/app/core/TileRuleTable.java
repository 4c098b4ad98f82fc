package app.core;

public final class TileRuleTable {
    public static final TileRuleTable INSTANCE = new TileRuleTable();
    public final ByteObjectMap[] layers = new ByteObjectMap[11];

    public TileRuleTable() {
        TypeCode type3 = TypeCode.TYPE_3;
        TypeCode type1 = TypeCode.TYPE_1;
        TypeCode type2 = TypeCode.TYPE_2;
        TypeCode type0 = TypeCode.TYPE_0;
        byte layer = 0;
        while (true) {
            if (layer >= this.layers.length) {
                break;
            } else {
                this.layers[layer] = new ByteObjectMap();
                // one unit for every possible byte kind, -128..127
                for (int kind = -128; kind < 128; kind++) {
                    Unit unit = new Unit((byte) kind);
                    unit.wildcard = TileLayers.isWildcard(layer);
                    this.layers[layer].put((byte) kind, unit);
                }
                layer = (byte) (layer + 1);
            }
        }
        register(new PatternShape((byte) 1, (byte) 0, new TypeCode[]{type3, type1, type2, type0}, 0));
        register(new DefaultPattern());
        TypeCode type13 = TypeCode.TYPE_13;
        TypeCode type12 = TypeCode.TYPE_12;
        register(new PatternShape((byte) 3, (byte) 0, new TypeCode[]{type13, type12, null}, 0));
        register(new PatternShape((byte) 4, (byte) 0, new TypeCode[]{type13, type12, null}, 0));
        TypeCode type14 = TypeCode.TYPE_14;
        TypeCode type15 = TypeCode.TYPE_15;
        register(new PatternShape((byte) 5, (byte) 2, new TypeCode[]{type14, type15, null}, 0));
        register(new PatternShape((byte) 6, (byte) 2, new TypeCode[]{type14, type15, null}, 0));
        register(new PatternShape((byte) 13, (byte) 1, new TypeCode[]{type0, type3}, 0));
        register(new PatternShape((byte) 14, (byte) 2, new TypeCode[]{type1, type2}, 0));
        register(new PatternShape((byte) 15, (byte) 1, new TypeCode[]{type0, type1}, 0));
        register(new PatternShape((byte) 16, (byte) 1, new TypeCode[]{type0, type2}, 0));
        register(new PatternShape((byte) 17, (byte) 0, new TypeCode[]{type3, type1}, 0));
        register(new PatternShape((byte) 18, (byte) 0, new TypeCode[]{type3, type2}, 0));
        register(new PatternShape((byte) 19, (byte) 1, new TypeCode[]{type0, type3, type1}, 0));
        register(new PatternShape((byte) 20, (byte) 1, new TypeCode[]{type0, type3, type2}, 0));
        register(new PatternShape((byte) 21, (byte) 1, new TypeCode[]{type0, type1, type2}, 0));
        register(new PatternShape((byte) 22, (byte) 0, new TypeCode[]{type3, type1, type2}, 0));
        register(new PatternShape((byte) 23, (byte) 0, new TypeCode[]{type3, type2, type0, type1}, 1));
        register(new PatternShape((byte) 24, (byte) 0, new TypeCode[]{type3, type1, type0, type2}, 1));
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
        register(new PatternShape((byte) 68, TypeCode.TYPE_29));
        register(new PatternShape((byte) 69, TypeCode.TYPE_30));
        register(new PatternShape((byte) 70, TypeCode.TYPE_31));
        register(new PatternShape((byte) 71, TypeCode.TYPE_32));
        register(new PatternShape((byte) 77, TypeCode.TYPE_33));
        register(new PatternShape((byte) 78, TypeCode.TYPE_34));
        register(new PatternShape((byte) 79, TypeCode.TYPE_35));
        register(new PatternShape((byte) 80, TypeCode.TYPE_36));
        register(new TimedEffectRule((byte) 96, new TypeCode[]{type3, type0, type3, type1}, 4));
        register(new TimedEffectRule((byte) 97, new TypeCode[]{type3, type0, type1}, 5));
        register(new TimedEffectRule((byte) 98, new TypeCode[]{TypeCode.TYPE_309}, 6));
        register(new TimedEffectRule((byte) 99, new TypeCode[]{TypeCode.TYPE_308}, 7));
        register(new TimedEffectRule((byte) 100, new TypeCode[]{TypeCode.TYPE_307}, 8));
        TypeCode type112 = TypeCode.TYPE_112;
        TypeCode type113 = TypeCode.TYPE_113;
        TypeCode type114 = TypeCode.TYPE_114;
        registerAll(new PatternShape((byte) 2, (byte) 0, new TypeCode[]{type112, type113, type114, TypeCode.TYPE_111}, 0));
        TypeCode type126 = TypeCode.TYPE_126;
        TypeCode type124 = TypeCode.TYPE_124;
        TypeCode type125 = TypeCode.TYPE_125;
        TypeCode type123 = TypeCode.TYPE_123;
        registerAll(new PatternShape((byte) 3, (byte) 0, new TypeCode[]{type126, type124, type125, type123, null}, 0));
        registerAll(new PatternShape((byte) 4, (byte) 0, new TypeCode[]{type124, type123, null}, 0));
        registerAll(new PatternShape((byte) 5, (byte) 2, new TypeCode[]{type126, type125, null}, 0));
        registerAll(new PatternShape((byte) 6, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type113, null}, 0));
        registerAll(new PatternShape((byte) 7, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type114, null}, 0));
        registerAll(new PatternShape((byte) 8, (byte) 0, new TypeCode[]{type112, type113, null}, 0));
        registerAll(new PatternShape((byte) 9, (byte) 0, new TypeCode[]{type112, type114, null}, 0));
        registerAll(new PatternShape((byte) 10, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type112, type113, null}, 0));
        registerAll(new PatternShape((byte) 11, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type112, type114, null}, 0));
        registerAll(new PatternShape((byte) 12, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type113, type114, null}, 0));
        registerAll(new PatternShape((byte) 13, (byte) 0, new TypeCode[]{type112, type113, type114, null}, 0));
        get((byte) 2, (byte) 14).rank = 1;
        get((byte) 3, (byte) 14).rank = 1;
        get((byte) 2, (byte) 15).rank = 0;
        get((byte) 3, (byte) 15).rank = 0;
        get((byte) 2, (byte) 16).rank = 2;
        get((byte) 3, (byte) 16).rank = 2;
        get((byte) 2, (byte) 17).rank = 3;
        get((byte) 3, (byte) 17).rank = 3;
        registerAll(new PatternShape((byte) 18, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type113, type112, type114}, 1));
        registerAll(new PatternShape((byte) 19, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type114, type112, type113}, 1));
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
        registerAll(new PatternShape((byte) 45, (byte) 1, new TypeCode[]{TypeCode.TYPE_111, type112, null}, 0));
        registerAll(new PatternShape((byte) 45, (byte) 2, new TypeCode[]{type113, type114, null}, 0));
        for (byte kind = 63; kind <= 66; kind = (byte) (kind + 1)) {
            registerAll(new TilePattern(kind, new Unit[]{new PatternShape(kind, (byte) 0, new TypeCode[]{TypeCode.TYPE_143}, 1), new PatternShape(kind, (byte) 1, new TypeCode[]{TypeCode.TYPE_144}, 1), new PatternShape(kind, (byte) 3, new TypeCode[]{TypeCode.TYPE_146}, 1), new PatternShape(kind, (byte) 2, new TypeCode[]{TypeCode.TYPE_145}, 1)}));
        }
        registerAll(new TimedEffectRule((byte) 120, new TypeCode[]{TypeCode.TYPE_305}, 9));
        registerAll(new TimedEffectRule((byte) 121, new TypeCode[]{TypeCode.TYPE_307}, 10));
        registerAll(new TimedEffectRule((byte) 122, new TypeCode[]{type3, type1, type0, TypeCode.TYPE_2}, 11));
        registerAll(new TimedEffectRule((byte) 123, new TypeCode[]{TypeCode.TYPE_308}, 12));
        registerAll(new TimedEffectRule((byte) 124, new TypeCode[]{type3, type0, type3, type1}, 0));
        registerAll(new TimedEffectRule((byte) 125, new TypeCode[]{type3, type0}, 1));
        registerAll(new TimedEffectRule((byte) 126, new TypeCode[]{type3, type0, type1}, 2));
        registerAll(new TimedEffectRule((byte) 127, new TypeCode[]{TypeCode.TYPE_309}, 3));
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
        setFlags((byte) -1, (byte) 1, (byte) 13, (byte) 14, (byte) 15, (byte) 16, (byte) 17, (byte) 18, (byte) 19, (byte) 20, (byte) 21, (byte) 22, (byte) 23, (byte) 24);
        setFlags((byte) -2, (byte) 2, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10, (byte) 11, (byte) 12, (byte) 13, (byte) 18, (byte) 19, (byte) 45, (byte) 46);
    }

    public final void addToLayer(byte layer, Unit unit) {
        this.layers[layer].put(unit.kind, unit);
        // layer 2 is mirrored into layer 10
        if (layer == 2) {
            addToLayer((byte) 10, unit);
        }
    }

    public final Unit get(byte layer, byte kind) {
        return (Unit) this.layers[layer].get(kind);
    }

    public final void registerAll(Unit unit) {
        addToLayer((byte) 3, unit);
        addToLayer((byte) 2, unit);
        addToLayer((byte) 4, unit);
    }

    public final void register(Unit unit) {
        addToLayer((byte) 0, unit);
        addToLayer((byte) 1, unit);
        unit.wildcard = true;
    }

    // layer -1 stands for layers 0 and 1, layer -2 for layers 2, 3 and 4
    public final void setFlags(byte layer, byte... kinds) {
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
        for (byte kind : kinds) {
            Unit unit = get(layer, kind);
            if (unit != null) {
                unit.captured = true;
            }
        }
    }
}
