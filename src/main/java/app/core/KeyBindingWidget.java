package app.core;

/**
 * One row of the settings' grid of the character's flags: a label and three toggles, one per
 * column (the columns under the grid's three headers). Row r, column c stands for bit r * 3 + c
 * of the character's flag word (UnitData.ballCaught), which StateTask writes back from getFlag.
 */
public class KeyBindingWidget {
    /** The row's place in the grid, 0 to 6. */
    public final byte row;

    /** The row's label (it has no text of its own). */
    public final TextLabel3 label = new TextLabel3();

    /** The row's toggles, one per column. */
    public final ToggleButtonWidget[] toggles = new ToggleButtonWidget[COLUMNS];

    /** How many toggles a row has. */
    public static final int COLUMNS = 3;

    /** Builds row row's toggles, each checked when its bit of the character's flags is set. */
    public KeyBindingWidget(byte row, UnitData character) {
        this.row = row;
        int flags = character == null ? 0 : character.ballCaught;
        for (int column = 0; column < COLUMNS; ++column) {
            ToggleButtonWidget toggle = new ToggleButtonWidget();
            toggle.setChecked((flags & bit(row, column)) != 0);
            this.toggles[column] = toggle;
        }
    }

    /** The bit that row row, column column stands for in the flag word. */
    public static int bit(int row, int column) {
        return 1 << (row * COLUMNS + column);
    }

    /** The row's widgets as the grid lists them: its label, then its toggles. */
    public Widget[] getRow() {
        return new Widget[] {this.label, this.toggles[0], this.toggles[1], this.toggles[2]};
    }

    /** The bits of this row's checked toggles. */
    public int getFlag() {
        int flags = 0;
        for (int column = 0; column < COLUMNS; ++column) {
            if (this.toggles[column].state.isChecked()) {
                flags |= bit(this.row, column);
            }
        }
        return flags;
    }
}
