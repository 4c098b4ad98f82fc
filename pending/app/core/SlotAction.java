package app.core;

public class SlotAction {
    public SlotAction() {
    }

    public SlotAction(int arg0) {
    }

    public SlotAction(RomSelectScreen arg0, byte arg1, String arg2, int arg3) {
    }

    public SlotAction(AvatarCustomizer arg0, AvatarPart arg1, int arg2) {
    }
}
