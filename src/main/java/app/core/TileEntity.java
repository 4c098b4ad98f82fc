/*
 * Abstract map entity at a base tile position that a DataSource may offset, with a kind byte
 * serving as its layer. The position getters add the modifier's values to the base coordinates.
 * getRules resolves a behavior from an explicit listener or a registry table. elapsed serves as
 * both the scale and the opacity value, and applyEffect schedules a move animation on another
 * entity.
 */
package app.core;

public abstract class TileEntity extends MapEntity implements Cloneable {
    public float elapsed = 0.0f;
    public BaseHandler listener = null;
    public short priority;
    public final TileMapView parent;
    public final DataSource modifier;
    public final byte kind;

    public TileEntity(TileMapView parent, DataSource modifier, short left, short top, byte kind) {
        super(left, top);
        this.parent = parent;
        this.modifier = modifier;
        this.kind = kind;
    }

    @Override
    public final short getX() {
        // With a modifier, x is baseX plus modifier.getWidth(), cast to short: baseX 10 and width
        // 5 give 15, and sums past 32767 wrap negative.
        return modifier == null ? this.baseX : (short) (modifier.getWidth() + this.baseX);
    }

    @Override
    public final short getY() {
        // Same scheme as getX, using getLevel for the vertical offset.
        return modifier == null ? this.baseY : (short) (modifier.getLevel() + this.baseY);
    }

    @Override
    public final byte getLayer() {
        return this.kind;
    }

    @Override
    public final byte getTeam() {
        // Priority is stored as a short but returned as a byte, so values outside -128..127 wrap.
        // setDirection ignores row.
        return (byte) this.priority;
    }

    @Override
    public final void setDirection(byte priorityType, short row) {
        this.priority = (short) priorityType;
    }

    @Override
    public final void setTarget(NodeListener listener) {
        this.listener = listener;
    }

    @Override
    public final BaseHandler getRules() {
        // A listener set through setTarget takes precedence over the registry table.
        if (this.listener != null) {
            return this.listener;
        }
        ProtocolRegistry registry = ProtocolRegistry.INSTANCE;
        // The facing byte is masked with 255, so negative facings index columns 128-255; a facing
        // of -1 selects column 255. A missing entry falls back to DEFAULT_BEHAVIOR.
        BaseHandler skin = registry.behaviors[this.parent.kind][getFacing() & 255];
        return skin == null ? ProtocolRegistry.DEFAULT_BEHAVIOR : skin;
    }

    @Override
    public final void setScale(float elapsed) {
        // setScale, addElapsed and getOpacity all share the one elapsed field, so a scale set here
        // is what getOpacity returns unless a subclass overrides it.
        this.elapsed = elapsed;
    }

    public final void addElapsed(float elapsed) {
        this.elapsed += elapsed;
    }

    @Override
    public float getOpacity() {
        return this.elapsed;
    }

    @Override
    public final BaseAnimationFrames getEffectManager() {
        return this.parent;
    }

    @Override
    public boolean isBlocked(byte z) {
        // Only kind 0 blocks, whatever z is. isOpaque asks with z 0, so a subclass override of
        // isBlocked also decides opacity.
        return this.kind == 0;
    }

    @Override
    public final boolean isWalkable() {
        return true;
    }

    @Override
    public boolean isOpaque() {
        return isBlocked((byte) 0);
    }

    /**
     * Returns false without effect when colorIndex is -1. Amounts 1-3 map to TYPE_13/TYPE_14/TYPE_15,
     * anything else to TYPE_12. Category 3 or above 6 passes the type twice.
     */
    public final boolean applyEffect(MapEntity target, BaseEntity2 entity, Tile2 header, byte amount) {
        AnimationType effectType;
        if (header.colorIndex == -1) {
            return false;
        }
        switch (amount) {
            case 1:
                effectType = AnimationType.TYPE_13;
                break;
            case 2:
                effectType = AnimationType.TYPE_14;
                break;
            case 3:
                effectType = AnimationType.TYPE_15;
                break;
            default:
                effectType = AnimationType.TYPE_12;
                break;
        }
        if (header.category == 3 || header.category > 6) {
            entity.listenerSet.scheduleMove(target, true, effectType, effectType);
        } else {
            entity.listenerSet.scheduleMove(target, true, effectType);
        }
        return true;
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so parent, modifier and listener are shared with
            // the original.
            return (TileEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }
}
