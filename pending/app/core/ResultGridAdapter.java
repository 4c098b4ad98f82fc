package app.core;

public class ResultGridAdapter {
    public BattleSetupScreen owner;

    public Object cachedRows;

    public RankedEntry[] rows;

    public Object resizeRows(int arg0, int arg1) {
        return null;
    }

    public void relayoutRows(int arg0, int arg1) {
    }
}
