package app.core;

public final class TimedEffect3 extends Packet3 {
    public int expireOffset;

    @Override
    public final void read() {
        this.expireOffset = QueryResolver.getInt();
    }

    @Override
    public final void handle() {
        GameClient state = this.getClient();
        // The offset counts from when the packet is handled. The seconds are cut to int before the
        // offset is added.
        long nowSeconds = System.currentTimeMillis() / 1000;

        // absolute expiry time in seconds
        state.profile.effectExpiry = (int)nowSeconds + this.expireOffset;

        MainHud hud = MainHud.instance;
        if (hud != null) {
            hud.refreshHud();
        }

    }
}
