package app.core;

public class AppearanceSource {
    public UnitData data;

    public Object profile;

    public Object category;

    public UnitData unit;

    public Object rowTask;

    public Object pets;

    public CellState2 meta;

    /** When the character's hold runs out (ConfirmDialog9 shows it); null for none. Nothing sets it yet. */
    public Deadline expiry;

    /** Where the character goes in the select list, higher first; 0 unless its record sets it. */
    public int priority;

    public AppearanceSource() {
    }

    /** A player's descriptor (read as data and as unit) and the appearance slots worn over it. */
    public AppearanceSource(UnitData descriptor, CellState2 modifiers) {
        this.data = descriptor;
        this.unit = descriptor;
        this.meta = modifiers;
    }

}
