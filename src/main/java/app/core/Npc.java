/*
 * A map NPC whose movement, size and sprite come from lookup tables keyed by its kind and item id.
 * The constructor resolves stats from FrameCatalog and a terrain Unit from TileRuleTable, records
 * the starting state as originalPos and computes the sprite fields. Each refresh may take one
 * wandering step. That happens when the NPC is in view, its mover can act and nextActionTime has
 * passed. The terrain then proposes a direction, canReach checks it against originalPos within
 * minLevel..maxLevel, the next delay is scheduled and the move is tried. collectPath separately
 * walks a straight line to test whether another unit lies within reach.
 */
package app.core;

import java.util.ArrayList;

public class Npc extends BaseEntity2
{
    /**
     * Together with nonzero stats.flags this makes getSpan and getMargin return 0; on its own it
     * lowers getDensityScale by 2.
     */
    public boolean isDisguised;
    public boolean isSpecial;
    public byte kind;
    public short itemId;
    /**
     * Catalog entry for kind and itemId; it is the fallback for getSpan (size) and getMargin
     * (level).
     */
    public Cell stats;
    public boolean isLocked;
    public final byte layer;
    /**
     * Replaced by setTerrain; baseTerrain keeps the Unit chosen in the constructor.
     */
    public Unit terrain;
    public final Unit baseTerrain;
    /**
     * Lower and upper bounds handed to both findPiece and canReach when wandering.
     */
    public final byte minLevel;
    public final byte maxLevel;
    /**
     * A non-negative baseX or baseY overrides getMargin or getSpan respectively; negative values
     * fall back to lookups.
     */
    public final byte baseX;
    public final byte baseY;
    public final short size;
    public final byte initialDir;
    /**
     * Starts at initialDir and caps how many tiles collectPath walks.
     */
    public byte steps;
    public final boolean flipped;
    public final boolean visible2;
    public boolean isFrozen;
    /**
     * Moves made since the last setTerrain; findPiece and randomDelay use it to pick the next move
     * and the wait before it.
     */
    public int stepCount = 0;
    /**
     * -1 lies before any clock time, so refresh may act on its first eligible call.
     */
    public long nextActionTime = -1L;
    /** Whether the player's interact key reaches this NPC. */
    public boolean interactive = true;
    /** Until when (ms) the interact key holds this NPC. */
    public long interactUntil;
    public long elapsedTime = 0L;
    public ByteBundle path;
    public short[] offsets;
    public byte[] data;
    /**
     * Clone of the starting state, so later moves of stateData do not shift the anchor that
     * canReach measures from.
     */
    public final GlyphAttributes originalPos;
    public SessionState2 linkedInfo;

    public float scale = 1.0f;
    public short spriteIndex = 0;
    /**
     * Returned by getRawState: bit 0x40 or 0x80 from the id band, plus a small variant number in
     * the low bits.
     */
    public byte colorFlags = 0;

    /**
     * Indexed by the direction byte in collectPath, so directions must be 0 to 3.
     */
    public static final AnimationType[] DIRECTIONS = {
        AnimationType.TYPE_12,
        AnimationType.TYPE_13,
        AnimationType.TYPE_14,
        AnimationType.TYPE_15
    };

    public Npc(
        TimeSpan channelType,
        byte kind,
        short itemId,
        byte layer,
        byte stepMin,
        byte minLevel,
        byte maxLevel,
        byte baseX,
        byte baseY,
        GlyphAttributes stateData,
        short size,
        byte initialDir,
        boolean flipped,
        boolean visible,
        ByteBundle path,
        short[] offsets,
        byte[] data)
    {
        super(channelType, stateData, (byte) 0);
        this.isSpecial = false;
        this.isDisguised = false;
        this.kind = kind;
        this.itemId = itemId;
        this.stats = FrameCatalog.INSTANCE.lookup(kind, itemId, false);
        // For kind 1, these item ids and the band 142..188 force stepMin to 0, so the first rule
        // entry of the layer is used.
        if (kind == 1)
        {
            if (itemId == 59 || itemId == 82 || itemId == 97 || itemId == 114 ||
                itemId == 228 || itemId == 86 || itemId == 87)
            {
                stepMin = 0;
            }
            if (itemId >= 142 && itemId <= 188)
            {
                stepMin = 0;
            }
        }

        this.layer = layer;
        TileRuleTable tileRuleTable = TileRuleTable.INSTANCE;
        byte tileRuleIndex = stateData.kind;
        // The rule list comes from stateData.kind and its entry from stepMin, and withSide binds
        // it to layer; both terrain fields start as that Unit.
        this.baseTerrain = this.terrain = ((Unit) tileRuleTable.layers[tileRuleIndex].get(stepMin)).withSide(layer);
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.baseX = baseX;
        this.baseY = baseY;
        this.size = size;
        this.initialDir = initialDir;
        this.steps = initialDir;
        this.flipped = flipped;
        this.visible2 = visible;
        this.path = path;
        this.offsets = offsets;
        this.data = data;
        this.originalPos = stateData.clone();
        // The cache is reset before the sprite fields are derived from kind and itemId.
        this.cache2.onReset();
        this.updateSpriteIndex();
    }

