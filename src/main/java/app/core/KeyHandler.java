/*
 * Single-method callback that receives an Android KeyEvent and returns a boolean result.
 */
package app.core;

import android.view.KeyEvent;

public interface KeyHandler {
    boolean onKeyEvent(KeyEvent keyEvent);
}
