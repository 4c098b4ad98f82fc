/*
 * Single-method callback that receives a boolean checked state.
 */
package app.core;

public interface ToggleListener {
    void onToggle(boolean checked);
}
