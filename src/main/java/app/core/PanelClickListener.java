package app.core;

public class PanelClickListener implements Runnable {
    public PanelClickListener() {
    }

    public PanelClickListener(BattlePanel arg0, int arg1) {
    }

    @Override
    public void run() {
    }
}
