package app.core;

public final class StateReader extends Message2
{

    public byte kind;
    public String text;
    public byte flags;
    /** The shared defaults (DefaultValue.INSTANCE) ObjectFactory gives it. */
    public DefaultValue defaults;

    public StateReader()
    {
    }

    @Override
    public final void readFields()
    {
        // Field read order (flags, kind, text) must match the message layout.
        flags = buffer.get();
        kind = buffer.get();
        text = readString();
    }

    @Override
    public final void apply()
    {
        GameSession host = getSession();
        // A trade starts: kind is this side of it, text the other player's name. Flag bit 2 feeds
        // the third argument and bit 1 the fourth.
        SlotPair3 state = host.dungeonInstance = new SlotPair3(kind, text, (flags & 2) != 0, (flags & 1) != 0);
        host.session.hud.postTask(state);
    }
}
