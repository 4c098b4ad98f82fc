package app.core;

import java.util.function.Supplier;

/**
 * Gives a text field's text, the way StringConsumer puts text into it (index is the same editor
 * kind: a string, font, image or cursor option).
 */
public final class StringSupplier implements Supplier {
    public final EditField target;
    public final int index;

    public StringSupplier(EditField target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final Object get() {
        return this.target.getText();
    }
}
