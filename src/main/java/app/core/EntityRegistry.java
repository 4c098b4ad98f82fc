/*
 * Keeps the entities of one level: a primary Job2 identified by primaryKey, the other entities in
 * a concurrent map keyed by their TimeSpan id, and animation-frame resources in an int-keyed map
 * under packed byte keys. Constructing a registry disposes the one held in AppState.levelInfo and
 * takes its place. upsert creates or refreshes entities from incoming data, remove drops them, and
 * register stores resources, refreshing the session and HUD when the resource kind changes.
 * refreshRoute suspends every entity while the session is busy; otherwise it picks up to two
 * nearby NPCs that can reach the primary, stores the resulting command on the game loop and sends
 * a packet describing it.
 */
package app.core;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class EntityRegistry implements Iterable<BaseEntity2>, Disposable2 {

    /**
     * Maps a TimeSpan id to a BaseEntity2. The primary is never put here, because upsert returns
     * before reaching this map for the primary id. Iterating values() does not throw when other
     * threads change the map.
     */
    public final ConcurrentHashMap entries = new ConcurrentHashMap<>();
    /**
     * Set by upsert when the id equals primaryKey and cleared by remove for that id; most lookups
     * test it before or after the entries map.
     */
    public Job2 primary;
    /**
     * A resource sits under packBytes3(kind, dirX, dirY) and, for tile maps, also under
     * packByteShort(kind, typeCode) for each tile type it contains, so one entity can appear under
     * several keys.
     */
    public final IntKeyMap resources = new IntKeyMap();
    public TimeSpan primaryKey;
    public byte flags;
    public static TimeSpan EMPTY_KEY;
    public long stamp;
    public short state;
    public byte phase;
    /** The current level's cosmetic category (cosmetics of it, or of -1, may be worn); nothing sets it yet. */
    public byte category;
    /**
     * Packed place key (kind, dirX, dirY) the primary left when upsert moved it to another place;
     * register resets it to -1 whenever the phase changes.
     */
    public int lastIndex;
    public final GameSession owner;

    /**
     * Disposing the previous registry first releases all of its resources, so AppState.levelInfo
     * only ever refers to the newest registry.
     */
    public EntityRegistry(GameSession handler) {
        this.primaryKey = TimeSpan.ZERO;
        this.flags = 0;
        this.stamp = 0L;
        this.state = 0;
        // Starts at -1, so the first register call for any other kind counts as a phase change.
        this.phase = -1;
        this.lastIndex = -1;
        this.owner = handler;
        EntityRegistry previous = AppState.levelInfo;
        if (previous != null) {
            previous.dispose();
        }
        AppState.levelInfo = this;
    }

    /**
     * Builds a state from the entity and loads it into its parent's listener set and, if present,
     * its sibling's. Nothing happens for an entity without a parent, not even the sibling lookup.
     */
    public static void propagateRoute(BaseEntity2 entity) {
        GlyphAttributes state = PositionUtil.buildState(entity);
        BaseEntity2 parent = entity.parent;
        if (parent != null) {
            parent.listenerSet.loadState(state);
            BaseEntity2 sibling = entity.getSibling();
            if (sibling != null) {
                sibling.listenerSet.loadState(state);
            }
        }
    }

    /**
     * Builds the same packed key that register uses for a resource's place, from the group, map id
     * and index bytes.
     */
    public final BaseAnimationFrames findResource(byte group, byte mapId, byte index) {
        return (BaseAnimationFrames) this.resources.get(GameDataKt.packBytes3(group, mapId, index));
    }

    /**
     * Looks up the resource stored for the primary's current place, using its stateData kind, dirX
     * and dirY; returns null when there is no primary.
     */
    public final BaseAnimationFrames findPrimaryResource() {
        BaseEntity2 entity = this.primary;
        if (entity == null) {
            return null;
        }
        GlyphAttributes state = entity.stateData;
        return this.findResource(state.kind, state.dirX, state.dirY);
    }

    /**
     * With clearAll every stored resource is disposed and the map emptied before the new one is
     * added.
     */
    public final void register(BaseAnimationFrames entity, boolean clearAll) {
        IntKeyMap map = this.resources;
        if (clearAll) {
            Iterator iterator = new IntKeyMapValues(map).iterator();
            while (iterator.hasNext()) {
                ((BaseAnimationFrames) iterator.next()).dispose();
            }
            map.clear();
        }
        byte previousPhase = this.phase;
        byte kind = entity.kind;
        // Example: phase -1 and entity.kind 3 sets phase to 3, ticks the session, refreshes the UI
        // and HUD events and forgets lastIndex; registering another kind-3 resource afterwards
        // skips all of this.
        if (previousPhase != kind) {
            this.phase = kind;
            GameSession session = this.owner;
            session.onTick();
            session.refreshUi();
            MainHud hud = MainHud.instance;
            if (hud != null) {
                hud.rebuildEvents();
            }
            this.lastIndex = -1;
        }
        byte dirX = entity.dirX;
        byte dirY = entity.dirY;
        byte entityKind = entity.kind;
        // Key packs kind, dirX and dirY; an entity already under that key is disposed when
        // replaced; one of the same place also leaves every other key it held (its tile type
        // codes).
        BaseAnimationFrames replaced = (BaseAnimationFrames) map.setItem(GameDataKt.packBytes3(entityKind, dirX, dirY), entity);
        if (replaced != null) {
            replaced.dispose();
            for (int key : map.keysArray()) {
                if (map.get(key) == replaced && replaced.dirX == dirX && replaced.dirY == dirY) {
                    map.removeAt(map.indexOf(key));
                }
            }
        }
        // Only entities that can act and whose kind is not a standard message type are treated as
        // a TileMapView and indexed by their tile type codes.
        if (entity.canAct() && !Message2.isStandardType(entityKind)) {
            TileMapView view = (TileMapView) entity;
            boolean hasMapData = view.hasMapData;
            int i = 0;
            short[] typeCodes;
            if (hasMapData) {
                ShortSet types = new ShortSet();
                // Rows run to mapGeometry.minY and columns to minX. Null cells and negative codes
                // are skipped, and the ShortSet drops duplicates: cells coded 5, 5, -1 and 7 give
                // the codes {5, 7}.
                for (int row = 0; row < view.mapGeometry.minY; row++) {
                    for (int col = 0; col < view.mapGeometry.minX; col++) {
                        GridCell tile = view.layerTiles[row][col];
                        if (tile != null) {
                            short typeCode = tile.typeCode;
                            if (typeCode > -1) {
                                types.addValue(typeCode);
                            }
                        }
                    }
                }
                typeCodes = types.toShortArray();
            } else {
                typeCodes = new short[0];
            }
            int length = typeCodes.length;
            for (; i < length; i++) {
                short typeCode = typeCodes[i];
                // A type key that is already present is left alone, so the first resource of a
                // kind registered for a type code keeps that key until the map is cleared or the
                // key is removed when its owner is replaced.
                if (!map.hasKey(GameDataKt.packByteShort(entityKind, typeCode))) {
                    BaseAnimationFrames previous = (BaseAnimationFrames) map.setItem(GameDataKt.packByteShort(entityKind, typeCode), entity);
                    if (previous != null) {
                        previous.dispose();
                    }
                }
            }
        }
    }

    public final void refreshRoute() {
        // The time-of-day tracker runs on every call, even when there is no primary.
        TimeOfDayTracker.INSTANCE.run();
        if (this.primary == null) {
            return;
        }
        boolean ready = this.owner.isReady();
        MessageDispatcher renderer = AppState.renderer;
        // Any one of these makes the registry busy: a true isReady(), pending renderer messages,
        // an active controller, a pending game-loop action, or a stopped game loop. The && guards
        // the renderer null check.
        boolean busy = ready | (renderer != null && renderer.hasPending())
                | (AppState.activeController != null || AppState.gameLoop.pendingAction != null)
                | !AppState.gameLoop.running;
        // Suspension is written on every call, so entities resume as soon as a later call finds
        // the session no longer busy.
        this.primary.setSuspended(busy);
        for (BaseEntity2 entity : (Collection<BaseEntity2>) this.entries.values()) {
            entity.setSuspended(busy);
        }
        if (busy) {
            return;
        }
        BaseEntity2 current = this.owner.entityManager.primary;
        // Routing is attempted only if the session's entity manager has no primary or that primary
        // lacks flag -128 (bit 0x80), and only if an ACTIVE window exists.
        if (current == null || !current.hasFlag((byte) -128)) {
            GameSession session = this.owner;
            Flags category = Flags.ACTIVE;
            if (session.getWindow(category) != null) {
                SlotRegistry registry = this.owner.getWindow(category);
                int alive;
                synchronized (registry.itemMap) {
                    PokemonInstance[] slots = registry.getSlots();
                    alive = 0;
                    for (PokemonInstance slot : slots) {
                        if (slot != null && !slot.isEgg() && slot.stats.hpLeft > 0) {
                            alive++;
                        }
                    }
                }
                // At least one ACTIVE slot must be neither an egg nor at zero HP. The count is taken
                // under the itemMap lock.
                if (alive >= 1) {
                    Npc second = null;
                    List candidates = null;
                    search:
                    for (BaseEntity2 entity : (Collection<BaseEntity2>) this.entries.values()) {
                        if (entity.isRemoved()) {
                            GlyphAttributes position = entity.stateData;
                            byte mapId = position.dirX;
                            GlyphAttributes primaryPosition = this.primary.stateData;
                            if (mapId == primaryPosition.dirX && position.dirY == primaryPosition.dirY) {
                                boolean forced = entity.getCache2().forced;
                                GlyphAttributes entityPosition = entity.stateData;
                                short x = entityPosition.tileX;
                                short y = entityPosition.tileY;
                                GlyphAttributes playerPosition = this.primary.stateData;
                                double distance = AddressUtil.distance(x, y, playerPosition.tileX, playerPosition.tileY);
                                Npc npc = (Npc) entity;
                                byte steps = npc.steps;
                                if (distance < steps + 4 || forced) {
                                    Job2 player = this.primary;
                                    // A negative steps value, as set by invalidateBySlot, or a
                                    // size of 0 excludes the NPC. So does a licensed primary with
                                    // flag -128, or an elapsedTime still in the future.
                                    if (steps >= 0 && npc.size != 0) {
                                        BaseEntity2 licensed = AppState.licenseState.entityManager.primary;
                                        if ((licensed == null || !licensed.hasFlag((byte) -128))
                                                && npc.elapsedTime <= System.currentTimeMillis()) {
                                            GlyphAttributes npcPosition = npc.stateData;
                                            byte team = npcPosition.layer;
                                            // The layer byte acts as a team: if both the NPC and
                                            // the player have a non-negative value and they
                                            // differ, the NPC is skipped. A negative value on
                                            // either side imposes no restriction.
                                            if (team >= 0) {
                                                byte playerTeam = player.stateData.layer;
                                                if (playerTeam >= 0 && team != playerTeam) {
                                                    continue;
                                                }
                                            }
                                            Unit terrain = npc.terrain;
                                            // Since && binds tighter than ||, a blocked terrain
                                            // alone is enough. Otherwise a captured terrain also
                                            // qualifies when the player lacks flag 1 and is
                                            // visible or has flag 2. These NPCs try directions 0
                                            // to 3 that are set in typeMask and are accepted on
                                            // the first path found; all others must find a path
                                            // from their facing.
                                            if (terrain.blocked || terrain.captured && !player.hasFlag((byte) 1)
                                                    && (player.visible || player.hasFlag((byte) 2))) {
                                                byte direction = 0;
                                                while (true) {
                                                    if (direction > 3) {
                                                        continue search;
                                                    }
                                                    if ((npc.terrain.typeMask & 1 << direction) != 0
                                                            && npc.collectPath(player, direction, null)) {
                                                        break;
                                                    }
                                                    direction++;
                                                }
                                            } else if (!npc.collectPath(player, npcPosition.facing, null)) {
                                                continue;
                                            }
                                            // The list is created lazily, so null below means no
                                            // NPC qualified and the method returns without sending
                                            // anything.
                                            if (candidates == null) {
                                                candidates = new ArrayList<>();
                                            }
                                            candidates.add(npc);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (candidates == null) {
                        return;
                    }
                    // lowest x first, on equal x the higher y
                    Npc first = null;
                    // Example: candidates at (2,5), (2,8) and (4,1) leave first at (2,8), because
                    // an equal x with a larger y replaces the current choice and a larger x never
                    // does.
                    for (Npc npc : (List<Npc>) candidates) {
                        if (first != null) {
                            GlyphAttributes position = npc.stateData;
                            short x = position.tileX;
                            GlyphAttributes firstPosition = first.stateData;
                            short firstX = firstPosition.tileX;
                            if (x >= firstX && (x != firstX || position.tileY <= firstPosition.tileY)) {
                                continue;
                            }
                        }
                        first = npc;
                    }
                    // A second NPC is chosen only when the first is flipped, using the same
                    // ordering over the remaining candidates.
                    if (first != null && first.flipped) {
                        for (Npc npc : (List<Npc>) candidates) {
                            if (npc == first) {
                                continue;
                            }
                            if (second != null) {
                                GlyphAttributes position = npc.stateData;
                                short x = position.tileX;
                                GlyphAttributes secondPosition = second.stateData;
                                short secondX = secondPosition.tileX;
                                if (x >= secondX && (x != secondX || position.tileY <= secondPosition.tileY)) {
                                    continue;
                                }
                            }
                            second = npc;
                        }
                    }
                    if (first == null) {
                        return;
                    }
                    GameSession target = this.owner;
                    Job2 player = this.primary;
                    // The first route is built with false and the second with true. When both
                    // exist they are wrapped in a CompositeSlot, so the stored action and its kind
                    // cover the pair.
                    RouteCommand route = new RouteCommand(first, player, false);
                    CommandBase action = route;
                    if (second != null) {
                        RouteCommand[] routes = {route, new RouteCommand(second, player, true)};
                        CompositeSlot composite = new CompositeSlot();
                        composite.slots = routes;
                        action = composite;
                    }
                    // The action is stored on the game loop and made ready before the packet is
                    // sent, so the local state is in place when the request leaves.
                    AppState.gameLoop.backButton = action;
                    action.allReady();
                    ClientConnection2 connection = target.connection;
                    byte mode = action.getKind();
                    // The packet names the first NPC by its cache id and tile position. The extra
                    // fields are filled, and hasExtra set, only when a second NPC was chosen.
                    ExtendedPacket packet = new ExtendedPacket();
                    packet.hasExtra = false;
                    packet.mode = mode;
                    packet.target = (TimeSpan) first.cache;
                    GlyphAttributes firstPosition = first.stateData;
                    packet.offsetX = firstPosition.tileX;
                    packet.offsetY = firstPosition.tileY;
                    if (second != null) {
                        packet.hasExtra = true;
                        packet.secondaryTarget = (TimeSpan) second.cache;
                        GlyphAttributes secondPosition = second.stateData;
                        packet.extraX = secondPosition.tileX;
                        packet.extraY = secondPosition.tileY;
                    }
                    connection.sendPacket(packet);
                    return;
                }
            }
            return;
        }
    }

    /**
     * A match on primaryKey returns the primary even when it is null. Other ids return an entry
     * only if it is a Job2, and null otherwise.
     */
    public final Job2 findTyped(TimeSpan id) {
        if (id.equals(this.primaryKey)) {
            return this.primary;
        }
        BaseEntity2 entity = (BaseEntity2) this.entries.get(id);
        if (entity instanceof Job2) {
            return (Job2) entity;
        }
        return null;
    }

    /**
     * Without a primary the origin is (-100, -100). Only Job2 entries at a distance of at most
     * range are returned, and the primary itself is never included.
     */
    public final ArrayList collectNearby(int range) {
        BaseEntity2 self = this.primary;
        short x;
        short y;
        if (self != null) {
            GlyphAttributes position = self.stateData;
            x = position.tileX;
            y = position.tileY;
        } else {
            x = -100;
            y = -100;
        }
        ArrayList list = new ArrayList<>();
        for (BaseEntity2 entity : (Collection<BaseEntity2>) this.entries.values()) {
            if (entity instanceof Job2) {
                GlyphAttributes position = entity.stateData;
                if (AddressUtil.distance(x, y, position.tileX, position.tileY) > range) {
                    continue;
                }
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Unlike findTyped, this compares the id against the primary's own cache id rather than
     * primaryKey, so it can return the primary only once one exists.
     */
    public final BaseEntity2 findEntry(TimeSpan id) {
        MemoizedCache element = this.primary;
        if (element != null && ((TimeSpan) element.cache).equals(id)) {
            return this.primary;
        }
        return (BaseEntity2) this.entries.get(id);
    }

    public final void upsert(TimeSpan id, byte team, CellState2 meta, String name, byte race, GlyphAttributes position,
            byte entityFlags, EntityInfo info, byte moveType, short moveValue, short gearValue, byte gearType,
            String clanTag) {
        boolean isPrimary = this.primaryKey.equals(id);
        GameSession session = this.owner;
        // For the primary id the session's busy flag is cleared, and the primary is either created
        // or updated in place. The entries map is never touched on this path.
        if (isPrimary) {
            session.busy = false;
            BaseEntity2 current = this.primary;
            if (current == null) {
                Job2 player = new Job2(id, name, race, team, meta, position, entityFlags, info, moveType,
                        moveValue, gearValue, gearType, clanTag);
                this.primary = player;
                player.flying = true;
                player.notifyRemoved();
                this.primary.propagateChange(gearType, gearValue, true);
                this.primary.listenerSet.updateTileState();
            } else {
                int previousIndex = this.lastIndex;
                GlyphAttributes state = current.stateData;
                // Example: lastIndex -1, current place key K1, incoming position key K2 different
                // from K1 sets lastIndex to K1. Moving within the same place, or back to the
                // remembered place, leaves it unchanged.
                if (previousIndex != GameDataKt.packBytes3(state.kind, state.dirX, state.dirY)
                        && GameDataKt.packBytes3(state.kind, state.dirX, state.dirY)
                        != GameDataKt.packBytes3(position.kind, position.dirX, position.dirY)) {
                    this.lastIndex = GameDataKt.packBytes3(state.kind, state.dirX, state.dirY);
                }
                Job2 player = this.primary;
                player.flying = true;
                player.notifyRemoved();
                this.primary.listenerSet.loadState(position);
                this.primary.listenerSet.updateTileState();
                this.primary.propagateChange(gearType, gearValue, true);
                this.primary.setMovement(moveType, moveValue);
                propagateRoute(this.primary);
                Job2 updated = this.primary;
                updated.clanTag = clanTag;
                updated.buildDisplayName();
                Job2 teamed = this.primary;
                teamed.team = team;
                teamed.particles.minValue = team;
            }
            return;
        }
        // Ids known to the session's hub ticker are ignored for non-primary entities.
        if (session.hubTicker.containsKey(id)) {
            return;
        }
        ConcurrentHashMap map = this.entries;
        BaseEntity2 existing = (BaseEntity2) map.get(id);
        if (existing == null) {
            BaseEntity2 created = new Job2(id, name, race, team, meta, position, entityFlags, info, moveType,
                    moveValue, gearValue, gearType, clanTag);
            map.put(id, created);
            created.listenerSet.updateTileState();
        } else {
            // An existing entry is cast to Job2 and updated field by field, so the object identity
            // held by other code is kept.
            Job2 combatant = (Job2) existing;
            combatant.name = name;
            combatant.race = race;
            combatant.team = team;
            combatant.particles.minValue = team;
            combatant.flags = entityFlags;
            combatant.setLayer(info);
            combatant.setMovement(moveType, moveValue);
            combatant.propagateChange(gearType, gearValue, false);
            combatant.clanTag = clanTag;
            combatant.buildDisplayName();
            // Position is copied into the existing state, not loaded as for the primary.
            combatant.stateData.copyFrom(position);
            // The moving flag is cleared before the tile state is updated and the route is passed
            // to parent and sibling.
            existing.listenerSet.moving = false;
            existing.listenerSet.updateTileState();
            propagateRoute(existing);
        }
    }

    /**
     * Returns false for a null header. Otherwise it returns true for the first entry whose
     * isRemoved() is true, that is not animating, and that matches the step and header.
     */
    public final boolean anyMatch(byte step, MapEntity blockHeader) {
        if (blockHeader == null) {
            return false;
        }
        for (BaseEntity2 baseEntity2 : (Collection<BaseEntity2>) this.entries.values()) {
            if (!baseEntity2.isRemoved() || baseEntity2.isAnimating() || !baseEntity2.matchesStep(step, blockHeader)) continue;
            return true;
        }
        return false;
    }

    @Override
    public final void dispose() {
        IntKeyMap map = this.resources;
        Iterator iterator = new IntKeyMapValues(map).iterator();
        while (iterator.hasNext()) {
            ((BaseAnimationFrames) iterator.next()).dispose();
        }
        map.clear();
    }

    /**
     * Unlike anyMatch, the header is not checked for null and animating entries are not skipped.
     * The match is cast to Npc, and which of several matches comes first depends on the map's
     * iteration order.
     */
    public final Npc findFirstMatch(byte step, MapEntity blockHeader) {
        for (BaseEntity2 baseEntity2 : (Collection<BaseEntity2>) this.entries.values()) {
            if (!baseEntity2.isRemoved() || !baseEntity2.matchesStep(step, blockHeader)) continue;
            return (Npc) baseEntity2;
        }
        return null;
    }

    public final Job2 getPrimary() {
        return this.primary;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.values().iterator();
    }

    /**
     * Entries are checked before the primary, both case-insensitively; entries are compared
     * through getName(), the primary through its name field.
     */
    public final Job2 findByName(String string) {
        Iterator iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            BaseEntity2 element = (BaseEntity2) iterator.next();
            if (element instanceof Job2 && string.equalsIgnoreCase(((Job2) element).getName())) {
                return (Job2) element;
            }
        }
        Job2 player = this.primary;
        if (player != null && player.name.equalsIgnoreCase(string)) {
            return this.primary;
        }
        return null;
    }

    /**
     * True as soon as any stored resource reports isBlocked(); false for an empty map.
     */
    public final boolean hasDirtyResource() {
        IntKeyMap map = this.resources;
        Iterator iterator = new IntKeyMapValues(map).iterator();
        while (iterator.hasNext()) {
            if (((BaseAnimationFrames) iterator.next()).isBlocked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removing the primary id only clears the primary field; it does not touch the entries map or
     * the input binding.
     */
    public final void remove(TimeSpan timeSpan) {
        if (this.primaryKey.equals(timeSpan)) {
            this.primary = null;
            return;
        }
        Job2 player = this.primary;
        if (player != null) {
            MemoizedCache vehicle = player.vehicle;
            // If the primary rides the entity being removed, it is dismounted first so it does not
            // keep pointing at a removed id.
            if (vehicle != null && ((TimeSpan) vehicle.cache).equals(timeSpan)) {
                this.primary.mount(null, false);
            }
        }
        this.entries.remove(timeSpan);
        AppState.inputHandler.unbind(timeSpan);
    }

    /**
     * NPCs whose size equals the slot get steps set to -1, which the steps >= 0 check in
     * refreshRoute then excludes from routing.
     */
    public final void invalidateBySlot(short s) {
        for (BaseEntity2 baseEntity2 : (Collection<BaseEntity2>) this.entries.values()) {
            if (baseEntity2 instanceof Npc) {
                Npc npc = (Npc) baseEntity2;
                if (npc.size == s) {
                    npc.steps = -1;
                }
            }
        }
    }

    static {
        // EMPTY_KEY holds the same ZERO value that the constructor gives primaryKey.
        EMPTY_KEY = TimeSpan.ZERO;
    }
}
