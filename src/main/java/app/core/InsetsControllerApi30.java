package app.core;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * The window insets controller from API 30 on: it drives the platform WindowInsetsController.
 * resetState shows the soft keyboard, through the keyboard helper before API 32 (where the
 * platform call alone can fail to show it) and through the platform controller after.
 */
public class InsetsControllerApi30 extends AppHelper {
    public final WindowInsetsController controller;
    public final CompatWrapper keyboard;
    /** The window, when the controller was built from one; set after construction. */
    public Window window;

    public InsetsControllerApi30(WindowInsetsController controller, CompatWrapper keyboard) {
        this.controller = controller;
        this.keyboard = keyboard;
    }

    @Override
    public void resetState() {
        if (Build.VERSION.SDK_INT < 32) {
            ((FocusRequester) this.keyboard.target).requestFocus();
        } else {
            this.controller.show(WindowInsets.Type.ime());
        }
    }
}
