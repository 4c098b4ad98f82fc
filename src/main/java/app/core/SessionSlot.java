/*
 * Message that removes one entry, keyed by a TimeSpan, from a session inventory's secondary map
 * and then refreshes the UI; readFields fills slot from a single byte index and reads sessionKey,
 * and apply uses both.
 */
package app.core;

import java.util.Map;

public final class SessionSlot extends Message2
{
    public TypeEntry slot;
    public TimeSpan sessionKey;


    @Override
    public final void apply()
    {
        StateHolder inventory = getSession().inventories[slot.code];
        TimeSpan sessionKey = this.sessionKey;
        synchronized ((Map)inventory.secondary)
        {
            ((Map)inventory.secondary).remove(sessionKey);
        }
        getSession().refreshUi();
    }


    @Override
    public final void readFields()
    {
        slot = TypeEntry.VALUES[buffer.get()];
        sessionKey = readTimeSpan();
    }
}
