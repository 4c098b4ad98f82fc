/*
 * Final subclass that passes a WindowInsetsController and a CompatWrapper to
 * InsetsControllerApi30, adding nothing else.
 */
package app.core;

import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat extends InsetsControllerApi30 {
    public WindowInsetsControllerCompat(WindowInsetsController controller, CompatWrapper wrapper) {
        super(controller, wrapper);
    }
}
