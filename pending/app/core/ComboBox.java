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
        final boolean changed = this.selectedIndex != index;
        this.selectedIndex = index;
        if (changed) {
            this.fireChange();
        }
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

    /** Told when the selection changes: a Runnable is run, an IntCallback given the new index. */
    public Object changeListener;

    public void setChangeListener(Object listener) {
        this.changeListener = listener;
    }

    /** Tells the change listener, if any, that the selection changed. */
    public void fireChange() {
        if (this.changeListener instanceof Runnable) {
            ((Runnable) this.changeListener).run();
        } else if (this.changeListener instanceof IntCallback) {
            ((IntCallback) this.changeListener).onValue(this.selectedIndex);
        }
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
