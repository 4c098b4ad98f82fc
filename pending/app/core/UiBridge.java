package app.core;

import android.graphics.Typeface;
import android.view.View;

public abstract class UiBridge {
    public abstract void applyFont(Typeface typeface, boolean z);

    public abstract View findView(int i);

    public abstract int getSize();

    public abstract boolean isReady();

    public abstract boolean tryReadBytes(byte[] bArr, int i, int i2);

    public abstract void writeBytes(byte[] bArr, int i, int i2);

    public abstract void setState(int i);

    public abstract void drawAt(float f, float f2, MotionPath path);

    /**
     * The provider must also be a SourceProvider2, or the cast throws. Each call creates a new
     * source.
     */
    public static SourceBinding wrapSession(ViewModelStoreProvider provider) {
        return new SourceBinding(provider, ((SourceProvider2) provider).createSource());
    }
}
