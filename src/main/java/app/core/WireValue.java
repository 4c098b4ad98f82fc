/*
 * Pairs a titled label with an integer field and copies the field's value to and from a ByteBuffer
 * through replaceable reader and writer functions; the construction value serves as both the reset
 * target and the change baseline.
 */
package app.core;

import java.nio.ByteBuffer;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

public final class WireValue implements ChannelCodec {

    public final LocaleNumberField state;
    public final TextLabel3 label;
    public final int initial;
    /**
     * Public and replaceable; write hands it the buffer and the current field value.
     */
    public ObjIntConsumer writer = new IntWriter(2);
    public ToIntFunction reader = new IntExtractor(6);

    public WireValue(int base, int limit, String text, int setting) {
        this.state = new LocaleNumberField(new BoundedIntValue(base, limit, setting));
        // Makes state.value equal initial, so isBusy starts out false.
        this.state.setValue(setting);
        this.label = KeyFactory.createTitledLabel(text);
        this.initial = setting;
    }

    @Override
    public final void reset() {
        this.state.setValue(this.initial);
    }

    // True once the value differs from the one given at construction.
    @Override
    public final boolean isBusy() {
        return this.state.value != this.initial;
    }

    @Override
    public final boolean isClosed() {
        return true;
    }

    @Override
    public final Widget[] getCells() {
        // Order is label first, then the field.
        return new Widget[] {this.label, this.state};
    }

    @Override
    public final void read(ByteBuffer buffer) {
        this.state.setValue(this.reader.applyAsInt(buffer));
    }

    @Override
    public final void write(ByteBuffer buffer) {
        this.writer.accept(buffer, this.state.value);
    }

}
