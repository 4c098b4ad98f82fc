package app.core;

public class WindowAction {
    public WindowAction() {
    }

    public WindowAction(GuildWindow arg0, int arg1) {
    }
}
