/*
 * Packs one of twenty-two numbered UI and battle actions, plus a fallback, into a Runnable: a
 * constructor stores three untyped references and a selector, and run() casts them to the types
 * the chosen case needs before acting. Battle cases mostly change a BattleUnit's visibility bytes,
 * id or title and then redraw the unit's panel, which the BattleScreen2 finds through
 * getSlotAt(teamIndex, positionIndex), or they queue follow-up work on that screen. Other cases
 * hand a value to a consumer and close a dialog, send a packet over the session connection, swap
 * item windows, or show an Android alert. The selector has to agree with what was stored, because
 * a mismatch only fails as a ClassCastException when run() executes.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;

import eu.garrivo.client.AndroidLauncher;

import java.util.Objects;
import java.util.function.Consumer;

// Runnable whose action is picked by kind; owner, item and extra hold the captured values
public final class ActionCallback2 implements Runnable {

    /**
     * Chooses the branch of run(): values 0 through 21 each have a case, and any other value takes
     * the alert-dialog branch.
     */
    public final int kind;
    /**
     * These three hold different types from case to case, so the same field can be a unit for one
     * kind and a screen for another.
     */
    public final Object owner, item, extra;


    /**
     * Stores dialog as owner, field as item and panel as extra.
     */
    public ActionCallback2(WidgetBase2 dialog, PokemonInstance field, Object panel, int variant) {
        kind = variant;
        owner = dialog;
        item = field;
        extra = panel;
    }
    /**
     * The argument order differs from the other constructors: the second argument goes to extra
     * and the third to item. Which overload is used is settled at compile time by the static
     * argument types.
     */
    public ActionCallback2(Object panel, Object cost, PokemonInstance window, int variant) {
        kind = variant;
        owner = panel;
        extra = cost;
        item = window;
    }
    /**
     * The first argument becomes item and the second becomes owner, so callers must pass values in
     * the order the chosen kind's casts expect.
     */
    public ActionCallback2(Object obiLocation, Object screen, Object advancedSearchWidget, int variant) {
        kind = variant;
        item = obiLocation;
        owner = screen;
        extra = advancedSearchWidget;
    }

    @Override
    public final void run() {
        // Each case reads item, owner and extra under its own casts, so a wrong combination of
        // kind and values shows up here and not at construction.
        switch (kind) {
            case 21: {
                TileAction tileAction = (TileAction) item;
                BattleUnit modelKindSelector = (BattleUnit) owner;
                BattleScreen2 assetsLoader = (BattleScreen2) extra;

                // The id is set before the request is built and queued, so whatever handles the
                // request later finds the new id already on the unit.
                modelKindSelector.setUnitId(tileAction.secondValue);

                // The panel is looked up by the unit's team and position, the same pair every
                // battle case in this switch uses.
                PendingRequest request = new PendingRequest(modelKindSelector, assetsLoader.getSlotAt(modelKindSelector.teamIndex, modelKindSelector.positionIndex));
                assetsLoader.enqueue(request);

                break;
            }
            case 20: {
                ModeRule awakeDragoniteMode = (ModeRule) item;
                BattleUnit unit = (BattleUnit) owner;
                BattleScreen2 battleScreen22 = (BattleScreen2) extra;

                // This replaces the unit's whole visibility array with the rule's data.
                unit.setTileVisibilityArray(awakeDragoniteMode.data);
                byte placeholder = unit.positionIndex;
                // After the array is replaced, the panel at the unit's team and position is
                // rebuilt so its stats follow the new values.
                battleScreen22.getSlotAt(unit.teamIndex, placeholder).rebuildStats();
                break;
            }
            case 19: {
                ActionSkill tileSkillAction = (ActionSkill) item;
                BattleScreen2 runeAction = (BattleScreen2) owner;
                BattleUnit battleUnit = (BattleUnit) extra;

                ScreenBase selectDialogue = AppState.gameLoop.screen;
                // With no active screen on the game loop the whole case is skipped, including the
                // slot change and the tile updates.
                if (selectDialogue != null) {
                    // Skills that need a target first queue the scene the registry returns for
                    // code 366 and this unit, before the command with the same code is sent below.
                    if (tileSkillAction.requiresTarget) {
                        PacketRegistry2 packetRegistry333 = PacketRegistry2.instance;
                        Scene dialogStage = packetRegistry333.handle((short) 366, battleUnit);
                        TransitionOp transitionOp = new TransitionOp((byte) 0, dialogStage);
                        runeAction.enqueue(transitionOp);
                    }

                    TileGameState playerState = runeAction.battle;
                    // kind23 serves as the team index for the player lookup, for the command and
                    // for the tile updates alike.
                    byte teamIndex = tileSkillAction.kind23;
                    Module player = playerState.getPlayerState(teamIndex);
                    LoginContext backgroundHandler = player.selection;
                    // The skill's slot goes into the player's selection before onCommand runs, so
                    // the command sees the slot already set.
                    backgroundHandler.slot = tileSkillAction.slot;
                    selectDialogue.onCommand(teamIndex, (short) 366);
                    TileGameState battle = runeAction.battle;
                    // Tile updates for that team come last, after the command.
                    battle.applyTileUpdates(runeAction, teamIndex);
                }
                break;
            }
            case 18: {
                ModeRule autoRegeneratorAction = (ModeRule) item;
                BattleUnit battleUnit = (BattleUnit) owner;
                BattleScreen2 rng = (BattleScreen2) extra;
                Callback5[] stats = Callback5.VALUES;

                // data is indexed by the position in Callback5.VALUES and must hold at least
                // VALUES.length entries.
                for (int i = 0; i < stats.length; i++) {
                    Callback5 regeneratorState = stats[i];
                    byte value = autoRegeneratorAction.data[i];
                    // Values are set one stat at a time through setTileVisibility, where kind 20
                    // replaces the whole array at once.
                    battleUnit.setTileVisibility(value, regeneratorState);
                }
                byte position = battleUnit.positionIndex;
                // The panel is rebuilt once, after every stat has been set.
                BasePanel slot = rng.getSlotAt(battleUnit.teamIndex, position);
                slot.rebuildStats();
                break;
            }
            case 17: {
                ChoiceAction spriteGeneratorAction = (ChoiceAction) item;
                BattleScreen2 dialogue = (BattleScreen2) owner;
                BattleUnit battleUnit = (BattleUnit) extra;
                // kind28 picks the team row of battle.tiles to process, and null entries in that
                // row are skipped.
                BattleUnit[] unitArray = dialogue.battle.tiles[spriteGeneratorAction.kind28];

                for (BattleUnit unit : unitArray) {
                    if (unit != null) {
                        // Units with hasHiddenTiles keep their values, but their panels are still
                        // rebuilt below.
                        if (!unit.hasHiddenTiles) {
                            byte[] tileVisibility = unit.tileVisibility;
                            int length = tileVisibility.length;

                            for (int i = 0; i < length; ++i) {
                                tileVisibility = unit.tileVisibility;
                                // Only positive entries are zeroed, so {2, -1, 0} becomes {0, -1,
                                // 0}.
                                if (tileVisibility[i] > 0) {
                                    tileVisibility[i] = 0;
                                }
                            }
                        }
                        byte teamIndex = unit.teamIndex;
                        byte position = unit.positionIndex;
                        BasePanel gridPanel = dialogue.getSlotAt(teamIndex, position);
                        gridPanel.rebuildStats();
                    }
                }
                break;
            }
            case 16: {
                TileAction restartSinglePlayerAction = (TileAction) item;
                BattleUnit unit = (BattleUnit) owner;
                BattleScreen2 battleAction = (BattleScreen2) extra;

                Vector32 modelPosition = unit.modelPool.modelInstance.translation;

                // the copy is not kept
                new Vector32(modelPosition);

                // The unit goes in as both the second and the fourth argument, with the action's
                // secondValue between them. The event is queued on the screen, not run here.
                GameContext dialogueAction = new GameContext(battleAction, unit, restartSinglePlayerAction.secondValue, unit);
                battleAction.queueEvent(dialogueAction);
                break;
            }
            case 15: {
                KeyedTable teamButton = (KeyedTable) item;
                BattleUnit[] teamPanels = (BattleUnit[]) owner;
                BattleScreen2 assetsLoader = (BattleScreen2) extra;

                // In this case owner is an array of units, and each one whose kind has an entry in
                // the table is updated.
                for (BattleUnit battleUnit : teamPanels) {

                    TimeSpan unitKind = battleUnit.getUnitKind();
                    // lookupValue returns -1 when the unit's kind has no entry, and the unit is
                    // then left alone.
                    short unitId = teamButton.lookupValue(unitKind);
                    if (unitId != -1) {
                        short maxHealth = battleUnit.getMaxHealth();
                        // A unit whose getMaxHealth() already equals the looked-up value is
                        // skipped, so nothing is queued for it.
                        if (unitId != maxHealth) {

                            battleUnit.setUnitId(unitId);

                            BasePanel slot = assetsLoader.getSlotAt(battleUnit.teamIndex, battleUnit.positionIndex);
                            // Three things are queued for each changed unit in this order: a
                            // conditional action, an intro animation in a TransitionOp with code
                            // 0, and a result-line transition for active units only.
                            ConditionalAction restartSinglePlayerAction = new ConditionalAction(teamButton, battleUnit, slot, false, false, 3);
                            assetsLoader.enqueue(restartSinglePlayerAction);

                            Scene renderDialogAction = new IntroAnimation(battleUnit);
                            renderDialogAction.setSource(battleUnit);
                            byte teamIndex = 0;
                            TransitionOp transition = new TransitionOp(teamIndex, renderDialogAction);
                            assetsLoader.enqueue(transition);
                            PieceStats battleStatus = battleUnit.unitState;
                            boolean isSelected = battleStatus.isActive();
                            // Only units whose state reports active get the extra result-line
                            // transition.
                            if (isSelected) {
                                ResultLineWriter dialog = new ResultLineWriter(assetsLoader, battleUnit, true);
                                TransitionOp transitionOp = new TransitionOp(dialog);
                                assetsLoader.enqueue(transitionOp);
                            }
                        }
                    }
                }
                break;
            }
            case 14: {
                SkillEffect typeConverter = (SkillEffect) item;
                BattleScreen2 dialog222 = (BattleScreen2) owner;
                BattleUnit cache = (BattleUnit) extra;

                byte team = cache.teamIndex;
                byte position = cache.positionIndex;
                BasePanel slot = dialog222.getSlotAt(team, position);
                // The unit is placed on its panel with the effect's afterValue and the flag true,
                // where kind 3 of ActionTask15 passes false.
                slot.setItem(cache, true, typeConverter.afterValue);

                break;
            }

            case 13: {
                ActionHandler touchEvent = (ActionHandler) item;
                BattleUnit drawBehindAction = (BattleUnit) owner;
                BattleScreen2 dialogue2 = (BattleScreen2) extra;

                Callback5[] puzzle = touchEvent.stats;
                byte[] tileRule = touchEvent.levels;

                // The handler's stat list and its level bytes go to the unit together, and the
                // panel is rebuilt afterwards.
                drawBehindAction.addTileVisibilities(puzzle, tileRule);
                byte team = drawBehindAction.teamIndex;
                byte position = drawBehindAction.positionIndex;

                BasePanel partyPanel = dialogue2.getSlotAt(team, position);
                partyPanel.rebuildStats();
                break;
            }
            case 12: {
                BoolShortInstruction boolShortInstruction = (BoolShortInstruction) item;
                BattleUnit battleUnit1 = (BattleUnit) owner;
                BattleScreen2 entry2 = (BattleScreen2) extra;

                short shortValue = boolShortInstruction.value;
                // The override is stored and the title refreshed for any value, including zero and
                // negatives. Only positive values also add side text.
                battleUnit1.targetIdOverride = shortValue;
                byte classifier = battleUnit1.positionIndex;
                byte team = battleUnit1.teamIndex;
                entry2.getSlotAt(team, classifier).updateTitle();
                if (shortValue > 0) {
                    byte textStyle = 2;

                    // The side text uses string key 210000 plus the value, so a value of 5 reads
                    // key 210005. It appears after the unit's name and seven spaces.
                    String decoder2 = Strings2.romText(textStyle, TextStyle2.DEFAULT, 15, 103, battleUnit1.getName(), "       " + Strings2.get(210000 + shortValue));
                    entry2.addSideText(team, decoder2);
                }
                break;
            }
            case 11: {
                MultiSelection wrapper = (MultiSelection) item;
                PokemonInstance[] tilePreview = (PokemonInstance[]) owner;
                ConfirmDialog8 confirm = (ConfirmDialog8) extra;
                ColorValue imageSelector = MultiSelection.SLOT_MASK_SELF;

                AppState.initPlatform();

                ViewBase2 dialog2 = new ViewBase2(true, true);
                dialog2.setStyleName("advanced-search-frame");
                AppState.initPlatform();

                ModeCode modeCode = ModeCode.ZERO;
                ColorMode colorMode = ColorMode.NORMAL;
                // The search dialog receives the frame's close method and a consumer that holds
                // the selection, the frame, the preview array and the confirm dialog, so either
                // one can act on the frame later.
                TableWidget2 tableWidget = new AdvancedSearchDialog(colorMode, modeCode, AppState.licenseState.buffer, dialog2::close, new TradeConfirmConsumer(wrapper, dialog2, tilePreview, confirm));
                tableWidget.useFixedHeight = true;
                tableWidget.useFixedWidth = true;
                AppState.initPlatform();
                dialog2.setContent(tableWidget);
                // The frame is shown through the selection's own dialog host, not through
                // App.instance as in kind 10.
                wrapper.dialog.show(dialog2);
                break;
            }

            case 10: {
                GuildWindow entry = (GuildWindow) item;
                RankedEntry clickAction = (RankedEntry) owner;
                Widget pokemonInfoWindow = (Widget) extra;
                boolean readOnly = GuildWindow.readOnlyDefault;
                // The confirm text is string 2720 formatted with the entry's label. Its listener
                // gets code 20 and the entry, and the info window goes in as the third argument.
                ConfirmDialog8 confirmDialog = new ConfirmDialog8(Strings2.format(2720, clickAction.info.label), new FrameListener(entry, 20, clickAction), pokemonInfoWindow);
                App.instance.showDialog(confirmDialog);
                break;
            }
            case 9: {
                MemberTableModel button = (MemberTableModel) item;
                RankedEntry headerEntry = (RankedEntry) owner;
                Button3 actionButton = (Button3) extra;

                int offsetY = 0;
                int offsetX = 0;
                // The permission menu opens at zero offset on both axes from the button.
                button.owner.showPermissionMenu(headerEntry, actionButton, offsetX, offsetY);
                break;
            }
            case 8: {
                CenteredPanel windowBase = (CenteredPanel) item;
                Consumer callback = (Consumer) owner;
                NamedMap responseMapField = (NamedMap) extra;

                int flags = CenteredPanel.DEFAULT_FLAGS;
                // The consumer gets the map while the window is still open, and the window closes
                // only afterwards.
                callback.accept(responseMapField);
                windowBase.close();
                break;
            }
            case 7: {
                CenteredLabelDialog extendPasswordWindow = (CenteredLabelDialog) item;
                Consumer reactionButton = (Consumer) owner;
                ReplayChunk dialogStage32 = (ReplayChunk) extra;
                int style = CenteredLabelDialog.DEFAULT_STYLE;
                // Same order as kind 8: the chunk is delivered first, then the dialog closes.
                reactionButton.accept(dialogStage32);
                extendPasswordWindow.close();
                break;
            }
            case 6: {
                AmountDialog triStateToggleButton = (AmountDialog) item;
                IndexedRunnable actuallySendMessage = (IndexedRunnable) owner;
                Widget toggleTile = (Widget) extra;

                // The layout value is read and used before close() is called.
                actuallySendMessage.runAt(triStateToggleButton.layout.value);
                triStateToggleButton.close();
                // Without a widget the case returns instead of breaking. Both simply leave run(),
                // so the null check only decides whether the widget gets registered.
                if (toggleTile != null) {
                    DialogRegistry.register(toggleTile);
                    break;
                }

                return;
            }

            case 5: {
                SteppedAmountDialog playerInfoConfirm = (SteppedAmountDialog) item;
                FrameListener playerInfoAction = (FrameListener) owner;
                Widget playerInfoTile = (Widget) extra;
                // The stepped dialog's bounds value becomes the packet's version field.
                int versionId = playerInfoConfirm.bounds.value;

                GameSession licenseState = AppState.licenseState;
                // playerInfoAction.arg must hold a UnitStats, and its entity becomes the packet
                // header.
                TimeSpan headerFlags = ((UnitStats) playerInfoAction.arg).entity;
                ClientConnection2 connection = licenseState.connection;
                HeaderedMessageEncoder namedMapEncoder = new HeaderedMessageEncoder();

                namedMapEncoder.header = headerFlags;
                namedMapEncoder.version = versionId;
                // The packet goes out before the dialog closes, and registering the widget then
                // follows the same pattern as kind 6.
                connection.sendPacket(namedMapEncoder);

                playerInfoConfirm.close();
                if (playerInfoTile != null) {
                    DialogRegistry.register(playerInfoTile);
                    break;
                }

                return;
            }

            case 4: {
                MonsterPartyFrame slot = (MonsterPartyFrame) owner;
                GameSession session = (GameSession) extra;
                PokemonInstance instance = (PokemonInstance) item;
                int initialIndex = MonsterPartyFrame.INITIAL_INDEX;
                // Slots are refreshed before the slot packet is sent; the packet sends -1 together
                // with the instance's ability.
                slot.refreshAllSlots();
                // The instance's cache must hold a TimeSpan, since it is sent as the packet key.
                TimeSpan instanceKey = (TimeSpan) instance.cache;
                session.sendSlotPacket(instanceKey, (short) -1, instance.stats.ability);
                break;
            }
            case 3: {
                MonsterPartyFrame monsterPartyFrame = (MonsterPartyFrame) owner;
                PokemonInstance pokemonInstance = (PokemonInstance) item;
                Unit2 panelView = (Unit2) extra;
                int initialIndex = MonsterPartyFrame.INITIAL_INDEX;
                MainHud mainHud = MainHud.instance;
                // The item is shown with the given view first, and only then are all of the
                // frame's slots refreshed.
                mainHud.showItem(pokemonInstance, panelView);
                monsterPartyFrame.refreshAllSlots();
                break;
            }
            case 2: {
                WorkerTask element = (WorkerTask) owner;
                MainHud mainHud2 = (MainHud) extra;
                PokemonInstance selectInstance = (PokemonInstance) item;
                AppState.initPlatform();
                TimeSpan defaultPrefix = (TimeSpan) selectInstance.cache;
                // The item window keyed by the instance's cache is closed before the task's
                // listener is finished.
                mainHud2.closeItemWindow(defaultPrefix);
                StyleTable listener = element.listener;
                listener.finish();
                break;
            }
            case 1: {
                Host nexus = (Host) owner;
                PokemonInstance context = (PokemonInstance) item;
                PokemonInstance previousInstance = (PokemonInstance) extra;

                MainHud hud = MainHud.instance;
                TimeSpan instanceKey = (TimeSpan) context.cache;
                // The window for item's instance is closed, then a window for extra opens at
                // owner's anchor, so the replacement appears where owner sits.
                hud.closeItemWindow(instanceKey);

                int anchorX = nexus.anchorX;
                int anchorY = nexus.anchorY;
                Host itemWindow = MainHud.instance.openItemWindow(previousInstance, null, ColorMode.NORMAL, true);
                itemWindow.setPosition(anchorX, anchorY);
                break;
            }
            default: {
                // Reached by any kind outside 0 to 21: a modal alert with owner as the message and
                // one neutral button labelled with the OK string, which calls extra when clicked.
                ApkUpdater autoUpdater = (ApkUpdater) item;
                String message = (String) owner;
                DialogInterface.OnClickListener buttonClicked = (DialogInterface.OnClickListener) extra;
                Logger2 logger = ApkUpdater.log;
                AndroidLauncher activity = autoUpdater.activity;
                // requireNonNull throws a NullPointerException when the updater has no activity,
                // instead of handing null to the builder.
                new AlertDialog.Builder(Objects.requireNonNull(activity)).setMessage(message).setNeutralButton(Strings2.get(MessageKeys.OK), buttonClicked).show();
                break;
            }
            case 0: {
                PokemonInstance cardSource = (PokemonInstance) item;
                ActionType battleCardStatus = (ActionType) owner;
                ToggleButtonWidget cardView = (ToggleButtonWidget) extra;

                // With an active controller the case only syncs the toggle, checking it exactly
                // when the card's state equals owner's type, and sends nothing.
                if (AppState.activeController != null) {
                    ActionType cardType1 = cardSource.stats.state;
                    if (cardType1 != battleCardStatus) {
                        cardView.setChecked(false);
                    } else {
                        cardView.setChecked(true);
                    }
                    break;
                }

                GameSession session = AppState.licenseState;
                TimeSpan pokemonName = (TimeSpan) cardSource.cache;
                ActionType chosenType;
                // Picking the type the card already has switches it back to WILD. For example,
                // state X with owner X sends WILD, and state Y with owner X sends X.
                if (cardSource.stats.state == battleCardStatus) {
                    chosenType = ActionType.WILD;
                } else {
                    chosenType = battleCardStatus;
                }

                session.connection.sendPacket(new VertexWriter(pokemonName, chosenType));
            }


        }
    }
}
