/*
 * Stores per-flag InsetsBox overrides and reports them to subclass hooks. setListenerForMask fills
 * one slot per bit from 1 to 512. dispatchMaskedEvents combines the boxes for flags 1 and 2 with
 * InsetsBox.max into onMainFlags, then passes flags 16, 32 and 64 to their hooks when set. The
 * wrapped holder supplies the box for flag 1 or 2 when no override exists.
 */
package app.core;

public abstract class WindowInsetsBuilderImpl {
    public final WindowInsetHolder insets;
    public InsetsBox[] listeners;

    public abstract WindowInsetHolder getInsetsHolder();

    public abstract void onMainFlags(InsetsBox insetsBox);

    public abstract void onStateChanged(InsetsBox insetsBox);

    public WindowInsetsBuilderImpl() {
        this(new WindowInsetHolder());
    }

    public void setListenerForMask(int flags, InsetsBox listener) {
        if (this.listeners == null) {
            // Created on first use with ten slots, one for each of the ten bits 1 through 512.
            this.listeners = new InsetsBox[10];
        }
        // Bits above 512 are ignored, and a null listener clears the matched slots. Example: flags
        // 3 sets the slots for 1 and 2.
        for (int flag = 1; flag <= 512; flag <<= 1) {
            if ((flags & flag) != 0) {
                InsetsBox[] insetsListenerArray = this.listeners;
                int index = DrawableCompat.bitIndex(flag);
                insetsListenerArray[index] = listener;
            }
        }
    }

    public final void dispatchMaskedEvents() {
        InsetsBox[] listener = this.listeners;
        // Nothing is dispatched until setListenerForMask has run at least once.
        if (listener != null) {
            InsetsBox insetsTypeState = listener[DrawableCompat.bitIndex(1)];
            InsetsBox insetsTypeAnimation2 = this.listeners[DrawableCompat.bitIndex(2)];
            WindowInsetHolder holder = this.insets;
            InsetsBox animationBox = insetsTypeAnimation2 == null ? holder.impl.getInsetsForType(2) : insetsTypeAnimation2;
            onMainFlags(InsetsBox.max(insetsTypeState == null ? holder.impl.getInsetsForType(1) : insetsTypeState, animationBox));
            InsetsBox flag16Box = this.listeners[DrawableCompat.bitIndex(16)];
            if (flag16Box != null) {
                onFlag16(flag16Box);
            }
            InsetsBox flag32Box = this.listeners[DrawableCompat.bitIndex(32)];
            if (flag32Box != null) {
                onFlag32(flag32Box);
            }
            InsetsBox flag64Box = this.listeners[DrawableCompat.bitIndex(64)];
            if (flag64Box != null) {
                onFlag64(flag64Box);
            }
        }
    }

    public void onFlag32(InsetsBox data) {
    }

    public void onFlag64(InsetsBox data) {
    }

    public void onFlag16(InsetsBox data) {
    }

    public WindowInsetsBuilderImpl(WindowInsetHolder insetsHolder) {
        this.insets = insetsHolder;
    }
}
