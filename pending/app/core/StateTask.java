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

/**
 * Runnable whose work is chosen by caseId; every case reads or writes the settings screen held in
 * context. Case 13 and any unknown id restore the renderer selection from the saved graphics API.
 */
public final class StateTask implements Runnable {
    public final int caseId;

    public final SettingsScreen2 context;

    /**
     * mode selects the case that run() executes; which is the screen every case acts on.
     */
    public StateTask(SettingsScreen2 which, int mode) {
        this.caseId = mode;
        context = which;
    }

    @Override
    public final void run() {
        switch(this.caseId) {
            case 0:
                // Picking ANGLE asks for confirmation first. Cancelling runs case 13, which puts
                // the selector back to the saved API.
                if (context.themeSelector.getSelected()==RenderBackend.ANGLE) {
                    ConfirmDialog8 dialog = new ConfirmDialog8(Strings2.get(1215), new ClickAction(13), context);
                    dialog.modal = true;
                    dialog.addCancelListener(new StateTask(context,13));
                    App.instance.showDialog(dialog);
                }
                break;
            case 1:
                // Collapses the advanced menu and shows it only while the selected profile is the
                // saved theme.
                context.advancedMenu.expandedState.set(false);
                context.advancedMenu.setVisible(context.profileSelector.getSelected().equals(DateFormats.findTheme(DateFormats.themeName)));
                break;
            case 2:
                break;
            case 3: {
                int index = context.resolutionSelector.selection.index;
                Size perfRating = (Size)context.displayModes.items.get(index);
                break;
            }
            case 4: {
                // Puts every row's editor back to the model's default name.
                Iterator iterator = context.settingsEntries.iterator();

                while(iterator.hasNext()) {
                    SettingsRow row = (SettingsRow)iterator.next();
                    String text = row.model.defaultName;
                    row.sink.accept(text);
                }
                break;
            }
            case 5: {
                // Case 5 applies and saves every setting. here is handed to the panel pass and is
                // set by the row check below. When it is true the method returns before any
                // setting is written.
                BoolHolder here = new BoolHolder(false);
                LabelSettingsNode[] panels = context.categoryPanels;
                DuelUtils.filterByFlag(20,DuelUtils.filterByFlag(19,Stream.of(panels))).forEach(new ActionConsumer(8,here));

                // report entries whose new value does not resolve to a resource
                Iterator iterator = context.settingsEntries.iterator();
                while(iterator.hasNext()) {
                    SettingsRow row = (SettingsRow) iterator.next();
                    // A row still showing the model's display name is unchanged and is not
                    // checked.
                    if (((String)row.provider.get()).equals(row.model.getDisplayName())) {
                        continue;
                    }
                    String text = (String) row.provider.get();
                    if (row.model.source.find(AppState.gameLoop.assets,text)==null) {
                        here.value = true;
                        App.instance.showMessage(Strings2.format(MessageKeys.missingResource,new String[] {row.model.id,
                                                text,
                                                ((ResourceSource2)context.profileSelector.getSelected()).name}));
                    }
                }

                // All checks run before any assignment, so one unresolved entry leaves every
                // setting as it was.
                if (here.value)return;

                AppState.initPlatform();
                // dirty marks a change that shows message 1375 after the in-place save.
                boolean dirty = false;
                if (context.captionToggle.isChecked()!=DateFormats.androidImmersiveMode) {
                    DateFormats.androidImmersiveMode =  context.captionToggle.isChecked();dirty=true;
                }
                // The hud toggle only counts while its state is enabled; otherwise the saved notch
                // value stays.
                if (((ToggleState) context.hudToggle.state).enabled && context.hudToggle.isChecked()!=DateFormats.mobileNotch) {
                    DateFormats.mobileNotch = context.hudToggle.isChecked();dirty=true;
                }
                int previousZoom = DateFormats.gbaZoomLevel;
                // A slider at or below its minimum stores -1. For example, with a minimum of 0, a
                // value of 0 stores -1 and a value of 3 stores 3.
                DateFormats.gbaZoomLevel = context.frameLimitSlider.value<=context.frameLimitSlider.minValue ? -1 : context.frameLimitSlider.value;
                // criterion and resolution record zoom and FOV changes; either one triggers a
                // resize further down.
                int criterion = previousZoom!=DateFormats.gbaZoomLevel?1:0;
                int resolution = DateFormats.reducedFov!=context.antiAliasingBase.isChecked()?1:0;
                DateFormats.reducedFov =context.antiAliasingBase.isChecked();
                DateFormats.disabledOwParticles = context.ssaoToggle.isChecked();
                DateFormats.battleFlashAnimation = context.depthOfFieldToggle.isChecked();
                DateFormats.battleCameraMovement = context.shadowResolutionSelector.selection.index;
                DateFormats.instantReplays = context.cloudToggle.isChecked();
                DateFormats.autoReplenishPpItems = context.healthbarToggle.isChecked();
                if (DateFormats.modelCacheEnabled!=context.waterToggle.isChecked()) {
                    DateFormats.modelCacheEnabled = context.waterToggle.isChecked();dirty=true;
                }
                DateFormats.maxFps = context.fovSlider.value;
                if (DateFormats.showFps!=context.reflectionToggle.isChecked()) {
                    DateFormats.showFps = context.reflectionToggle.isChecked();
                    App.instance.fpsLabel.setVisible(context.reflectionToggle.isChecked());
                }
                DateFormats.forceBattleHud = context.textureQualitySelector.selection.index;
                DateFormats.battleDamagePercentageLevel = context.filterSelector.selection.index;
                DateFormats.onlineTeamNotifications = context.shadowToggle.isChecked();
                DateFormats.onlineFriendNotifications = context.shadowBase.isChecked();
                DateFormats.spectatorNotifications = context.vignetteToggle.isChecked();
                DateFormats.hgssSpritesInGba = context.antialiasToggle.isChecked();
                DateFormats.mobileOnScreenControls = context.hdrToggle.isChecked();
                int index;
                // Index -1 means nothing is selected, and the stored value is kept. The other
                // selectors below follow the same rule.
                if ((index = context.brightnessSelector.selection.index) > -1) {
                    DateFormats.dpadScale = (Float) context.brightnessChoices.items.get(index);
                }
                if ((index = context.contrastSelector.selection.index) > -1) {
                    DateFormats.abScale = (Float) context.contrastChoices.items.get(index);
                }
                DateFormats.abReversed = context.vsyncBase.isChecked();
                if (DateFormats.hotbarSwapParty!=context.vsyncMode.isChecked()) {
                    DateFormats.hotbarSwapParty = context.vsyncMode.isChecked();
                    if (MainHud.instance != null)
                        MainHud.instance.resetLayout();
                }
                int windowEdgeKey = DateFormats.applyInsets!=context.motionToggle.isChecked()?1:0;
                DateFormats.applyInsets = context.motionToggle.isChecked();
                if ((index = context.volumeSelector.selection.index) > -1) {
                    if (((Float) context.volumeChoices.items.get(index)).floatValue()!=DateFormats.dpadDeadzoneRadius) {
                        dirty = true;
                    }
                    DateFormats.dpadDeadzoneRadius = (Float) context.volumeChoices.items.get(context.volumeSelector.selection.index);
                }
                if ((index = context.qualitySelector.selection.index) > -1) {
                    // Index 1, 2 and 3 map to 3, 7 and 12; index 0 or any other index maps to 0.
                    DateFormats.stickyDirectionalStrength = index==1 ? 3 : index==2 ? 7 : index==3 ? 12 : 0;
                }
                int previousSamples = DateFormats.msaaSamples;
                // A slider value n gives 2^n samples, and a value below 1 gives 0, so 3 gives 8.
                // The result is then capped at GraphicsLimits.maxMsaaSamples.
                DateFormats.msaaSamples = (index = context.gammaSlider.value)<1 ? 0 : (int) Math.pow(2.0,index);
                if (DateFormats.msaaSamples>GraphicsLimits.maxMsaaSamples) {
                    DateFormats.msaaSamples=GraphicsLimits.maxMsaaSamples;
                }
                index = context.volumeSlider.value;
                // Values from 1 to maxValue-1 are stored, except that 20 is stored as -1. Zero,
                // negatives and maxValue store 0.
                if (index>=1 && index<context.volumeSlider.maxValue) {
                    AppState.initPlatform();
                    DateFormats.maxVisiblePlayers = index==20 ? -1 : index;
                } else {
                    DateFormats.maxVisiblePlayers = 0;
                }
                if (DateFormats.msaaSamples!=previousSamples) {
                    dirty = true;
                }
                AppState.graphics.setMsaaSamples(DateFormats.msaaSamples);
                RenderBackend backend = (RenderBackend) context.themeSelector.getSelected();
                // valueOf throws IllegalArgumentException if the saved name is not a RenderBackend
                // constant.
                RenderBackend render = RenderBackend.valueOf(DateFormats.graphicsApi);
                // degree becomes "angle" only on a switch to ANGLE. When it is non-empty, the
                // cache is cleared after the in-place save.
                String degree = "";
                if (render!=backend) {
                    DateFormats.graphicsApi = backend.name();
                    if (backend==RenderBackend.ANGLE) {
                        degree = "angle";
                    }
                    dirty=true;
                }
                // This only marks the compositor change. The new value is written in applyChanges,
                // which then takes the restart path.
                if (context.colorProfileSelector!=null &&
                    DateFormats.preferredCompositor!=context.colorProfileSelector.getSelected()) {
                    dirty = true;
                }
                if (DateFormats.nativeControllerSupport!=context.debugToggle.isChecked()) {
                    DateFormats.nativeControllerSupport = context.debugToggle.isChecked();dirty=true;
                }

                // Pushes each panel's current key code to its binding, when it has one.
                for(LabelSettingsNode q7:panels) {
                    int keyCode = q7.settingsPanel.keyCode;
                    if (q7.source.binding != null) {
                        q7.source.binding.onIndex(keyCode);
                    }
                }

                DateFormats.musicVolume = context.brightnessSlider.value;
                DateFormats.sfxVolume = context.contrastSlider.value;
                DateFormats.systemVolume = context.saturationSlider.value;
                DateFormats.musicMuteUnfocused = context.hairToggle.isChecked();
                // The slider is in percent, so 75 becomes 0.75.
                DateFormats.battlePanning = context.uiScaleSlider.value/100f;
                DateFormats.wordFilter = context.hudBase.isChecked();
                DateFormats.textSpeed = context.textSizeSlider.value;
                DateFormats.battleNotification = context.minimapToggle.isChecked();
                DateFormats.autosprintEnabled = context.crosshairToggle.isChecked();
                DateFormats.followerBounce = context.cursorSelector.selection.index;
                // Turning autosprint off also ends any sprint in progress.
                if (!DateFormats.autosprintEnabled)
                    AppState.byteStore.sprinting = false;
                DateFormats.nameplateOthers = context.chatToggle.isChecked();
                DateFormats.selfNameplate = context.compassToggle.isChecked();
                DateFormats.overworldInBattle = context.fullscreenToggle.isChecked();
                DateFormats.chatBubbles = context.nameplateToggle.isChecked();
                DateFormats.battleBackground = context.motionBlurToggle.isChecked();
                DateFormats.particlesEnabled = context.bloomToggle.isChecked();
                DateFormats.hatchingAnimations = context.shadowQualitySelector.selection.index;
                if (DateFormats.shaderQuality!=context.aspectSelector.selection.index) {
                    DateFormats.shaderQuality=context.aspectSelector.selection.index;dirty=true;
                }
                DateFormats.frontRenderScale = context.lodSlider.value;
                DateFormats.backRenderScale = context.detailSlider.value;
                DateFormats.chatTimestamp = context.inventoryBase.isChecked();
                DateFormats.typeNameDisplay = context.hotbarToggle.isChecked();
                DateFormats.languageNameDisplay = context.tooltipToggle.isChecked();
                DateFormats.linkedImages = context.damageNumbersToggle.isChecked();
                DateFormats.logChat = context.debugOverlayToggle!=null&&context.debugOverlayToggle.isChecked();
                DateFormats.ipv6Enabled = context.resetToggle.isChecked();
                DateFormats.androidForegroundService = context.tutorialToggle.isChecked();
                int currentPos;
                String previousFont = Build2.fontFamily;
                String languageName;
                // The language changes only when an entry is selected and not null, differs from
                // the current one ignoring case, and is supported.
                if ((index = context.pluginSelector.selection.index) > -1 &&
                    (languageName = context.modNames[index])!=null&&!DateFormats.language.equalsIgnoreCase(languageName)&&
                    LocaleConfig.instance.isSupported(languageName)) {
                    DateFormats.language = languageName;
                    DateFormats.languageSelectedManually = true;
                    // A nonzero currentPos sends a disconnect request when the in-place path runs.
                    currentPos = !Objects.equals(previousFont,Build2.fontFamily) ? 1 : 0;dirty=true;
                } else {
                    currentPos = 0;
                }
                if ((index = context.toggleModeSelector.selection.index) > -1 && DateFormats.japaneseCharacterMode!=index) {
                    DateFormats.japaneseCharacterMode = index;
                    TextTable.fallbackIndex=index;
                    dirty=true;
                }
                if (context.anchorToggle.isChecked()!=DateFormats.anchorEnabled) {
                    DateFormats.anchorEnabled = context.anchorToggle.isChecked();
                }
                if ((index = context.languageSelector.selection.index) > -1) {
                    DateFormats.chatBufferSize = index;
                }
                // The key flags are ORed together and sent only when they differ from the
                // character's stored value.
                if (context.isFullVersion && AppState.licenseState!=null) {
                    int flags = context.forwardKeyBinding.getFlag()|
                         context.backKeyBinding.getFlag()|
                         context.leftKeyBinding.getFlag()|
                         context.rightKeyBinding.getFlag()|
                         context.jumpKeyBinding.getFlag()|
                         context.crouchKeyBinding.getFlag()|
                         context.sprintKeyBinding.getFlag();
                    GameSession gameSession = AppState.licenseState;
                    if (gameSession.character!=null && gameSession.character.ballCaught!=flags) {
                        gameSession.character.ballCaught=flags;
                        gameSession.connection.send(new IntPayload(flags));
                    }
                }
                MainHud hud = App.instance.hud;
                if (hud!=null&&hud.chatPanel!=null) {
                    hud.chatPanel.setLocked(DateFormats.chatFrameLocked);
                    hud.chatPanel.refresh();
                }
                ResourceSource2 worldScale = DateFormats.findTheme(DateFormats.themeName);
                ResourceSource2 selectedTheme = (ResourceSource2)context.profileList.items.get(context.profileSelector.selection.index);

                // A theme change sets windowEdgeKey, which forces the restart path. Moving to
                // another family also resets the chat frame and hotkey bar to fixed positions and
                // sizes.
                if (context.profileSelector.selection.index > -1 && worldScale!=selectedTheme) {
                    DateFormats.setTheme(selectedTheme);
                    if (worldScale.family!=selectedTheme.family) {
                        DateFormats.hudHidden = false;
                        DateFormats.chatFrameLocked = false;
                        DateFormats.chatFrameX = 0;
                        DateFormats.chatFrameY = 0;
                        DateFormats.chatFrameWidth = 400;
                        DateFormats.chatFrameHeight = 200;
                        DateFormats.hotkeyBarX = 250;
                        DateFormats.hotkeyBarY = 0;
                    }
                    windowEdgeKey=1;
                }

                // Second pass over the rows. A value equal to the default clears the override, and
                // any other value becomes the override. Either way the change counts as dirty and
                // sets currentPos.
                iterator = context.settingsEntries.iterator();
                while (iterator.hasNext()) {
                    SettingsRow row = (SettingsRow)iterator.next();
                    if (((String)row.provider.get()).equals(row.model.getDisplayName()))
                        continue;
                    ResourceDescriptor2 descriptor = row.model;
                    String value = (String) row.provider.get();
                    if (!value.equals(descriptor.defaultName) && !value.equals(descriptor.defaultName)) {
                        descriptor.overrideName = value;
                    } else
                        descriptor.overrideName = null;
                    currentPos = 1;
                    dirty=true;
                }
                // Rebuilds the stored map: descriptors with an override are put under their key,
                // and all others are removed.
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
                // Adds 8 bytes per entry for the two length ints, plus the UTF-8 byte lengths
                // rather than char counts. With one entry "ab" to "xyz", size is 4+8+2+3 = 17.
                for (Map.Entry<String,String> entry : hashMap.entrySet()) {
                    byte[] buf = entry.getKey().getBytes(StandardCharsets.UTF_8);
                    byte[] valueBytes = entry.getValue().getBytes(StandardCharsets.UTF_8);
                    size = buf.length + 8 + valueBytes.length + size;
                }
                // The buffer is exactly size bytes long. ByteBuffer writes big-endian by default.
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
                DateFormats.themeConstantData = Base64.getEncoder().encodeToString(byteBuffer.array());
                DateFormats.configDirty = true;

                // && binds tighter than ||, so the block runs either on a scale change with a
                // valid selection or on any hidpi change.
                if ((index = context.monitorSelector.selection.index) > -1 &&
                    !MathUtils.isEqualFloat(DateFormats.guiScale,1.0f/(Float)context.monitorList.items.get(index)) ||
                    DateFormats.hidpiFont!=context.hudScaleToggle.isChecked()) {
                    index = context.monitorSelector.selection.index;
                    // The scale is stored as a reciprocal; a list entry of 2.0 stores 0.5.
                    DateFormats.guiScale = 1.0f/(Float)context.monitorList.items.get(index);
                    DateFormats.hidpiFont = context.hudScaleToggle.isChecked();
                    AppState.gameLoop.resize(ServiceRegistry2.networkClient.width,ServiceRegistry2.networkClient.height);
                    currentPos = 1;
                }
                if (resolution!=0||criterion!=0) {
                    AppState.gameLoop.resize(ServiceRegistry2.networkClient.width,ServiceRegistry2.networkClient.height);
                }
                if (context.cursorToggle.isChecked()!=DateFormats.cjkFonts) {
                    DateFormats.cjkFonts = context.cursorToggle.isChecked();
                    Build2.cjkEnabled= context.cursorToggle.isChecked();
                    currentPos=1;
                }
                DateFormats.discordPresence = context.recordToggle.isChecked();
                // A compositor change, or a nonzero windowEdgeKey, leads to a save and a restart
                // notice. Otherwise settings are saved and applied in place.
                applyChanges: {
                    if (context.colorProfileSelector!=null &&
                        DateFormats.preferredCompositor!=context.colorProfileSelector.getSelected()) {
                        // linuxCompositorSelected is true for every compositor except Wayland.
                        DateFormats.linuxCompositorSelected = (DateFormats.preferredCompositor = (Compositor) context.colorProfileSelector.getSelected()) != Compositor.Wayland;
                    } else if (windowEdgeKey==0) {
                        if (currentPos!=0) {
                            ItemTooltipUtil.sendDisconnectRequest();
                        }
                        if (dirty)
                            App.instance.showMessage(Strings2.get(1375));
                        ServiceRegistry2.scheduler.post(new DispatchTask24(3,AppState.graphics));
                        // When the save fails, message 87 is shown.
                        if (!DateFormats.saveConfig() && App.instance!=null) {
                            App.instance.showMessage(Strings2.get(87));
                        }
                        if (!degree.isEmpty()) {
                            AppState.cacheManager.clear();
                        }
                        break applyChanges;
                    }
                    // compositor or theme family changes take effect after a restart
                    DateFormats.saveConfig();
                    AndroidPlatform platform = AppState.dataManager;
                    String restartTitle = Strings2.get(1200);
                    String restartText = Strings2.get(1179);
                    ClickAction action = new ClickAction(14);
                    ((AndroidLauncher) platform.activity).runOnUiThread(new ShowNoticeTask(platform,action,false,restartText,restartTitle));
                }
                // Reached after either branch, so the screen always closes once the settings are
                // applied.
                context.close();
                break;
            }
            case 6:
                context.close();
                break;
            case 7: {
                // Case 8 repeats this same walk.
                TaskGraph navigator = context.scrollPanes.root.stage.navigator;
                Widget widget = (Widget) navigator.current.get();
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
                TaskGraph navigator = context.scrollPanes.root.stage.navigator;
                Widget widget = (Widget) navigator.current.get();
                if (widget != null) {
                    while (navigator.neighbor(widget,4) != null) {
                        widget = navigator.neighbor(widget,4);
                    }
                }
                widget.requestFocus();
                break;
            }
            case 9:
                context.setActive(false);
                break;
            case 10:
                // The preview plays at the slider's current value, before it is saved.
                context.playPreview(TextSize.MEDIUM,context.contrastSlider.value);
                break;
            case 11:
                context.playPreview(TextSize.LARGE,context.saturationSlider.value);
                break;
            case 12:
                // Restores every panel to its default key code and refreshes its label.
                for (LabelSettingsNode q7 : context.categoryPanels) {
                    int defaultKeyCode = q7.source.defaultKeyCode;
                    q7.settingsPanel.keyCode = defaultKeyCode;
                    q7.settingsPanel.setText(KeyMap.keyName(defaultKeyCode,Strings2.get(MessageKeys.unboundKey)));
                }
                break;
            case 13:
            default:
                // valueOf throws if the saved name matches no constant.
                context.themeSelector.setSelected(RenderBackend.valueOf(DateFormats.graphicsApi));
                break;
        }
    }

}
