/*
 * Mirrors a one-byte mask onto five buttons. reset and read set enabledMask and then call
 * applyChannelState for indices 0 through 4, which gives each button a single icon frame and a
 * tint. write stores only the mask byte, which is the same byte read consumes. isBusy reports
 * whether any bit is set.
 */
package app.core;

import java.nio.ByteBuffer;

// Keeps a bit mask of five enabled slots and updates each button's icon and tint from it.
public final class ChannelState2 implements ChannelCodec {

    public byte enabledMask;
    /**
     * Must hold at least five buttons, since reset and read index slots 0 through 4.
     */
    public ResizableButton[] channels;
    public TextLabel3 stateListener;
    public TableWidget2 pageTrack;

    @Override
    public final void reset() {
        enabledMask = 0;
        for (int i = 0; i < 5; i++) {
            applyChannelState(i);
        }
    }

    @Override
    public final boolean isBusy() {
        return enabledMask != 0;
    }

    @Override
    public final Widget[] getCells() {
        return new Widget[]{ stateListener, pageTrack };
    }

    @Override
    public final boolean isClosed() {
        return true;
    }

    @Override
    public final void read(ByteBuffer buffer) {
        enabledMask = buffer.get();
        for (int i = 0; i < 5; i++) {
            applyChannelState(i);
        }
    }

    @Override
    public final void write(ByteBuffer buffer) {
        buffer.put(enabledMask);
    }

    public final void applyChannelState(int index) {
        boolean enabled;
        ColorValue gray = ColorValue.DARKGRAY;
        // Tests bit index of the mask. With index 2 and mask 0b00101, 0b00100 & 0b00101 is zero,
        // so slot 2 counts as disabled.
        int bitmask = 1 << index;
        bitmask &= this.enabledMask;

        enabled = (bitmask != 0) ? true : false;

        ColorValue resolvedColor = enabled ? Host.colors[index] : gray;

        AppState.initPlatform();

        // Only slot 4 takes the slot or gray color; slots 0 to 3 are tinted white whether enabled
        // or not.
        ColorValue modifiedColor = (index != 4) ? ColorValue.WHITE : resolvedColor;
        ResizableButton button = channels[index];
        AnimatedSprite sizer = button.sizer;

        Frame2[] textures = new Frame2[1];
        AssetBank assets = AssetBank.getInstance();
        app.core.Frame2 frame;

        AppState.initPlatform();
        frame = assets.getUnitIcon(index, true, enabled);
        textures[0] = frame;
        sizer.setFrames(textures);

        ResizableButton modifiedButton = channels[index];
        AnimatedSprite sizer2 = modifiedButton.sizer;
        sizer2.setTint(modifiedColor);
    }
}
