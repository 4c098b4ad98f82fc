package app.core;

/**
 * A list of the strings an ItemListModel holds, one selected (selectedIndex, -1 for none). The
 * arrow, page, home and end keys move the selection; each move tells the listeners why
 * (MouseEventType), and the return key asks them to act on the selected entry.
 */
public final class ItemListView extends ScrollList {
    /** How far the page keys move the selection. */
    public static final int PAGE_SIZE = 5;

    public final ItemListModel model;
    public EnumCallback[] listeners;
    public int selectedIndex = -1;

    public ItemListView(ItemListModel model) {
        this.model = model;
        setAdapter(model);
    }

    /** A row's touch (SelectionStep) selects its entry, for its cause (a click or double click). */
    @Override
    public void select(int index, boolean scroll, MouseEventType cause) {
        select(index, cause);
    }

    @Override
    public int chosen() {
        return this.selectedIndex;
    }

    /** Selects the entry at index (clamped to the list; -1 for none) and tells the listeners why. */
    public void select(int index, MouseEventType reason) {
        int count = this.model.count();
        this.selectedIndex = count == 0 ? -1 : Math.max(-1, Math.min(index, count - 1));
        this.dirty = true;
        CompatHelpers.notifyListeners(this.listeners, reason);
    }

    @Override
    public boolean handleInput(KeyEvent2 event) {
        if (!event.isKeyDown()) {
            return false;
        }
        int count = this.model.count();
        int selected = this.selectedIndex;
        switch (event.keyCode) {
            case 19:
                select(selected <= 0 ? 0 : selected - 1, MouseEventType.KEYBOARD);
                return true;
            case 20:
                select(selected + 1, MouseEventType.KEYBOARD);
                return true;
            case 92:
                select(Math.max(0, selected - PAGE_SIZE), MouseEventType.KEYBOARD);
                return true;
            case 93:
                select(selected + PAGE_SIZE, MouseEventType.KEYBOARD);
                return true;
            case 3:
            case 122:
                select(0, MouseEventType.KEYBOARD);
                return true;
            case 123:
                select(count - 1, MouseEventType.KEYBOARD);
                return true;
            case 66:
                if (selected >= 0) {
                    CompatHelpers.notifyListeners(this.listeners, MouseEventType.KEYBOARD_RETURN);
                }
                return true;
            default:
                return false;
        }
    }
}
