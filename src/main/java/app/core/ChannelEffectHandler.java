/*
 * Adds a timed status effect to the source entity when a change fires, and draws one frame for the
 * same kind and channel. Both methods use only the kind and channel fixed at construction.
 */
package app.core;

/**
 * Handler that adds a timed effect for {@link #channel} and draws the
 * channel's first frame.
 */
public final class ChannelEffectHandler extends BaseHandler {
    public final byte kind;
    public final int channel;

    public ChannelEffectHandler(byte kind, int channel) {
        this.kind = kind;
        this.channel = channel;
    }

    @Override public void onChange(MapEntity src, MapEntity dst, BaseEntity2 ent, byte key) {
        // Linked entities start at 75, visible ones at 100, others at 150; state kind 1 adds 50,
        // so a linked kind-1 entity gets 125.
        int strength;
        if (ent.isLinked()) strength = 75;
        else if (ent.isVisible()) strength = 100;
        else strength = 150;

        GlyphAttributes sd = ent.stateData;
        if (sd.kind == 1) strength += 50;
        int delay = 0;
        if (ent.listenerSet.hasteMode) delay = 500;

        // The effect is only added while the entity is enabled and the game loop is not paused.
        if (ent.isEnabled() && !AppState.gameLoop.isPaused()) {
            TimedEffect2 eff = new TimedEffect2(kind, delay, strength, channel);
            eff.stepDuration = (sd.kind == 0) ? 40 : 100;
            src.addStatusEffect(eff);
            if (ent.isMovable()) {
                AppState.accountStore.queueVolume((byte) 2, (short) 0x67a, (boolean) true);
            }
        }
    }

    @Override public void applyEffect(MapEntity unit, BaseEntity2 ent, FlippedSpriteBatch ctx, int ox, int oy, int sy, int w) {
        // Nothing is drawn when pruneStatusEffects returns true.
        if (unit.pruneStatusEffects()) return;
        GlyphAttributes sd = ent.stateData;
        FrameCatalog cat = FrameCatalog.INSTANCE;
        Cell ef = cat.lookup(this.kind, this.channel, false);
        TextureCache frame = ef.getSlot((byte) 0);
        if (frame != null) {
            ctx.drawTextureFlipped(frame.getTexture(), ox, oy);
        }
    }
}