    @Override
    public final SessionState2 getLinkedInfo()
    {
        return this.linkedInfo;
    }

    @Override
    public final byte getKind()
    {
        return this.kind;
    }

    @Override
    public final boolean isRemoved()
    {
        return true;
    }

    @Override
    public final short getWidth()
    {
        return this.itemId;
    }

    @Override
    public final boolean isSelected() {
        // Item 321 of kind 10 always counts as selected; every other NPC defers to the superclass.
        if (this.itemId == 321 && this.kind == 10) return true;
        return super.isSelected();
    }

    @Override
    public final byte getRawState()
    {
        return this.colorFlags;
    }

    /**
     * Checks run in order: disguise, then baseY, then the item definition for kind 2, then
     * stats.size. With baseY -1 and kind 0 the result is stats.size.
     */
    @Override
    public byte getSpan() {
        if (this.isDisguised && this.stats.flags != 0) return 0;
        byte s = this.baseY;
        if (s >= 0) return s;
        if (this.kind == 2) return AppState.prefs.itemDefs.getItem(this.itemId).span;
        return this.stats.size;
    }

    @Override
    public final float getDensityScale()
    {
        GlyphAttributes attrs = this.stateData;
        if (this.isDisguised) return attrs.getScale() - 2.0f;
        return attrs.getScale();
    }

    @Override
    public final boolean isAnimating()
    {
        return this.isSpecial;
    }

    /**
     * Same order as getSpan, using baseX, the item definition's margin and stats.level.
     */
    @Override
    public byte getMargin() {
        if (this.isDisguised && this.stats.flags != 0) return 0;
        byte m = this.baseX;
        if (m >= 0) return m;
        if (this.kind == 2) return AppState.prefs.itemDefs.getItem(this.itemId).margin;
        return this.stats.level;
    }

    /**
     * Switching terrain restarts the wander cycle. stepCount returns to 0, the next action waits
     * randomDelay(0) from now, and facing is reset to layer.
     */
    public final void setTerrain(byte rawTile)
    {
        TileRuleTable tileRuleTable = TileRuleTable.INSTANCE;
        GlyphAttributes attrs = this.stateData;
        byte ruleIdx = attrs.kind;
        this.terrain = ((Unit) tileRuleTable.layers[ruleIdx].get(rawTile)).withSide(this.layer);
        Unit base = this.baseTerrain;
        this.stepCount = 0;
        long j = System.currentTimeMillis();
        long delay = this.terrain.randomDelay(this.stepCount);
        this.nextActionTime = j + delay;
        attrs.facing = this.layer;
    }

