/*
 * Pushes size changes to the TableWidget inside each slot, refreshing its cachedSize from the
 * model on the way. A null slots array makes both methods do nothing.
 */
package app.core;

public abstract class SlotGroup extends GameDataKt implements CellSource
{
    public ValueWrapper[] slots;
    
    public final void resizeSlots(final int n, final int n2) {
        final ValueWrapper[] slots = this.slots;
        if (slots != null) {
            for (final ValueWrapper valueWrapper : slots) {
                final TableWidget tableWidget = valueWrapper.wrappedValue;
                // cachedSize is refreshed between beginResize and endResize, so endResize sees the
                // model's current size.
                tableWidget.beginResize(n, n2);
                tableWidget.cachedSize = tableWidget.model.size2();
                tableWidget.endResize(n, n2);
            }
        }
    }
    
    public final void relayoutSlots(final int n, final int n2) {
        final ValueWrapper[] slots = this.slots;
        if (slots != null) {
            for (final ValueWrapper valueWrapper : slots) {
                final TableWidget tableWidget = valueWrapper.wrappedValue;
                // Here cachedSize is refreshed before relayoutAt, so the relayout uses the model's
                // current size.
                tableWidget.cachedSize = tableWidget.model.size2();
                tableWidget.relayoutAt(n, n2);
            }
        }
    }
}
