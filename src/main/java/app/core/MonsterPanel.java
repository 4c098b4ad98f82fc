package app.core;

public class MonsterPanel extends Background {
    public int cursor;

    /** The panel's choice buttons, moved through by cursor. */
    public Slot5[] buttons;

    public Button3 backButton;

    /** The slot pressed (SlotClickListener), which the move tutor's answer names. */
    public byte index;

    public Object newCell(Button3 arg0) {
        return null;
    }

    public Object newPair(TextLabel3 arg0, Button3 arg1) {
        return null;
    }
}
