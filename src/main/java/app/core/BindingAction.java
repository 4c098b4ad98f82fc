package app.core;

/**
 * A button action of the saved-search dialog (AdvancedSearchDialog) for one slot and its
 * serialized bindings; kind 2, the submit button ResponseTask makes, saves the bindings into the
 * slot (submitField).
 */
public final class BindingAction implements Runnable {
    public final AdvancedSearchDialog session;
    public final byte slot;
    public final byte[] bindings;
    public final int kind;

    public BindingAction(AdvancedSearchDialog session, byte slot, byte[] bindings, int kind) {
        this.session = session;
        this.slot = slot;
        this.bindings = bindings;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2:
                session.submitField(slot, bindings);
                return;
        }
    }
}
