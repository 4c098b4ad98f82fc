/*
 * Exposes one 8-bit field of a SettingsPage's current value as an adjustable value from 0 to 255
 * in steps of 1, with the field chosen by a bit shift.
 */
package app.core;

public final class ByteBitsSlider extends ElementBase implements ValueAdjustable {


    public final SettingsPage register;
    public final int shift;

    public ByteBitsSlider(int shift, SettingsPage register) {
        super(0);
        this.register = register;
        this.shift = shift;
    }

    @Override
    public final void setValue(int i) {
        SettingsPage register = this.register;
        // Clears the eight bits at shift and ORs in the new value: with shift 8 and current
        // 0xAABBCC, setValue(0x11) writes 0xAA11CC.
        register.write((~(255 << this.shift) & register.current) | (i << this.shift));
    }

    @Override
    public final int getValue() {
        return (this.register.current >> this.shift) & 255;
    }

    @Override
    public final int getStep() {
        return 1;
    }

    @Override
    public final int getMin() {
        return 0;
    }

    @Override
    public final int getMax() {
        return 255;
    }
}
