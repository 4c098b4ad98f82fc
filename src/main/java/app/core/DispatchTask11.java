/*
 * Runnable that carries a target, an integer task id and an argument, and on run() picks one UI or
 * network action by the id. Each branch casts target and arg to the types it expects, so the
 * caller must pair every id with matching objects or the casts throw ClassCastException. The three
 * fields are set once in the constructor and only read by run(). Branches open popup menus
 * anchored to widgets, show confirm dialogs, update and save client settings, or send packets over
 * the session connection held by AppState.licenseState.
 */
package app.core;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;

import java.util.Arrays;
import java.util.Comparator;
/**
 * Dispatches commands to appropriate handlers via numeric switch.
 */
public final class DispatchTask11 implements Runnable {

    /**
     * Fixed at construction; an id must always be paired with the target and arg types its branch
     * casts to.
     */
    public final int taskId;
    public final Object target;
    public final Object arg;

    public DispatchTask11(Object target, int taskId, Object arg) {
        this.taskId = taskId;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // Each case casts target and arg to its own types; any id outside 0 to 28 falls to the
        // default branch, which closes its dialog target (a ConfirmWidget2, SteppedAmountDialog).
        switch (taskId) {
            // Shows the slot's source on the shared MainHud instance, passing this panel along
            // with it.
            case 0: {
                InventoryItemPanel self = (InventoryItemPanel) target;
                ResourceRef slot = (ResourceRef) arg;
                MainHud.instance.showItem(slot.source, self);
                break;
            }
            
            // Builds a popup of nine toggle items, all starting unchecked, plus a send button
            // whose FlagsSender holds the same ToggleModel objects the menu items change.
            case 1: {
                PartyScreen self = (PartyScreen) target;
                ResizableButton button = (ResizableButton) arg;
                
                Menu2 popup = new WrappingFilter();
                
                ToggleModel toggle0 = new ToggleModel(false);
                ToggleMenuItem item0 = new ToggleMenuItem(Strings2.get(2330), toggle0);
                ToggleModel toggle1 = new ToggleModel(false);
                ToggleMenuItem item1 = new ToggleMenuItem(Strings2.get(1) + " " + Strings2.get(2331), toggle1);
                ToggleModel toggle2 = new ToggleModel(false);
                ToggleMenuItem item2 = new ToggleMenuItem(Strings2.get(2332), toggle2);
                ToggleModel toggle3 = new ToggleModel(false);
                ToggleMenuItem item3 = new ToggleMenuItem(Strings2.get(2333), toggle3);
                ToggleModel toggle4 = new ToggleModel(false);
                ToggleMenuItem item4 = new ToggleMenuItem(Strings2.get(8100), toggle4);
                ToggleModel toggle5 = new ToggleModel(false);
                ToggleMenuItem item5 = new ToggleMenuItem(Strings2.get(2334), toggle5);
                ToggleModel toggle6 = new ToggleModel(false);
                ToggleMenuItem item6 = new ToggleMenuItem(Strings2.get(2329), toggle6);
                ToggleModel toggle7 = new ToggleModel(false);
                ToggleMenuItem item7 = new ToggleMenuItem(Strings2.get(2328), toggle7);
                ToggleModel toggle8 = new ToggleModel(false);
                ToggleMenuItem item8 = new ToggleMenuItem(Strings2.get(2336), toggle8);
                
                // Send button reads the toggle states when pressed
                ButtonFactory sendBtn = new ButtonFactory(Strings2.get(2335));
                // FlagsSender gets the models in the order 0,1,5,2,3,4,6,7,8, so reordering these
                // arguments changes which toggle fills which of its parameters, independent of the
                // menu order below.
                sendBtn.action = new FlagsSender(self,
                    toggle0, toggle1, toggle5,
                    toggle2, toggle3, toggle4,
                    toggle6, toggle7, toggle8);
                
                // Items are listed in a different order than they are created
                popup.add(item0);
                popup.add(item1);
                popup.add(item6);
                popup.add(item5);
                popup.add(item4);
                popup.add(item2);
                popup.add(item3);
                popup.add(item7);
                popup.add(item8);
                
                // A ButtonFactory with no label goes between the toggles and the send button.
                popup.add(new ButtonFactory());
                
                popup.add(sendBtn);
                // The popup is anchored at the pressed button's absolute coordinates.
                KeyboardMenuManager.showAtPoint(popup, button, button.getAbsoluteX(), button.getAbsoluteY());
                break;
            }
            
            case 2: {
                GemPuzzleScreen self = (GemPuzzleScreen) target;
                PokemonInstance pkmn = (PokemonInstance) arg;
                
                // A negative selectedIndex skips the confirm dialog entirely.
                if (self.selectedIndex >= 0) {
                    String opName = pkmn.getLabel();
                    // Gem type names are string ids offset by 210000; a gem value of 3 reads id
                    // 210003.
                    String oldType = Strings2.get(self.currentGem + 210000);
                    String newType = Strings2.get(self.gemTypes[self.selectedIndex] + 210000);
                    String msg = Strings2.format(8591, opName, oldType, newType);
                    
                    App.instance.showDialog(new ConfirmDialog8(msg, 
                        new ReleaseTask(self, 2),
                        self));
                }
                break;
            }

            case 3: {
                CrushGameScreen self = (CrushGameScreen) target;
                ItemEntry entry = (ItemEntry) arg;
                // Forwards the dropped entry to the screen's pauseButton; case 4 does the same
                // with amountSlider.
                self.pauseButton.onDrop(entry);
                break;
            }
            
            case 4: {
                MysteriousGemScreen self = (MysteriousGemScreen) target;
                ItemEntry entry = (ItemEntry) arg;
                self.amountSlider.onDrop(entry);
                break;
            }
            
            case 5: {
                ActionDialog self = (ActionDialog) target;
                CreatureSlotButton target2 = (CreatureSlotButton) arg;
                DispatchingConsumer callback = new DispatchingConsumer(target2, 0);
                // Takes the ACTIVE window's values, keeps those FilterPredicate4 with id 14
                // accepts for this dialog, sorts them by the int IntExtractor(14) yields, and
                // passes them to buildActionMenu; case 8 repeats this with id 15.
                List moves = (List) Arrays.stream(AppState.licenseState.getWindow(Flags.ACTIVE).values())
                    .filter(new FilterPredicate4(14, self))
                    .sorted(Comparator.comparingInt(new IntExtractor(14)))
                    .collect(Collectors.toList());
                // True only when the slot holds a pokemon.
                boolean hasAttachment = target2.pokemon != null;
                KeyboardMenuManager.openMenu(Clock2.buildActionMenu(callback, moves, hasAttachment), target2);
                break;
            }
            
            case 6: {
                BattleSetupScreen self = (BattleSetupScreen) target;
                ToggleButtonWidget toggle = (ToggleButtonWidget) arg;
                
                // The setting is written and saved only when the checkbox differs from the stored
                // value, so an unchanged box causes no save.
                if (toggle.state.isChecked() != ClientSettings.mailAttachmentsWarningDismissed) {
                    ClientSettings.mailAttachmentsWarningDismissed = toggle.state.isChecked();
                    ClientSettings.save();
                }
                
                // debugMode is static and set before startBattle(true), so that call sees it true;
                // nothing here resets it.
                BattleSetupScreen.debugMode = true;
                self.startBattle(true);
                break;
            }
            
            case 7: {
                BattleSetupScreen self = (BattleSetupScreen) target;
                Button3 countBtn = (Button3) arg;
                // Every entry below is bound to this field through DispatchTask20, with id 13, 14
                // or 15 marking which of the three groups it came from.
                EditField originalButton = self.recipientField;
                
                Menu2 menu = new WrappingFilter();
                TimeSpan myName = AppState.levelInfo.primaryKey;
                
                // Teams other than the local player's
                for (AppearanceSource team : (Iterable<AppearanceSource>) AppState.licenseState.renderer.appearances.values()) {
                    // Teams whose owner equals the local primaryKey are skipped.
                    if (!team.data.owner.equals(myName)) {
                        String teamName = team.data.dataName;
                            menu.add(new HeadshotMenuButton(teamName, 
                            team, 
                            new DispatchTask20(originalButton, 13, team)));
                    }
                }
                // Separators split the groups and are added even when a group is empty.
                menu.add(new MenuSeparator());
                
                for (ParentedListener member : (Iterable<ParentedListener>) AppState.licenseState.tickA) {
                    ByteBundle info = member.parent;
                    menu.add(new HeadshotMenuButton(info.label, info, 
                        new DispatchTask20(originalButton, 14, member)));
                }
                menu.add(new MenuSeparator());
                
                // Room clients that are neither in the roster nor the local player
                GuildRoom nc = AppState.licenseState.guildRoom;
                // With no guild room the third group is left out.
                if (nc != null) {
                    for (RankedEntry client : nc.getClients()) {
                        // A client is listed only if its key is absent from tickA's entries and
                        // differs from the local key, so a roster member never appears twice.
                        if (!AppState.licenseState.tickA.entries.containsKey(client.key) &&
                            !client.key.equals(myName)) {
                            ByteBundle info = client.info;
                            menu.add(new HeadshotMenuButton(info.label, info,
                                new DispatchTask20(originalButton, 15, client)));
                        }
                    }
                }
                
                // Empty
                if (menu.entries.size() == 0) {
                    menu.add(new ButtonFactory("--"));
                }
                
                // Anchored just below countBtn: its absolute y plus its height.
                KeyboardMenuManager.showAtPoint(menu, self, countBtn.getAbsoluteX(), countBtn.getAbsoluteY() + countBtn.height);
                break;
            }
            
            case 8: {
                BattleSetupScreen self = (BattleSetupScreen) target;
                MonsterSlot opener = (MonsterSlot) arg;
                
                List routes = (List) Arrays.stream(AppState.licenseState.getWindow(Flags.ACTIVE).values())
                    .filter(new FilterPredicate4(15, self))
                    .sorted(Comparator.comparingInt(new IntExtractor(15)))
                    .collect(Collectors.toList());
                
                boolean hasAttachment = opener.pokemon != null;
                KeyboardMenuManager.openMenu(Clock2.buildActionMenu(new DispatchingConsumer(opener, 0), routes, hasAttachment), opener);
                break;
            }

            case 9: {
                TownMap self = (TownMap) target;
                EffectData dest = (EffectData) arg;
                self.selectDestination(dest);
                break;
            }
            
            case 10: {
                SignupForm self = (SignupForm) target;
                EpisodeType info = (EpisodeType) arg;
                // Controls are enabled only when the episode type is enabled and at least one
                // checkbox is ticked; otherwise the dropdown and every slot are disabled.
                if (info.enabled && (self.startCheckbox.state.isChecked() || 
                    self.endCheckbox.state.isChecked())) {
                    self.dropdown.setActive(true);
                    for (byte j = 0; j < self.slots.length; ++j) {
                        self.slots[j].setActive(true);
                    }
                } else {
                    self.dropdown.setActive(false);
                    for (byte j = 0; j < self.slots.length; ++j) {
                        self.slots[j].setActive(false);
                    }
                }
                IntIntHashMap p = AppState.licenseState.selectionHistory;
                // Only the start checkbox is recorded, 1 or 0 under info.id; e.g. enabled type,
                // start unticked, end ticked enables the controls yet stores 0.
                p.put(info.id, self.startCheckbox.state.isChecked() ? 1 : 0);
                ClientSettings.setGameModeSelectionHistory(p);
                break;
            }
            
            case 11: {
                Sorter self = (Sorter) target;
                RequestBundle bundle123 = (RequestBundle) arg;
                self.submit(bundle123);
                break;
            }
            
            case 12: {
                Sorter self = (Sorter) target;
                EpisodeType info = (EpisodeType) arg;
                self.onEpisodeType(info);
                break;
            }
            
            case 13: {
                Sorter self = (Sorter) target;
                StateItem clicked = (StateItem) arg;
                // Only a click on buddyState.item acts: mode returns to 0 and a TypedStringWriter
                // with type byte 0 is sent; other items are ignored.
                if (clicked == self.buddyState.item) {
                    self.mode = 0;
                    AppState.licenseState.connection.sendPacket(new TypedStringWriter((byte) 0, ""));
                }
                break;
            }
            
            case 14: {
                StatsWindow self = (StatsWindow) target;
                SymbolNode identifier = (SymbolNode) arg;
                GameSession session = AppState.licenseState;
                TimeSpan targetId = identifier.type;
                ClientConnection2 conn = session.connection;
                // The SymbolNode's type becomes the packet's item; the listener widget is hidden
                // only after sendPacket returns.
                ItemDataPacket packet = new ItemDataPacket();
                packet.item = targetId;
                conn.sendPacket(packet);
                ((Widget) self.listener).setVisible(false);
                break;
            }
            
            case 15: {
                // Here target is an array of items and arg the HUD; each item is shown at its own
                // cell, and an empty array does nothing.
                Unit2[] inventoryItems = (Unit2[]) target;
                MainHud mainHud = (MainHud) arg;
                for (Unit2 item : inventoryItems) {
                    mainHud.showItem(item.getCell(), item);
                }
                break;
            }
            
            case 16: {
                ConfirmDialog self = (ConfirmDialog) target;
                ElementBase pokemon = (PokemonInstance) arg;
                // The dialog closes first, then the packet pairs the pokemon's cache, cast to
                // TimeSpan, with the message field's text.
                self.close();
                AppState.licenseState.connection.sendPacket(new PairWriter((TimeSpan) pokemon.cache, self.messageField.getText()));
                break;
            }
            
            case 17: {
                IncubatorScreen self = (IncubatorScreen) target;
                Unit2 item = (Unit2) arg;
                AppState.licenseState.queueSwap(self, item);
                break;
            }
            
            case 18: {
                PokemonInstance pokemon = (PokemonInstance) target;
                GameItem item = (GameItem) arg;
                // Sends the pokemon's cache as TimeSpan together with the chosen item's id.
                AppState.licenseState.connection.sendPacket(new WriteHandler((TimeSpan) pokemon.cache, item.itemId));
                break;
            }
            
            case 19: {
                PokemonSpecies species = (PokemonSpecies) target;
                PokemonInstance pkmn = (PokemonInstance) arg;
                // With no pokemon, null is passed in place of its stats.
                MainHud.instance.addChild(new SpeciesWindow(MainHud.instance, Formatter.describeMove(species, pkmn != null ? pkmn.stats : null, 64)));
                break;
            }
            
            case 20: {
                PokemonInstance pokemon = (PokemonInstance) target;
                SpriteToggleButton noAttackBtn = (SpriteToggleButton) arg;
                // With an active controller no packet is sent; the button is only reset to whether
                // the state is SECOND.
                if (AppState.activeController != null) {
                    noAttackBtn.setChecked(pokemon.stats.state == ActionType.SECOND);
                } else {
                    // Otherwise the state flips: SECOND sends WILD, and any other state sends
                    // SECOND.
                    ActionType newType = pokemon.stats.state == ActionType.SECOND ? ActionType.WILD : ActionType.SECOND;
                    AppState.licenseState.connection.sendPacket(new VertexWriter((TimeSpan) pokemon.cache, newType));
                }
                break;
            }
            
            case 21: {
                PokemonInstance pokemon = (PokemonInstance) target;
                ResizableButton slotWidget = (ResizableButton) arg;
                
                GameSession session = AppState.licenseState;
                
                // Capacity is checked against jobSlots[1] only.
                SlotTable2 inv = session.jobSlots[1];
                
                GameItem currentDye = (GameItem) ItemRegistry2.INSTANCE.cache.get(pokemon.stats.ballType);
                List<GameItem> validDyes = new ArrayList<>();
                
                // Use the code itself or its alternate, whichever is available
                short[] codes = CodeTables.COMMON_CODES;
                // Only the first 25 codes of COMMON_CODES are read, so the table must hold at
                // least 25 entries.
                for (int k = 0; k < 25; k++) {
                    short candidateItem = codes[k];
                    // If the code has no room in jobSlots[1], its alternate is tried; if neither
                    // fits, 0 marks it skipped. The > 0 check below also drops zero or negative
                    // codes from the table.
                    if (!inv.hasCapacity((byte) -1, candidateItem, (short) 1)) {
                        if (inv.hasCapacity((byte) -1, GameUtils.alternateCode(candidateItem), (short) 1)) {
                            candidateItem = GameUtils.alternateCode(candidateItem);
                        } else {
                            candidateItem = 0;
                        }
                    }
                    
                    if (candidateItem > 0) {
                        GameItem candidate = ItemRegistry2.INSTANCE.getOrCreate(candidateItem);
                        // Items sharing the current dye's colorIndex are left out; with current
                        // colorIndex 4, every candidate with colorIndex 4 is dropped.
                        if (candidate.colorIndex != currentDye.colorIndex) {
                            validDyes.add(candidate);
                        }
                    }
                }
                
                // With no candidate left, no menu is shown at all.
                if (validDyes.size() >= 1) {
                    Menu2 menu = new WrappingFilter();
                    
        for (GameItem candidate : validDyes) {
                        // Each entry shows the item's name and resolved icon and carries a
                        // DispatchTask25 with id 13 holding the pokemon, current item, candidate
                        // and slot widget.
                        menu.add(new SpriteMenuButton(Strings2.get(candidate.nameId), TileCache.instance.resolve(candidate, false), 3, 3, 24, 24, 
                            new DispatchTask25(pokemon, currentDye, candidate, slotWidget, 13), false));
                    }
                    
                    menu.addFooter(Strings2.get(MessageKeys.FOOTER_LABEL), new CommandTask2(10));
                    
                    KeyboardMenuManager.showLeftOf(menu, slotWidget);
                }
                break;
            }

            case 22: {
                WidgetComponent self = (WidgetComponent) target;
                SlotRegistry slotContent = (SlotRegistry) arg;
                // Null slot content opens nothing; BORDERED context picks BORDERED_ACTIONS, any
                // other DEFAULT_TYPE, and the flag passed is itemId > 0.
                if (slotContent != null) {
                    KeyboardMenuManager.openMenu(Clock2.createMenu(self, 
                        (slotContent.context == Flags.BORDERED) ? Clock2.BORDERED_ACTIONS : Clock2.DEFAULT_TYPE, 
                        self.itemId > 0), self);
                }
                break;
            }

            case 23: {
                GameSession self = (GameSession) target;
                PokemonInstance pkmn = (PokemonInstance) arg;
                // Cases 23 and 24 share sendTimestamp: kind 1 with the pokemon cache's ticks here,
                // kind 0 with the item's order below.
                self.sendTimestamp((byte)1, ((TimeSpan)pkmn.cache).ticks);
                break;
            }

            case 24: {
                GameSession self = (GameSession) target;
                Unit2 item = (Unit2) arg;
                self.sendTimestamp((byte)0, item.getOrder());
                break;
            }

            case 25: {
                PokemonInstance pokemon = (PokemonInstance) target;
                Unit2 item = (Unit2) arg;
                // The message names the pokemon and, when its info has an owner, the owner's
                // localized name, else the info's own.
                App.instance.showDialog(new ConfirmDialog8(Strings2.format(1924, pokemon.getDisplayName(), 
                        pokemon.info.owner != null ? pokemon.info.owner.getLocalizedName() : pokemon.info.getLocalizedName()),
                            new ActionTask14(pokemon, 11),
                                item));
                break;
            }

            case 26: {
                MonsterPartyFrame self = (MonsterPartyFrame) target;
                PokemonInstance pokemon = (PokemonInstance) arg;
                MainHud mainHud = MainHud.instance;
                Unit3 trainer = pokemon.info;
                byte monsterIndex = pokemon.stats.formType;
                // A null profile card goes through toggleProfile, an existing one is raised; the
                // field is read again afterwards for showMonster.
                if (mainHud.profileCard == null) {
                    mainHud.toggleProfile();
                } else {
                    DialogRegistry.bringToFront(mainHud.profileCard);
                }
                mainHud.profileCard.showMonster(monsterIndex, trainer);
                self.refreshAllSlots();
                break;
            }

            case 27: {
                DexCard self = (DexCard) target;
                DexState sections = (DexState) arg;
                // The effect plays only when a unit is selected and section 0 of the dex state has
                // its speciesId set.
                if (self.selectedUnit != null && sections.isSet((byte)0, self.selectedUnit.speciesId)) {
                    EffectUtils.sendEffect(self.selectedUnit.speciesId, self.position, 1.0F, 0.0F, false);
                }
                break;
            }

            case 28: {
                TextPromptDialog self = (TextPromptDialog) target;
                StringListener client = (StringListener) arg;
                // The dialog closes before the listener runs, and its body text is read after the
                // close.
                self.close();
                client.accept(self.body.model.getText());
                break;
            }

            default: {
                Widget self = (Widget) target;
                Widget accepted = (Widget) arg;
                self.close();
                if (accepted != null) {
                    DialogRegistry.bringToFront(accepted);
                }
                break;
            }
        }
    }
}
