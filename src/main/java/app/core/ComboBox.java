package app.core;

/**
 * A drop-down choice of one entry from a list.
 */
public class ComboBox extends ComboBoxPopup {
    /**
     * The combo's choice (its list and the chosen entry's index), as its readers take it from
     * combo.selection; it hides Widget's state set, which the combo's readers never mean.
     */
    public final ComboSelection selection = new ComboSelection();

    /** The field showing the chosen entry's text, left of the drop-down button (ComboBoxPopup lays it out). */
    public final ComboBoxLabel textField = new ComboBoxLabel(this, null);

    /** Shows the chosen entry's text in the field (none while no entry is chosen). */
    public void showChoice() {
        int index = this.selection.index;
        int count = this.model instanceof ObservableList ? ((ObservableList) this.model).count() : 0;
        this.textField.setText(index >= 0 && index < count ? formatLabel(index) : "");
    }

    /** Whether the entry list is open: its popup is shown in a draw context. */
    @Override
    public boolean isExpanded() {
        return this.layoutHelper.drawContext != null;
    }

    /**
     * The text shown for the entry at index: the list's formatter's text for it, else the entry's
     * own text. Boxes over numbers override it (a percentage, a scale).
     */
    public String formatLabel(int index) {
        ObservableList list = (ObservableList) this.model;
        Object entry = list.getValue2(index);
        return list.formatter != null ? String.valueOf(list.formatter.apply(entry)) : String.valueOf(entry);
    }

    /** The chosen entry; null while none is chosen. */
    public Object getSelected() {
        return getSelectedItem();
    }

    /** Chooses the entry given (none when the list does not hold it). */
    public void select(Object item) {
        setSelectedItem(item);
    }

    /** Chooses the entry at the index given (a sign-up form's battle box, SignupForm). */
    public void select(int index) {
        setSelectedIndex(index);
    }

    /** Chooses the entry at the index given. */
    public void setSelected(int index) {
        setSelectedIndex(index);
    }

    public void setSelected(Object item) {
        setSelectedItem(item);
    }

    public void setSelectedItem(Object item) {
        int index = -1;
        if (this.model instanceof ObservableList) {
            index = ((ObservableList) this.model).items.indexOf(item);
        }
        setSelectedIndex(index);
    }

    public void addChangeListener(Runnable listener) {
        setChangeListener(listener);
    }

    /** Set once the choice has changed; an avatar customizer sends only the slots whose box changed. */
    public boolean changed;

    /** Chooses the entry at the index given (as a level or option number). */
    public void setValue(int index) {
        setSelectedIndex(index);
    }

    /**
     * Chooses the entry at the index given (-1 for none) for the cause given; with notify false
     * the listener does not hear of it.
     */
    public void setSelected(int index, boolean notify, MouseEventType cause) {
        if (notify) {
            setSelectedIndex(index);
        } else {
            this.selection.index = index;
            this.selection.selectedIndex = index;
            showChoice();
        }
    }

    public void setSelectedIndex(int index) {
        final boolean changed = this.selection.index != index;
        this.selection.index = index;
        this.selection.selectedIndex = index;
        showChoice();
        if (changed) {
            this.changed = true;
            this.fireChange();
        }
    }

    /** Takes the choice given as the combo's own, without telling the listener (back on the open list keeps the choice). */
    public void setSelection(ComboSelection choice) {
        setSelected(choice.index, false, null);
    }

    /** Runs the task when the choice changes. */
    public void setOnSelect(BuildTask task) {
        setChangeListener(task);
    }

    public void setItems(ObservableList items) {
        setModel(items);
    }

    public boolean focused;

    /** Turns an entry into the text the combo shows; null shows the entry's own text. */
    public java.util.function.Function formatter;

    /** Chooses the entry shown as the text given (none when no entry is). */
    public void selectValue(String value) {
        int index = -1;
        if (this.model instanceof ObservableList) {
            ObservableList list = (ObservableList) this.model;
            for (int i = 0; i < list.count() && index < 0; ++i) {
                if (formatLabel(i).equals(value) || String.valueOf(list.getValue2(i)).equals(value)) {
                    index = i;
                }
            }
        }
        setSelectedIndex(index);
    }

    public void setModel(ObservableList model) {
        this.model = model;
        this.selection.model = model;
        this.selection.items = model;
        this.selection.index = -1;
        this.selection.selectedIndex = -1;
        showChoice();
    }

    public Object getValue() {
        return getSelectedItem();
    }

    /** Runs the task when the choice changes. */
    public void setCallback(ActionTask2 task) {
        setChangeListener(task);
    }

    public void setOnChange(Object arg0) {
        this.onChange = arg0;
        setChangeListener(arg0);
    }

    public static Object create(GlyphPacker arg0, IntRect arg1) {
        return null;
    }

    /** Told when the selection changes: a Runnable is run, an IntCallback given the new index. */
    public Object changeListener;

    public void setChangeListener(Object listener) {
        this.changeListener = listener;
    }

    /** Shows entry index again after its row was replaced in place: selects it and tells the listener. */
    public void scrollTo(int index) {
        this.selection.index = index;
        this.selection.selectedIndex = index;
        showChoice();
        this.changed = true;
        this.fireChange();
    }

    /** Tells the change listener, if any, that the selection changed. */
    public void fireChange() {
        if (this.changeListener instanceof Runnable) {
            ((Runnable) this.changeListener).run();
        } else if (this.changeListener instanceof IntCallback) {
            ((IntCallback) this.changeListener).onValue(this.selection.index);
        }
    }

    public ComboBox() {
        addChild(this.textField);
    }

    /** The drop-down's list (in layoutHelper): a button for each entry, one under the other. */
    public final TableWidget2 entryList = new TableWidget2();

    /**
     * Fills the drop-down's list with the entries the combo's list holds now; an entry's button
     * chooses it and closes the list.
     */
    public void fillEntries() {
        this.entryList.clearChildren();
        int count = this.model instanceof ObservableList ? ((ObservableList) this.model).count() : 0;
        for (int i = 0; i < count; i++) {
            final int index = i;
            Button3 entry = new Button3(formatLabel(i));
            entry.addListener(() -> {
                setSelectedIndex(index);
                this.layoutHelper.dismissPopup();
            });
            this.entryList.model.add(entry).fillX();
            this.entryList.model.row();
        }
        this.layoutHelper.addChild(this.entryList);
        // The combo places the list under itself when it is next laid out (positionPopup).
        invalidateLayout();
    }

    public ComboBox(ObservableList model) {
        this();
        setModel(model);
    }

    public Object getSelectedItem() {
        if (this.model instanceof ObservableList) {
            ObservableList list = (ObservableList) this.model;
            if (this.selection.index >= 0 && this.selection.index < list.count()) {
                return list.getValue2(this.selection.index);
            }
        }
        return null;
    }

    public Object sortOption;

    public Object currentOwner;

    public Object startDate;

    /** Runs the action when the choice changes. */
    public void addCallback(ClickAction action) {
        setChangeListener(action);
    }
}
