package app.core;

public class DetailPanel {
    /** The battle panel the details are shown in. */
    public BattlePanel host;

    /** The item shown. */
    public GameItem item;

    /** The slot the item is held in. */
    public short slot;

    /** The flag the battle panel opens it with (false there). */
    public boolean flag;

    public DetailPanel(BattlePanel host, GameItem item, short slot, boolean flag) {
        this.host = host;
        this.item = item;
        this.slot = slot;
        this.flag = flag;
    }

    public Object getFocusTarget() {
        return null;
    }

    public void handleKey(KeyEvent2 arg0) {
    }
}
