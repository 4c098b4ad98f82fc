/*
 * One final class stands in for many small callbacks: it implements a row of single-method
 * interfaces and picks its behaviour from fields set at construction. The one-int constructor
 * fills switchingField, and accept(Object) switches on it to run one action on its argument, such
 * as disposing a bitmap, filing a value in a lookup table or setting connection timeouts. The
 * two-argument constructor fills kind and target instead. The remaining interface methods cast
 * target to the type they need, and those serving several callers switch on kind. An instance from
 * the two-argument constructor has switchingField -1, so its accept(Object) runs the argument as a
 * Runnable.
 */
package app.core;


import java.net.HttpURLConnection;
import java.util.function.Consumer;
import java.util.HashSet;
import java.util.Collection;
import java.util.ArrayList;
import java.text.NumberFormat;

public final class ActionDispatcher implements Consumer, StringListener, StyleProvider, TimeFormatter, ToggleListener, Action2, Handler2, BitmapSource, Callback4, BoolCheck {

    /**
     * This constructor leaves kind at -1 and target null; the accept(Object) branches use only
     * their argument and static state.
     */
    public ActionDispatcher(int i) {
        this.switchingField = i;
        this.kind = -1;
        this.target = null;
    }

    /**
     * Picks the accept(Object) branch: 0 to 16 each select a fixed action, and any other value
     * falls to the default.
     */
    public final int switchingField;

    /**
     * Each case casts obj to the one type its branch expects, so an argument of another type
     * throws ClassCastException.
     */
    public final void accept(Object obj) {
        switch (this.switchingField) {
            case 0: {
                CountdownTimer cou = (CountdownTimer) obj;
                // The argument is only cast here; the branch sends a new NullBufferSink packet
                // over the connection held by AppState.licenseState.
                AppState.licenseState.connection.sendPacket(new NullBufferSink());
                break;
            }
            case 1:
                ((ChannelCodec) obj).reset();
                break;
            case 2: {
                HttpURLConnection ass = (HttpURLConnection) obj;
                Logger2 logger = DeferredTasks.logger;
                // Both timeouts are in milliseconds, so connecting and each read give up after two
                // seconds.
                ass.setConnectTimeout(2000);
                ass.setReadTimeout(2000);
                break;
            }
            case 3: {
                MonsterSlot slot = (MonsterSlot) obj;
                int[] statIds = PartyScreen.statIds;
                slot.setDragActive(false);
                break;
            }
            case 4: {
                MonsterSlot slot = (MonsterSlot) obj;
                int[] statIds = PartyScreen.statIds;
                slot.parentSlot = null;
                break;
            }
            // Cases 5 and 6 differ only in hiding or showing the node's tooltip; cases 7 and 8
            // hide the tooltip on a PcSlotNode and on a MonsterSlot.
            case 5: {
                PcSlotNode node = (PcSlotNode) obj;
                int[] statIds = PartyScreen.statIds;
                node.setTooltipVisible(false);
                break;
            }
            case 6: {
                PcSlotNode node = (PcSlotNode) obj;
                int[] statIds = PartyScreen.statIds;
                node.setTooltipVisible(true);
                break;
            }
            case 7: {
                PcSlotNode node = (PcSlotNode) obj;
                ColorValue limit = ContextInfo.DEFAULT_LIMIT;
                node.setTooltipVisible(false);
                break;
            }
            case 8: {
                MonsterSlot slot = (MonsterSlot) obj;
                ColorValue limit = ContextInfo.DEFAULT_LIMIT;
                slot.setTooltipVisible(false);
                break;
            }
            case 9: {
                // Cases 9 and 10 both deactivate the widget passed in.
                Widget button = (Widget) obj;
                InternedName dragActive = MonsterSlot.DRAG_ACTIVE;
                button.setActive(false);
                break;
            }
            case 10: {
                Widget button = (Widget) obj;
                InternedName dragActive = MonsterSlot.DRAG_ACTIVE;
                button.setActive(false);
                break;
            }
            case 11:
                ((AssetKey) obj).deleteDirectory();
                break;
            // Cases 12 to 14 each file the passed value in its own class's static table, keyed by
            // the byte field read from it: code, value or size.
            case 12: {
                ActionType cap = (ActionType) obj;
                byte code = cap.code;
                ActionType.BY_CODE.put(code, cap);
                break;
            }
            case 13: {
                Priority p = (Priority) obj;
                byte value = p.value;
                Priority.values.put(value, p);
                break;
            }
            case 14: {
                NotificationItemKind format = (NotificationItemKind) obj;
                byte size = format.size;
                NotificationItemKind.registry.put(size, format);
                break;
            }
            case 15:
                // destroy
                ((Bitmap2) obj).dispose();
                break;
            case 16:
                // destroy
                ((Frame2) obj).texture.dispose();
                break;
            // Reached for every switchingField outside 0 to 16, including the -1 set by the
            // two-argument constructor.
            default:
                ((Runnable) obj).run();
        }
    }

