/*
 * A labelled checkbox row for a ChannelCodec form: getCells returns the label and then the toggle,
 * read and write move the state as a single byte, and reset unchecks it.
 */
package app.core;

import java.nio.ByteBuffer;

public final class FlagComponent implements ChannelCodec
{
    public final ToggleButtonWidget flag;
    public final TextLabel3 parts;
    
    public FlagComponent(final String title) {
        super();
        this.flag = new ToggleButtonWidget();
        this.parts = KeyFactory.createTitledLabel(title);
        this.flag.setChecked(false);
    }
    
    @Override
    public final void reset() {
        this.flag.setChecked(false);
    }
    
    @Override
    public final boolean isBusy() {
        return this.flag.state.hasPendingWork();
    }
    
    @Override
    public final Widget[] getCells() {
        return new Widget[] { this.parts, this.flag };
    }
    
    @Override
    public final void read(final ByteBuffer byteBuffer) {
        // Only a byte of exactly 1 checks the toggle; 0 or any other value unchecks it.
        this.flag.setChecked(byteBuffer.get() == 1);
    }
    
    @Override
    public final void write(final ByteBuffer byteBuffer) {
        // Writes 1 or 0 according to the toggle state's hasPendingWork, the same test isBusy
        // reports.
        byteBuffer.put((byte)(this.flag.state.hasPendingWork() ? 1 : 0));
    }
    
    @Override
    public final boolean isClosed() {
        return true;
    }
}
