package app.core;

/**
 * Ends an effect built by EffectBuilder7: its model instances are dropped and, when the effect
 * highlighted the player's mirrored sprite (a nonzero sprite id), the highlight is taken off.
 */
public final class EffectEndAction implements Action2 {
    public final ArrayBase instances;
    public final short spriteId;
    public final Job2 unit;

    public EffectEndAction(ArrayBase instances, short spriteId, Job2 unit) {
        this.instances = instances;
        this.spriteId = spriteId;
        this.unit = unit;
    }

    @Override
    public final void invoke() {
        this.instances.clear();
        if (this.spriteId != 0) {
            BaseEntity2 entity = this.unit.parent;
            if (entity != null) {
                ((BaseSprite) entity.cache2).highlighted = false;
            }
        }
    }
}
