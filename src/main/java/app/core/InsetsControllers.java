/*
 * Finds no controller: getInsetsController returns null for any view given.
 */
package app.core;

import android.view.View;

public class InsetsControllers {
    public static WindowInsetsHelper getInsetsController(View arg0) {
        return null;
    }
}
