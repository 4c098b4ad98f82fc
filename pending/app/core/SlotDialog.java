package app.core;

public class SlotDialog {
    public SlotDialog() {
    }

    public SlotDialog(MainHud arg0, byte arg1) {
    }
}
