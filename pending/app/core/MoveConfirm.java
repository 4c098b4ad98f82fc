package app.core;

public class MoveConfirm {
    public MoveConfirm() {
    }

    public MoveConfirm(SkillSelectPanel arg0, String arg1, byte arg2, byte arg3) {
    }
}
