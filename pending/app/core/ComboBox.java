package app.core;

/**
 * A drop-down choice of one entry from a list.
 */
public class ComboBox extends Widget {
    /** The entries to choose from. */

    /** The chosen entry's index; -1 while none is chosen. */
    public int selectedIndex = -1;

    public NamedValue getSelected() {
        return null;
    }

    public void select(Object arg0) {
    }

    public void setSelected(Object arg0) {
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setOnSelect(BuildTask arg0) {
    }

    public void setItems(ObservableList items) {
        setModel(items);
    }

    public void setSelectionListener(DispatchRunnable3 arg0) {
    }

    public boolean focused;

    public void selectValue(String arg0) {
    }

    public void setModel(ObservableList model) {
        this.model = model;
        this.selectedIndex = -1;
    }

    public PlayerName getValue() {
        return null;
    }

    public void setCallback(ActionTask2 arg0) {
    }

    public void setOnChange(Object arg0) {
        this.onChange = arg0;
    }

    public static Object create(GlyphPacker arg0, IntRect arg1) {
        return null;
    }

    public void setChangeListener(DispatchTask20 arg0) {
    }

    public ComboBox() {
    }

    public ComboBox(ObservableList arg0) {
    }

    public Object getSelectedItem() {
        return null;
    }

    public Object sortOption;

    public Object currentOwner;

    public Object startDate;

    public void addCallback(ClickAction arg0) {
    }
}
