package app.core;

/**
 * A combo box's choice: the list it chooses from and the chosen entry's index (-1 while none),
 * read as combo.selection.index (some readers say selectedIndex; the combo keeps both equal).
 */
public final class ComboSelection {
    /** The entries chosen from. */
    public ObservableList model;

    /** The chosen entry's index; -1 while none is chosen. */
    public int index = -1;

    /** The same index, under the name some readers use. */
    public int selectedIndex = -1;
}