    /**
     * Kind 10 always gets zero fields. Kind 4 may first map through the sprite cache. Every other
     * kind, and kind 4 ids whose cache index is 296 or less, use the id directly.
     */
    public final void updateSpriteIndex()
    {
        if (this.kind == 10)
        {
            this.spriteIndex = 0;
            this.colorFlags = 0;
            return;
        }

        if (this.kind == 4)
        {
            SpriteCache cache = AppState.prefs.sprites;
            if (cache != null)
            {
                short id = this.itemId;
                int idx = cache.lookup.indexOf(id);
                // An index above 296 is shifted by 3799 before lookup, so index 300 becomes sprite
                // id 4099.
                if (idx > 296)
                {
                    idx += 3799;
                    short mapped = (short) idx;
                    short textureIdx = Clock2.spriteIndexOf(mapped);
                    this.spriteIndex = textureIdx;
                    this.colorFlags = 0;
                    return;
                }
            }
        }

        short id = this.itemId;
        // Only ids 4095..8094 have sprites; all others get zero fields.
        if (id < 4095 || id > 8094)
        {
            this.spriteIndex = 0;
            this.colorFlags = 0;
            return;
        }

        short textureIdx = Clock2.spriteIndexOf(id);
        this.spriteIndex = textureIdx;

        byte flags = 0;
        if (id >= 6095 && id <= 7094) flags = (byte) 0x40;
        if (id >= 7095 && id <= 8094) flags = (byte) 0x80;

        // Up to three subtractions of 1000 fold all four bands of 1000 onto 4095..5094; 7099
        // becomes 4099.
        if (id > 5094) id = (short) (id - 1000);
        if (id > 5094) id = (short) (id - 1000);
        if (id > 5094) id = (short) (id - 1000);

        // Position of the id within its range of known variants; stays 0 when no range matches
        int result = 0;

        // A breakable block. Each stage shifts offset past a gap and tests the next short window.
        // Landing inside a window stores the position within it, and falling below a window's
        // start leaves result at 0. For 4099 the offset is 4, inside the first window 3..4, so
        // result is 1.
        do
        {
            if (id < 4095) break;
            short offset = (short) (id - 4095);
            if (offset < 3) break;
            if (offset <= 4) { result = offset - 3; break; }
            offset = (short) (offset - 1);
            if (offset < 25) break;
            if (offset <= 26) { result = offset - 25; break; }
            offset = (short) (offset - 1);
            if (offset < 154) break;
            if (offset <= 155) { result = offset - 154; break; }
            offset = (short) (offset - 1);
            if (offset < 172) break;
            if (offset <= 173) { result = offset - 172; break; }
            offset = (short) (offset - 1);
            if (offset < 201) break;
            if (offset <= 228) { result = offset - 201; break; }
            offset = (short) (offset - 27);
            if (offset <= 203) { result = offset - 202; break; }
            offset = (short) (offset - 1);
            if (offset < 208) break;
            if (offset <= 209) { result = offset - 208; break; }
            offset = (short) (offset - 1);
            if (offset < 214) break;
            if (offset <= 215) { result = offset - 214; break; }
            offset = (short) (offset - 1);
            if (offset < 386) break;
            if (offset <= 388) { result = offset - 386; break; }
            offset = (short) (offset - 3);
            if (offset < 412) break;
            if (offset <= 414) { result = offset - 412; break; }
            offset = (short) (offset - 2);
            if (offset <= 415) { result = offset - 413; break; }
            offset = (short) (offset - 2);
            if (offset < 415) break;
            if (offset <= 416) { result = offset - 415; break; }
            offset = (short) (offset - 1);
            if (offset < 422) break;
            if (offset <= 423) { result = offset - 422; break; }
            offset = (short) (offset - 1);
            if (offset <= 424) { result = offset - 423; break; }
            offset = (short) (offset - 1);
            if (offset < 443) break;
            if (offset <= 444) { result = offset - 443; break; }
            offset = (short) (offset - 1);
            if (offset <= 445) { result = offset - 444; break; }
            offset = (short) (offset - 1);
            if (offset <= 446) { result = offset - 445; break; }
            offset = (short) (offset - 1);
            if (offset < 449) break;
            if (offset <= 450) { result = offset - 449; break; }
            offset = (short) (offset - 1);
            if (offset <= 451) { result = offset - 450; break; }
            offset = (short) (offset - 1);
            if (offset < 479) break;
            if (offset <= 484) { result = offset - 479; break; }
            offset = (short) (offset - 5);
            if (offset < 487) break;
            if (offset <= 488) { result = offset - 487; break; }
            offset = (short) (offset - 1);
            if (offset < 492) break;
            if (offset <= 493) { result = offset - 492; break; }
            offset = (short) (offset - 1);
            if (offset <= 511) { result = offset - 493; break; }
            offset = (short) (offset - 18);
            // Offsets above 588 end the search. From 494 up, result is offset minus 585, which is
            // negative below 585.
            if (offset > 649 && Clock2.countFlags(0, offset) < 1 || offset > 588) break;
            result = offset - 585;
        }
        while (false);

        byte variant = (byte) result;
        // A negative variant leaves only the band bits. Id 7099, for example, gives 0x80 | 1 =
        // 0x81.
        this.colorFlags = variant >= 0 ? (byte) (flags | variant) : flags;
    }

