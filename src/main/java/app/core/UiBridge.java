package app.core;

import android.graphics.Typeface;
import android.view.View;

/**
 * The shared base of small callbacks (font, view lookup, byte sinks, corner paths): each subclass
 * overrides only the members it serves; the rest keep the plain do-nothing answers below.
 */
public abstract class UiBridge {
    public void applyFont(Typeface typeface, boolean z) {
    }

    public View findView(int i) {
        return null;
    }

    public int getSize() {
        return 0;
    }

    public boolean isReady() {
        return false;
    }

    public boolean tryReadBytes(byte[] bArr, int i, int i2) {
        return false;
    }

    public void writeBytes(byte[] bArr, int i, int i2) {
    }

    public void setState(int i) {
    }

    public void drawAt(float f, float f2, MotionPath path) {
    }

    /**
     * The provider must also be a ViewModelStoreOwner, or the cast throws. Each call creates a new
     * source.
     */
    public static SourceBinding wrapSession(LifecycleOwner provider) {
        return new SourceBinding(provider, ((ViewModelStoreOwner) provider).createSource());
    }
}
