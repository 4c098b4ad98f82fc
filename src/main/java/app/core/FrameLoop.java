/*
 * Runs per-frame work for the client. onStart marks the loop as started, may adjust the active
 * music player, and checks the connection's idle timeout. onTick first runs any pending task, then
 * paces the frame to an fps limit. When started, it either replaces the UI with an error dialog
 * once for an offline session, or turns held actions into movement, interaction and a stack of
 * direction keys. State is shared through AppState and GlobalFlags, plus fields that carry input
 * state between ticks (holdStart, holdReady, claimed, heldA to heldD, keyStack). super.onTick
 * always runs last.
 */
package app.core;

public final class FrameLoop extends Config6 {

    static {
        // Obtains a logger and discards it; only the lookup's side effects remain.
        LoggerFactory.getLogger(FrameLoop.class);
    }

    @Override
    public final void onStart() {
        // started makes onTick pace with maxFps instead of maxFpsUnfocused, and it gates the whole
        // input block.
        started = true;

        // Runs only when musicMuteUnfocused is set and an active player exists. The player's rate
        // is set to TextSize.SMALL's scale, then an AudioPlayerTask with argument 1 is posted to
        // soundPool.
        if (DateFormats.musicMuteUnfocused) {
            BaseConfig client = AppState.accountStore;
            if (client != null) {
                AudioPlayer music = client.activePlayer;
                if (music != null) {
                    music.setRate(TextSize.SMALL.getScale());
                    DefaultConfig strings = AppState.accountStore;
                    ServiceRegistry2.soundPool.post(new AudioPlayerTask(strings, 1));
                }
            }
        }

        // checkIdleTimeout runs only when both a session and its connection exist.
        GameSession session = AppState.licenseState;
        if (session != null) {
            ClientConnection2 link = session.connection;
            if (link != null) {
                link.checkIdleTimeout();
            }
        }
    }

