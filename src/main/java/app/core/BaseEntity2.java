/*
 * Abstract base for an entity that keeps its flags packed in one byte, reads its tile footprint
 * and layer from a GlyphAttributes record, and forwards change and refresh calls to an optional
 * parent. Subclasses supply width, kind and the HeldItemRenderer cache. The constructor calls
 * createCache, so under Java rules an override runs before the subclass's own fields are
 * initialised. Bits used here are 0x01 selectable, 0x02 linked, 0x10 pinned and 0x40 locked, while
 * 0x80 and 0x20 matter only to needsReplacement. matchesStep decides whether a map entity stands
 * on this entity's tiles and layer.
 */
package app.core;

public abstract class BaseEntity2 extends MemoizedCache
{
    public static final ElementComparator defaultTracker;
    public final EntityTask listenerSet;
    public HeldItemRenderer cache2;
    public boolean visible;
    public PositionUtil parent;
    public final GlyphAttributes stateData;
    public EntityInfo layerMode;
    public byte flags;
    /** The creature this entry stands for, shown by DispatchTask case 24; nothing sets it yet. */
    public PokemonInstance sender;
    /** The entity's state flags (ActionPacket reads stateFlag on the player); nothing sets them yet. */
    public final StateFlags attributes = new StateFlags();

    public BaseEntity2(final TimeSpan timeSpan, final GlyphAttributes stateData, final byte flags) {
        super(timeSpan);
        this.listenerSet = new EntityTask(this);
        this.cache2 = this.createCache();
        this.visible = false;
        // Starts at ZERO; setLayer later refuses any other value for the primary level entity.
        this.layerMode = EntityInfo.ZERO;
        this.stateData = stateData;
        this.flags = flags;
    }

    public abstract short getWidth();

    public abstract HeldItemRenderer createCache();

    public abstract byte getKind();

    public float getDensityScale() {
        return this.stateData.getScale();
    }

    public String getLabel() {
        return "";
    }

    public SessionState2 getLinkedInfo() {
        return null;
    }

    public final boolean isPinned() {
        return (this.flags & 0x10) != 0x0;
    }

    public final void setPinned(final boolean b) {
        // Sets or clears only bit 0x10, since the mask 0xFFFFFFEF keeps every other bit. With
        // flags 0x13 and false the result is 0x03.
        this.flags = (byte)(b ? (this.flags | 0x10) : (this.flags & 0xFFFFFFEF));
    }

    public void setSelectable(final boolean b) {
        // Same scheme for bit 0x01, which isSelected reads back.
        this.flags = (byte)(b ? (this.flags | 0x1) : (this.flags & 0xFFFFFFFE));
    }

    public boolean isSelected() {
        return (this.flags & 0x1) != 0x0;
    }

    public final boolean isLinked() {
        return (this.flags & 0x2) != 0x0;
    }

    public final boolean isLocked() {
        return (this.flags & 0x40) != 0x0;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Passes the change up the parent chain; with no parent it is dropped.
     */
    public void propagateChange(final byte b, final short n, final boolean b2) {
        if (this.parent != null) {
            this.parent.propagateChange(b, n, b2);
        }
    }

    public boolean isAnimating() {
        return false;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public final boolean needsReplacement() {
        // True only with a parent and either bit 0x80 set, or the cache not skipping render while
        // bits 0x01, 0x02, 0x10 and 0x20 are all clear. The byte is sign-extended, so 0xFFFFFF80
        // catches exactly bit 7. With flags 0x10 and a rendering cache the result is false.
        return this.parent != null && ((this.flags & 0xFFFFFF80) != 0x0 || (!this.getCache2().shouldSkipRender() && (this.flags & 0x33) == 0x0));
    }

    /**
     * Updates its own interpolation first, then refreshes the parent.
     */
    public void refresh(final boolean b) {
        this.listenerSet.updateInterpolation();
        if (this.parent != null) {
            this.parent.refresh(b);
        }
    }

    /**
     * True when any bit of b is set, not only when all are.
     */
    public final boolean hasFlag(final byte b) {
        return (b & this.flags) != 0x0;
    }

    public boolean isMovable() {
        return false;
    }

    public short getSpriteIndex() {
        // Without a parent the index is 0.
        return (short)((this.parent == null) ? 0 : this.parent.level);
    }

    public byte getSpan() {
        return 1;
    }

    public byte getMargin() {
        return 1;
    }

    public BaseEntity2 getSibling() {
        return null;
    }

    public final void setLayer(final EntityInfo layerMode) {
        // The primary level entity may only be reset to ZERO; other layers are ignored for it.
        if (layerMode != EntityInfo.ZERO && this == AppState.levelInfo.primary) {
            return;
        }
        this.layerMode = layerMode;
    }

    public HeldItemRenderer getCache2() {
        return this.cache2;
    }

    /** Whether the entity is held still while the game is busy (EntityRegistry.refreshRoute). */
    public boolean suspended;

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public byte getRawState() {
        // Without a parent the state is 0.
        return (this.parent == null) ? 0 : this.parent.mode;
    }

    public boolean isLeaf() {
        return this instanceof NpcVariant;
    }

    /**
     * Checks in turn the town flag, the direction for regional kinds, the footprint and then the
     * layer. The footprint covers getMargin columns from tileX and getSpan rows ending at tileY,
     * so with tileX 5, tileY 8 and both defaults 1 only (5, 8) matches.
     */
    public final boolean matchesStep(final byte b, final MapEntity mapEntity) {
        if (this.stateData.inTown != mapEntity.isTownObject()) {
            return false;
        }
        if (MapRules.isRegional(this.stateData.kind) && (this.stateData.dirX != mapEntity.getEffectManager().dirX || this.stateData.dirY != mapEntity.getEffectManager().dirY)) {
            return false;
        }
        if (mapEntity.getX() < this.stateData.tileX || mapEntity.getX() >= this.stateData.tileX + this.getMargin() || mapEntity.getY() <= this.stateData.tileY - this.getSpan() || mapEntity.getY() > this.stateData.tileY) {
            return false;
        }
        if (MapRules.isRegional(this.stateData.kind)) {
            // A negative b or stored layer matches any layer; otherwise layers match within the
            // same group of three, e.g. 4 and 5 but not 2 and 3.
            return b < 0 || this.stateData.layer < 0 || b / 3 == this.stateData.layer / 3;
        }
        // Non-regional kinds need the exact layer, though a negative stored layer also accepts
        // layer 0.
        return mapEntity.getLayer() == this.stateData.layer || (this.stateData.layer < 0 && mapEntity.getLayer() == 0);
    }

    public boolean isRemoved() {
        return false;
    }

    static {
        defaultTracker = new ElementComparator(9);
    }

    /** What the entity is doing as the client marks it; null while nothing is marked. */
    public EntityStates state;

    public void setState(EntityStates state) {
        this.state = state;
    }
}
