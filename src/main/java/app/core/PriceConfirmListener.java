/*
 * Reacts to a chosen quantity for an item. More than one unit needs a confirm dialog showing the
 * total price; otherwise the request is sent at once.
 */
package app.core;

import java.text.NumberFormat;

public final class PriceConfirmListener implements IndexedRunnable {
    public final String label;
    public final UnitStats item;

    public PriceConfirmListener(String label, UnitStats item) {
        this.label = label;
        this.item = item;
    }

    @Override
    public final void runAt(int value) {
        UnitStats parent = this.item;
        // For value 3 and totalCost 250 the total is 750. It is computed in long so that large
        // counts can't overflow int, and formatted with the default-locale NumberFormat after a
        // dollar sign.
        if (value > 1) {
            NumberFormat format = NumberFormat.getInstance();
            long totalCost = parent.totalCost;
            StringBuilder sb = new StringBuilder();
            sb.append("$");
            String formatted = ViewUtils3.formatTo(format, ((long)value) * totalCost, sb);
            String msg = Strings2.format(8039, new String[]{Integer.toString(value), this.label, formatted});
            App.instance.show(new ConfirmDialog8(msg, new ActionRunnable4(value, 5, parent), null));
        } else {
            // A value of 1 or less skips confirmation and sends the value, narrowed to short, for
            // the item's entity.
            AppState.licenseState.sendTargetedPacket(parent.entity, (short)value);
        }
    }

    @Override
    public final void run() {
    }
}
