/*
 * Runs one of several deferred UI, network or session actions, picked by an integer kind and
 * applied to one target object whose expected class depends on that kind. run() casts target to
 * the type its branch needs, so a mismatched pair fails with ClassCastException only when it runs.
 * Several branches send through the shared AppState.licenseState, which must be non-null at that
 * point, and kind 21 tears the session down and sets that field to null. Kinds 7 and 8 do nothing,
 * and any kind outside 0 to 28 shows a confirm or cancel dialog.
 */
package app.core;

import android.app.AlertDialog;

import eu.garrivo.client.AndroidLauncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch taken in run(). It is fixed at construction.
     */
    public final int kind;
    /**
     * Its runtime class must match the cast made by the branch that kind selects.
     */
    public final Object target;

    public TaskRunnable3(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // Only kind 10 assigns lineup. It stays null there when visibleFlag is off and is passed
        // on as null.
        LineupKind lineup = null;
        switch (i) {
            case 0:
                ((Popup) obj).setVisible(false);
                return;
            case 1:
                AbstractPanel panel = (AbstractPanel) obj;
                panel.release();
                ColorFader fader = ((Widget) panel).fader;
                // After releasing the panel, this runnable removes itself from the fader's end
                // callbacks, so it does not run again the next time the fade finishes.
                fader.endRunnables = (Runnable[]) CompatHelpers.removeFromArray(this, fader.endRunnables);
                return;
            case 2:
                ListHolder holder = (ListHolder) obj;
                // Layout is validated first so the list's sizes are current, then the scrollbar's
                // own value is applied again as the scroll position.
                holder.list.validateLayout();
                ListWidget listWidget = holder.list;
                listWidget.setVerticalScrollPosition(listWidget.verticalScrollbar.value);
                return;
            case 3:
                RequestJob requestJob = (RequestJob) obj;
                int defaultIndex = RequestJob.DEFAULT_INDEX3;
                requestJob.getClass();
                // The close is sent through the shared connection state before the job closes
                // itself locally.
                AppState.licenseState.sendClose();
                requestJob.close();
                return;
            case 4:
                DispatchTask12 task = (DispatchTask12) obj;
                Widget preview = (PreviewWidget) task.owner;
                Widget previewParent = preview.parent;
                // The branch acts only while the preview is still attached, so running it again
                // after removal does nothing.
                if (previewParent != null) {
                    previewParent.removeChild(preview);
                    Previewer renderer = ((PreviewWidget) task.owner).renderer;
                    // currentSlot must be set, or this throws NullPointerException.
                    byte layerBits = renderer.slotLayers[renderer.currentSlot.id];
                    ChannelMapping mapping = new ChannelMapping();
                    mapping.table = new ByteValueHashMap();
                    mapping.mode = 6;
                    mapping.flags = layerBits;
                    // The packet is built from the payload's motion and phase, the mapping, the
                    // setup screen's unit id and a zero byte.
                    AppState.licenseState.sendFullPacket(((GameObject) task.payload).motion, ((GameObject) task.payload).phase, mapping, ((BattleSetupScreen) task.extra).unitPanel.unitId, (byte) 0);
                    return;
                }
                return;
            case 5:
                Widget widget = (PreviewWidget) obj;
                // Unlike the similar branches, this one does not check the parent, so the widget
                // must still be attached or a NullPointerException is thrown.
                widget.parent.removeChild(widget);
                return;
            case 6:
                // Sends the holder's current text as a text request on the shared connection.
                AppState.licenseState.connection.sendPacket(new TextRequestPacket(((DetachableHolder) obj).lifecycleOwner.getText()));
                return;
            case 7:
            // Kinds 7 and 8 return without doing anything.
            case 8:
                return;
            case 9:
                TextLabel label = (TextLabel) obj;
                label.getClass();
                TypedHolder themeHolder = new TypedHolder(2);
                Element root = DeferredTasks.xmlRoot;
                // The status text stays empty, and the label untouched, when there is no XML root,
                // parsing throws, or no usable string is found.
                String statusText = "";
                if (root != null) {
                    try {
                        // The theme starts as info and is replaced only by success, info, warning
                        // or danger. Any other theme attribute is ignored.
                        themeHolder.value = "info";
                        if (root.hasAttribute("theme")) {
                            String attribute = DeferredTasks.xmlRoot.getAttribute("theme");
                            if ("success".equals(attribute) || "info".equals(attribute) || "warning".equals(attribute) || "danger".equals(attribute)) {
                                themeHolder.value = attribute;
                            }
                        }
                        NodeList elementsByTagName = DeferredTasks.xmlRoot.getElementsByTagName("string");
                        String defaultText = "";
                        String localizedText = defaultText;
                        // An element with no lang, or with lang en, sets the default text. An
                        // element whose lang is a prefix of the current language sets the
                        // localized text; for example, language de-DE matches lang de. Later
                        // matches overwrite earlier ones.
                        for (int nodeIndex = 0; nodeIndex < elementsByTagName.getLength(); nodeIndex++) {
                            Node item = elementsByTagName.item(nodeIndex);
                            if (item instanceof Element) {
                                Element element = (Element) item;
                                if (!element.hasAttribute("lang") || "en".equals(element.getAttribute("lang"))) {
                                    defaultText = element.getTextContent();
                                } else if (DateFormats.language.startsWith(element.getAttribute("lang"))) {
                                    localizedText = element.getTextContent();
                                }
                            }
                        }
                        // When no localized string matched, the default text is used.
                        if (localizedText.isEmpty()) {
                            localizedText = defaultText;
                        }
                        if (!localizedText.isEmpty()) {
                            // STRING references are resolved. If any remain after resolving, the
                            // text is dropped and the status stays empty.
                            if (localizedText.contains("STRING")) {
                                localizedText = Strings2.resolveStringRefs(localizedText);
                            }
                            if (!localizedText.contains("STRING")) {
                                statusText = localizedText;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the XML is logged here, and the status text
                        // left empty means the label is not changed.
                        DeferredTasks.logger.warn("Unable to get serverstatus values", e);
                    }
                }
                // The label is changed only when its text differs from the new text, ignoring
                // case. Its style becomes server-status- plus the theme, for example
                // server-status-warning.
                if (!statusText.isEmpty() && !((String) themeHolder.value).isEmpty() && !label.text.toString().equalsIgnoreCase(statusText)) {
                    label.setMessage(statusText);
                    label.setStyleName("server-status-" + ((String) themeHolder.value));
                    label.setActive(true);
                    return;
                }
                return;
            case 10:
                SkillCastContext castContext = (SkillCastContext) obj;
                PlayerStatusFlags flags = castContext.flags;
                // Nothing is validated or sent unless levelShort is at least 1.
                if (flags.levelShort >= 1) {
                    if (flags.visibleFlag) {
                        // info.index minus one is the lineup index, so index 3 looks up lineup 2.
                        // A null result shows message 5618 and stops.
                        lineup = LineupKind.forIndex((byte) (castContext.first.info.index - 1));
                        if (lineup == null) {
                            AppState.licenseState.notifyGame(Strings2.get(5618));
                            return;
                        }
                    }
                    byte secondIndex = -1;
                    if (flags.enabledFlag) {
                        // The second choice uses the same minus-one offset. Index 0 gives -1 and
                        // is rejected with message 5623. When enabledFlag is off, secondIndex
                        // stays -1.
                        byte index = (byte) (castContext.second.info.index - 1);
                        if (index < 0) {
                            AppState.licenseState.notifyGame(Strings2.get(5623));
                            return;
                        }
                        secondIndex = index;
                    }
                    ShortSet speciesIds = new ShortSet();
                    int modeByte = flags.modeByte;
                    String error = null;
                    if (modeByte > 0) {
                        // Distinct species ids of at least 1 are collected from the first modeByte
                        // members. A member with no species, a non-positive id or an id already
                        // collected adds nothing.
                        for (int memberIndex = 0; memberIndex < modeByte; memberIndex++) {
                            PokemonSpecies species = castContext.species[castContext.members[memberIndex].info.index];
                            if (species != null) {
                                short speciesId = species.id;
                                if (speciesId >= 1 && !speciesIds.contains(speciesId)) {
                                    speciesIds.addValue(speciesId);
                                }
                            }
                        }
                    }
                    // For example, with modeByte 3 and two members of the same species, size is 2,
                    // so message 5619 with 3 is shown and nothing is sent.
                    if (speciesIds.size != modeByte) {
                        error = Strings2.format(5619, Integer.toString(modeByte));
                    }
                    String message = error;
                    if (message != null) {
                        AppState.licenseState.notifyGame(message);
                        return;
                    }
                    ByteValueHashMap map = new ByteValueHashMap();
                    int tierByte = flags.tierByte;
                    if (tierByte > 0) {
                        // Each visible callback whose slot checkbox is ticked is added, keyed by
                        // that slot's flag byte. When tierByte is 0, the loop is skipped.
                        for (Callback5 callback : Callback5.VALUES) {
                            if (!callback.hidden && castContext.slotStates[callback.index].state.isChecked()) {
                                map.putByte((byte) castContext.slotFlags[callback.index].flag, callback);
                            }
                        }
                    }
                    // If the map does not hold exactly tierByte entries, message 5620 with the
                    // required count is shown and the branch stops.
                    if (map.size() != tierByte) {
                        message = Strings2.format(5620, Integer.toString(tierByte));
                    }
                    if (message != null) {
                        AppState.licenseState.notifyGame(message);
                        return;
                    }
                    short[] speciesArray = speciesIds.toShortArray();
                    // Both the entries and their flag bytes are read from the same map, so the two
                    // arrays come from one source.
                    Callback5[] entries = (Callback5[]) map.toArray(new Callback5[map.size()]);
                    byte[] entryFlags = map.toByteArray();
                    ChannelMapping packet = new ChannelMapping(lineup, secondIndex, speciesArray, entries, entryFlags);
                    AppState.licenseState.sendFullPacket(castContext.gameObject.motion, castContext.gameObject.phase, packet, castContext.sessionKey.unitPanel.unitId, (byte) 0);
                    // The context is disposed only after a successful send. On any validation
                    // failure it stays open so the player can correct the choice.
                    castContext.dispose();
                    return;
                }
                return;
            case 11:
                BattleSetupScreen setupScreen = (BattleSetupScreen) obj;
                // Clears the whole form: the text fields become empty, money becomes 0, and every
                // item slot and monster slot is emptied.
                setupScreen.recipientField.setValue("");
                setupScreen.subjectField.setValue("");
                setupScreen.bodyField.setValue("");
                setupScreen.moneyField.setValue(0);
                for (ItemSlotPanel slotPanel : setupScreen.itemSlots) {
                    slotPanel.onDrop(null);
                }
                DetailSlot[] enemySlots = setupScreen.monsterSlots;
                int enemySlotCount = enemySlots.length;
                for (int slotIndex = 0; slotIndex < enemySlotCount; slotIndex++) {
                    enemySlots[slotIndex].setCell(null);
                }
                return;
            case 12:
                // Opens the item view for the button's monster, along with its dex source.
                MainHud.instance.showItem(((MonsterDexButton) obj).monster, ((MonsterDexButton) obj).dexSource);
                return;
            case 13:
                ((PagerView) obj).getClass();
                MainHud.instance.toggleBaseFrame(false);
                return;
            case 14:
                ((SkillSelectPanel) obj).confirmMove((byte) -1);
                return;
            case 15:
                // Sends the name field and the email field texts together as one string-pair
                // message.
                AppState.licenseState.connection.sendPacket(new StringPairMessage(((GuildFoundDialog) obj).nameField.getText(), ((GuildFoundDialog) obj).emailField.getText()));
                return;
            case 16:
                ItemDetailsWidget gameContext = (ItemDetailsWidget) obj;
                gameContext.getClass();
                // Follows the same order as kind 3: the close is sent on the shared state first,
                // then the widget closes.
                AppState.licenseState.sendClose();
                gameContext.close();
                return;
            case 17:
                EntityOverlays inputHandler = AppState.inputHandler;
                // The input handler may be absent, so removing the listener is guarded. The
                // launcher is then detached only if it still has a parent.
                if (inputHandler != null) {
                    inputHandler.listeners.remove(((DeferredLauncher) obj).listener);
                }
                Widget launcherParent = ((DeferredLauncher) obj).parent;
                if (launcherParent != null) {
                    launcherParent.removeChild((Widget) obj);
                    return;
                }
                return;
            case 18:
                // The results of nextBelow(2) are discarded, so only side effects of these calls
                // matter, and there are none when flagD is false.
                if (GameConfig.flagD) {
                    RandomUtil.nextBelow(2);
                }
                if (GameConfig.flagD) {
                    RandomUtil.nextBelow(2);
                }
                if (GameConfig.flagD) {
                    RandomUtil.nextBelow(2);
                }
                if (GameConfig.flagD) {
                    RandomUtil.nextBelow(2);
                }
                ServiceRegistry2.networkClient.getClass();
                return;
            case 19:
                BaseScene scene = (PokeSelectScene) obj;
                scene.addModel(scene.world.fontRegular);
                scene.actors.removeValue(scene.world.overlayTexture, true);
                // Each of the three models is a copy of extraTextures 0 to 2, so each has its own
                // transform and can be translated on its own.
                scene.models = new AnimModel[3];
                for (int modelIndex = 0; modelIndex < 3; modelIndex++) {
                    scene.models[modelIndex] = scene.world.extraTextures[modelIndex].copy();
                }
                // The copies are placed left, centre and right: x at -0.6875, 0 and 0.59375, with
                // slightly different heights and depths.
                scene.models[0].transform.translate(-0.6875f, -0.055747643f, 0.5f);
                scene.models[1].transform.translate(0.0f, -0.054059558f, 0.96875f);
                scene.models[2].transform.translate(0.59375f, -0.061219096f, 0.40625f);
                AnimModel[] sceneModels = scene.models;
                for (AnimModel model : sceneModels) {
                    scene.addModel(model);
                }
                Frame2 region = new Frame2(scene.world.mapTexture);
                scene.overlaySprite = Sprite3D.fromRegion(region);
                // The overlay sprite is scaled to 0.01325 and raised to y 0.605.
                scene.overlaySprite.setUniformScale(0.01325f);
                scene.overlaySprite.translation.y = 0.605F;
                SceneBuilder21 builder = SceneBuilder21.create();
                builder.begin();
                // The rise tween targets 0.05 above the current y, from 0.605 to 0.655, over 0.4.
                ListenerFactory rise = ListenerFactory.to(0.4F, 2, scene.overlaySprite);
                rise.targetValues[0] = scene.overlaySprite.translation.y + 0.05F;
                builder.add(rise);
                ListenerFactory fall = ListenerFactory.to(0.4F, 2, scene.overlaySprite);
                // This reads y before any tween has run, so the fall target is the starting 0.605
                // and each cycle ends where it began.
                fall.targetValues[0] = scene.overlaySprite.translation.y;
                builder.add(fall);
                builder.end();
                // The rise and fall pair repeats 9999999 times with no delay, so the bobbing
                // continues for as long as the scene lives.
                builder.repeat(9999999, 0.0F);
                builder.add(AppState.gameLoop.tweens);
                scene.secondaryList = builder;
                // The scene is marked loaded before page 1 is selected.
                scene.loaded = 1;
                scene.selectPage(1);
                return;
            case 20:
                Widget placeholderParent = ((EmptyPlaceholder) obj).parent;
                // The parent is not checked here, so the placeholder must still be attached.
                placeholderParent.removeChild((Widget) obj);
                return;
            case 21:
                ((GameSession) obj).session.logout();
                ((GameSession) obj).getClass();
                // After logout, the session mode and the smooth scroller are reset to zero before
                // the HUD is taken apart.
                GameSession.mode = 0;
                SmoothScroller.INSTANCE.reset((short) 0, (short) 0);
                MainHud hud = MainHud.instance;
                // Each HUD window is disposed only if it exists and its field is then nulled, so
                // the next session builds fresh windows.
                if (hud != null) {
                    hud.closeDialog();
                    Widget mapWindow = hud.mapFrame;
                    if (mapWindow != null) {
                        mapWindow.dispose();
                        hud.mapFrame = null;
                    }
                    Widget toastWindow = hud.toastWindow;
                    if (toastWindow != null) {
                        toastWindow.dispose();
                        hud.toastWindow = null;
                    }
                    Widget inventoryWindow = hud.inventoryWindow;
                    if (inventoryWindow != null) {
                        inventoryWindow.dispose();
                        hud.inventoryWindow = null;
                    }
                    HashMap openWindows = hud.openWindows;
                    if (!openWindows.isEmpty()) {
                        // The loop runs over a copy of the values, so it stays valid even if
                        // closeItemWindow changes openWindows during the loop.
                        for (Object host : new ArrayList<>(openWindows.values())) {
                            hud.closeItemWindow((TimeSpan) ((Host) host).pokemon.cache);
                        }
                    }
                    HashMap popupWindows = hud.popupWindows;
                    if (!popupWindows.isEmpty()) {
                        // The keys are copied first because the loop removes entries from
                        // popupWindows as it goes.
                        for (Object key : new ArrayList<>(popupWindows.keySet())) {
                            String popupKey = (String) key;
                            Widget popup = (DockablePanel) hud.popupWindows.get(popupKey);
                            if (popup != null) {
                                popup.dispose();
                                hud.popupWindows.remove(popupKey);
                            }
                        }
                    }
                    HashMap profileWindows = hud.profileWindows;
                    if (!profileWindows.isEmpty()) {
                        // The profile keys are also iterated from a copy while removeProfile runs
                        // for each one.
                        for (Object profile : new ArrayList<>(profileWindows.keySet())) {
                            hud.removeProfile((TimeSpan) profile);
                        }
                    }
                    hud.saveEncounterPosition();
                    hud.closeFriends();
                    ServiceRegistry2.soundPool.post(new ActionTask13(hud, 10));
                    hud.saveChatPosition();
                    Widget shopWindow = hud.shopWindow;
                    if (shopWindow != null) {
                        shopWindow.dispose();
                        hud.shopWindow = null;
                    }
                    Widget questWindow = hud.questWindow;
                    if (questWindow != null) {
                        questWindow.dispose();
                        hud.questWindow = null;
                    }
                    Widget hudSettings = hud.hudSettings;
                    if (hudSettings != null) {
                        hudSettings.dispose();
                        hud.hudSettings = null;
                    }
                    Widget friendsWindow = hud.friendsWindow;
                    if (friendsWindow != null) {
                        friendsWindow.dispose();
                        hud.friendsWindow = null;
                    }
                    Widget chatWindow = hud.chatWindow;
                    if (chatWindow != null) {
                        chatWindow.dispose();
                        hud.chatWindow = null;
                    }
                    hud.closeMap();
                    Widget partyWindow = hud.partyWindow;
                    if (partyWindow != null) {
                        partyWindow.dispose();
                        hud.partyWindow = null;
                        // Closing the party window also drops the HUD's view reference.
                        hud.view = null;
                    }
                    Widget bagWindow = hud.bagWindow;
                    if (bagWindow != null) {
                        bagWindow.dispose();
                        hud.bagWindow = null;
                    }
                    Widget teamWindow = hud.teamWindow;
                    if (teamWindow != null) {
                        teamWindow.dispose();
                        hud.teamWindow = null;
                    }
                    Widget boxWindow = hud.boxWindow;
                    if (boxWindow != null) {
                        boxWindow.dispose();
                        hud.boxWindow = null;
                    }
                    Widget settingsWindow = hud.optionsWindow;
                    if (settingsWindow != null) {
                        settingsWindow.dispose();
                        hud.optionsWindow = null;
                    }
                    Widget helpWindow = hud.helpWindow;
                    if (helpWindow != null) {
                        helpWindow.dispose();
                        hud.helpWindow = null;
                    }
                    Widget notesWindow = hud.notesWindow;
                    if (notesWindow != null) {
                        notesWindow.dispose();
                        hud.notesWindow = null;
                    }
                    Widget tooltipWindow = hud.tooltipWindow;
                    if (tooltipWindow != null) {
                        tooltipWindow.dispose();
                        hud.tooltipWindow = null;
                    }
                    Widget menuWindow = hud.menuWindow;
                    if (menuWindow != null) {
                        menuWindow.dispose();
                        hud.menuWindow = null;
                    }
                    Widget dialogueWindow = hud.dialogWindow;
                    if (dialogueWindow != null) {
                        dialogueWindow.dispose();
                        hud.dialogWindow = null;
                    }
                    Widget mailWindow = hud.mailWindow;
                    if (mailWindow != null) {
                        mailWindow.dispose();
                        hud.mailWindow = null;
                    }
                    Widget alertWindow = hud.alertWindow;
                    if (alertWindow != null) {
                        alertWindow.dispose();
                        hud.alertWindow = null;
                    }
                    Widget logWindow = hud.logWindow;
                    if (logWindow != null) {
                        logWindow.dispose();
                        hud.logWindow = null;
                    }
                    Widget encounterCounter = hud.encounterCounter;
                    if (encounterCounter != null) {
                        encounterCounter.dispose();
                        hud.encounterCounter = null;
                    }
                    Widget statusWindow = hud.statusPanel;
                    if (statusWindow != null) {
                        statusWindow.dispose();
                        hud.statusPanel = null;
                    }
                }
                BarDrawables.getInstance().animateVisibility(true);
                // Once the HUD is gone, the controller, level, screen, scene and game loop state
                // are released before licenseState is set to null. Any branch that sends packets
                // after this throws NullPointerException until licenseState is set again.
                AppState.activeController = null;
                EntityRegistry levelInfo = AppState.levelInfo;
                if (levelInfo != null) {
                    levelInfo.dispose();
                }
                AppState.levelInfo = null;
                Config6 gameLoop = AppState.gameLoop;
                BaseGameController gameController = gameLoop.controller;
                if (gameController != null) {
                    gameController.dispose();
                    gameLoop.controller = null;
                }
                BaseScreen currentScreen = AppState.gameLoop.currentScreen;
                if (currentScreen != null) {
                    currentScreen.finish();
                }
                AppState.gameLoop.currentScreen = null;
                AppState.gameLoop.setScreen(null);
                Config6 sceneLoop = AppState.gameLoop;
                BaseScene currentScene = sceneLoop.scene;
                if (currentScene != null) {
                    currentScene.dispose();
                    sceneLoop.scene = null;
                }
                AppState.gameLoop.reset();
                AppState.licenseState = null;
                SpriteAtlas atlas = AppState.downloader.iconRenderer;
                if (atlas != null) {
                    // Each cached tile slot is reset to deadline -1, not cancelled and not active,
                    // and then removed through the iterator, which is the only way to remove
                    // entries during iteration without ConcurrentModificationException.
                    Iterator tileIterator = atlas.tileCache.entrySet().iterator();
                    while (tileIterator.hasNext()) {
                        TaskSlot slot = (TaskSlot) ((Map.Entry) tileIterator.next()).getValue();
                        slot.deadline = -1;
                        slot.cancelled = false;
                        slot.active = false;
                        tileIterator.remove();
                    }
                }
                AppState.accountStore.queueStopAll();
                AppState.dataManager.getClass();
                CommandBus commandBus = CommandBus.instance;
                // The entries are cleared while holding the bus's monitor, so any code that
                // synchronizes on the same instance sees either the full list or an empty one.
                synchronized (commandBus) {
                    commandBus.entries.clear();
                }
                // EMPTY_KEY is static, so it would outlive the session unless it is reset here.
                EntityRegistry.EMPTY_KEY = TimeSpan.ZERO;
                ReplayReader assetLoader = AppState.assetLoader;
                if (assetLoader != null) {
                    assetLoader.close();
                }
                return;
            case 22:
                AppState.licenseState.enterSafeState();
                return;
            case 23:
                App app = App.instance;
                if (app != null) {
                    // The login form shows the saved accounts again after one was saved or removed.
                    StepHost accountPicker = (StepHost) app.loginWidget;
                    if (accountPicker != null) {
                        accountPicker.reload();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                TextureDataLoader loader = (TextureDataLoader) obj;
                loader.getClass();
                NamedKey[] keys = AppState.dataManager.lookup(loader.texture);
                int remaining = keys.length;
                int offset = 0;
                // submit the keys in blocks of at most 250
                do {
                    // For example, 600 keys go out as blocks starting at 0, 250 and 500, with
                    // counts 250, 250 and 100. Because the loop is a do-while, an empty key array
                    // still sends one block with count 0.
                    int count = remaining <= 250 ? remaining : 250;
                    EntryBlockWriter block = new EntryBlockWriter();
                    block.entries = keys;
                    block.start = offset;
                    block.count = count;
                    ((ClientConnection2) loader.connection).sendPacket(block);
                    remaining -= count;
                    offset += count;
                } while (remaining > 0);
                return;
            case 25:
                // The game loop must have a controller here, because it is called without a null
                // check.
                BaseGameController actionController = AppState.gameLoop.controller;
                StatPacket statPacket = (StatPacket) obj;
                byte actionType = statPacket.version;
                Vector32 position = new Vector32(statPacket.sizeX, 0.0F, statPacket.sizeY);
                // The packet coordinates are scaled by 0.25, so sizeX 40 becomes 10. y is always 0.
                position.scale(0.25F);
                // The packet's version byte is the action type, offsetY is passed on as is, and
                // offsetX equal to 1 becomes the first boolean flag.
                actionController.onAction(actionType, position, statPacket.offsetY, statPacket.offsetX == 1, false, false);
                return;
            case 26:
                ToggleSetting toggle = (ToggleSetting) obj;
                int defaultMode = ToggleSetting.DEFAULT_MODE;
                GameSession session = toggle.getSession();
                boolean enabled = toggle.enabled;
                // Enabling sets both closing and paused and zeroes the primary entity's last
                // action and command times. Disabling only clears paused and leaves closing as it
                // was.
                if (enabled) {
                    session.closing = true;
                }
                session.paused = enabled;
                if (enabled) {
                    BaseEntity2 primaryEntity = session.entityManager.primary;
                    if (primaryEntity != null) {
                        EntityTask moveController = primaryEntity.listenerSet;
                        moveController.lastActionTime = 0;
                        moveController.lastCommandTime = 0;
                        return;
                    }
                    return;
                }
                return;
            case 27:
                ((ChannelBank) obj).notifyChanged();
                return;
            case 28:
                // Shows message 156 through the app instance, which must exist at this point.
                App.instance.showMessage(Strings2.get(156));
                return;
            default:
                // Any kind not listed above, including negative kinds, ends here. One handler
                // bound to this runnable receives both buttons, and requireNonNull throws if the
                // updater has no activity.
                DialogClickHandler clickHandler = new DialogClickHandler(this, 2);
                AndroidLauncher context = ((ApkUpdater) obj).activity;
                new AlertDialog.Builder(Objects.requireNonNull(context)).setMessage(Strings2.get(910)).setPositiveButton(Strings2.get(MessageKeys.CONFIRM), clickHandler).setNegativeButton(Strings2.get(MessageKeys.CANCEL), clickHandler).show();
                return;
        }
    }
}
