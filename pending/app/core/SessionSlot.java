package app.core;

import java.util.Map;

public final class SessionSlot extends Message2
{
    public TypeEntry slot;
    public TimeSpan sessionKey;


    @Override
    public final void apply()
    {
        Inventory inventory = getModel().getInventory(slot);
        TimeSpan sessionKey = this.sessionKey;
        // Removal holds the entries map's own lock, so it is exclusive with code synchronized on
        // the same map.
        synchronized ((Map)inventory.entries)
        {
            ((Map)inventory.entries).remove(sessionKey);
        }
        getModel().refreshUi();
    }


    @Override
    public final void readFields()
    {
        // Fields are read in this order; the slot index must be within TypeEntry.VALUES.
        slot = TypeEntry.VALUES[buffer.get()];
        sessionKey = readTimeSpan();
    }
}
