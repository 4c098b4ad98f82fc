package app.core;

/**
 * A list showing the entries of an ObservableList with one of them selected; the selection is
 * kept in state, and setSelection moves it within the list.
 */
public class SelectionList extends ScrollList {
    /** The selected entry's index, -1 for none. */
    public static final class State {
        public int selectedIndex = -1;
    }

    public final ObservableList model;

    public final State state = new State();

    public SelectionList(ObservableList model) {
        this.model = model;
        setAdapter(model);
    }

    /** The entry a row's touch chose (SelectionStep) becomes the selection. */
    @Override
    public void select(int index, boolean scroll, MouseEventType cause) {
        setSelection(index);
    }

    @Override
    public int chosen() {
        return this.state.selectedIndex;
    }

    /** Selects the entry at index, clamped to the list (-1 when the list is empty). */
    public void setSelection(int index) {
        int count = model.items.size();
        state.selectedIndex = count == 0 ? -1 : Math.max(0, Math.min(index, count - 1));
        this.dirty = true;
        invalidate();
    }

    /** The selected entry, or null when none is. */
    public Object getSelected() {
        int index = state.selectedIndex;
        return index < 0 || index >= model.items.size() ? null : model.items.get(index);
    }
}
