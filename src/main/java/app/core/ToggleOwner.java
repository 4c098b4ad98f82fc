package app.core;

/**
 * The owner of a settings panel that ToggleTask shows (action 0) or applies (any other action,
 * while the panel shows): the changes are saved, then the session logs off.
 */
public class ToggleOwner {
    /** The settings panel; nothing sets it yet. */
    public Widget panel;

    /** Saves the settings the panel changed. */
    public void applyChanges() {
        DateFormats.saveConfig();
    }
}
