package app.core;

import java.io.Serializable;
import java.util.function.Supplier;

/**
 * Kinds 0 to 2 format a ModRecord with the extra string. Any other kind picks a widget from a
 * Widget array.
 */
public final class ValueSupplier implements Supplier {
    public final int kind;
    public final Object source;
    public final Serializable extra;

    public ValueSupplier(Object source, Serializable extra, int kind) {
        this.kind = kind;
        this.source = source;
        this.extra = extra;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Serializable extra = this.extra;
        Object source = this.source;
        switch (kind) {
            case 0:
                ModRecord sys = (ModRecord) source;
                return Strings2.format(1207, sys.label, (String) extra);
            case 1:
                sys = (ModRecord) source;
                return Strings2.format(1156, sys.label, (String) extra);
            case 2:
                sys = (ModRecord) source;
                return Strings2.format(MessageKeys.typeLabelKey, sys.label, (String) extra);
            default:
                // Returns the first qualifying widget in array order, or null when none qualifies
                // or the array is empty.
                TaskGraph rc = (TaskGraph) source;
                Widget[] buttons = (Widget[]) extra;
                int size = buttons.length;
                // First visible widget with a handler that is usable in the current lock state.
                for (int i = 0; i < size; i++) {
                    Widget widget = buttons[i];
                    if (widget == null
                        || widget.handler == null
                        || !widget.visible
                        || (!widget.bypassLock && rc.locked))
                        continue;
                    return widget;
                }
                return null;
        }
    }
}
