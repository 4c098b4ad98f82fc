/*
 * Drives one actor's stepping on the tile map. Commands wait in commandQueue, guarded by a lock on
 * the list itself, and processQueue runs at most one per call once canAct allows. tryMove finds a
 * move's destination tile, checks it with canMoveTo, writes the new position into the actor's
 * state and stamps the timing fields that canAct and updateInterpolation read. updateInterpolation
 * then slides the on-screen position onto the new tile over moveDelay ticks, or takes it from an
 * attached model. Moves pass to the actor's sibling and parent through pushStateTo, and
 * updateMoveDelay shares the pace with them.
 */
package app.core;

import com.badlogic.gdx.math.Matrix4;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class EntityTask {
    public final BaseEntity2 actor;
    /**
     * Ticks since lastActionTime, refreshed at the end of each updateInterpolation;
     * elapsedSinceStart likewise counts from lastIdleTime.
     */
    public long elapsedSinceMove;
    public long lastActionTime = 0;
    public long lastCommandTime = 0;
    public long elapsedSinceStart;
    public long moveStartTime = 0;
    /**
     * canAct refuses until the clock reaches this; tryMove sets it to the move's start plus its
     * size.
     */
    public long busyUntil = 0;
    public long lastUpdateTime = 0;
    /**
     * Start of the current run of actions: updateTimer resets it whenever more than 250 ticks pass
     * between the end of one action's delay and the next action.
     */
    public long lastIdleTime = 0;
    public boolean hasteMode = false;
    public boolean slowed = false;
    /**
     * Ticks one step takes; divides elapsed time in updateInterpolation and gates canAct together
     * with lastActionTime.
     */
    public int moveDelay = 150;
    public AnimationType pendingMove = null;
    public long queuedTime = 0;
    /**
     * While positive, canMoveTo refuses every move; each accepted setDirection counts it down by
     * one.
     */
    public byte blockedTurns = 0;
    public boolean moving = false;
    public final Vector32 currentPos = new Vector32();
    /**
     * Spot the step leaves from: tryMove writes it, and updateInterpolation blends from it at t =
     * 0 to startPos at t = 1.
     */
    public final Vector32 targetPos = new Vector32();
    public final Vector32 startPos = new Vector32();
    public BaseModel modelView = null;
    public boolean followMode = false;
    public final Vector32 offset = new Vector32();
    public final LinkedList commandQueue = new LinkedList();

    public EntityTask(BaseEntity2 actor) {
        this.actor = actor;
    }

    /**
     * Calls made while canAct is false, or with no connected controller, leave the queue
     * untouched.
     */
    public void processQueue() {
        ElementVisitor c;
        BaseGameController gc = AppState.gameLoop.controller;
        if (gc != null && gc.isConnected && canAct()) {
            synchronized (commandQueue) {
                c = (ElementVisitor) commandQueue.poll();
                if (c != null) {
                    c.visit(this);
                } else if ((pendingMove == AnimationType.TYPE_98 || pendingMove == AnimationType.TYPE_99) && actor == AppState.levelInfo.primary) {
                    return;
                } else {
                    pendingMove = null;
                }
            }
        }
    }

    /**
     * r runs in queue order, on a later processQueue call that finds canAct true.
     */
    public void postRunnable(Runnable r) {
        synchronized (commandQueue) {
            commandQueue.add(new RunnableCallback(r));
        }
    }

    public void setModelView(BaseModel model, boolean follow, Vector32 offset) {
        this.modelView = model;
        this.followMode = follow;
        this.offset.set(offset);
    }

    /**
     * Only applies to a linked Job2 that is neither pinned nor selected, with mount item 17
     * or 40. Timed effect kinds get a TimedEffect; all others get an AnimatedIcon.
     */
    public void applyMountEffect(MapEntity tile) {
        BaseEntity2 e = actor;
        if (e instanceof Job2 && e.isLinked() && !actor.isPinned() && !actor.isSelected()) {
            BaseEntity2 c = actor;
            short mountItemId = c.getLinkedInfo().getLevel(AvatarPart.BIKE);
            if (mountItemId == 17 || mountItemId == 40) {
                byte kind = tile.getEffectManager().kind;
                if (EffectKinds.isTimedKind(kind)) {
                    tile.addStatusEffect(new TimedEffect(kind, mountItemId));
                } else {
                    tile.addStatusEffect(new AnimatedIcon(mountItemId));
                }
            }
        }
    }

    public void attachModel(BaseModel model, boolean follow) {
        setModelView(model, follow, Vector32.Zero);
    }

    /**
     * Moves followers into vacated tiles: with a sibling, the sibling takes sourceTile and the
     * parent the sibling's old tile; without one, the parent takes sourceTile. A null sourceTile
     * does nothing.
     */
    public void propagateMove(MapEntity sourceTile, BaseEntity2 mover) {
        if (sourceTile == null) return;
        BaseEntity2 sibling = mover.getSibling();
        if (sibling != null) {
            // Read before the first push, because that push runs the sibling's queue and may
            // change its current tile.
            MapEntity siblingTile = sibling.stateData.getCurrentTile();
            pushStateTo(mover, sibling, sourceTile);
            pushStateTo(sibling, mover.parent, siblingTile);
        } else {
            pushStateTo(mover, mover.parent, sourceTile);
        }
    }

    /**
     * Null entries are skipped, so nothing is queued for them.
     */
    public void queueMoves(AnimationType... moves) {
        synchronized (commandQueue) {
            for (AnimationType move : moves) {
                if (move != null) {
                    commandQueue.add(new PayloadWriter(move));
                }
            }
        }
    }

    /** Drops the queued moves of the kinds given (a ride's step once the ride has ended). */
    public void removeStates(AnimationType... moves) {
        synchronized (commandQueue) {
            Iterator queued = commandQueue.iterator();
            while (queued.hasNext()) {
                Object command = queued.next();
                // Matching uses equals on the payload and removes every queued copy of each listed
                // kind; other command types stay.
                if (command instanceof PayloadWriter && Arrays.asList(moves).contains(((PayloadWriter) command).payload)) {
                    queued.remove();
                }
            }
        }
    }

    /**
     * Replaces the actor's state with x outright: queued commands are dropped and a step in
     * progress stops without finishing its interpolation.
     */
    public void loadState(GlyphAttributes x) {
        synchronized (commandQueue) {
            commandQueue.clear();
        }
        actor.getCache2().handOffset.reset();
        actor.stateData.copyFrom(x);
        moving = false;
        if (actor == AppState.levelInfo.primary) {
            if (AppState.licenseState.paused) {
                long t;
                if (!AppState.licenseState.isReady()) {
                    t = Clock2.now;
                    // Same idle rule as updateTimer, but lastActionTime is set 25 ticks ahead,
                    // lengthening the canAct wait by that much.
                    if (t - (lastActionTime + moveDelay) > 250L) lastIdleTime = t;
                    lastActionTime = t + 25L;
                }
                BarDrawables.getInstance().animateVisibility(true);
                // busy is set by scheduleMove and reset here, so only the first such loadState
                // afterwards posts the task.
                if (AppState.licenseState.busy) {
                    AppState.licenseState.busy = false;
                    ServiceRegistry2.soundPool.post(new TaskRunnable3(22, this));
                }
                actor.getCache2().renderable = true;
            }

            // Mirrors the new state into the shown character, narrowing tileX and tileY to short.
            UnitData user = AppState.licenseState.character;
            user.flags = x.kind;
            user.natureId = x.dirX;
            user.abilityIndex = x.dirY;
            user.speed = (short) x.tileX;
            user.hpEffort = (short) x.tileY;
        }
        moveStartTime = 0;
        hasteMode = false;
    }

    public void updateTileState() {
        applyTerrain(actor.stateData.getCurrentTile());
    }

    /**
     * Only Job2 and PositionUtil actors are touched, and a null tile changes nothing.
     */
    public void applyTerrain(MapEntity tile) {
        if (!(actor instanceof Job2 || actor instanceof PositionUtil)) return;
        if (tile != null) {
            if (tile instanceof BlockState) {
                // On a BlockState the pinned flag follows whether its effect manager is in
                // UNDERWATER mode; any other tile unpins.
                if (actor.isPinned() && tile.getEffectManager().mode != RouteMode.UNDERWATER) {
                    actor.setPinned(false);
                }
                if (!actor.isPinned() && tile.getEffectManager().mode == RouteMode.UNDERWATER) {
                    actor.setPinned(true);
                }
            } else {
                if (actor.isPinned()) actor.setPinned(false);
            }
            // setSelectable is called only when isSelected disagrees with whether the tile is
            // blocked on the actor's layer: false on an open tile, true on a blocked one.
            if (actor.isSelected() && !tile.isBlocked(actor.stateData.layer)) {
                actor.setSelectable(false);
            }
            if (!actor.isSelected() && tile.isBlocked(actor.stateData.layer)) {
                actor.setSelectable(true);
            }
        }
    }

    /**
     * A PositionUtil copies its source's delay and does not propagate it. A positive tile-rule
     * count wins next, and is also not propagated. Otherwise the first matching state sets the
     * delay: haste 650, slowed or pinned 300, selected 100, linked 75 (125 for kind 3 when
     * invisible), else 175 if visible or 250 if not.
     */
    public void updateMoveDelay() {
        if (actor instanceof PositionUtil) {
            PositionUtil wrapper = (PositionUtil) actor;
            moveDelay = wrapper.source.listenerSet.moveDelay;
            return;
        }
        int baseDelay = 0;
        MapEntity tile = actor.stateData.getCurrentTile();
        if (tile != null) {
            byte linkedInt = actor.isLinked() ? (byte) 1 : 0;
            // The rule count is looked up separately for linked and unlinked actors.
            baseDelay = tile.getRules().countFor(linkedInt > 0);
            if (baseDelay > 0) {
                moveDelay = baseDelay;
                return;
            }
        }
        if (hasteMode) {
            baseDelay = 650;
        } else if (slowed || actor.isPinned()) {
            baseDelay = 300;
        } else if (actor.isSelected()) {
            baseDelay = 100;
        } else if (actor.isLinked()) {
            baseDelay = (actor.stateData.kind == 3 && !actor.isVisible()) ? 125 : 75;
        } else {
            baseDelay = actor.isVisible() ? 175 : 250;
        }
        moveDelay = baseDelay;
        // Only this fallback path shares the delay with parent and sibling, so followers step at
        // the same pace.
        if (actor.parent != null) actor.parent.listenerSet.moveDelay = baseDelay;
        BaseEntity2 sibling = actor.getSibling();
        if (sibling != null) sibling.listenerSet.moveDelay = baseDelay;
    }

    /**
     * Does nothing when dst is null or already has queued commands, so a follower's own pending
     * commands are not overridden.
     */
    public void pushStateTo(BaseEntity2 src, BaseEntity2 dst, MapEntity tile) {
        if (dst == null) return;
        EntityTask task = dst.listenerSet;
        if (!task.commandQueue.isEmpty()) return;
        MapEntity dstTile = dst.stateData.getCurrentTile();
        byte dir = src.stateData.facing;
        int result;
        // face the neighbour of dstTile that is the given tile, if there is one
        search:
        {
            if (dstTile != null) {
                result = 0;
                while (result < 4) {
                    if (dstTile.getEffectManager().spread(dstTile, (byte) result, (byte) 1) == tile) break search;
                    result++;
                    result = (byte) result;
                }
            }
            // Reached when no direction 0 to 3 leads to tile, or dst has no current tile: dst then
            // takes src's facing.
            result = dir;
        }
        GlyphAttributes state;
        // A negative tile layer is replaced by this task's own actor's layer, not dst's.
        state = new GlyphAttributes(tile.getEffectManager().kind, tile.getEffectManager().dirX, tile.getEffectManager().dirY, tile.isTownObject(), tile.getX(), tile.getY(),
                tile.getLayer() < 0 ? actor.stateData.layer : tile.getLayer(), (byte) result);
        task.queueState(state, (byte) 0);
        task.updateInterpolation();
        // The queued state runs now only if dst can act and the controller is connected; otherwise
        // it waits for dst's next processQueue.
        task.processQueue();
    }

    public void queueState(GlyphAttributes state, byte mode) {
        synchronized (commandQueue) {
            commandQueue.add(new StateMove(state, mode));
        }
    }

    public void updateInterpolation() {
        float t = 1.0f;
        Vector32 currentPos = this.currentPos;
        if (moving) {
            // Example: moveDelay 150 and 75 ticks since moveStartTime give t = 0.5, halfway. A
            // zero moveDelay gives infinity or NaN, and both fail t < 1 and end the step.
            t = (float) (Clock2.now - moveStartTime) / (float) moveDelay;
            // The current tile is already the destination, since tryMove moves the state before
            // the slide.
            MapEntity tileObj = actor.stateData.getCurrentTile();
            if (tileObj != null && tileObj.isTownObject()) {
                // Town tiles store their position with y and z swapped relative to currentPos, so
                // the two are exchanged after copying.
                startPos.set(tileObj.getAnimation());
                float temp = startPos.y;
                startPos.y = startPos.z;
                startPos.z = temp;
            } else {
                float sx;
                float sy;
                // Walkable tiles are entered at their centre, others at their corner coordinates.
                if (tileObj != null && tileObj.isWalkable()) {
                    sx = (float) actor.stateData.tileX + 0.5F;
                    sy = (float) actor.stateData.tileY + 0.5F;
                } else {
                    sx = (float) actor.stateData.tileX;
                    sy = (float) actor.stateData.tileY;
                }
                startPos.set(sx, sy, actor.getDensityScale());
            }
            if (t < 1.0f) {
                currentPos.set(targetPos);
                currentPos.lerp(startPos, (float) t);
                // Haste holds the height at targetPos.z for the first half, then (t - 0.5) * 2
                // maps the second half to 0..1; t = 0.75 passes 0.5 to complementProduct.
                if (hasteMode) {
                    if (t < 0.5f) {
                        currentPos.z = targetPos.z;
                    } else {
                        currentPos.z = LayoutMath.complementProduct(startPos.z, targetPos.z, (t - 0.5f) * 2.0f, targetPos.z);
                    }
                }
            } else {
                // Clearing moving lets canAct pass once its timers allow; the position snaps to
                // the tile.
                moving = false;
                MapEntity curr = actor.stateData.getCurrentTile();
                if (curr != null && curr.isTownObject()) {
                    currentPos.set(curr.getAnimation());
                    float swap = currentPos.y;
                    currentPos.y = currentPos.z;
                    currentPos.z = swap;
                } else {
                    float cx;
                    float cy;
                    if (curr != null && curr.isWalkable()) {
                        cx = (float) actor.stateData.tileX + 0.5F;
                        cy = (float) actor.stateData.tileY + 0.5F;
                    } else {
                        cx = (float) actor.stateData.tileX;
                        cy = (float) actor.stateData.tileY;
                    }
                    currentPos.set(cx, cy, actor.getDensityScale());
                }
            }
        } else {
            MapEntity tileObj = actor.stateData.getCurrentTile();
            if (tileObj != null && tileObj.isTownObject()) {
                currentPos.set(tileObj.getAnimation());
                float swap = currentPos.y;
                currentPos.y = currentPos.z;
                currentPos.z = swap;
            } else {
                float cx;
                float cy;
                if (tileObj != null && tileObj.isWalkable()) {
                    cx = (float) actor.stateData.tileX + 0.5F;
                    cy = (float) actor.stateData.tileY + 0.5F;
                } else {
                    cx = (float) actor.stateData.tileX;
                    cy = (float) actor.stateData.tileY;
                }
                currentPos.set(cx, cy, actor.getDensityScale());
            }
        }
        if (modelView != null) {
            Matrix4 mv = modelView.transform;
            if (followMode) {
                // In libGDX's column-major Matrix4, val[13] is the y translation; follow mode
                // takes only the height from the model and keeps the tile-based x and y.
                currentPos.z = mv.val[13];
                if (modelView.animations.size > 0) {
                    Matrix4 f = ((AnimationNode) modelView.animations.get(0)).transform;
                    currentPos.z += f.val[13];
                }
                currentPos.z = (currentPos.z + offset.z) * 4.0F;
            } else {
                // The translation is reordered to (x, z, y), the first frame's translation added
                // at one sixteenth in the same order, then the offset, all scaled by 4.
                currentPos.set(mv.val[12], mv.val[14], mv.val[13]);
                if (modelView.animations.size > 0) {
                    float[] frameVal = ((AnimationNode) modelView.animations.get(0)).getFrame(0).transform.val;
                    currentPos.add(frameVal[12] / 16.0F, frameVal[14] / 16.0F, frameVal[13] / 16.0F);
                }
                currentPos.add(offset);
                currentPos.scale(4.0F);
            }
        }

        long now = Clock2.now;
        elapsedSinceMove = now - lastActionTime;
        elapsedSinceStart = now - lastIdleTime;
    }

    /**
     * Example: lastActionTime 1000, moveDelay 150, now 1500 gives 1500 - 1150 = 350 > 250, so
     * lastIdleTime becomes 1500; at now 1300 the gap is 150 and it stays.
     */
    public void updateTimer() {
        long t = Clock2.now;
        if (t - (lastActionTime + moveDelay) > 250L) lastIdleTime = t;
        lastActionTime = t;
    }

    /**
     * Any direction but -1 needs a frame resource for the actor's kind, dirX and dirY and fails
     * without one; -1 is stored without that check.
     */
    public synchronized boolean setDirection(byte newDir) {
        if (!canAct()) return false;
        if (newDir != -1) {
            BaseAnimationFrames ps = AppState.levelInfo.findResource(actor.stateData.kind, actor.stateData.dirX, actor.stateData.dirY);
            if (ps == null) return false;
            MapEntity tile = actor.stateData.getCurrentTile();
            if (tile != null) {
                tile.getRules();
            }
        }
        // A PositionUtil does not stamp lastCommandTime, so it avoids canAct()'s 100-tick command
        // wait.
        if (!(actor instanceof PositionUtil)) lastCommandTime = Clock2.now;
        actor.stateData.facing = newDir;
        // A blocked actor must make blockedTurns accepted turns before canMoveTo lets it step.
        if (blockedTurns > 0) blockedTurns--;
        return true;
    }

    /**
     * On success it also applies next's terrain to the actor; it may change the actor's layer and
     * clear its cached tile even when it then refuses.
     */
    public boolean canMoveTo(MapEntity cur, MapEntity next, byte dir, boolean isVis, boolean isSwim, boolean flight) {
        if (next == null || cur == null) return false;
        if (next.isOpaque()) return false;
        if (cur.getRules().isBlocked(dir)) return true;
        byte flags = GameDataKt.packFlags(isVis, isSwim);
        // Either rule returning true refuses the step.
        if (cur.getRules().canStart(dir) || next.getRules().onAction(next, actor, dir, flags)) return false;
        if (blockedTurns > 0) return false;
        byte moveFilter = actor.stateData.layer;
        if (next instanceof BlockState) {
            GlyphAttributes x = actor.stateData;
            // An actor on layer -10 adopts the current tile's layer unless that is 14 or -2.
            if (moveFilter == -10 && cur.getLayer() != 14 && cur.getLayer() != -2) {
                x.layer = cur.getLayer();
                x.cachedTile = null;
            }
            if (x.layer != next.getLayer()) {
                // A layer change from 0 to 2, from -10, or with either tile on -1 is allowed with
                // moveFilter set to next's layer. Otherwise next layers 14 and -2 pass unchanged,
                // and any other change only in flight from 4 to 2.
                if ((x.layer != 0 || next.getLayer() != 2) && x.layer != -10 && cur.getLayer() != -1 && next.getLayer() != -1) {
                    if (next.getLayer() != 14 && next.getLayer() != -2) {
                        if (!flight || cur.getLayer() != 4 || next.getLayer() != 2) return false;
                        moveFilter = next.getLayer();
                    }
                } else {
                    moveFilter = next.getLayer();
                }
            }
        } else {
            // Off BlockState tiles, an opacity gap above 1.27 refuses, as does stepping from a
            // tile open on layer 0 onto one blocked there.
            if (Math.abs(cur.getOpacity() - next.getOpacity()) > 1.27F) return false;
            if (next.isBlocked((byte) 0) && !cur.isBlocked((byte) 0)) return false;
        }
        // Parsed as (not the primary key and not an Npc) or no anyMatch: such actors skip the
        // anyMatch check, and the rest are refused only when anyMatch finds something on next.
        if (!AppState.levelInfo.primaryKey.equals(actor.cache) && !(actor instanceof Npc)
                || !AppState.levelInfo.anyMatch(moveFilter, next)) {
            applyTerrain(next);
            return true;
        }
        return false;
    }

    /**
     * Non-Job2 actors get false; every other call queues its moves and returns true.
     */
    public boolean scheduleMove(MapEntity target, boolean visibility, AnimationType... moveTypes) {
        if (!(actor instanceof Job2)) return false;
        boolean isSpecial = false;
        if (target.isWalkable()) {
            isSpecial = AppState.gameLoop.controller.handleEvent(target, true, false);
        } else if (visibility && target.getRules().tryApply(target, actor, false)) {
            isSpecial = true;
        }
        // Stays set until loadState on the primary actor clears it.
        AppState.licenseState.busy = true;
        long specialDelay = 0;
        if (isSpecial) {
            queueMoves(AnimationType.TYPE_23);
            specialDelay = AnimationType.TYPE_23.size;
        }
        queueMoves(moveTypes);
        // Example with made-up sizes: TYPE_23 of 200 plus one move of 150 sum to 350, so
        // DispatchTask10 is scheduled after 350 and the NotifyTask after 850.
        long totalPayloadDelay = specialDelay;
        for (AnimationType t : moveTypes) {
            if (t != null)
                totalPayloadDelay += (long) t.size;
        }
        // Cloned before any queued move runs, so the NotifyTask carries the state from scheduling
        // time.
        GlyphAttributes snapshot = actor.stateData.clone();
        TaskScheduler.INSTANCE.scheduleDelayed(new NotifyTask(snapshot, (byte) 1), 500L + totalPayloadDelay);
        TaskScheduler.INSTANCE.scheduleDelayed(new DispatchTask10(22, this), totalPayloadDelay);
        return true;
    }

    /**
     * Returns false when no frame resource or tile is found, when a Job2 fails canMoveTo, or when
     * an Npc is held in place; force skips those last two.
     */
    public boolean tryMove(AnimationType move, boolean force) {
        BaseEntity2 e = actor;
        GlyphAttributes p = e.stateData;
        short vx = p.tileX;
        short vy = p.tileY;
        float oy = p.getScale();
        byte dir = move.group;
        if (move == AnimationType.TYPE_84 && e instanceof Npc) {
            dir = ((Npc) e).layer;
        }
        byte distance = move.kind;
        // tile coordinates the move points at
        short targetX = vx;
        short targetY = vy;
        // Direction 0 adds distance to y, 1 subtracts from y, 2 subtracts from x, 3 adds to x;
        // (10, 5) with direction 3 and distance 1 targets (11, 5). Other directions keep the
        // current tile.
        switch (dir) {
            case 0:
                targetY = (short) (vy + distance);
                break;
            case 1:
                targetY = (short) (vy - distance);
                break;
            case 2:
                targetX = (short) (vx - distance);
                break;
            case 3:
                targetX = (short) (vx + distance);
                break;
            default:
                break;
        }
        // Cases 1 and 2 pin the hand to the current facing; cases 3 and 4 restore facing from the
        // effective type, unless -1, and release the hand.
        switch (EnumIndexTable3.INDEX_TABLE[move.id]) {
            case 1:
            case 2:
                e.getCache2().overrideHand = p.facing;
                break;
            case 3:
            case 4:
                if (e.getCache2().getEffectiveType() != -1)
                    p.facing = e.getCache2().getEffectiveType();
                e.getCache2().overrideHand = -1;
                break;
            default:
                break;
        }
        // Faces the primary actor, x before y; targetX and targetY are already fixed, so only the
        // facing and the town-tile neighbour walk change.
        if (move == AnimationType.TYPE_70) {
            BaseEntity2 t = AppState.levelInfo.primary;
            if (t != null) {
                if (t.stateData.tileX > targetX) dir = 3;
                else if (t.stateData.tileX < targetX) dir = 2;
                else if (t.stateData.tileY < targetY) dir = 1;
                else if (t.stateData.tileY > targetY) dir = 0;
            }
        }
        byte facing = dir == -1 ? p.facing : dir;
        BaseAnimationFrames ps = AppState.levelInfo.findResource(p.kind, p.dirX, p.dirY);
        if (ps == null) return false;
        MapEntity from = p.getCurrentTile();
        MapEntity next;
        // Town tiles walk neighbours in the facing direction, stopping at a null; others look up
        // coordinates at the current tile's opacity, 0 without a tile.
        if (from != null && from.isTownObject()) {
            next = from;
            for (int i = 0; i < distance && next != null; i++) {
                next = next.findNeighbor(facing);
            }
        } else {
            next = ps.getTileAt(targetX, targetY, from == null ? 0.0F : from.getOpacity());
        }
        if (next == null) return false;
        MapEntity dest;
        // An active town tile may redirect to a tile created at its animation x and z; failing
        // that, next itself is used.
        if (!next.isTownObject() || !next.getRules().isActive()
                || (dest = ps.createTile((short) (int) next.getAnimation().x, (short) (int) next.getAnimation().z, (byte) 0)) == null) {
            dest = next;
        }
        if (e instanceof Job2 && distance > 0 && !canMoveTo(from, dest, facing, move.packed, false, false) && !force)
            return false;
        int delay = move.size;
        if (!force && distance > 0 && e instanceof Npc) {
            // an npc that cannot step only turns and waits
            boolean blocked = true;
            // The Npc steps only when dest shares its dirX and dirY, canMoveTo passes and the
            // primary actor does not match the step; with no primary actor nothing blocks it.
            if (dest.getEffectManager().dirX == p.dirX && dest.getEffectManager().dirY == p.dirY
                    && canMoveTo(from, dest, facing, move.packed, false, false)) {
                BaseEntity2 primary = AppState.levelInfo.primary;
                blocked = primary != null && primary.matchesStep(p.layer, dest);
            }
            if (blocked) {
                if (facing != p.facing) {
                    p.facing = facing;
                    lastCommandTime = Clock2.now;
                }
                // A held Npc still spends the move's time: busyUntil keeps canAct false for delay
                // ticks.
                if (canMoveTo(from, dest, facing, move.packed, false, false)) updateTimer();
                else lastCommandTime = Clock2.now;
                long now = Clock2.now;
                moveStartTime = now;
                moveDelay = delay;
                busyUntil = delay + now;
                lastUpdateTime = now;
                return false;
            }
        }
        if (from != null && from.isTownObject()) {
            targetPos.set(from.getAnimation());
            float temp = targetPos.y;
            targetPos.y = targetPos.z;
            targetPos.z = temp;
        } else {
            if (from != null && from.isWalkable())
                targetPos.set((float) vx + 0.5F, (float) vy + 0.5F,
                        oy);
            else {
                // In the same region the old coordinates serve as they are; otherwise the start
                // sits distance tiles behind dest against the facing, so dest (20, 8) facing 0 at
                // distance 1 starts from (20, 7).
                if (p.kind == dest.getEffectManager().kind && p.dirX == dest.getEffectManager().dirX && p.dirY == dest.getEffectManager().dirY)
                    targetPos.set((float) vx, (float) vy, oy);
                else
                    switch (facing) {
                        case 0:
                            targetPos.set((float) dest.getX(), (float) dest.getY() - distance, oy);
                            break;
                        case 1:
                            targetPos.set((float) dest.getX(), (float) dest.getY() + distance, oy);
                            break;
                        case 2:
                            targetPos.set((float) dest.getX() + distance, (float) dest.getY(), oy);
                            break;
                        case 3:
                            targetPos.set((float) dest.getX() - distance, (float) dest.getY(), oy);
                            break;
                        default:
                            break;
                    }
            }
        }
        moving = true;
        if (distance > 0) propagateMove(from, e);
        if (dest.getEffectManager().canAct() && EffectKinds.isTileMapKind(dest.getEffectManager().kind) &&
                e.isMovable()) {
            TileMapView ex = (TileMapView) dest.getEffectManager();
            short exX = dest.getX();
            short exY = dest.getY();
            int exX_derived = 0;
            int exY_derived = 0;
            // A tile size below 1 leaves the cell at (0, 0) and avoids dividing by zero; otherwise
            // x 37 with tileWidth 16 selects column 2.
            if (ex.tileWidth >= 1 && ex.tileHeight >= 1) {
                exX_derived = exX / ex.tileWidth;
                exY_derived = exY / ex.tileHeight;
            }
            GridCell tileAt = ex.getLayerTile(exX_derived, exY_derived);
            if (tileAt != null)
                ex.setCurrentTile(tileAt);
        }
        p.dirX = dest.getEffectManager().dirX;
        p.dirY = dest.getEffectManager().dirY;
        // Negative layer or facing values keep the actor's current ones.
        e.stateData.setPosition(dest.isTownObject(), dest.getX(), dest.getY(), dest.getLayer() < 0 ? p.layer : dest.getLayer(), facing < 0 ? p.facing : facing);
        pendingMove = move;
        hasteMode = move.wide;
        boolean visibility = e.visible = move.packed;
        boolean startsMotion = move.nullable;
        // A turn in place without startsMotion stamps only lastCommandTime, giving canAct's
        // 100-tick wait; a step or motion runs updateTimer so moveDelay gates the next one.
        if (distance <= 0 && !startsMotion) {
            lastCommandTime = Clock2.now;
        } else {
            updateTimer();
        }
        if (distance > 0 || startsMotion) {
            moveStartTime = Clock2.now;
        }
        moveDelay = delay;
        long now = Clock2.now;
        busyUntil = delay + now;
        lastUpdateTime = now;
        // Hooks run only when the tile changed: dest's onChange gets the packed flags with bit 0
        // set, then the left tile's onEnter and mount effect.
        if (from != dest) {
            applyTerrain(dest);
            byte data = GameDataKt.packFlags(visibility, false);
            data |= 1;
            dest.getRules().onChange(dest, from, e, data);
            if (from != null) {
                from.getRules().onEnter(from, e);
                applyMountEffect(from);
            }
        }
        // Zeroing lastActionTime drops the moveDelay wait in canAct, and the next updateTimer past
        // moveDelay plus 250 restarts lastIdleTime.
        switch (EnumIndexTable3.INDEX_TABLE[move.id]) {
            case 5:
            case 6:
            case 7:
            case 8:
                lastActionTime = 0;
                break;
            default:
                break;
        }
        // In phase 3, tags -115 to -104 also clear that wait; tags up to -112 face opposite
        // move.group, and an item-118 Npc on dest with an ItemSprite plays its animation.
        if (AppState.levelInfo.phase == 3) {
            byte tag = move.tag;
            if (tag >= -115 && tag <= -104) {
                lastActionTime = 0;
                if (tag <= -112) p.facing = TileDirection.flipDirection(move.group);
                Npc npc = AppState.levelInfo.findFirstMatch(p.layer, dest);
                if (npc != null && npc.itemId == 118) {
                    if (npc.cache2 instanceof ItemSprite) {
                        BaseModel model = ((ItemSprite) npc.cache2).modelInstance;
                        if (model != null)
                            model.playAnimation("animation", false, null);
                    }
                }
            }
        }

        if (move == AnimationType.TYPE_110 && e.isRemoved()) {
            ((Npc) e).isDisguised = true;
        }
        p.lastDirection = p.facing;
        return true;
    }

    /**
     * Example: lastCommandTime 1000 blocks acting until the clock reaches 1100.
     */
    public boolean canAct() {
        return !(moving || busyUntil > Clock2.now || lastActionTime + moveDelay > Clock2.now || lastCommandTime + 100 > Clock2.now);
    }
}
