package app.core;

import java.util.ArrayList;

/**
 * Packet that fills an item list / shop inventory.
 */
public final class ShopPagePacket extends Message2 {

    public ArrayList   items;
    public int  pageIndex;

    /**
     * Reads a list of item entries; some values of each entry are read and skipped.
     */
    @Override
    public final void readFields() {
        // pageIndex is its own int ahead of the list. The number of entries is read separately by
        // readCount().
        this.pageIndex = buffer.getInt();
        int count = readCount();
        this.items = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            ArrayList<StateBundle> arrayList = this.items;
            // Each getter call advances the stream, so the discarded reads must stay in place and
            // in this order.
            readTimeSpan();
            buffer.getInt();
            TimeSpan sprite = readTimeSpan();
            int top = buffer.getInt();
            int frame = buffer.getInt();
            buffer.get();
            byte type = buffer.get();
            // The type byte is resolved to an ActionType through ActionType.fromCode.
            ActionType actionType = ActionType.fromCode(type);
            int left = buffer.getInt();
            buffer.getInt();
            StateBundle stateBundle = new StateBundle();
            stateBundle.sprite = sprite;
            stateBundle.top = top;
            stateBundle.frame = frame;
            stateBundle.animation = actionType;
            stateBundle.left = left;
            arrayList.add(stateBundle);
        }
    }

    /**
     * Fills the menu window (shop) table with item entries.
     */
    @Override
    public final void apply() {
        App session = ((GameSession) getSession()).session;
        MainHud hud = session.hud;
        // The table is filled only when both a HUD and its menu window exist. Otherwise the packet
        // has no effect.
        if (hud != null) {
            ShopScreen shopScreen = hud.menuWindow;
            if (shopScreen != null) {
                shopScreen.fillTable(this.pageIndex, this.items, false);
            }
        }
    }
}
