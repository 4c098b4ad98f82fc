package app.core;

/**
 * A settings row that runs an action: its label, then a button that runs it when clicked (the
 * advanced page's dump and export rows).
 */
public final class SettingsActionRow {
    /** The row's label. */
    public final TextLabel3 label;

    /** The button that runs the row's action. */
    public final Button3 button;

    public SettingsActionRow(String label, String buttonText, Runnable action) {
        this.label = new TextLabel3(label);
        this.button = new Button3(buttonText);
        this.button.setAction(action);
    }

    /** The row's widgets as a settings panel lists them: the label, then the button. */
    public Widget[] getRow() {
        return new Widget[] {this.label, this.button};
    }

    /** The button, the part of the row that focus moves to. */
    public Widget getFocusTarget() {
        return this.button;
    }
}
