package app.core;

/**
 * Base of the item kinds; an item can be built as a copy of another (see ItemCopy).
 */
public class BaseItem {
    public BaseItem() {
    }

    /** The copy starts from the given item; the base itself holds no state to copy. */
    public BaseItem(BaseItem item) {
    }
}
