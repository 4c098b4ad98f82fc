package app.core;

import android.view.WindowInsetsController;

/**
 * The API 35 controller; showing the keyboard works as on API 30.
 */
public final class InsetsControllerApi35 extends InsetsControllerApi30 {
    public InsetsControllerApi35(WindowInsetsController controller, CompatWrapper keyboard) {
        super(controller, keyboard);
    }
}
