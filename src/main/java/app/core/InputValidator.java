package app.core;

/**
 * Ties the on-screen text field to the game's edit field: the field whose text is shown and
 * written back, and whose rules check each typed character.
 */
public final class InputValidator {
    public EditField editField;

    public InputValidator(EditField editField) {
        this.editField = editField;
    }
}
