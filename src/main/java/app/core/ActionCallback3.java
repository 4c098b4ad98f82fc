/*
 * Packs many small deferred tasks into one Runnable. The constructor stores four untyped operands
 * and a case index, and run() picks a branch by that index and casts the operands to the types
 * that branch expects. The branches cover several areas: scheduling an event on a named transport
 * backend, writing session metadata files, HUD and palette UI updates, preview and confirmation
 * dialogs, and battle-screen work that enqueues transitions and refreshes unit slots. Callers must
 * pass operands in the order and types the chosen index expects, or run() fails with a
 * ClassCastException. Indices 0 to 18 have their own branches, and any other value takes the
 * default branch.
 */
package app.core;

import android.util.Log;

import java.time.Duration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.logging.Logger;

import java.util.Arrays;
public final class ActionCallback3 implements Runnable {

    /**
     * Selects the branch in run(). Values 0 to 18 have dedicated cases and every other value goes
     * to the default case.
     */
    public final int caseIndex;
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final Object extra2;

    /**
     * The index comes last here, after the four operands. Nothing is checked when the object is
     * built, so a wrong operand type only shows up when run() casts it.
     */
    public ActionCallback3(Object target, Object payload, Object extra, Object extra2,
                           int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final void run() {

        // The local copies hold the same values as the final fields, so branches that read
        // this.target or payload directly see identical operands.
        int caseIdx = this.caseIndex;

        Object targetObj = this.target;
        Object payloadObj = this.payload;
        Object extraObj = this.extra;
        Object extra2Obj = this.extra2;

        switch (caseIdx) {
            // Looks up the transport backend by name on the runner's channel. An unregistered name
            // is logged and reported to err as an IllegalArgumentException. Otherwise the event is
            // decorated by the backend, a GuardedTask carrying mode 1 runs inside the handler's
            // critical section, and err then receives null. Any exception thrown in the try,
            // including a failed cast of the backend or handler, is logged and handed to err
            // instead.
            case 0: {
                DefaultScheduler runner = (DefaultScheduler) target;
                DeliveryContext transport = (DeliveryContext) payload;
                ErrorCallback err = (ErrorCallback) extra;
                EventInternal event = (EventInternal) extra2;

                Logger logger = DefaultScheduler.LOGGER;

                try {
                    Backend backend = runner.channel.getBackend(transport.backendName);

                    if (backend == null) {
                        String error = String.format("Transport backend '%s' is not registered",
                                transport.backendName);
                        logger.warning(error);
                        err.onError(new IllegalArgumentException(error));
                    } else {
                        EventBackend transportFactory30 = (EventBackend) backend;
                        EventInternal eventInternal = transportFactory30.decorate(event);
                        Flagged handler = runner.handler;
                        GuardedTask taskToRun = new GuardedTask(runner, transport, eventInternal, 1);
                        ((Store) handler).runCriticalSection(taskToRun);
                        // A null error is how this branch reports success to the callback.
                        err.onError(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    err.onError(e);
                }
                break;
            }
            // Persists three independent pieces of session metadata. The current value of valueRef
            // is written when it is not null, the named values when the map is not empty (passing
            // false), and the rollout assignments when the list is not empty. An empty or null
            // input skips its write and leaves whatever was stored before.
            case 1: {
                FileStore fileStore5 = (FileStore) target;
                String sessionId = (String) payload;
                Map<String, String> namedVals = (Map) extra;
                List rolloutAssignments = (List) extra2;

                if ((String) ((AtomicMarkableReference<String>)
                        fileStore5.valueRef).getReference() != null) {
                    ((SessionMetaStore) fileStore5.metaStore).writeValue(sessionId,
                            (String) ((AtomicMarkableReference<String>) fileStore5.valueRef).getReference());
                }

                if (!namedVals.isEmpty()) {
                    ((SessionMetaStore) fileStore5.metaStore).writeKeyValues(sessionId, namedVals, false);
                }

                if (!rolloutAssignments.isEmpty()) {
                    // The rollout state lives in a per-session file named rollouts-state, resolved
                    // through the meta store's file helper.
                    File rolloutsFile = ((CrashFileStore) ((SessionMetaStore) fileStore5.metaStore).files).getSessionFile(sessionId,
                            "rollouts-state");
                    BufferedWriter bufferedWriter5 = null;

                    if (rolloutAssignments.isEmpty()) {
                        SessionMetaStore.deleteWithReason(rolloutsFile, "Rollout state is empty for session: " + sessionId);
                    } else {
                        try {
                            // Serialization happens before the stream is opened, so a
                            // serialization failure does not truncate the file through the stream.
                            // The catch below deletes the file in that case too.
                            String rolloutsStateString = SessionMetaStore.serialize(rolloutAssignments);
                            // Opening a FileOutputStream without the append flag truncates an
                            // existing file, so the new state replaces the old one rather than
                            // being added to it.
                            FileOutputStream fos = new FileOutputStream(rolloutsFile);
                            Charset charset = SessionMetaStore.CHARSET;
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fos, charset);
                            bufferedWriter5 = new BufferedWriter(outputStreamWriter);
                            bufferedWriter5.write(rolloutsStateString);
                            bufferedWriter5.flush();
                        } catch (Exception e) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e);
                            SessionMetaStore.deleteFile(rolloutsFile);
                        } finally {
                            // Runs whether the write succeeded or not. The writer is still null if
                            // the failure came before it was built.
                            IoUtil.closeOrLog(bufferedWriter5, "Failed to close rollouts state file.");
                        }
                    }
                }
                break;
            }
            // Makes the HUD visible if it is hidden. It then creates a CountdownNotice from the
            // time span and two durations, stores it in the notice field and attaches it as a
            // child. update() is called only after the notice is attached and
            // AppState.initPlatform() has run.
            case 2: {
                MainHud app3 = (MainHud) target;
                TimeSpan timeSpan4 = (TimeSpan) payload;
                Duration duration3 = (Duration) extra;
                Duration duration4 = (Duration) extra2;

                MainHud instance = MainHud.instance;

                if (!app3.shown) {
                    app3.setShown(true);
                }

                app3.notice = new CountdownNotice(timeSpan4, duration3, duration4);
                app3.addChild(app3.notice);

                CountdownNotice notice = app3.notice;

                AppState.initPlatform();
                notice.update();
                break;
            }
            // Builds a new session from the resource entry, the value 0 and an empty byte array,
            // then overrides its region and session key with the passed values and binds it to the
            // activity's app. It then tries to connect. Failure posts step 11 to the activity.
            // Success releases and clears any pending login state and posts step 12.
            case 3: {
                StepHost activity2 = (StepHost) target;
                ResourceEntry resourceEntry = (ResourceEntry) payload;
                TimeSpan timeSpan = (TimeSpan) extra;
                byte[] bytes = (byte[]) extra2;
                Logger2 logger = GameActivity.LOG;

                GameSession handler = new EngineConfig(resourceEntry, 0,
                        new byte[0]);

                handler.region = timeSpan;
                handler.sessionKey = bytes;
                handler.session = activity2.app;

                // The session is published globally before connecting, so it stays in
                // AppState.licenseState even when the connection fails. The check below re-reads
                // the connection through that global.
                AppState.licenseState = handler;

                if (!handler.tryConnect() || AppState.licenseState.connection == null) {
                    // The follow-up step is posted to the shared queue rather than run inline, so
                    // it executes after this run() returns.
                    ServiceRegistry2.soundPool.post(new StepRunnable(activity2, 11));
                } else {
                    ConnectionContext loginState4 = AppState.loginState;

                    if (loginState4 != null) {
                        loginState4.releaseListener();
                        AppState.loginState = null;
                    }

                    ServiceRegistry2.soundPool.post(new StepRunnable(activity2, 12));
                }
                break;
            }
            // Copies whether the toggle's state has pending work into the static
            // PaletteState.toggleValue. It then rebuilds the container's content from the tiles,
            // the label and the string.
            case 4: {
                PaletteState paletteState = (PaletteState) target;
                ToggleButtonWidget toggle = (ToggleButtonWidget) payload;
                TextLabel3 textLabel3 = (TextLabel3) extra;
                String string = (String) extra2;
                Logger2 logger = PaletteState.LOG;

                PaletteState.toggleValue =
                        toggle.state.hasPendingWork();

                paletteState.container.setContent(
                        paletteState.buildEntry(paletteState.tiles, textLabel3, string));
                break;
            }
            // Applies the colour swaps. For each entry, every index whose source colour equals the
            // entry's argb gets the entry's swap colour in targetArgb. Matching always reads
            // sourceArgb, so swaps do not chain: with entries A to B and B to C, a source of [A,
            // B] yields a target of [B, C], not [C, C]. The model is then reloaded with the
            // swapped palette.
            case 5: {
                PaletteState paletteState = (PaletteState) target;
                AnimModel sprite3 = (AnimModel) payload;
                TextureData gfx3 = (TextureData) extra;
                TileDecoder renderer = (TileDecoder) extra2;
                Logger2 logger = PaletteState.LOG;

                for (ArgbColor color2 : (ArrayList<ArgbColor>) PaletteState.colorEntries) {
                    // The loop is bounded by targetArgb.length but also indexes sourceArgb, so
                    // sourceArgb must be at least as long.
                    for (int j = 0; j < paletteState.targetArgb.length; j++) {
                        if (paletteState.sourceArgb[j] == color2.argb) {
                            paletteState.targetArgb[j] = color2.argb_swap;
                        }
                    }
                }

                paletteState.load(paletteState.map, paletteState.modelKey, paletteState.textureIndex, paletteState.paletteIndex, paletteState.renderer, sprite3);
                break;
            }
            // Saves the current colour entries as a preset named by the edit field's text. If the
            // name already exists, nothing is stored yet. A confirmation dialog is shown instead,
            // and its confirm action is DispatchTask20 with code 12 and the edit field.
            case 6: {
                PaletteState paletteState = (PaletteState) this.target;
                EditField editField = (EditField) payload;
                ObservableList items3 = (ObservableList) extra;
                ComboBox itemsCombo2 = (ComboBox) extra2;
                Logger2 logger = PaletteState.LOG;

                String presetName = editField.model.cachedText;

                if (PaletteState.presets.containsKey(presetName)) {
                    TableWidget2 confirm = new TableWidget2();
                    confirm.model.setText("Preset already exists, overwrite?");

                    ConfirmDialog8 dialog =
                            new ConfirmDialog8(confirm,
                                    new DispatchTask20(paletteState, 12, editField), null);

                    App.instance.addChild(dialog);
                } else {
                    // ArrayList.clone copies the list but not its elements, so later additions or
                    // removals in colorEntries leave the preset unchanged, while the ArgbColor
                    // objects stay shared.
                    PaletteState.presets.put(editField.model.cachedText,
                            (ArrayList) ((ArrayList) PaletteState.colorEntries).clone());

                    items3.addAll(new String[]{editField.model.cachedText});

                    // Selects the last entry in the items list after the new name has been added,
                    // then persists all presets.
                    itemsCombo2.setSelectedIndex(items3.items.size() - 1);
                    PaletteState.save();
                }
                break;
            }
            // Opens a preview panel for a unit, passing its level, inside the guide window. The
            // window tracks one panel through lastFocused. When none is tracked, the new panel is
            // also registered with DialogRegistry. When one exists, the old panel is closed and
            // replaced without registering the new one.
            case 7: {
                AuctionScreen nPCDialogWindow5 = (AuctionScreen) target;
                UnitStats spriteInfo = (UnitStats) payload;
                GameItem fairyProfile5 = (GameItem) extra;
                Button3 giveFairyButton = (Button3) extra2;
                IntervalTimer playsoundsingle2 = AuctionScreen.PAGE_CACHE_SIZE;

                BrokerWindow guideWindow = MainHud.instance.guideWindow;

                PreviewPanel previewPanel = new PreviewPanel(nPCDialogWindow5, spriteInfo, null, fairyProfile5,
                        spriteInfo.level, giveFairyButton);

                Widget lastFocused6 = guideWindow.lastFocused;

                if (lastFocused6 == null) {
                    guideWindow.lastFocused = previewPanel;
                    guideWindow.addChild(previewPanel);
                    DialogRegistry.register(previewPanel);
                } else {
                    lastFocused6.close();
                    guideWindow.lastFocused = previewPanel;
                    guideWindow.addChild(previewPanel);
                }
                break;
            }
            // Same open-or-replace flow as case 7. Here the panel is built from an item group
            // instead of a unit, and findMatchingByte() supplies the value that case 7 takes from
            // the unit's level.
            case 8: {
                AuctionScreen nPCDialogWindow = (AuctionScreen) targetObj;
                ItemGroup2 fairyProfile = (ItemGroup2) payloadObj;
                GameItem fairyProfile3 = (GameItem) extraObj;
                Button3 giveFairyButton3 = (Button3) extra2Obj;
                IntervalTimer playsoundsingle = AuctionScreen.PAGE_CACHE_SIZE;
                BrokerWindow guideWindow8 = MainHud.instance.guideWindow;

                PreviewPanel previewPanel9 = new PreviewPanel(nPCDialogWindow,
                        null, fairyProfile, fairyProfile3, fairyProfile.findMatchingByte(),
                        giveFairyButton3);

                Widget lastFocused8 = guideWindow8.lastFocused;

                if (lastFocused8 == null) {
                    guideWindow8.lastFocused = previewPanel9;
                    guideWindow8.addChild(previewPanel9);
                    DialogRegistry.register(previewPanel9);
                } else {
                    lastFocused8.close();
                    guideWindow8.lastFocused = previewPanel9;
                    guideWindow8.addChild(previewPanel9);
                }

                break;
            }
            // Resets the packet handler before sending, so the packet goes out from a fresh
            // handler state. The packet carries the item id, the battle time span and the TimeSpan
            // held in the cache operand.
            case 9: {
                PacketHandler2 packetHandler1 = (PacketHandler2) this.target;
                GameItem gameItem = (GameItem) payload;
                TimeSpan timeToBattle = (TimeSpan) extra;
                MemoizedCache cache = (PokemonInstance) extra2;

                int fullHpTime = BattleConfig.fullHpTime;

                packetHandler1.reset();
                packetHandler1.sendPacket(gameItem.itemId, timeToBattle,
                        (TimeSpan) cache.cache, (short) 1, (byte) -1);
                break;
            }
            // Uses only three operands, so extra2 is ignored here. Platform initialisation runs
            // before the item is assigned to the renderer.
            case 10: {
                DragDropItem dragDropItem = (DragDropItem) this.target;
                InventoryItemPanel itemIconRenderer = (InventoryItemPanel) payload;
                ItemEntry inventoryHandler = (ItemEntry) extra;

                int templeState = DragDropItem.ZERO;

                AppState.initPlatform();
                itemIconRenderer.setItem(inventoryHandler);
                break;
            }
            // Replaces the screen's handler with a new DrawAnimation, built from the item owner's
            // category and code, the game object and the screen. Any previous handler is closed
            // first. The target widget is closed last, after the animation is attached.
            case 11: {
                Widget fairyExtraction = (Widget) target;
                BattleSetupScreen fairyExtract = (BattleSetupScreen) payload;
                GameItem itemClass = (GameItem) extra;
                GameObject sketchStatus = (GameObject) extra2;

                DrawAnimation drawAnimation = new DrawAnimation(
                        itemClass.owner.category,
                        itemClass.owner.code,
                        sketchStatus,
                        fairyExtract);

                Widget handler3 = fairyExtract.handler;

                if (handler3 != null) {
                    handler3.close();
                }

                fairyExtract.handler = drawAnimation;
                fairyExtract.addChild(drawAnimation);
                fairyExtraction.close();
                break;
            }
            // Binds the match and its tier handler to the frame. If obs has no listener yet, the
            // code picks a widget: the match's tier label, else its fallback label, else a newly
            // styled TextLabel3. Building a new label also posts DispatchTask22 with code 5. The
            // chosen widget becomes the match's root and obs's listener. If obs already has a
            // listener, only the first two assignments happen.
            case 12: {
                MatchmakingStatsFrame matchmakingStatsFrame = (MatchmakingStatsFrame) this.target;
                ActionTarget match = (ActionTarget) payload;
                ActivityHolder matchmakingTierHandler
                        = (ActivityHolder) extra;
                StateItem obs = (StateItem) extra2;

                matchmakingStatsFrame.activeMatch = match;
                match.tierHandler = matchmakingTierHandler;

                if (obs.currentListener == null) {
                    Widget spriteDyn = null;
                    Widget labelTieringUpdatedTime = match.tierLabel;

                    if (labelTieringUpdatedTime != null) {
                        spriteDyn = labelTieringUpdatedTime;
                    } else {
                        Widget rebuild = match.fallbackLabel;

                        if (rebuild != null) {
                            spriteDyn = rebuild;
                        }
                    }

                    if (spriteDyn == null) {
                        TextLabel3 payloadSpriteSelector = new TextLabel3(Strings2.get(74));
                        payloadSpriteSelector.setStyleKey("/matchmaking-stats-frame.label-tiering-updated-time");
                        spriteDyn = payloadSpriteSelector;
                        ServiceRegistry2.soundPool.post(
                                new DispatchTask22(match, 5));
                    }

                    match.rootWidget = spriteDyn;
                    obs.setListener(spriteDyn);
                }
                break;
            }
            // Asks for confirmation before swapping the item on the target. The message is
            // formatted from the target's display name, the old item name and the new item name.
            // Confirming runs DispatchTask11 with code 18 and the new item. The dialog is marked
            // dismissed before it is shown.
            case 13: {
                PokemonInstance fairyExtraction2 = (PokemonInstance) this.target;
                GameItem fairyListener = (GameItem) payload;
                GameItem newFairyItem = (GameItem) extra;
                ResizableButton btnAttach = (ResizableButton) extra2;
                ConfirmDialog8 dialog;

                ColorValue[] colorValues4 = Host.COLOR_VALUES;

                App app4 = App.instance;
                {
                    String fairyName = fairyExtraction2.getDisplayName();

                    // Stays empty when there is no current item, so the message still formats with
                    // an empty old name.
                    String oldFairyItemName = "";

                    if (fairyListener != null) {
                        oldFairyItemName = Strings2.get(fairyListener.nameId);
                    }

                    String newFairyItemName = Strings2.get(newFairyItem.nameId);

                    dialog = new ConfirmDialog8(
                            Strings2.format(1892, fairyName, oldFairyItemName, newFairyItemName),
                            new DispatchTask11(fairyExtraction2, 18, newFairyItem),
                            btnAttach);
                }
                dialog.dismissed = true;
                app4.showDialog(dialog);

                break;
            }
            // When the status code equals UNKNOWN's code, compared by value, a confirmation dialog
            // is shown and DispatchTask12 with code 13 runs on confirm. Any other status is sent
            // at once as a keyed packet over the license session's connection.
            case 14: {
                GuildWindow parentDialog = (GuildWindow) target;
                StatusCode2 statusCode = (StatusCode2) payload;
                RankedEntry guildOverrideCount
                        = (RankedEntry) extra;
                Widget badgeSpriteNum = (Widget) extra2;

                boolean noSwap = GuildWindow.readOnlyDefault;

                if (statusCode.code == (StatusCode2.UNKNOWN.code)) {
                    ConfirmDialog8 dialog = new ConfirmDialog8(
                            Strings2.format(2724, guildOverrideCount.info.label),
                            new DispatchTask12(parentDialog, guildOverrideCount, statusCode, 13),
                            badgeSpriteNum);
                    App.instance.showDialog(dialog);
                } else {
                    GameSession activityGetter = AppState.licenseState;
                    KeyedBufferWriter2 buffer =
                            new KeyedBufferWriter2(guildOverrideCount.key, statusCode);
                    activityGetter.connection.sendPacket(buffer);
                }
                break;
            }
            // Enqueues the vines effect before any per-unit action. Then, for each listed unit
            // whose lookup value is neither -1 nor equal to its current max health, it sets the
            // unit id to that value, enqueues a ConditionalAction for the unit's slot and, if the
            // unit is active, a ResultLineWriter transition as well. Units that fail the check get
            // no action.
            case 15: {
                KeyedTable frameBorder3 = (KeyedTable) this.target;
                BattleScreen2 battleScreen4 = (BattleScreen2) payload;
                BattleUnit frameUnit = (BattleUnit) extra;
                BattleUnit[] extraFrames = (BattleUnit[]) extra2;

                EntanglingVinesEffect camera2 = new EntanglingVinesEffect(frameUnit,
                        true, extraFrames);

                TransitionOp startFrame = new TransitionOp((byte) 0,
                        camera2);

                battleScreen4.enqueue(startFrame);

                for (BattleUnit unit1 : extraFrames) {
                    short setHealth = frameBorder3.lookupValue(unit1.getUnitKind());

                    if (setHealth != -1 && setHealth != unit1.getMaxHealth()) {
                        unit1.setUnitId(setHealth);
                        byte teamFairyDragonFrame = unit1.positionIndex;
                        BasePanel inventoryItemName = battleScreen4.getSlotAt(unit1.teamIndex,
                                teamFairyDragonFrame);
                        ConditionalAction actionFront =
                                new ConditionalAction(frameBorder3, unit1, inventoryItemName,
                                        false, false, 2);
                        battleScreen4.enqueue(actionFront);

                        if (unit1.unitState.isActive()) {
                            ResultLineWriter actionSkillEnvelope =
                                    new ResultLineWriter(battleScreen4,
                                            unit1, true);
                            TransitionOp fireSamePtest =
                                    new TransitionOp(actionSkillEnvelope);
                            battleScreen4.enqueue(fireSamePtest);
                        }
                    }
                }
                break;
            }
            // Does nothing unless a battle is active. A targetable move first enqueues the scene
            // returned for its move id. Moves 113 and 3113 fill one group of store fields, and 115
            // and 3115 fill another. For example, 3115 with variant 2 sets mShortSx to 3115,
            // mFieldNl to the rank, mFieldPf to 2, mCount to 0 and mFlagAm to true. Tile updates
            // for the move's slot then run for every move id.
            case 16: {
                FieldActionEntry cc = (FieldActionEntry) target;
                BattleScreen2 cc1 = (BattleScreen2) payloadObj;
                BattleUnit playerStatsCC = (BattleUnit) extraObj;
                KeyedByteStore extraObj7 = (KeyedByteStore) extra2Obj;
                if (AppState.gameLoop.activeBattle != null) {
                    if (cc.targetable) {
                        Scene removeSp2 = PacketRegistry2.instance.handle(cc.moveId, playerStatsCC);
                        TransitionOp addSpel2 = new TransitionOp((byte) 0, removeSp2);
                        cc1.enqueue(addSpel2);
                    }
                    short cc2 = cc.moveId;
                    switch (cc2) {
                        // The empty case falls through, so 113 shares the 3113 handling. Case 115
                        // falls through to 3115 in the same way.
                        case 113: {
                        }
                        case 3113: {
                            extraObj7.mShortPe = cc2;
                            extraObj7.mFieldG = cc.rank;
                            extraObj7.mFieldFr = cc.variant;
                            extraObj7.mOffset = 0;
                            extraObj7.mFlagQh = cc.variant > 1;
                            break;
                        }
                        case 115: {
                        }
                        case 3115: {
                            extraObj7.mShortSx = cc2;
                            extraObj7.mFieldNl = cc.rank;
                            extraObj7.mFieldPf = cc.variant;
                            extraObj7.mCount = 0;
                            extraObj7.mFlagAm = cc.variant > 1;
                            break;
                        }
                    }
                    cc1.battle.applyTileUpdates(cc1, cc.slot);
                }
                break;
            }
            // Inverts the acting unit's team index to pick the opposing side's tiles. It keeps the
            // tiles that pass FilterPredicate4 with code 22 for this handler and makes them the
            // sources of a scene for the other unit. That scene is then enqueued as a transition.
            case 17: {
                ProtocolHandler protocolHandler5 = (ProtocolHandler) target;
                BattleUnit playerStats4 = (BattleUnit) payload;
                BattleScreen2 battleScreen3 = (BattleScreen2) extra;
                BattleUnit playerStatsCC = (BattleUnit) extra2Obj;

                byte flipTeamIndex = TileGameState.invertByte(playerStats4.teamIndex);

                BattleUnit[] extracted = (BattleUnit[]) ConversionUtils.toTypedArray(1,
                        Arrays.stream(
                                battleScreen3.battle.tiles[flipTeamIndex])
                        .filter(new FilterPredicate4(22,
                                protocolHandler5)));

                SceneBuilder16 camera =
                        new SceneBuilder16(playerStatsCC);

                camera.setSources(extracted);
                TransitionOp playSound2 = new TransitionOp((byte) 0, camera);
                battleScreen3.enqueue(playSound2);
                break;
            }
            // For each callback index, swaps the two units' tile visibility. Both old values are
            // read before either is written, so neither is lost. If unit holds 3 and unit2 holds 7
            // at that index, unit ends with 7 and unit2 with 3. Both units' slots then rebuild
            // their stats.
            case 18: {
                EffectTask2 effect = (EffectTask2) target;
                BattleUnit unit = (BattleUnit) payload;
                BattleUnit unit2 = (BattleUnit) extra;
                BattleScreen2 sprite3 = (BattleScreen2) extra2;

                Callback5[] callbackArray = (Callback5[]) effect.payload;

                for (Callback5 callback : callbackArray) {
                    byte callbackTile = callback.index;
                    byte unitTile = unit.tileVisibility[callbackTile];
                    byte unit2Tile = unit2.tileVisibility[callbackTile];
                    unit.setTileVisibility(unit2Tile, callback);
                    unit2.setTileVisibility(unitTile, callback);
                }

                byte unitIndex = unit.positionIndex;
                BasePanel unitSlot = sprite3.getSlotAt(unit.teamIndex, unitIndex);
                unitSlot.rebuildStats();

                byte unit2Index = unit2.positionIndex;
                BasePanel unit2Slot = sprite3.getSlotAt(unit2.teamIndex, unit2Index);
                unit2Slot.rebuildStats();
                break;
            }
            // Handles every index outside 0 to 18, and only while a battle is active. It resets
            // the first unit's turn counter to 0 and sets the second unit's counter to the item's
            // id, refreshing each unit's slot right after its change.
            default: {
                ItemEffect action2 = (ItemEffect) targetObj;
                BattleUnit playerStats = (BattleUnit) payloadObj;
                BattleScreen2 cc13 = (BattleScreen2) extraObj;
                BattleUnit playerStats2 = (BattleUnit) extra2Obj;
                if (AppState.gameLoop.activeBattle != null) {
                    playerStats.setTurnCounter((short) 0);
                    byte nowAfterSetLifespan = playerStats.positionIndex;
                    BasePanel slot = cc13.getSlotAt(playerStats.teamIndex, nowAfterSetLifespan);
                    slot.refreshState();
                    playerStats2.setTurnCounter(action2.itemId);
                    byte nowAfterSetLifespan2 = playerStats2.positionIndex;
                    BasePanel slot2 = cc13.getSlotAt(playerStats2.teamIndex, nowAfterSetLifespan2);
                    slot2.refreshState();
                }
                break;
            }
        }
    }
}
