package app.core;

public class ShownButtonPredicate {
    /** The kind: 7 and 8 pick, above and below, the item's action buttons that are shown. */
    public int kind;

    /** Whether Up (7) or Down (8) may move the focus to the button: one shown (setActive). */
    public boolean test(Button3 arg0) {
        return (kind == 7 || kind == 8) && arg0.isActive();
    }

    public ShownButtonPredicate() {
    }

    public ShownButtonPredicate(int arg0) {
        this.kind = arg0;
    }
}
