package app.core;

public class MonsterPanel extends Background {
    public int cursor;

    /** The panel's choice buttons, moved through by cursor. */
    public Slot5[] buttons;

    public Button3 backButton;

    /** The slot pressed (SlotClickListener), which the move tutor's answer names. */
    public byte index;

    /**
     * The back button's action (DispatchTask10 14): the panel closes, and the tutor it sits in takes
     * the keys for its move list again (MoveTutorPanel.removeChild).
     */
    public void execute() {
        Widget tutor = this.parent;
        if (tutor != null) {
            tutor.removeChild(this);
        }
    }

    /** The button as a row's span of its own, for the vertical group (as Background.newCell). */
    public Object newCell(Button3 button) {
        return createParallelGroup(button);
    }

    /** The label and the button side by side, for the horizontal group (as Background.newPair). */
    public Object newPair(TextLabel3 label, Button3 button) {
        return createSequentialGroup(label, button);
    }
}
