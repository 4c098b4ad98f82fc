/*
 * Carries one deferred UI or network action as a Runnable. A kind number and two untyped objects
 * are captured at construction, and run casts the objects to the types that kind expects before
 * acting. Kinds with no case of their own, such as 8, fall to the default branch. Several kinds
 * send packets or chat commands through the shared AppState session, and others edit panels,
 * previewers or palette state.
 */
package app.core;


import java.util.ArrayList;
import java.util.Arrays;

public final class DispatchTask20 implements Runnable {
    public final int kind;
    /**
     * The objects must match the types their kind casts to; a mismatch throws ClassCastException
     * when run is called.
     */
    public final Object first;
    public final Object second;

    /**
     * Fixed to kind 1, which swaps the chosen units into free slots of the trade pool.
     */
    public DispatchTask20(MultiSelection selection, Unit2[] units) {
        this.kind = 1;
        this.first = selection;
        this.second = units;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;
        switch (this.kind) {
            // The colour value lands in the layer of the previewer's current slot, and is dropped
            // when no slot is selected.
            default: {
                AvatarItemPanel avatarItemPanel = (AvatarItemPanel) second;
                ColorSet colorSet = (ColorSet) first;
                byte value = colorSet.value;
                Previewer renderer = avatarItemPanel.renderer;
                AvatarPart currentSlot = renderer.currentSlot;
                if (currentSlot != null) {
                    renderer.slotLayers[currentSlot.id] = value;
                }
                return;
            }
            // The variant list index is narrowed to a byte before it is stored as the part's slot
            // flag.
            case 28: {
                AvatarItemPanel avatarItemPanel = (AvatarItemPanel) second;
                AvatarPart avatarPart = (AvatarPart) first;
                byte n = (byte) avatarItemPanel.variantList.selection.index;
                Previewer avatarRenderer2 = avatarItemPanel.renderer;
                avatarRenderer2.slotFlags[avatarPart.id] = n;
                return;
            }
            // The preview panel is removed first, then the widget is handed to the dialog
            // registry.
            case 27: {
                Widget previewPanel = (PreviewPanel) second;
                Widget widget = (Widget) first;
                previewPanel.remove();
                DialogRegistry.register(widget);
                return;
            }
            // The text is ellipsized to the background's current width and renderer before it is
            // set.
            case 26: {
                BaseDialog baseDialog = (DockablePanel) second;
                String text = (String) first;
                baseDialog.background.setText2(TextWrapUtils.ellipsize(text, baseDialog.background.renderer, baseDialog.background.getWidth()));
                return;
            }
            // A row is merged only when the current row exists and its key equals the request's
            // mode; otherwise the request is appended as is.
            case 25: {
                DockablePanel pathBuilder = (DockablePanel) second;
                RequestContext requestContext = (RequestContext) first;
                if (pathBuilder.currentRow != null && ((TimeSpan) pathBuilder.currentRow.key).equals(requestContext.mode)) {
                    // Merge into the previous row: drop its text from the buffer and re-append it joined with the new label.
                    StringBuilder buffer = pathBuilder.buffer;
                    // removeLength chars are cut from the end of the buffer, so the current row's
                    // text must be the buffer's tail.
                    buffer.delete(buffer.length() - pathBuilder.currentRow.removeLength, buffer.length());
                    // For a current row with html "A" and label "B", the new html is "A<br/>"
                    // followed by the escaped "B".
                    String html = (String) pathBuilder.currentRow.html + "<br/>" + HtmlEntityEncoder.escape(requestContext.label);
                    pathBuilder.append(new RequestContext(requestContext.owner, requestContext.mode, requestContext.name, requestContext.origin, requestContext.kind, html));
                    return;
                }
                pathBuilder.append(requestContext);
                return;
            }
            case 24: {
                PreviewHolder previewHolder = (PreviewHolder) second;
                AvatarBatch batch = (AvatarBatch) first;
                Previewer previewer = (Previewer) previewHolder.previewer;
                previewer.drawFace(batch, previewer.offsetX, previewer.offsetY);
                return;
            }
            // Sends a name request carrying the appearance owner key and the dialog body's text.
            case 23: {
                ConfirmDialog9 confirmDialog9 = (ConfirmDialog9) second;
                AppearanceSource appearanceSource = (AppearanceSource) first;
                GameSession gameSession = AppState.licenseState;
                TimeSpan timeSpan = appearanceSource.data.owner;
                String name = confirmDialog9.body.model.text;
                ClientConnection2 connection = gameSession.connection;
                NameRequestPacket packet = new NameRequestPacket();
                packet.opcode3 = timeSpan;
                packet.name = name;
                connection.sendPacket(packet);
                return;
            }
            // Nothing is sent when no monster panel is open.
            case 22: {
                MoveTutorPanel moveTutorPanel = (MoveTutorPanel) second;
                SortKey3 sortKey3 = (SortKey3) first;
                if (moveTutorPanel.monsterPanel == null) return;
                // The priority is sent one higher, narrowed to a byte: priority 0 is sent as 1.
                moveTutorPanel.sendSelection((byte) (sortKey3.priority + 1), (byte) moveTutorPanel.monsterPanel.index);
                return;
            }
            case 21: {
                AvatarCustomizer avatarCustomizer = (AvatarCustomizer) second;
                ColorSet colorSet = (ColorSet) first;
                // The chosen colour is kept as the customizer's selected colour and also written
                // into the current slot's layer.
                byte value = avatarCustomizer.selectedColor = colorSet.value;
                Previewer renderer = avatarCustomizer.renderer;
                renderer.slotLayers[renderer.currentSlot.id] = value;
                return;
            }
            // Refreshing is turned off before the rebuild, once the entry is gone.
            case 20: {
                EntryListView entryList = (EntryListView) second;
                Entry entry = (Entry) first;
                entryList.entries.remove(entry);
                entryList.setRefreshing(false);
                entryList.rebuild();
                return;
            }
            case 19: {
                ChatEventSink eventSink2 = (ChatEventSink) second;
                ((MainHud) first).setChatVisible(eventSink2.settings.state.getAsBoolean());
                return;
            }
            case 18: {
                ChatEventSink eventSink2 = (ChatEventSink) second;
                MessageType messageType = (MessageType) first;
                eventSink2.handle(messageType);
                return;
            }
            // A non-positive time span stands for the session's own primary key, which then leads
            // the pair in the packet.
            case 17: {
                TimeSpan timeSpan = (TimeSpan) second;
                TimeSpan tailKey = (TimeSpan) first;
                GameSession gameSession = AppState.licenseState;
                TimeSpan leadKey = timeSpan.isNonPositive() ? gameSession.entityManager.primaryKey : timeSpan;
                ClientConnection2 connection = gameSession.connection;
                PairSerializer packet = new PairSerializer();
                packet.leadKey = leadKey;
                packet.tailKey = tailKey;
                connection.sendPacket(packet);
                return;
            }
            case 16: {
                ((Callback9) second).onEvent((Item2) first);
                return;
            }
            case 15: {
                ((EditField) second).setValue(((RankedEntry) first).info.label);
                return;
            }
            case 14: {
                ((EditField) second).setValue(((ParentedListener) first).parent.label);
                return;
            }
            case 13: {
                ((EditField) second).setValue(((AppearanceSource) first).data.dataName);
                return;
            }
            // The presets get a shallow copy of the shared colour entries under the name typed in
            // the field, and every palette view is then refreshed.
            case 12: {
                EditField editField = (EditField) first;
                String name = editField.model.text;
                ArrayList list = (ArrayList) PaletteState.colorEntries.clone();
                PaletteState.presets.apply(name, list);
                PaletteState.refreshAll();
                return;
            }
            // The export path is built from "./dump/textures/", the texture name and ".png", and
            // resolved to a local file.
            case 11: {
                PaletteState paletteState = (PaletteState) second;
                TextureData textureData = (TextureData) first;
                String path = DuelUtils.appendPair(new StringBuilder("./dump/textures/"), textureData.name, ".png");
                AssetKey assetKey = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile(path);
                int[] arrn = paletteState.targetArgb;
                // The texture is decoded with the palette's target colours, so the PNG shows the
                // swapped palette.
                Bitmap2 bitmap2 = Tex0Loader.decodeTexture(textureData, arrn);
                try {
                    PixmapIo.writePng(assetKey, bitmap2);
                } finally {
                    // The bitmap is disposed right after writing, whether or not the write
                    // succeeds, so it is not used afterwards.
                    bitmap2.dispose();
                }
                // The log line is written only after the write returns without throwing.
                App.output.info("Exported to " + assetKey.describe());
                return;
            }
            // Places two effects, with values 4 and 9, at the model part's position, then a 2.0
            // step, the renderer's tween callback and scene context B. The result becomes the
            // renderer's camera tween.
            case 10: {
                Request2 request2 = (Request2) second;
                ModelState modelState = (ModelState) first;
                SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
                sceneBuilder21.begin();
                StageRenderer stageRenderer = request2.worldRenderer;
                Listener1 listener1 = Listener1.create(0.5f, 4, stageRenderer.createHud());
                Vector32 position = modelState.part.position;
                listener1.setPosition(position.x, position.y, position.z);
                sceneBuilder21.addEffect(listener1);
                Listener1 listener12 = Listener1.create(0.5f, 9, stageRenderer.createHud());
                Vector32 position2 = modelState.part.position;
                listener12.setPosition(position2.x, position2.y, position2.z);
                sceneBuilder21.addEffect(listener12);
                sceneBuilder21.endBlock();
                sceneBuilder21.add(2.0f);
                sceneBuilder21.callback = (Action2) stageRenderer.tweenCallback;
                sceneBuilder21.add(AppState.gameLoop.sceneContextB);
                stageRenderer.cameraTween = sceneBuilder21;
                return;
            }
            // Same sequence as kind 10, but it is placed at the given position and ends with scene
            // context A.
            case 9: {
                Request2 request2 = (Request2) second;
                Vector32 position = (Vector32) first;
                SceneBuilder21 sceneBuilder21 = SceneBuilder21.create();
                sceneBuilder21.begin();
                StageRenderer stageRenderer = request2.worldRenderer;
                Listener1 listener1 = Listener1.create(0.5f, 4, stageRenderer.createHud());
                listener1.setPosition(position.x, position.y, position.z);
                sceneBuilder21.addEffect(listener1);
                Listener1 listener12 = Listener1.create(0.5f, 9, stageRenderer.createHud());
                listener12.setPosition(position.x, position.y, position.z);
                sceneBuilder21.addEffect(listener12);
                sceneBuilder21.endBlock();
                sceneBuilder21.add(2.0f);
                sceneBuilder21.callback = (Action2) stageRenderer.tweenCallback;
                sceneBuilder21.add(AppState.gameLoop.sceneContextA);
                stageRenderer.cameraTween = sceneBuilder21;
                return;
            }
            // The resource loader reloads in both branches. When the combo still shows the current
            // value, an empty string is stored instead of the selection.
            case 7: {
                SettingsScreen2 settingsScreen2 = (SettingsScreen2) second;
                String current = (String) first;
                String selected = (String) settingsScreen2.languageCombo.getSelectedItem();
                if (selected.equals(current)) {
                    ServiceRegistry2.resourceLoader.reload();
                    selected = "";
                } else {
                    ServiceRegistry2.resourceLoader.reload();
                }
                DateFormats.outputDevice = selected;
                // Marking the config dirty makes the new value get saved later.
                DateFormats.configDirty = true;
                return;
            }
            case 6: {
                ModLibrary itemList = (ModLibrary) second;
                AssetKey assetKey = (AssetKey) first;
                Widget widget = itemList.widget;
                Widget widget2 = widget.parent;
                // Detached only if attached, but the panel is cleared in both cases.
                if (widget2 != null) {
                    widget2.removeChild(widget);
                }
                itemList.widget = null;
                if (ModStore.INSTANCE.isCached(assetKey, false)) {
                    // The newest mod goes to the front of the active list.
                    itemList.entries.add(0, assetKey.name());
                    itemList.dirty = true;
                    itemList.rebuild();
                    // After the rebuild, a GameActionTask of kind 5 is queued on the sound pool
                    // for this list.
                    ServiceRegistry2.soundPool.post(new GameActionTask(itemList, 5));
                    return;
                }
                // A copy the store does not take is deleted and only a click sound is queued.
                assetKey.delete();
                ServiceRegistry2.soundPool.post(new ClickAction(3));
                return;
            }
            // Sends a chat command built from "//setlanguage ", the code, a space and the language
            // code.
            case 5: {
                String code = (String) second;
                Language language = (Language) first;
                AppState.licenseState.sendChat(DuelUtils.joinThreeToBuilder("//setlanguage ", code, " ").append(language.code).toString());
                return;
            }
            // Sends a chat command built from "//setchat ", the name, a space and the message type
            // id.
            case 4: {
                String name = (String) second;
                MessageType messageType = (MessageType) first;
                AppState.licenseState.sendChat(DuelUtils.joinThreeToBuilder("//setchat ", name, " ").append(messageType.id).toString());
                return;
            }
            case 3: {
                App app = (App) second;
                Unit2 unit = (Unit2) first;
                app.itemView.showItem(unit.getCell(), unit);
                return;
            }
            // The drop point is the unit's centre: x 100 with width 40 gives 120.
            case 2: {
                Unit2 unit = (Unit2) second;
                PartyScreen partyScreen = (PartyScreen) first;
                int n = unit.getAbsoluteX();
                int n2 = unit.getWidth() / 2 + n;
                int n3 = unit.getAbsoluteY();
                int n4 = unit.getHeight() / 2 + n3;
                // Multi-select starts from the current slot's contents before the selection is
                // moved to that centre.
                partyScreen.beginMultiSelect(unit, Arrays.asList(partyScreen.currentSlot().toList()));
                partyScreen.moveSelectionTo(n2, n4);
                DialogRegistry.register(unit);
                return;
            }
            // Gives each filtered unit a replacement in consecutive free slots: with free slot 5
            // and three units, slots 5, 6 and 7.
            case 1: {
                MultiSelection tradeScreen = (MultiSelection) first;
                Unit2[] units = (Unit2[]) second;
                SlotPair3 tradeState = tradeScreen.tradeState;
                short n = tradeState.getCurrentPool().findFreeSlot();
                Unit2[] selected = (Unit2[]) ViewUtils3.toArrayOf(14, DuelUtils.filterByLevel(21, Arrays.stream(units)));
                Unit2[] replacements = new Unit2[selected.length];
                int n3 = 0;
                while (n3 < selected.length) {
                    PokemonInstance cell = selected[n3].getCell();
                    PetStats petStats = cell.stats;
                    // A pending action with the cell's ability and level cap is cached under the
                    // cell's key before the swap is sent.
                    PendingAction pendingAction = new PendingAction(petStats.ability, petStats.levelCap, cell);
                    tradeScreen.labelCache.put((TimeSpan) cell.cache, pendingAction);
                    // n + n3 is narrowed to a short, so slot numbers wrap past 32767.
                    replacements[n3] = new Unit2(tradeState.getCurrentPool(), (short) (n + n3));
                    ++n3;
                }
                AppState.licenseState.sendSwap(selected, replacements);
                return;
            }
            // Swaps the two unit arrays as given, with no filtering or slot lookup.
            case 0: {
                Unit2[] units = (Unit2[]) second;
                Unit2[] units2 = (Unit2[]) first;
                AppState.licenseState.sendSwap(units, units2);
                return;
            }
        }
    }

    /**
     * Arguments come in the order second, kind, first, unlike the stored field order.
     */
    public DispatchTask20(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}
