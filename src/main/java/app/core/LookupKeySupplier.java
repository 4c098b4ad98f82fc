/*
 * On each get, returns Strings2.format for id 1212 with the first label, the middle text and the
 * last label, in that order.
 */
package app.core;

import java.util.function.Supplier;

public final class LookupKeySupplier implements Supplier {
    public final ItemRecord first;
    public final String middle;
    public final ItemRecord last;

    @Override
    public final Object get() {
        return Strings2.format(1212, new String[]{this.first.label, this.middle, this.last.label});
    }

    /**
     * Argument order differs from format order: bottom becomes the last value.
     */
    public LookupKeySupplier(ItemRecord top, ItemRecord bottom, String middleText) {
        this.first = top;
        this.middle = middleText;
        this.last = bottom;
    }
}
