package app.core;

public class MoveSlotListener {
    public MoveSlotListener() {
    }

    public MoveSlotListener(MoveTutorPanel arg0, SortKey3 arg1, int arg2, int arg3) {
    }
}
