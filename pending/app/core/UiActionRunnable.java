package app.core;

public class UiActionRunnable {
    public UiActionRunnable() {
    }

    public UiActionRunnable(BattleScreen2 arg0, int arg1) {
    }
}
