package app.core;

import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.Window;

import java.util.List;

/** Asks a window callback for its keyboard shortcuts; the platform call exists from API 24. */
public final class KeyboardShortcutsCompat {
    private KeyboardShortcutsCompat() {
    }

    public static void onProvideKeyboardShortcuts(Window.Callback callback, List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        callback.onProvideKeyboardShortcuts(data, menu, deviceId);
    }
}
