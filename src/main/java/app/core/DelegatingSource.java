/*
 * Adapts a ColumnHeader to BoardModel by ignoring every index argument, so all indices report the
 * same header values.
 */
package app.core;

public final class DelegatingSource extends BoardModel {
    public final ColumnHeader delegate;

    public DelegatingSource(ColumnHeader delegate2) {
        delegate = delegate2;
    }

    @Override
    public final int valueAt(int n) {
        ColumnHeader columnHeader = delegate;
        // The header's minimum width is converted through its table's widthOf before it is
        // returned.
        return columnHeader.table.widthOf(columnHeader.getMinWidth());
    }

    @Override
    public final int indexOf(int n) {
        return delegate.getMaxWidth();
    }

    @Override
    public final void assign(int n, int n2, int n3) {
        // Only the third argument is kept. The first two are discarded.
        delegate.width = n3;
    }

    @Override
    public final int sizeOf(int n) {
        return delegate.getPreferredWidth();
    }
}
