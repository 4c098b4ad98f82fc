/*
 * An adjuster that ignores requested sizes, always using 320 by 30, and copies each new value into
 * DateFormats.chatTransparency, then marks the config dirty.
 */
package app.core;

public final class LargeLayoutHelper extends IntValueAdjuster {


    public LargeLayoutHelper(ValueAdjustable valueAdjustable) {
        super(valueAdjustable);
    }

    @Override
    public final void setSize(int x, int y) {
        super.setSize(320, 30);
    }

    @Override
    public final void setValue(int newValue) {
        super.setValue(newValue);
        DateFormats.chatTransparency = this.value;
        DateFormats.configDirty = true;
    }
}
