/*
 * Runs one of the settings-screen actions numbered 0 to 13, chosen by the mode given at
 * construction; each reads widgets on the shared SettingsScreen2, and most write results into
 * static DateFormats fields. Mode 5 is the apply path: it validates custom resource entries,
 * copies the controls into the settings, re-encodes theme overrides as Base64, then either saves
 * and closes or saves and asks for a restart. The other modes handle single controls, focus moves,
 * default key bindings and a graphics rollback. Mode 0 registers a mode 13 task as a cancel
 * listener, so a rejected choice is rolled back.
 */
package app.core;

import eu.garrivo.client.AndroidLauncher;

import java.util.Base64;
import java.util.Objects;
import java.util.stream.Stream;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class StateTask implements Runnable {
    /**
     * Picks the switch branch in run; any value not listed falls through to the mode 13 rollback.
     */
    public final int caseId;

    public final SettingsScreen2 context;

    /**
     * The screen comes first and the mode second, as in the cancel listener that mode 0 creates.
     */
    public StateTask(SettingsScreen2 which, int mode) {
        this.caseId = mode;
        context = which;
    }

    @Override
    public final void run() {
        switch(this.caseId) {
            case 0:
                // Only a switch to ANGLE asks for confirmation; cancelling runs a mode 13 task
                // that puts the combo back on the saved graphicsApi.
                if (context.graphicsApiCombo.getSelected()==RenderBackend.ANGLE) {
                    ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.get(1215), new ClickAction(13), context);
                    dialog.modal = true;
                    dialog.addCancelListener(new StateTask(context,13));
                    App.instance.showDialog(dialog);
                }
                break;
            case 1:
                // The menu is collapsed first, then shown only while the selected profile equals
                // the theme saved in themeName.
                context.customMenu.expandedState.setValue(false);
                context.customMenu.setVisible(context.profileCombo.getSelected().equals(DateFormats.findTheme(DateFormats.themeName)));
                break;
            case 2:
                break;
            case 3: {
                int index = context.resolutionSelector.selection.index;
                Size perfRating = (Size)context.displayModes.items.get(index);
                break;
            }
            case 4: {
                // Resets every custom entry by pushing its model's defaultName through the row's
                // sink.
                Iterator iterator = context.customEntries.iterator();

                while(iterator.hasNext()) {
                    StringDispatcher row = (StringDispatcher)iterator.next();
                    String text = row.model.defaultName;
                    row.sink.accept(text);
                }
                break;
            }
            case 5: {
                // The holder records whether any check failed; the consumer receives the same
                // holder, and the early return below reads it after both passes.
                BoolHolder here = new BoolHolder(false);
                LabelSettingsNode[] panels = context.actionNodes;
                // Applies filterByFlag with 19 and then with 20 to the action nodes, and hands
                // each remaining node to the consumer.
                DuelUtils.filterByFlag(20,DuelUtils.filterByFlag(19,Stream.of(panels))).forEach(new ActionConsumer(8,here));

                // report entries whose new value does not resolve to a resource
                Iterator iterator = context.customEntries.iterator();
                while(iterator.hasNext()) {
                    StringDispatcher row = (StringDispatcher) iterator.next();
                    // Rows whose provided text still equals the model's display name are unchanged
                    // and are not validated.
                    if (((String)row.provider.get()).equals(row.model.getDisplayName())) {
                        continue;
                    }
                    String text = (String) row.provider.get();
                    // A null parse means the text resolves to no asset; each such row gets its own
                    // message naming the entry id, the text and the selected profile.
                    if (row.model.source.parseValue(AppState.gameLoop.assets,text)==null) {
                        here.value = true;
                        App.instance.showMessage(Strings2.format(MessageKeys.missingResource,new String[] {row.model.id,
                                                text,
                                                ((ThemeSource)context.profileCombo.getSelected()).name}));
                    }
                }

                // Returning here leaves every setting untouched and skips context.close, so the
                // screen stays open for correction.
                if (here.value)return;

                AppState.initPlatform();
                // dirty gathers changes that need the notice message at the end; only certain
                // settings set it, so plain toggles save without it.
                boolean dirty = false;
                if (context.hudRow.isChecked()!=DateFormats.androidImmersiveMode) {
                    DateFormats.androidImmersiveMode =  context.hudRow.isChecked();dirty=true;
                }
                if (((ToggleButtonWidget) context.hudToggle.secondary).enabled && context.hudToggle.isChecked()!=DateFormats.mobileNotch) {
                    DateFormats.mobileNotch = context.hudToggle.isChecked();dirty=true;
                }
                int previousZoom = DateFormats.gbaZoomLevel;
                // A slider at or below its minimum stores -1, otherwise its value; criterion
                // records whether the zoom changed, so that a resize follows later.
                DateFormats.gbaZoomLevel = context.samplesSlider.value<=context.samplesSlider.minValue ? -1 : context.samplesSlider.value;
                int criterion = previousZoom!=DateFormats.gbaZoomLevel?1:0;
                // Computed before reducedFov is overwritten; together with criterion it triggers
                // the later gameLoop.resize.
                int resolution = DateFormats.reducedFov!=context.extraDetailRow.isChecked()?1:0;
                DateFormats.reducedFov =context.extraDetailRow.isChecked();
                DateFormats.disabledOwParticles = context.weatherRow.isChecked();
                DateFormats.battleFlashAnimation = context.effectsRow.isChecked();
                DateFormats.battleCameraMovement = context.displayOptionCombo.selection.index;
                DateFormats.instantReplays = context.tutorialRow.isChecked();
                DateFormats.autoReplenishPpItems = context.tooltipsRow.isChecked();
                if (DateFormats.modelCacheEnabled!=context.screenOptionRow.isChecked()) {
                    DateFormats.modelCacheEnabled = context.screenOptionRow.isChecked();dirty=true;
                }
                DateFormats.maxFps = context.fovSlider.value;
                // The FPS label's visibility is changed only when the setting actually flips.
                if (DateFormats.showFps!=context.fullscreenRow.isChecked()) {
                    DateFormats.showFps = context.fullscreenRow.isChecked();
                    App.instance.fpsLabel.setVisible(context.fullscreenRow.isChecked());
                }
                DateFormats.forceBattleHud = context.detailCombo.selection.index;
                DateFormats.battleDamagePercentageLevel = context.effectDetailCombo.selection.index;
                DateFormats.onlineTeamNotifications = context.invitesRow.isChecked();
                DateFormats.onlineFriendNotifications = context.friendRequestsRow.isChecked();
                DateFormats.spectatorNotifications = context.tradeRow.isChecked();
                DateFormats.hgssSpritesInGba = context.detailRow.isChecked();
                DateFormats.mobileOnScreenControls = context.offRow.isChecked();
                int index;
                // A selection index of -1 means nothing is chosen, and the scale setting keeps its
                // previous value.
                if ((index = context.interfaceScaleCombo.selection.index) > -1) {
                    DateFormats.dpadScale = (Float) context.interfaceScales.items.get(index);
                }
                if ((index = context.textScaleCombo.selection.index) > -1) {
                    DateFormats.abScale = (Float) context.textScales.items.get(index);
                }
                DateFormats.abReversed = context.subtitlesToggle.isChecked();
                if (DateFormats.hotbarSwapParty!=context.vignetteRowToggle.isChecked()) {
                    DateFormats.hotbarSwapParty = context.vignetteRowToggle.isChecked();
                    // A changed swap setting resets the layout of an existing MainHud; with no HUD
                    // the value is only stored.
                    if (MainHud.instance != null)
                        MainHud.instance.resetLayout();
                }
                // windowEdgeKey is 1 when applyInsets flips; any nonzero value sends the apply
                // step to the restart prompt instead of the normal save.
                int windowEdgeKey = DateFormats.applyInsets!=context.bloomRowToggle.isChecked()?1:0;
                DateFormats.applyInsets = context.bloomRowToggle.isChecked();
                if ((index = context.opacityCombo.selection.index) > -1) {
                    // Only a changed deadzone radius marks dirty; the value is stored either way.
                    if (((Float) context.opacities.items.get(index)).floatValue()!=DateFormats.dpadDeadzoneRadius) {
                        dirty = true;
                    }
                    DateFormats.dpadDeadzoneRadius = (Float) context.opacities.items.get(context.opacityCombo.selection.index);
                }
                if ((index = context.updateIntervalCombo.selection.index) > -1) {
                    // Maps the combo position to a strength: 1 gives 3, 2 gives 7, 3 gives 12, and
                    // 0 or any other index gives 0.
                    DateFormats.stickyDirectionalStrength = index==1 ? 3 : index==2 ? 7 : index==3 ? 12 : 0;
                }
                int previousSamples = DateFormats.msaaSamples;
                // The sample count is two to the power of the slider value, so 3 gives 8 and
                // anything below 1 gives 0. It is then capped at GraphicsLimits.maxMsaaSamples, so
                // with a cap of 4 a value of 3 stores 4.
                DateFormats.msaaSamples = (index = context.volumeSlider.value)<1 ? 0 : (int) Math.pow(2.0,index);
                if (DateFormats.msaaSamples>GraphicsLimits.maxMsaaSamples) {
                    DateFormats.msaaSamples=GraphicsLimits.maxMsaaSamples;
                }
                index = context.limitSlider.value;
                // Values from 1 up to, but not including, maxValue are stored as they are, except
                // 20, which stores -1; 0 and values at or above maxValue store 0.
                if (index>=1 && index<context.limitSlider.maxValue) {
                    AppState.initPlatform();
                    DateFormats.maxVisiblePlayers = index==20 ? -1 : index;
                } else {
                    DateFormats.maxVisiblePlayers = 0;
                }
                if (DateFormats.msaaSamples!=previousSamples) {
                    dirty = true;
                }
                // The sample count is pushed to the graphics object right away, before the config
                // is saved.
                AppState.graphics.setMsaaSamples(DateFormats.msaaSamples);
                RenderBackend backend = (RenderBackend) context.graphicsApiCombo.getSelected();
                RenderBackend render = RenderBackend.valueOf(DateFormats.graphicsApi);
                String degree = "";
                // A backend change marks dirty; degree becomes non-empty only for a switch to
                // ANGLE, and on the normal save path that clears the cache manager.
                if (render!=backend) {
                    DateFormats.graphicsApi = backend.name();
                    if (backend==RenderBackend.ANGLE) {
                        degree = "angle";
                    }
                    dirty=true;
                }
                // compositorCombo may be null; a changed compositor only marks dirty here, and its
                // new value is stored in the apply step below.
                if (context.compositorCombo!=null &&
                    DateFormats.preferredCompositor!=context.compositorCombo.getSelected()) {
                    dirty = true;
                }
                if (DateFormats.nativeControllerSupport!=context.controllersRow.isChecked()) {
                    DateFormats.nativeControllerSupport = context.controllersRow.isChecked();dirty=true;
                }

                // Passes each panel's current key code to its source's binding; sources without a
                // binding are skipped.
                for(LabelSettingsNode q7:panels) {
                    int keyCode = q7.settingsPanel.keyCode;
                    if (q7.source.binding != null) {
                        q7.source.binding.onIndex(keyCode);
                    }
                }

                DateFormats.musicVolume = context.brightnessSlider.value;
                DateFormats.sfxVolume = context.contrastSlider.value;
                DateFormats.systemVolume = context.gammaSlider.value;
                DateFormats.musicMuteUnfocused = context.zoomRow.isChecked();
                // The slider holds a percentage and the setting a fraction, so 75 stores 0.75.
                DateFormats.battlePanning = context.zoomSlider.value/100f;
                DateFormats.wordFilter = context.filterRow.isChecked();
                DateFormats.textSpeed = context.sensitivitySlider.value;
                DateFormats.battleNotification = context.duelRow.isChecked();
                DateFormats.autosprintEnabled = context.hintsRow.isChecked();
                DateFormats.followerBounce = context.qualitySelector.selection.index;
                // Turning autosprint off also clears byteStore.ready.
                if (!DateFormats.autosprintEnabled)
                    AppState.byteStore.ready = false;
                DateFormats.othersNameplate = context.cameraRow.isChecked();
                DateFormats.selfNameplate = context.shakeRow.isChecked();
                DateFormats.overworldInBattle = context.glowRow.isChecked();
                DateFormats.chatBubbles = context.smoothingRow.isChecked();
                DateFormats.battleBackground = context.vignetteToggle.isChecked();
                DateFormats.particlesEnabled = context.particlesRow.isChecked();
                DateFormats.hatchingAnimations = context.chatModeCombo.selection.index;
                if (DateFormats.shaderQuality!=context.screenModeSelector.selection.index) {
                    DateFormats.shaderQuality=context.screenModeSelector.selection.index;dirty=true;
                }
                DateFormats.frontRenderScale = context.shadowSlider.value;
                DateFormats.backRenderScale = context.reflectionSlider.value;
                DateFormats.chatTimestamp = context.timestampsRow.isChecked();
                DateFormats.typeNameDisplay = context.emotesRow.isChecked();
                DateFormats.languageNameDisplay = context.profanityRow.isChecked();
                DateFormats.linkedImages = context.linksRow.isChecked();
                // A missing notifications row stores logChat as false.
                DateFormats.logChat = context.desktopNotificationsRow!=null&&context.desktopNotificationsRow.isChecked();
                DateFormats.ipv6Enabled = context.advancedRow.isChecked();
                DateFormats.androidForegroundService = context.advancedSubRow.isChecked();
                int currentPos;
                // previousFont is kept so that a font family change after a language switch can
                // set the reconnect flag.
                String previousFont = GuiFontSettings.fontFamily;
                String languageName;
                // The language changes only with a valid selection and a non-null code that
                // differs from the current one ignoring case and is supported by
                // LocaleConfig.current; it is then marked as chosen manually, and dirty is set.
                if ((index = context.localeCombo.selection.index) > -1 &&
                    (languageName = context.localeCodes[index])!=null&&!DateFormats.language.equalsIgnoreCase(languageName)&&
                    LocaleConfig.current.isSupported(languageName)) {
                    DateFormats.language = languageName;
                    DateFormats.languageSelectedManually = true;
                    currentPos = !Objects.equals(previousFont,GuiFontSettings.fontFamily) ? 1 : 0;dirty=true;
                } else {
                    currentPos = 0;
                }
                // A new region index goes both to the setting and to TextTable.fallbackIndex, and
                // marks dirty.
                if ((index = context.regionCombo.selection.index) > -1 && DateFormats.japaneseCharacterMode!=index) {
                    DateFormats.japaneseCharacterMode = index;
                    TextTable.fallbackIndex=index;
                    dirty=true;
                }
                if (context.antialiasOption.isChecked()!=DateFormats.anchorEnabled) {
                    DateFormats.anchorEnabled = context.antialiasOption.isChecked();
                }
                if ((index = context.timeFormatCombo.selection.index) > -1) {
                    DateFormats.chatBufferSize = index;
                }
                if (context.isFullVersion && AppState.licenseState!=null) {
                    // The seven button flags are ORed into one mask; this runs only for the full
                    // version with a license state.
                    int flags = context.forwardBtn.getFlag()|
                         context.backwardBtn.getFlag()|
                         context.leftBtn.getFlag()|
                         context.rightBtn.getFlag()|
                         context.jumpBtn.getFlag()|
                         context.crouchBtn.getFlag()|
                         context.sprintBtn.getFlag();
                    GameSession gameSession = AppState.licenseState;
                    // The mask is stored and sent as an IntPayload only when a character exists
                    // and its stored mask differs, so an unchanged mask sends nothing.
                    if (gameSession.character!=null && gameSession.character.ballCaught!=flags) {
                        gameSession.character.ballCaught=flags;
                        gameSession.connection.sendPacket(new IntPayload(flags));
                    }
                }
                MainHud hud = App.instance.hud;
                // The chat panel takes the saved lock state and refreshes, but only when both the
                // HUD and its panel exist.
                if (hud!=null&&hud.chatPanel!=null) {
                    hud.chatPanel.setLocked(DateFormats.chatFrameLocked);
                    hud.chatPanel.refresh();
                }
                ThemeSource worldScale = DateFormats.findTheme(DateFormats.themeName);
                ThemeSource selectedTheme = context.profileCombo.selection.index > -1 ? (ThemeSource)context.profiles.items.get(context.profileCombo.selection.index) : null;

                // Nothing changes unless a profile is selected and it differs from the saved
                // theme.
                if (context.profileCombo.selection.index > -1 && worldScale!=selectedTheme) {
                    DateFormats.setTheme(selectedTheme);
                    // Moving between a built-in and a non-built-in theme resets HUD visibility,
                    // chat frame lock, position and size (400 by 200), and the hotkey bar position
                    // to fixed values.
                    if (worldScale.isBuiltIn()!=selectedTheme.isBuiltIn()) {
                        DateFormats.hudHidden = false;
                        DateFormats.chatFrameLocked = false;
                        DateFormats.chatFrameX = 0;
                        DateFormats.chatFrameY = 0;
                        DateFormats.chatFrameWidth = 400;
                        DateFormats.chatFrameHeight = 200;
                        DateFormats.hotkeyBarX = 250;
                        DateFormats.hotkeyBarY = 0;
                    }
                    // Any theme change forces the restart branch of the apply step.
                    windowEdgeKey=1;
                }

                iterator = context.customEntries.iterator();
                while (iterator.hasNext()) {
                    StringDispatcher row = (StringDispatcher)iterator.next();
                    if (((String)row.provider.get()).equals(row.model.getDisplayName()))
                        continue;
                    ResourceDescriptor2 descriptor = row.model;
                    String value = (String) row.provider.get();
                    // A value equal to defaultName clears the override, and any other value
                    // becomes the override; every edited row also sets currentPos and dirty.
                    if (!value.equals(descriptor.defaultName) && !value.equals(descriptor.defaultName)) {
                        descriptor.overrideName = value;
                    } else
                        descriptor.overrideName = null;
                    currentPos = 1;
                    dirty=true;
                }
                // Starts from the saved overrides, then for every region writes its key and
                // display name when it is overridden and removes the key otherwise, so cleared
                // overrides drop out of the data.
                HashMap<String,String> hashMap = DateFormats.parseStringMap(DateFormats.themeConstantData);
                for (ResourceDescriptor2 descriptor : DateFormats.regions) {
                    if (descriptor.overrideName!=null) {
                        hashMap.put(descriptor.getKey(),descriptor.getDisplayName());
                    } else {
                        hashMap.remove(descriptor.getKey());
                    }
                }
                // count, then length-prefixed UTF-8 key and value of each entry
                int size = 4;
                // The size is 4 for the count, plus 8 per entry for its two length ints, plus the
                // UTF-8 byte lengths; one entry "a" to "bc" needs 4 + 8 + 1 + 2 = 15 bytes.
                for (Map.Entry<String,String> entry : hashMap.entrySet()) {
                    byte[] buf = entry.getKey().getBytes(StandardCharsets.UTF_8);
                    byte[] valueBytes = entry.getValue().getBytes(StandardCharsets.UTF_8);
                    size = buf.length + 8 + valueBytes.length + size;
                }
                // The buffer is sized exactly, so array() holds only the encoded entries; the map
                // is not modified between the two loops, so both walk the entries in the same
                // order.
                ByteBuffer byteBuffer = ByteBuffer.allocate(size);
                byteBuffer.putInt(hashMap.size());
                for (Map.Entry<String,String> entry : hashMap.entrySet()) {
                    byte[] buf = entry.getKey().getBytes(StandardCharsets.UTF_8);
                    byte[] valueBytes = entry.getValue().getBytes(StandardCharsets.UTF_8);
                    byteBuffer.putInt(buf.length);
                    byteBuffer.put(buf);
                    byteBuffer.putInt(valueBytes.length);
                    byteBuffer.put(valueBytes);
                }
                // The encoded overrides replace the stored data, and the config is flagged as
                // changed.
                DateFormats.themeConstantData = Base64.getEncoder().encodeToString(byteBuffer.array());
                DateFormats.configDirty = true;

                // Because && binds tighter than ||, the block runs when a valid scale differs from
                // the current one or when hidpiFont differs. guiScale stores the reciprocal, so
                // choosing 2.0 stores 0.5.
                if ((index = context.renderScaleCombo.selection.index) > -1 &&
                    !MathUtils.isEqualFloat(DateFormats.guiScale,1.0f/(Float)context.renderScales.items.get(index)) ||
                    DateFormats.hidpiFont!=context.performanceRow.isChecked()) {
                    index = context.renderScaleCombo.selection.index;
                    DateFormats.guiScale = 1.0f/(Float)context.renderScales.items.get(index);
                    DateFormats.hidpiFont = context.performanceRow.isChecked();
                    AppState.gameLoop.resize(ServiceRegistry2.networkClient.width,ServiceRegistry2.networkClient.height);
                    currentPos = 1;
                }
                // A change in zoom or reducedFov triggers a resize at the network client's width
                // and height.
                if (resolution!=0||criterion!=0) {
                    AppState.gameLoop.resize(ServiceRegistry2.networkClient.width,ServiceRegistry2.networkClient.height);
                }
                // A CJK change updates both the setting and GuiFontSettings and sets currentPos.
                if (context.limitRow.isChecked()!=DateFormats.cjkFonts) {
                    DateFormats.cjkFonts = context.limitRow.isChecked();
                    GuiFontSettings.cjkEnabled= context.limitRow.isChecked();
                    currentPos=1;
                }
                DateFormats.discordPresence = context.syncRow.isChecked();
                // The labeled block picks one ending: a changed compositor or a nonzero
                // windowEdgeKey falls through to the save-and-restart prompt, and otherwise the
                // normal path saves and breaks out. Both endings then reach context.close.
                applyChanges: {
                    if (context.compositorCombo!=null &&
                        DateFormats.preferredCompositor!=context.compositorCombo.getSelected()) {
                        // compositorSelected is true for every compositor except Wayland.
                        DateFormats.compositorSelected = (DateFormats.preferredCompositor = (Compositor) context.compositorCombo.getSelected()) != Compositor.Wayland;
                    } else if (windowEdgeKey==0) {
                        // currentPos requests a disconnect through ItemTooltipUtil, and dirty
                        // shows a notice message.
                        if (currentPos!=0) {
                            ItemTooltipUtil.sendDisconnectRequest();
                        }
                        if (dirty)
                            App.instance.showMessage(Strings2.get(1375));
                        ServiceRegistry2.soundPool.post(new DispatchTask24(3,AppState.graphics));
                        // A failed save shows a message only when App.instance exists.
                        if (!DateFormats.saveConfig() && App.instance!=null) {
                            App.instance.showMessage(Strings2.get(87));
                        }
                        // degree is non-empty only after a switch to ANGLE, so only that switch
                        // clears the cache.
                        if (!degree.isEmpty()) {
                            AppState.cacheManager.clear();
                        }
                        break applyChanges;
                    }
                    // compositor or theme family changes take effect after a restart
                    DateFormats.saveConfig();
                    // The confirm dialog is started through runOnUiThread on the Android activity,
                    // as Android requires for UI work; its click action has id 14.
                    AndroidPlatform platform = AppState.dataManager;
                    String restartTitle = Strings2.get(1200);
                    String restartText = Strings2.get(1179);
                    ClickAction action = new ClickAction(14);
                    ((AndroidLauncher) platform.activity).runOnUiThread(new ConfirmDialogRunnable(platform,action,false,null,restartText,restartTitle));
                }
                context.close();
                break;
            }
            case 6:
                context.close();
                break;
            case 7: {
                // Starts from the navigator's supplied widget, follows neighbor in direction 4
                // until none is left, and focuses the last widget reached.
                TaskGraph navigator = context.navigation;
                Widget widget = (Widget) navigator.supplier.get();
                if (widget != null) {
                    // walk to the last widget in direction 4
                    while (navigator.neighbor(widget,4) != null) {
                        widget = navigator.neighbor(widget,4);
                    }
                }
                widget.requestFocus();
                break;
            }
            case 8: {
                // Same walk as the previous case.
                TaskGraph navigator = context.navigation;
                Widget widget = (Widget) navigator.supplier.get();
                if (widget != null) {
                    while (navigator.neighbor(widget,4) != null) {
                        widget = navigator.neighbor(widget,4);
                    }
                }
                widget.requestFocus();
                break;
            }
            case 9:
                context.applySettings(false);
                break;
            case 10:
                // Stores the contrast slider's value under TextSize.MEDIUM; the next case does the
                // same with the gamma slider and LARGE.
                context.setOptionValue(TextSize.MEDIUM,context.contrastSlider.value);
                break;
            case 11:
                context.setOptionValue(TextSize.LARGE,context.gammaSlider.value);
                break;
            case 12:
                for (LabelSettingsNode q7 : context.actionNodes) {
                    // Restores each binding to its source's default key code; count is 1 for a
                    // positive code and 0 otherwise, and the label shows the key name or the
                    // unbound text.
                    int defaultKeyCode = q7.source.defaultKeyCode;
                    q7.settingsPanel.keyCode = defaultKeyCode;
                    q7.settingsPanel.count = defaultKeyCode > 0 ? 1 : 0;
                    q7.settingsPanel.setText(KeyMap.keyName(defaultKeyCode,Strings2.get(MessageKeys.unboundKey)));
                }
                break;
            case 13:
            default:
                // Puts the graphics combo back on the saved graphicsApi; this also runs for any
                // unlisted mode.
                context.graphicsApiCombo.setSelected(RenderBackend.valueOf(DateFormats.graphicsApi));
                break;
        }
    }

}
