package app.core;

/**
 * Display data for one species entry, with its optional category and source item.
 */
public final class UnitInfo {
    public String label = null;
    public final PokemonSpecies template;
    public final byte tier;
    public final FieldKey category;
    public final GameItem source;
    public final String rangeText;
    public final String speedText;
    public final String levelText;
    public int sourceIndex;
    public BoxLayout primaryTimer;
    public BoxLayout secondaryTimer;
    /** The entry's element, rank, role, origin and grade, which the list can be sorted and filtered by (Mapper); nothing sets them yet. */
    public PokemonType element = PokemonType.NONE;
    public byte rank;
    public byte role;
    public byte origin;
    public byte grade;

    public UnitInfo(short template, byte tier, FieldKey category, GameItem source) {
        ItemRegistry reg = ItemRegistry.getInstance();

        // The next lines dereference template, so the id must resolve.
        this.template = reg.getById(template);
        this.tier = tier;
        this.category = category;
        this.source = source;

        // A power of 0 shows "-".
        this.rangeText = (this.template.power == 0) ? "-" : ConversionUtils.appendIntAndTextInPlace(new StringBuilder(), this.template.power, "");
        // The cast truncates toward zero, so 12.9 shows "12".
        this.speedText = "" + (int) this.template.pp;
        {
            // 0 and 101 are shown as 100
            this.levelText = (this.template.getAccuracy(false) == 0) || (this.template.getAccuracy(false) == 101) ? "100" : "" + (int) this.template.getAccuracy(false);
        }

        // Special items: parse the number from the name.
        if (source != null && source.isSpecial()) {
            try {
                String s = Strings2.get(source.nameId);
                // Every digit in the name is joined, so "A1 B2" yields 12. A name with no digits,
                // or one too large for an int, falls to 0.
                s = s.replaceAll("\\D+", "");
                this.sourceIndex = Integer.parseInt(s);
            } catch (NumberFormatException e) {
                this.sourceIndex = 0;
            }
        }
    }

    public int getMaxLevel() {
        // Same rule as levelText: 0 and 101 become 100. Keep the two in step.
        return (this.template.getAccuracy(false) == 0) || (this.template.getAccuracy(false) == 101) ? 100 : (int) this.template.getAccuracy(false);
    }

    // Sort key by source item, else by category; -3 when neither is set.
    public int getSortKey() {
        if (this.source != null) {
            // A special item with index 5 sorts at 1006, and plain items sort at 1000.
            return this.source.isSpecial() ? this.sourceIndex + 1001 : 1000;
        }
        if (this.category != null) {
            // Keys follow FieldKey ordinals, so reordering its constants changes the order.
            // Ordinal 6 (-4) sorts before entries with neither field (-3).
            switch (this.category.ordinal()) {
                case 0:
                    return 4000;
                case 1:
                    return 2000;
                case 2:
                    return 6000;
                case 3:
                    return 3000;
                case 4:
                    return 1002;
                case 5:
                    return 5000;
                case 6:
                    return -4;
                default:
                    return 1000;
            }
        }
        return -3;
    }
}
