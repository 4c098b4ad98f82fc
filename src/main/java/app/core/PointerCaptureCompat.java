package app.core;

import android.view.Window;

/** Pointer capture changes for a window callback; the platform call exists from API 26. */
public final class PointerCaptureCompat {
    private PointerCaptureCompat() {
    }

    public static void onPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