    @Override
    public final void onTick() {
        // The pending task runs before pacing, so its cost falls inside the current frame's wait.
        this.runPendingTask();

        // A limit of zero or less skips pacing entirely.
        int fpsLimit = started ? DateFormats.maxFps : DateFormats.maxFpsUnfocused;

        if (fpsLimit > 0) {
            // On the first paced tick, GlobalFlags.enabled is still false. The two sample rings
            // are then seeded and the deadline is set to now.
            boolean alreadyStarted = GlobalFlags.enabled;
            FlagConfig yieldStats = GlobalFlags.EMPTY_CONFIG;
            FlagConfig sleepStats = GlobalFlags.DEFAULT_CONFIG;
            if (!alreadyStarted) {
                GlobalFlags.enabled = true;
                // seed the sleep estimate with 1 ms per sample
                while (sleepStats.index < sleepStats.samples.length) {
                    sleepStats.samples[sleepStats.index++] = 1_000_000L;
                }
                // Two back-to-back nanoTime calls give a negative gap, which is negated and scaled
                // by 1.333. For example, calls 40 ns apart give 53 ns as the initial yield
                // estimate.
                long yieldEstimate = (int) (-(System.nanoTime() - System.nanoTime()) * 1.333);
                // The fill starts at the ring's current index and runs to the end, leaving index
                // equal to the array length. Later writes wrap it with a modulo.
                while (yieldStats.index < yieldStats.samples.length) {
                    yieldStats.samples[yieldStats.index++] = yieldEstimate;
                }
                // lastTimestamp is the nanoTime deadline that the current frame waits for.
                GlobalFlags.lastTimestamp = System.nanoTime();
            }

            try {

                // --- coarse wait: Thread.sleep() until the remainder is under the average sleep time ---
                long before = System.nanoTime();
                // Sleeps in 1 ms steps while the time left before the deadline exceeds the average
                // measured sleep. For example, with 5 ms left and a mean of 1.2 ms, it sleeps
                // until 1.2 ms or less remain. Each real sleep length goes into the ring, so the
                // mean follows the platform's actual sleep granularity.
                while (GlobalFlags.lastTimestamp - before > sleepStats.mean()) {
                    Thread.sleep(1L);
                    long now = System.nanoTime();
                    long[] samples = sleepStats.samples;
                    int index = sleepStats.index;
                    // Writing at index modulo length, then storing the wrapped next index, keeps
                    // the ring bounded and overwrites the oldest sample.
                    samples[index % samples.length] = now - before;
                    sleepStats.index = (index + 1) % samples.length;
                    before = now;
                }
                // When sleeps average over 10 ms, every sample shrinks by 10% (12 ms becomes 10.8
                // ms). The coarse-wait threshold then drifts back down over the following ticks.
                if (sleepStats.mean() > 10_000_000L) {
                    long[] samples = sleepStats.samples;
                    for (int i = 0; i < samples.length; i++) {
                        samples[i] = (long) (samples[i] * 0.9F);
                    }
                }

                // --- fine wait: busy-yield until lastTimestamp matched ---
                before = System.nanoTime();
                // Same ring-buffer scheme as the coarse wait, but each step is a Thread.yield.
                // This covers the last stretch more finely than sleep can.
                while (GlobalFlags.lastTimestamp - before > yieldStats.mean()) {
                    Thread.yield();
                    long now = System.nanoTime();
                    long[] samples = yieldStats.samples;
                    int index = yieldStats.index;
                    samples[index % samples.length] = now - before;
                    yieldStats.index = (index + 1) % samples.length;
                    before = now;
                }
            } catch (InterruptedException ignored) {
            }

            // The deadline moves forward by one frame period, for example 1,000,000,000 / 60 =
            // 16,666,666 ns.
            GlobalFlags.lastTimestamp += 1_000_000_000L / fpsLimit;
            // If the frame ran late, the deadline snaps to now. Later frames then do not rush to
            // make up the lost time.
            GlobalFlags.lastTimestamp = Math.max(GlobalFlags.lastTimestamp, System.nanoTime());
        }

        if (started) {
            App gui = app;
            GameSession session;
            // Entered once per offline session: dirty is set at once, so later ticks fall through
            // to the else branch instead.
            if (gui != null && (session = AppState.licenseState) != null && session.offline && !session.dirty) {
                session.dirty = true;
                // Repeats until the renderer reports nothing pending. Each pass detaches and
                // clears statusHandler, empties entitiesById and queue, then flushes.
                while (AppState.renderer.hasPending()) {
                    MessageDispatcher renderer = AppState.renderer;
                    NpcInteractionPanel handler = renderer.statusHandler;
                    if (handler != null) {
                        renderer.removeChild(handler);
                        renderer.statusHandler = null;
                    }
                    renderer.entitiesById.clear();
                    renderer.queue.clear();
                    renderer.flush();
                }

                App host = app;
                // The session's cameraMode is what the dialog receives as its ErrorCode.
                ErrorCode error = AppState.licenseState.cameraMode;

                Widget widget = host.widget;
                // The previous widget is disposed before the dialog replaces it, then the dialog
                // is added as a child and attached.
                if (widget != null) {
                    widget.dispose();
                }
                host.widget = new ErrorDialog(host, error);
                host.addChild(host.widget);
                host.attach(host.widget);
            } else if (AppState.levelInfo != null && gui.hud != null) {
                // FadeOutTask is reset on every such tick, before any input is read.
                FadeOutTask.reset();
                BaseEntity2 player = AppState.levelInfo.primary;

                GameSession current = AppState.licenseState;
                // Input is read only while the session is neither ready nor busy and no screen
                // change is pending.
                if (current != null
                        && !current.isReady()
                        && !AppState.licenseState.busy
                        && AppState.gameLoop.pendingScreen == null) {
                    BaseGameController panel = controller;
                    // The controller must be connected and not yet ready, with no modal, no
                    // pending dialog and a primary entity present.
                    if (panel != null && panel.isConnected && !panel.isReady()) {
                        if (!App.isModal(app) && app.pendingDialog == null && player != null) {
                            EntityTask moveController = player.listenerSet;
                            // Input proceeds only when all of the following hold. The player has
                            // no queued commands, and there is no active controller, writer or
                            // pending render work. The HUD has windows, no dialog, prompt, error
                            // window, tooltip, overlay or popup, gmPanel is not empty, and chat
                            // input is unfocused. GameSession.mode is 0.
                            if (moveController.commandQueue.isEmpty()
                                    && AppState.activeController == null && writer == null && !AppState.renderer.hasPending()
                                    && !app.hud.rootWindow.isEmpty()
                                    && app.hud.pendingDialog == null && GameSession.mode == 0
                                    && app.hud.pendingPrompt == null && app.hud.errorWindow == null && app.hud.tooltip == null
                                    && app.hud.overlay == null && app.hud.popup == null
                                    && !app.hud.gmPanel.isEmpty() && !app.hud.chatPanel.isInputFocused()) {
                                TaskScheduler2 tx = taskScheduler;
                                // Input is taken when no taskScheduler exists or the existing one
                                // has timed out.
                                if (tx == null || tx.isTimedOut()) {
                                    BaseAnimationFrames resource = AppState.levelInfo.findPrimaryResource();
                                    // useTempAttack needs byteStore ready or ACTION_1 held, and
                                    // also a primary resource that exists and reports isDead.
                                    boolean useTempAttack =
                                            (AppState.byteStore.ready || AppState.networkClient.isHeld(ActionTypes.ACTION_1))
                                                    && resource != null && resource.isDead();

                                    // holdAttack needs hasFlag to be true for 0b100 and false for
                                    // 0b10001, with ACTION_1 held.
                                    boolean holdAttack =
                                            player.hasFlag((byte) 0b100) && !player.hasFlag((byte) 0b10001) && AppState.networkClient.isHeld(ActionTypes.ACTION_1);
                                    // holdReady turns true once holdAttack has stayed true for
                                    // over 1000 ms. For example, a hold starting at 10,000 ms
                                    // becomes ready at 11,001 ms. Any tick without holdAttack
                                    // resets both fields.
                                    if (!holdAttack) {
                                        holdStart = 0L;
                                        holdReady = false;
                                    } else {
                                        if (holdStart == 0L) {
                                            holdStart = System.currentTimeMillis();
                                        }
                                        if ((System.currentTimeMillis() - holdStart) > 1000L) {
                                            holdReady = true;
                                        }
                                    }

                                    boolean actionSkill = AppState.networkClient.isHeld(ActionTypes.ACTION_2);
                                    boolean actionItem = AppState.networkClient.isHeld(ActionTypes.ACTION_3);
                                    boolean actionSocial = AppState.networkClient.isHeld(ActionTypes.ACTION_4);
                                    boolean actionMacro = AppState.networkClient.isHeld(ActionTypes.ACTION_5);
                                    // ACTION_2 to ACTION_5 are the four direction actions; when
                                    // none is held, the non-moving path runs.
                                    boolean anyHeld = actionSkill || actionItem || actionSocial || actionMacro;
                                    ByteList keys = keyStack;
                                    if (!anyHeld) {
                                        // A ready hold with no direction sends moveCharacter with
                                        // direction -1.
                                        boolean spin = (holdReady);
                                        if (spin) {
                                            AppState.licenseState.moveCharacter((byte) -1, useTempAttack, spin);
                                        }

                                        // Interaction is considered only after more than 200 ms
                                        // have passed since the renderer's lastCleanupTime.
                                        if ((System.currentTimeMillis() - AppState.renderer.lastCleanupTime) > 200L) {
                                            // claimed latches after one interaction attempt, so
                                            // holding ACTION_6 fires once per press. The attempt
                                            // also needs the player able to act and the item-store
                                            // throttle to fire.
                                            if (!claimed && AppState.networkClient.isHeld(ActionTypes.ACTION_6)
                                                    && moveController.canAct()
                                                    && ((Cooldown) AppState.licenseState.itemStore.throttle).tryFire()
                                            ) {
                                                claimed = true;
                                                claim:
                                                {
                                                    // An active pendingAction aborts the claim block. An
                                                    // inactive one is cleared, and the search continues.
                                                    GameSession owner = AppState.licenseState;
                                                    SessionTimer2 action = owner.pendingAction;
                                                    if (action != null) {
                                                        if (action.isActive()) {
                                                            break claim;
                                                        }
                                                        owner.pendingAction = null;
                                                    }
                                                    EntityRegistry level = owner.level;
                                                    BaseEntity2 self = level.primary;
                                                    if (self != null) {
                                                        GlyphAttributes ownState = self.stateData;
                                                        BaseAnimationFrames area = level.findResource(ownState.kind, ownState.dirX, ownState.dirY);
                                                        if (area != null) {
                                                            MapEntity origin = ownState.getCurrentTile();
                                                            if (origin != null) {
                                                                // walk forward from the player's tile until something interactive is found
                                                                MapEntity tile = area.spread(origin, ownState.facing, 1);
                                                                // stepped is false on the first pass, so the tile
                                                                // next to the player is examined before the walk
                                                                // advances.
                                                                boolean stepped = false;
                                                                search:
                                                                while (true) {
                                                                    // After the first tile, a missing or unwalkable tile
                                                                    // ends the walk. If the parent entity is enabled,
                                                                    // stands on that tile and its cooldown fires, it
                                                                    // plays an effect and turns to face the player. A
                                                                    // StopMoveRequest is sent either way.
                                                                    if (stepped && (tile == null || !tile.isWalkable())) {
                                                                        if (self.parent.isEnabled() && self.parent.stateData.getCurrentTile() == tile
                                                                                && self.parent.cache3.tryFire()) {
                                                                            short x = self.parent.getSpriteIndex();
                                                                            // The effect is sent only for a positive sprite
                                                                            // index, with the low five bits of the parent's raw
                                                                            // state.
                                                                            if (x > 0) {
                                                                                EffectUtils.sendEffect(x, (byte) (self.parent.getRawState() & 0x1f), 1.0F,
                                                                                        0.0F, false);
                                                                            }
                                                                            // flipDirection of the player's facing is the
                                                                            // direction that points back toward the player.
                                                                            if (self.parent.stateData.facing != TileDirection.flipDirection(ownState.facing)) {
                                                                                self.parent.listenerSet.setDirection(TileDirection.flipDirection(ownState.facing));
                                                                            }
                                                                        }
                                                                        owner.connection.sendPacket(new StopMoveRequest());
                                                                        break;
                                                                    }
                                                                    // Advances one more tile in the facing direction
                                                                    // once the first tile has been checked.
                                                                    if (stepped && tile != null && tile.isWalkable()) {
                                                                        tile = area.spread(tile, ownState.facing, 1);
                                                                    }
                                                                    // Entities are matched only on a tile that exists
                                                                    // and is not opaque.
                                                                    if (tile != null && !tile.isOpaque()) {
                                                                        for (BaseEntity2 other : (Iterable<BaseEntity2>) level) {
                                                                            if (other != null && other.matchesStep(tile.getLayer(), tile)) {
                                                                                byte kind = area.kind;
                                                                                GlyphAttributes otherState = other.stateData;
                                                                                // For area kinds other than 0 and 1, an entity is
                                                                                // skipped if the opacity gap exceeds 1.27, or if its
                                                                                // layer slot differs from the tile's layer. A
                                                                                // negative slot on a layer-0 tile still counts as a
                                                                                // match. For example, tile layer 1 with slot -1 is
                                                                                // skipped, but tile layer 0 with slot -1 is kept.
                                                                                if (kind != 0 && kind != 1) {
                                                                                    byte layer = tile.getLayer();
                                                                                    byte slot = otherState.layer;
                                                                                    if (layer != slot && (slot >= 0 || tile.getLayer() != 0)
                                                                                            || Math.abs(origin.getOpacity() - tile.getOpacity()) > 1.27F) {
                                                                                        continue;
                                                                                    }
                                                                                } else {
                                                                                    // For kinds 0 and 1, two non-negative slots must
                                                                                    // fall in the same group of three (slots 0 to 2 form
                                                                                    // group 0, slots 3 to 5 group 1). Otherwise the
                                                                                    // entity is skipped, unless the origin layer is -1.
                                                                                    // For example, own slot 1 against slot 4 is skipped.
                                                                                    byte slot = otherState.layer;
                                                                                    if (slot >= 0) {
                                                                                        byte ownSlot = ownState.layer;
                                                                                        if (ownSlot >= 0 && ownSlot / 3 != slot / 3
                                                                                                && (ownSlot != 0 || slot != 2)
                                                                                                && origin.getLayer() != -1) {
                                                                                            continue;
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Only an interactive Npc ends the search. Other
                                                                                // matching entities are passed over, and scanning
                                                                                // continues.
                                                                                if (other instanceof Npc) {
                                                                                    Npc npc = (Npc) other;
                                                                                    if (!npc.interactive) {
                                                                                        continue;
                                                                                    }
                                                                                    // The NPC's nextActionTime is pushed at least 500 ms
                                                                                    // ahead, and it is held in the interacting state for
                                                                                    // 500 ms. An InteractRequest carrying its cache is
                                                                                    // sent, and break search ends the whole walk.
                                                                                    if (npc.nextActionTime < System.currentTimeMillis() + 500L) {
                                                                                        npc.nextActionTime = System.currentTimeMillis() + 500L;
                                                                                    }
                                                                                    other.setState(EntityStates.INTERACTING);
                                                                                    npc.interactUntil = System.currentTimeMillis() + 500;
                                                                                    owner.connection.sendPacket(new InteractRequest((TimeSpan) other.cache));
                                                                                    break search;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                    // From here on, each pass advances one tile before
                                                                    // checking.
                                                                    stepped = true;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The latch clears only once ACTION_6 is released.
                                                if (!AppState.networkClient.isHeld(ActionTypes.ACTION_6)) {
                                                    claimed = false;
                                                }
                                            }
                                        }

                                        // Once all directions are released, the key stack gets a
                                        // fresh 10-byte array and the four held flags are cleared.
                                        if (heldA || heldB || heldC || heldD) {
                                            keys.data = new byte[10];
                                            keys.size = 0;
                                            heldA = heldB = heldC = heldD = false;
                                        }
                                    } else {
                                        // Edge detection: each direction pushes its code on press
                                        // and removes it on release. The codes are 1 for ACTION_2,
                                        // 0 for ACTION_3, 2 for ACTION_4 and 3 for ACTION_5. keys
                                        // therefore lists the held directions in press order.
                                        if (actionSkill && !heldA) {
                                            keys.add((byte) 1);
                                            heldA = true;
                                        } else if (!actionSkill && heldA) {
                                            keys.removeValue((byte) 1);
                                            heldA = false;
                                        }
                                        if (actionItem && !heldB) {
                                            keys.add((byte) 0);
                                            heldB = true;
                                        } else if (!actionItem && heldB) {
                                            keys.removeValue((byte) 0);
                                            heldB = false;
                                        }
                                        if (actionSocial && !heldC) {
                                            keys.add((byte) 2);
                                            heldC = true;
                                        } else if (!actionSocial && heldC) {
                                            keys.removeValue((byte) 2);
                                            heldC = false;
                                        }
                                        if (actionMacro && !heldD) {
                                            keys.add((byte) 3);
                                            heldD = true;
                                        } else if (!actionMacro && heldD) {
                                            keys.removeValue((byte) 3);
                                            heldD = false;
                                        }

                                        // repeat needs license level 1, inputs 59 and 129 active,
                                        // and MoveRepeatTimer.poll to succeed.
                                        boolean repeat =
                                                (AppState.hasLicenseLevel(1)
                                                        && AppState.networkClient.isActive(59)
                                                        && AppState.networkClient.isActive(129)
                                                        && MoveRepeatTimer.poll());

                                        // While a direction is held and holdReady has not yet been
                                        // reached, holdStart is cleared each tick. The one-second
                                        // hold count then restarts on the next tick.
                                        if (!holdReady) {
                                            holdStart = 0L;
                                        }

                                        // the most recently pressed key decides the direction
                                        int top = keys.size - 1;
                                        if (top >= keys.size) {
                                            throw new ArrayIndexOutOfBoundsException(top);
                                        }
                                        byte key = keys.data[top];

                                        // The key code is passed straight to moveCharacter as the
                                        // direction. With repeat, a chat command carries the
                                        // matching offset instead. For example, code 2 sends
                                        // "//moveclose -1 0".
                                        switch (key) {
                                            case 0 -> {
                                                if (!repeat)
                                                    AppState.licenseState.moveCharacter((byte) 0, useTempAttack, holdReady);
                                                else AppState.licenseState.sendChat("//moveclose 0 1");
                                            }
                                            case 1 -> {
                                                if (!repeat)
                                                    AppState.licenseState.moveCharacter((byte) 1, useTempAttack, holdReady);
                                                else AppState.licenseState.sendChat("//moveclose 0 -1");
                                            }
                                            case 2 -> {
                                                if (!repeat)
                                                    AppState.licenseState.moveCharacter((byte) 2, useTempAttack, holdReady);
                                                else AppState.licenseState.sendChat("//moveclose -1 0");
                                            }
                                            case 3 -> {
                                                if (!repeat)
                                                    AppState.licenseState.moveCharacter((byte) 3, useTempAttack, holdReady);
                                                else AppState.licenseState.sendChat("//moveclose 1 0");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base tick runs after pacing and input, even when both were skipped.
        super.onTick();
    }
}
