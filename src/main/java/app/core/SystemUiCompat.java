package app.core;

import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

// Thin wrappers around framework calls on views, windows and editor info.
public abstract class SystemUiCompat {

    public static void applyStateDescription(AccessibilityNodeInfo node, CharSequence desc) {
        node.setStateDescription(desc);
    }

    public static CharSequence readStateDescription(AccessibilityNodeInfo node) {
        return node.getStateDescription();
    }

    public static void applyInitialSurroundingText(EditorInfo info, CharSequence text) {
        // Offset 0 marks `text` as starting at the first character of the editor's full text.
        info.setInitialSurroundingSubText(text, 0);
    }

    // Clears SYSTEM_UI_FLAG_LAYOUT_STABLE when `light` is set and sets it otherwise,
    // then lets the decor fit the system windows according to `light`.
    public static void setLightStatusBar(Window win, boolean light) {
        View decor = win.getDecorView();
        // Read, change one bit and write back, so every other visibility flag already set on the
        // decor is kept.
        int ui = decor.getSystemUiVisibility();
        ui = light
                ? (ui & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                : (ui | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        decor.setSystemUiVisibility(ui);
        win.setDecorFitsSystemWindows(light);
    }
}