    /**
     * Delegates to the interface default, which returns a consumer running this accept first and
     * then c.
     */
    public final Consumer andThen(Consumer c) {
        return Consumer.super.andThen(c);
    }

    // The interface methods below came with the second ActionDispatcher: they work on target,
    // and kind selects the behaviour where one method serves several callers.


    public final int kind;
    /**
     * Held as Object: each method below casts it to its own expected type, so a target of another
     * type fails with ClassCastException when that method is called.
     */
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.switchingField = -1;
        this.kind = kind;
        this.target = target;
    }

    /**
     * The boolean argument is ignored: every call registers the target input context with
     * ServiceRegistry2.dataStore and returns true.
     */
    @Override
	public final boolean test(boolean value) {
        InputContext context = (InputContext) this.target;
        InternedName key = EditField.internedName;
        ServiceRegistry2.dataStore.register(context);
		return true;
	}

    @Override
	public final void invoke() {
        switch (this.kind) {
            case 6: {
                BaseScene self = (LevelScreen) this.target;
                int[] baseSounds = LevelScreen.modeBaseOffsets;
                // The effect id steps by three per entry: selectedIndex 2 gives 2 * 3 + 495 = 501.
                EffectUtils.sendDefaultEffect((short) (self.selectedIndex * 3 + 495));
                return;
            }
            case 8: {
                GameAssets self = (GameAssets) this.target;
                MenuCursor board = self.cursor;
                // The board is rebuilt only when hasEmptyRequired() holds; the slot reset below
                // runs either way.
                if (board.stateSource.hasEmptyRequired()) {
                    if (board.stateSource.allCellsSingle()) {
                        // pendingFlag counts consecutive rebuilds in which one more active cell
                        // would exceed 7, that is, 7 or more active cells; any other rebuild sets
                        // it back to 0.
                        if (board.stateSource.countActiveCells() + 1 > 7) {
                            board.pendingFlag++;
                        } else {
                            board.pendingFlag = 0;
                        }
                        // lastKeyCode climbs by one per rebuild up to 8 and jumps straight to 8
                        // once pendingFlag passes 4: starting at 3 with five such rebuilds in a
                        // row, it goes 4, 5, 6, 7, then 8 on the fifth.
                        if (board.pendingFlag > 4) {
                            board.lastKeyCode = 8;
                        } else if (board.lastKeyCode < 8) {
                            board.lastKeyCode++;
                        }
                        board.pageIndex += board.stateSource.cellProduct();
                    } else {
                        // Here lastKeyCode is capped by the active cell count but kept at least 1:
                        // with 3 active cells and lastKeyCode 5 it becomes 3, and with 0 cells it
                        // becomes 1.
                        int n = board.stateSource.countActiveCells();
                        int min = Math.min(n, board.lastKeyCode);
                        board.lastKeyCode = Math.max(min, 1);
                        board.pendingFlag = 0;
                    }
                    // The new TileImage is built from the updated lastKeyCode, and column and row
                    // return to 0 so the cursor starts at the first cell.
                    board.stateSource = new TileImage(board.lastKeyCode, board);
                    board.column = 0;
                    board.row = 0;
                }
                // Every slot is cleared to not done, no tries, step 0 and no current scene.
                for (SlotState slot : self.slots) {
                    slot.done = false;
                    slot.tries = 0;
                    slot.step = 0;
                    slot.currentScene = null;
                }
                return;
            }
            default: {
                // Any kind other than 6 and 8 treats target as a HallOfFameScreen and advances its
                // phase.
                HallOfFameScreen self = (HallOfFameScreen) this.target;
                Vector3 startOffset = HallOfFameScreen.startOffset;
                self.advancePhase();
                return;
            }
        }
	}

    /**
     * Sends one NamedByte packet per call, with the target SetDefinition's id as the flag and the
     * given string as the label.
     */
    @Override
	public final void accept(String value) {
        SetDefinition self = (SetDefinition) this.target;
        GameSession gameSession = AppState.licenseState;
        byte tier = self.id;
        ClientConnection2 connection = gameSession.connection;
        NamedByte packet = new NamedByte();
        packet.flag = tier;
        packet.label = value;
        connection.sendPacket(packet);
	}

    @Override
	public final StringArrayOptions createStyle(String template, int start) {
        // Stays null when no branch builds options: for a null counter in kind 2 or for no matches
        // in the default kind.
        StringArrayOptions options = null;
        switch (this.kind) {
            case 1: {
                HashSet self = (HashSet) this.target;
                boolean debug = BattleSetupScreen.debugMode;
                // Kind 1 keeps the set entries that pass the prefix test on the full template and
                // passes the template's length along, building options even when the result array
                // is empty.
                java.util.stream.Stream variants = self.stream().filter(new PrefixPredicate(template, 12));
                String[] result = (String[]) ViewUtils3.toArrayOf(6, variants);
                options = new StringArrayOptions(template.length(), true, result);
                break;
            }
            case 2: {
                SlotCounter self = ((ActionTarget) this.target).counter;
                // A missing counter leaves options null instead of building an empty list.
                if (self != null) {
                    ShortKeyHashMap buffer = self.buffer;
                    KeySetView keys = new KeySetView(buffer);
                    // The keys of the counter's buffer are mapped to names before a prefix filter
                    // on the template.
                    java.util.stream.Stream names = keys.stream().map(new ExtractorFunction(18));
                    java.util.stream.Stream variants = names.filter(new PrefixPredicate(template, 13));
                    String[] result = (String[]) ViewUtils3.toArrayOf(8, variants);
                    options = new StringArrayOptions(template.length(), true, result);
                }
                break;
            }
            default: {
                Collection names = (Collection) this.target;
                int flags = EditFieldItem.DEFAULT_FLAGS;
                {
                    // Only the text before start is matched, normalized by AddressUtil first: for
                    // template "abc def" and start 3, the prefix is "abc".
                    String segment = template.substring(0, start);
                    String normalized = AddressUtil.normalize(segment, true);
                    ArrayList matches = new ArrayList();
                    java.util.Iterator it = names.iterator();
                    while (it.hasNext()) {
                        PokemonSpecies species = (PokemonSpecies) it.next();
                        // Only the label text is compared and matches go into an ArrayList, so two
                        // species with the same name give two entries.
                        String label = Strings2.get(species.nameId);
                        if (AddressUtil.startsWith(label, normalized)) {
                            matches.add(Strings2.get(species.nameId));
                        }
                    }
                    // Unlike kinds 1 and 2, no options are built when nothing matches, and the
                    // template length is not passed.
                    if (!matches.isEmpty()) {
                        options = new StringArrayOptions(matches);
                    }
                }
                break;
            }
        }
        return options;
	}

    /**
     * The toggle state goes straight to the target widget's enabled flag.
     */
    @Override
	public final void onToggle(boolean value) {
        Widget self = (Widget) this.target;
        self.setEnabled(value);
	}

    /**
     * Formats with the NumberFormat held as target, so grouping and locale come from how that
     * formatter was set up.
     */
    @Override
	public final String format2(long value) {
        java.text.NumberFormat self = (java.text.NumberFormat) this.target;
        return self.format(value);
	}

    /**
     * The event byte is not consulted; data must be a SpriteRequest whose pending map links
     * request ids to texture ids.
     */
    @Override
	public final void onEvent(byte event, Object data) {
        SpriteCache self = (SpriteCache) this.target;
        SpriteRequest table = (SpriteRequest) data;
        TextureCache[] empty = SpriteCache.empty;
        for (short id : table.pending.keys()) {
            short textureId = table.pending.getAt(id);
            ShortKeyHashMap textures = self.textures;
			// Ids whose texture is not in the cache are skipped, so output holds only the ids that
			// resolved.
			if (textures.containsKey(textureId)) {
                TextureCache[] frames = (TextureCache[]) textures.get(textureId);
                table.output.put(id, frames);
            }
        }
        // pending is cleared and dropped after this one pass, so unresolved ids are discarded
        // rather than retried.
        table.pending.clear();
        table.pending = null;
	}

    @Override
	public final boolean handleKey(int keyCode, boolean pressed) {
        boolean handled;
        BaseScene self = (BaseScene) this.target;
        // State 4 is the only case where the key is left for others; in every other state the
        // method returns true, even for releases and unmatched keys.
        if (self.loaded == 4) {
            handled = false;
        }
        else {
            if (pressed) {
                if (DateFormats.matchesInput(keyCode, ActionTypes.UP)) {
                    // Moving the selection is allowed only in state 1 with no pendingList;
                    // selectPage gets the index one step up or down with no range check here.
                    if (self.loaded == 1 && self.pendingList == null) {
                        self.selectPage(self.selectedIndex - 1);
                    }
                }
                else if (DateFormats.matchesInput(keyCode, ActionTypes.DOWN)) {
                    if (self.loaded == 1 && self.pendingList == null) {
                        self.selectPage(self.selectedIndex + 1);
                    }
                }
                else if (DateFormats.matchesInput(keyCode, ActionTypes.CONFIRM)) {
                    // The first confirm with a valid selection moves to state 2 and starts the
                    // intro; a second confirm in state 2 runs onOpen, which asks to confirm the pick.
                    if (self.loaded == 1 && self.selectedIndex > -1) {
                        self.time = 0.0F;
                        self.loaded = 2;
                        self.playIntro();
                    }
                    else if (self.loaded == 2 && self.selectedIndex > -1) {
                        self.onOpen();
                    }
                }
                else if (DateFormats.matchesInput(keyCode, ActionTypes.CANCEL) && self.loaded == 2) {
                    // Cancel acts only in state 2 and hands control to onShow.
                    self.onShow();
                }
            }
            handled = true;
        }
        return handled;
	}

    @Override
	public final Bitmap2 createPixmap() {
        // Kind 10 asks the target TextureCache to load its pixmap; any other kind builds a Bitmap2
        // from the whole target byte array, offset 0 to its length.
        switch (this.kind) {
            case 10: {
                TextureCache self = (TextureCache) this.target;
                return self.loadPixmap();
            }
            default: {
                byte[] bytes = (byte[]) this.target;
                return new Bitmap2(bytes, 0, bytes.length);
            }
        }
	}

    @Override
	public final boolean isReady() {
        // Reuses handleKey with key 0 not pressed, so the result is false only when the target
        // scene's loaded is 4, and true otherwise.
        return this.handleKey(0, false);
	}
}
