/*
 * Reads a flag key and a time span, then removes that span from the session's window for the key.
 */
package app.core;

public final class ActionUpdater extends Message2 {
    public Flags key;
    public TimeSpan holder;

    @Override
    public final void readFields() {
        this.key = Flags.fromId(buffer.get());
        this.holder = this.readTimeSpan();
    }

    @Override
    public final void apply() {
        // A missing window makes the whole message a no-op.
        SlotRegistry window = this.getSession().getWindow(this.key);
        if (window == null) {
            return;
        }

        // Mapped cases 1 to 8 only remove; case 9 also notifies the ticker's listeners once the
        // window's itemMap is empty; any other mapped value throws IllegalArgumentException.
        switch(FlagsSwitchMap.enumIndexMap[this.key.ordinal]) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                window.remove(this.holder);
                break;
            case 9:
                window.remove(this.holder);
                if (window.itemMap.size() == 0) {
                    this.getSession().ticker.notifyListeners();
                }
                break;
            default:
                throw new IllegalArgumentException();
        }

    }
}
