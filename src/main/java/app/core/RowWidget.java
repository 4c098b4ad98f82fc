package app.core;

/**
 * A row that spreads points of an item over the six stats with one slider each; its label shows
 * the item and the points given (RowUpdater keeps the total within the item's cap).
 */
public class RowWidget extends Widget {
    /** The item whose points the row spreads. */
    public ItemEntry item;
    /** Shows the item's text and the points given. */
    public TextLabel3 label;
    /** The creature the points go to; its effort bits bound each slider at the cap. */
    public PetStats stats;
    /** One field per stat, by Callback5.slot. */
    public final LocaleNumberField[] sliders = new LocaleNumberField[Callback5.VALUES.length];

    /** The points given over all the sliders. */
    public int getCount() {
        int total = 0;
        for (LocaleNumberField field : this.sliders) {
            if (field != null) {
                total += field.value;
            }
        }
        return total;
    }
}
