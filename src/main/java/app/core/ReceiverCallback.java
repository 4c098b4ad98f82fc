package app.core;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Adapts a value callback to the host activity: kind 0 treats the value as a Configuration and any
 * other kind as an Intent, and both refresh the owner's controller. The casts throw
 * ClassCastException before the refresh when the value has another type.
 */
public final class ReceiverCallback implements ValueAcceptor {
    public final int kind;

    public final HostActivity owner;

    public ReceiverCallback(HostActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        final int kind = this.kind;
        HostActivity owner = this.owner;
        switch (kind) {
            case 0:
                Configuration configuration = (Configuration) value;
                owner.controller.refresh();
                break;
            default:
                Intent intent = (Intent) value;
                owner.controller.refresh();
        }

    }
}