    /**
     * Walks up to steps tiles from this NPC's tile in one direction and returns true only when a
     * step lands on the combatant's tile. The walk stops at a missing tile or a refused move.
     * Entries already added to path stay there when it returns false.
     */
    public final boolean collectPath(Job2 combatant, byte direction, ArrayList path)
    {
        EntityRegistry registry = AppState.levelInfo;
        GlyphAttributes stateData = this.stateData;
        BaseAnimationFrames entity = registry.findResource(stateData.kind, stateData.dirX, stateData.dirY);
        // Without a resource, or without either tile, no walk is possible.
        if (entity == null)
        {
            return false;
        }

        MapEntity mapEntityTarget = combatant.stateData.getCurrentTile();
        if (mapEntityTarget == null)
        {
            return false;
        }

        MapEntity mapEntityStart = stateData.getCurrentTile();
        if (mapEntityStart == null)
        {
            return false;
        }

        int i = 0;
        while (i < this.steps)
        {
            MapEntity next = entity.spread(mapEntityStart, direction, 1);
            if (next == null)
            {
                break;
            }

            if (!this.listenerSet.canMoveTo(mapEntityStart, next, stateData.facing, false, false, false))
            {
                break;
            }

            // A step between two different layers, when neither is -1, aborts the whole search
            // instead of just ending the walk.
            if (mapEntityStart.getLayer() != next.getLayer() && mapEntityStart.getLayer() != -1 && next.getLayer() != -1)
            {
                return false;
            }

            // A match needs the same town-object flag, x, y and layer; the NPC then turns to face
            // the walking direction.
            if (next.isTownObject() == mapEntityTarget.isTownObject() &&
                next.getX() == mapEntityTarget.getX() &&
                next.getY() == mapEntityTarget.getY() &&
                next.getLayer() == mapEntityTarget.getLayer())
            {
                if (direction != stateData.facing)
                {
                    stateData.facing = direction;
                }

                return true;
            }

            // Only steps that do not reach the target are recorded.
            if (path != null)
            {
                path.add(DIRECTIONS[direction]);
            }

            mapEntityStart = next;
            i++;
        }

        return false;
    }

    /**
     * The first call creates the parent from the given position and fraction and sets its ready
     * flag; only later calls reach the superclass.
     */
    @Override
    public final void propagateChange(byte growthFrac, short growthPos, boolean growthDir)
    {
        if (this.parent == null)
        {
            this.parent = new PositionUtil(this, growthPos, growthFrac);
            this.parent.ready = growthDir;
        }
        else
        {
            super.propagateChange(growthFrac, growthPos, growthDir);
        }
    }

    @Override
    public final void refresh(boolean force)
    {
        super.refresh(force);

        // A forced refresh only wanders when the terrain reports blocked; an unforced one always
        // may.
        if (!force || this.terrain.isBlocked())
        {
            if (this.cache2.inView)
            {
                EntityTask mover = this.listenerSet;
                if (mover.canAct())
                {
                    if (this.nextActionTime <= System.currentTimeMillis())
                    {
                        GlyphAttributes stateData = this.stateData;
                        // Items 92..108 never move on a GBA image's maps (a standard kind).
                        if (!Message2.isStandardType(stateData.kind) ||
                            this.itemId < 92 ||
                            this.itemId > 108)
                        {
                            AnimationType direction = this.terrain.findPiece(this.stepCount, this.minLevel, this.maxLevel);
                            boolean allowed = true;

                            // Groups 0 and 1 move along y and groups 2 and 3 along x, by kind
                            // tiles. From tile (10, 5), group 1 with kind 2 gives (10, 3). A null
                            // direction or kind 0 skips the reach check.
                            if (direction != null && direction.kind > 0)
                            {
                                short candidateX = stateData.tileX;
                                short candidateY = stateData.tileY;

                                if (direction.group == 1 || direction.group == 0)
                                {
                                    if (direction.group == 1)
                                    {
                                        candidateY = (short) (candidateY - direction.kind);
                                    }
                                    else
                                    {
                                        candidateY = (short) (candidateY + direction.kind);
                                    }
                                }

                                if (direction.group == 2 || direction.group == 3)
                                {
                                    if (direction.group == 2)
                                    {
                                        candidateX = (short) (candidateX - direction.kind);
                                    }
                                    else
                                    {
                                        candidateX = (short) (candidateX + direction.kind);
                                    }
                                }

                                allowed = this.terrain.canReach(
                                    candidateX,
                                    candidateY,
                                    this.originalPos.tileX,
                                    this.originalPos.tileY,
                                    this.minLevel,
                                    this.maxLevel);
                            }

                            // A rejected move returns before rescheduling, so the next refresh
                            // tries again at once.
                            if (!allowed)
                            {
                                return;
                            }

                            // The delay is set before tryMove, so a failed move still waits.
                            // stepCount only advances when the move succeeds or no direction was
                            // given.
                            long t = System.currentTimeMillis();
                            long delay = this.terrain.randomDelay(this.stepCount);
                            this.nextActionTime = t + delay;

                            if (direction != null && !mover.tryMove(direction, false))
                            {
                                return;
                            }

                            this.stepCount++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final String toString()
    {
        Object spanHolder = this.cache;
        return "Npc" + (TimeSpan) spanHolder;
    }

    @Override
    public final short getSpriteIndex()
    {
        return this.spriteIndex;
    }

    /**
     * Each NPC gets its own ItemSprite renderer.
     */
    @Override
    public HeldItemRenderer createCache()
    {
        return new ItemSprite(this);
    }
}
