/*
 * Decodes a flag byte, an enabled byte, and an unsigned count from 0 to 255 of time span and
 * string pairs into two parallel arrays. apply then shows these values as a banner when the HUD
 * exists.
 */
package app.core;

public final class LabelledItemsData extends Message2 {
    public byte flags;
    public boolean enabled;
    public TimeSpan[] items;
    public String[] names;

    @Override
    public final void readFields() {
        this.flags = buffer.get();
        // Only the exact byte value 1 means enabled; 0, 2 and every other value read as false.
        this.enabled = readUnsignedByte() == 1;
        int count = readUnsignedByte();
        this.items = new TimeSpan[count];
        this.names = new String[count];
        for (int i = 0; i < count; i++) {
            this.items[i] = readTimeSpan();
            this.names[i] = readString();
        }
    }

    @Override
    public final void apply() {
        GameSession g = (GameSession) super.getSession();
        if (g.session.hud != null) {
            g.session.hud.showBanner(true, flags, enabled, names, items);
        }
    }
}
