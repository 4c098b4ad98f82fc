package app.core;

/**
 * A combo box's choice: the list it chooses from and the chosen entry's index (-1 while none),
 * read as combo.selection.index, or as a ListSelection's selectedIndex and items (the combo keeps
 * them equal).
 */
public final class ComboSelection extends ListSelection {
    /** The entries chosen from. */
    public ObservableList model;

    /** The chosen entry's index; -1 while none is chosen. */
    public int index = -1;

    public ComboSelection() {
        this.selectedIndex = -1;
    }
}
