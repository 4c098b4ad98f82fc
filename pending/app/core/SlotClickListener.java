package app.core;

public class SlotClickListener {
    public SlotClickListener() {
    }

    public SlotClickListener(MonsterPanel arg0, byte arg1, DispatchTask20 arg2, int arg3) {
    }
}
