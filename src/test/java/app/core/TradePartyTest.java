package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;
import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Trading, the party and the PC, from the program's start over the stand-in server (InGame). The
 * server's trade (opcode 9) opens the trade window, whose creature slots offer the party's
 * creatures (a swap, 9) and whose gold, lock and confirm send the trade requests (82, 80) and
 * which the trade's end (SlotEventMessage, 104) closes. The server's storage
 * window (19, PLAIN) opens on the PC screen (FlagSync, 114); a PC creature dragged by touch to the
 * PC's party frame (and its creature to a box cell), or touched with ctrl held, is asked to move
 * there (SpritePairPacket, 9), as a party creature dragged by touch to another slot of the HUD's
 * party frame; the PC's close button closes it (71).
 */
@RunWith(ClientTestRunner.class)
public class TradePartyTest {
    /** The trade's start: flags 3 (active, visible), this side 0, the other player "B". */
    private static byte[] tradeStart() {
        return bytes(body().put((byte) 3).put((byte) 0).putChar('B').putChar('\0'));
    }

    @Test
    public void aTradeOpensTheWindowAndItsGoldLockAndConfirmGoOut() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            // The player's money (StateSyncPacket, 28: bit 1, $1,000): the most gold offered.
            game.server.sendGame(28, bytes(body().putShort((short) 1).putInt(1000)));
            game.await(() -> game.session.character.currentHp == 1000);
            game.server.sendGame(9, tradeStart());
            game.await(() -> hud.tradeScreen != null);
            MultiSelection trade = hud.tradeScreen;
            assertSame(hud, trade.parent);
            assertEquals("B", trade.tradeState.label);
            // Its title (1950) at its top left, measured in the theme's font.
            game.frames(2);
            TextLabel3 title = trade.windowTitle;
            assertEquals(Strings2.get(1950), title.text.toString());
            assertTrue(title.parent == trade && title.x == 0 && title.y == 0 && title.width > 0 && title.height > 0);

            // The other side's gold (84: side 1, 250) shows once frames run.
            game.server.sendGame(84, bytes(body().put((byte) 1).putInt(250)));
            game.await(() -> "$250".equals(String.valueOf(trade.goldLabel.text)));

            // An offer slot touched lists the party's creatures; the one touched is asked to move
            // from the party (its slot 0) to the trade's slot (9, a swap).
            GuiFrameTest.touch(game.screen, trade.partySlots[0][1]);
            PokemonInstance creature = (PokemonInstance) game.session.getWindow(Flags.ACTIVE).values()[0];
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().map(w -> SocialTest.button(w, creature.getLabel())).filter(b -> b != null).findFirst().get());
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 1);
            assertSwap(ItemShopDexTest.lastSent(game, 9), Flags.ACTIVE, 0, Flags.WAIT, 1);

            // The gold typed in its field (82), the lock (80, 1), and the summary's confirm (80, 2).
            GuiFrameTest.touch(game.screen, trade.valueAdjuster);
            game.type("100\n");
            game.await(() -> ItemShopDexTest.lastSent(game, 82) != null);
            assertEquals(100, ItemShopDexTest.lastSent(game, 82).getInt());
            GuiFrameTest.touch(game.screen, trade.titleLabel);
            game.await(() -> ItemShopDexTest.countSent(game, 80) == 1);
            assertEquals(1, ItemShopDexTest.lastSent(game, 80).get());
            // The other side's lock (104: kind 2, side 1) shows the confirm.
            game.server.sendGame(104, new byte[] {(byte) (2 << 2 | 2)});
            game.await(() -> trade.confirmButton.visible);
            GuiFrameTest.touch(game.screen, trade.confirmButton);
            ConfirmDialog8 dialog = null;
            for (Object child : trade.dialog.children) {
                if (child instanceof ConfirmDialog8) {
                    dialog = (ConfirmDialog8) child;
                }
            }
            // Its confirm is off for its first two seconds, which its countdown bar shows.
            assertFalse(dialog.confirmButton.isEnabled());
            assertSame(dialog.contentBox, dialog.countdownTimer.parent);
            ConfirmDialog8 shown = dialog;
            game.await(() -> shown.confirmButton.isEnabled());
            GuiFrameTest.touch(game.screen, dialog.confirmButton);
            game.await(() -> ItemShopDexTest.countSent(game, 80) == 2);
            assertEquals(2, ItemShopDexTest.lastSent(game, 80).get());

            // The trade's end (104: kind 1, delta 0) closes the window.
            game.server.sendGame(104, new byte[] {(byte) (1 << 2 | 1)});
            game.await(() -> hud.tradeScreen == null);
            assertNull(game.session.dungeonInstance);
            assertNull(trade.parent);

            // A new trade's close button cancels it (80, 0) and closes the window.
            game.server.sendGame(9, tradeStart());
            game.await(() -> hud.tradeScreen != null);
            GuiFrameTest.touch(game.screen, hud.tradeScreen.closeButton);
            game.await(() -> ItemShopDexTest.countSent(game, 80) == 3 && hud.tradeScreen == null);
            assertEquals(0, ItemShopDexTest.lastSent(game, 80).get());
        }
    }

    @Test
    public void thePcOpensOnTheStorageAndItsCreaturesMoveToTheParty() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            PartyScreen pc = openPc(game, 5);
            SlotRegistry storage = game.session.getWindow(Flags.PLAIN);
            assertSame(storage, game.session.partySlots);
            // The preview's five marking buttons stand side by side in their row, each 16 wide.
            ResizableButton[] marks = pc.moveButtons;
            assertEquals(16, marks[4].width);
            assertEquals(marks[3].x + 16 + 2, marks[4].x);

            // The PC party frame's creature (slot 0) dragged by touch to the box's cell 10, then
            // the box's creature of cell 5 to the frame's free slot 1, are each asked to move there
            // (a swap, 9; a touch drag shows the creature in the PC's preview first, whose picture
            // is ROM data that nothing loads: IconFactory.styleMap, dataSource).
            PcSlotNode[] cells = pc.currentSlot().cells;
            assertSame(storage, cells[5].owner);
            drag(game.screen, pc.commandBar.slots[0], cells[10]);
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 1);
            assertSwap(ItemShopDexTest.lastSent(game, 9), Flags.ACTIVE, 0, Flags.PLAIN, 10);
            drag(game.screen, cells[5], pc.commandBar.slots[1]);
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 2);
            assertMove(ItemShopDexTest.lastSent(game, 9), 5, 1);
            // Dropped on the preview, no slot, it is asked to move nowhere: no empty batch goes out.
            drag(game.screen, cells[5], pc.previewPanel);
            game.frames(2);
            assertEquals(2, ItemShopDexTest.countSent(game, 9));

            // Slot 6 touched with ctrl held asks for the party's first empty slot (1).
            game.screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CTRL_LEFT));
            GuiFrameTest.touch(game.screen, cells[6]);
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 3);
            assertMove(ItemShopDexTest.lastSent(game, 9), 6, 1);

            // The PC's close button, at the top right of its title bar (1118), closes it (71).
            GuiFrameTest.touch(game.screen, pc.closeButton);
            game.await(() -> ItemShopDexTest.countSent(game, 71) == 1 && hud.partyWindow == null);
            assertFalse(((Widget) pc).visible);
        }
    }

    /**
     * The storage windows (19: BORDERED and BACK_ITEM empty, PLAIN with creatures of species 25 at
     * the slots given), then the PC (114).
     */
    static PartyScreen openPc(InGame game, int... slots) throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        for (Flags window : new Flags[] {Flags.BORDERED, Flags.BACK_ITEM}) {
            game.server.sendGame(19, bytes(body().put(window.id).put((byte) 1).putShort((short) 0)));
        }
        ByteBuffer box = body().put(Flags.PLAIN.id).put((byte) 1).putShort((short) slots.length);
        for (int slot : slots) {
            LoopbackGameServer.putCreature(box, 200 + slot, (short) 25, 1, slot, new short[0]);
        }
        game.server.sendGame(19, bytes(box));
        game.server.sendGame(114, new byte[] {1});
        game.await(() -> game.app.hud.partyWindow != null);
        game.frames(3);
        return game.app.hud.partyWindow;
    }

    /**
     * A PC creature touched with alt held (the slot's menu touch) shows the slots' move menu
     * (App.buildContextMenu): each other box with room, the one touched asked to take it (a swap,
     * 9, to its first free place).
     */
    @Test
    public void aPcCreaturesMenuTouchMovesItToAnotherBox() throws Exception {
        try (InGame game = InGame.start()) {
            PartyScreen pc = openPc(game, 3, 5);
            BoxButton other = (BoxButton) java.util.Arrays.stream(pc.slotCells).map(c -> c.widget)
                    .filter(w -> w instanceof BoxButton && ((BoxButton) w).state2 != pc.currentSlot()).findFirst().get();
            game.screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ALT_LEFT));
            GuiFrameTest.touch(game.screen, pc.currentSlot().cells[5]);
            game.screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ALT_LEFT));
            game.frames(2);
            GuiFrameTest.touch(game.screen, game.app.hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, other.labelText)).filter(b -> b != null).findFirst().get());
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 1);
            assertSwap(ItemShopDexTest.lastSent(game, 9), Flags.PLAIN, 5, other.state2.kind, other.state2.cells[0].getOrder());
        }
    }

    /**
     * A PC creature tapped shows it in the PC's preview (its picture, ROM art nothing loads, the
     * placeholder tiles) and its creature menu (ContextMenuTask), whose select all (2317,
     * DispatchTask20 2) selects the box's creatures.
     */
    @Test
    public void aPcCreatureTappedShowsItsMenuWhoseSelectAllSelectsTheBox() throws Exception {
        try (InGame game = InGame.start()) {
            PartyScreen pc = openPc(game, 3, 5);
            PcSlotNode[] cells = pc.currentSlot().cells;
            GuiFrameTest.touch(game.screen, cells[5]);
            game.frames(2);
            assertSame(cells[5].getCell(), pc.currentMonster);
            assertSame(IconFactory.defaultTiles, pc.previewBox.sprite.atlasFrames);
            GuiFrameTest.touch(game.screen, game.app.hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.get(2317))).filter(b -> b != null).findFirst().get());
            assertTrue(pc.selectedSet.contains(cells[3]) && pc.selectedSet.contains(cells[5]));
        }
    }

    /**
     * In the PC, a box cell touched takes the keys (ContextInfo.selectCell; the back key closes the
     * menu the touch shows); the next key past the row's end hands them to the PC's party frame
     * (DialogRegistry.tryOpen), whose menu key shows its creature's PC menu, whose select all
     * (2317, PermAction 2) selects it with the box's creatures and gives it the keys back; the PC's
     * own keys act on the selection held (PartyScreen.handleInput), its confirm key drops the three
     * at the focused cell (a swap of three pairs, 9).
     */
    @Test
    public void thePcsKeysReachItsPartyFrameWhoseMenuSelectsAll() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            PartyScreen pc = openPc(game, 3, 5);
            PcSlotNode[] cells = pc.currentSlot().cells;
            GuiFrameTest.touch(game.screen, cells[9]);
            game.frames(2);
            game.press(KeyEvent.KEYCODE_BACK);
            game.press(KeyEvent.KEYCODE_PAGE_DOWN);
            assertSame(pc.commandBar, DialogRegistry.active);
            selectAll(game);
            assertTrue(pc.selectedSet.containsAll(java.util.Arrays.asList(pc.commandBar.slots[0], cells[3], cells[5])));
            // The menu closed gives the keys back to the party frame. The PC takes its keys while
            // the selection is held: the back key drops the selection, the PC stays.
            assertSame(pc.commandBar, DialogRegistry.active);
            game.press(KeyEvent.KEYCODE_BACK);
            assertTrue(pc.selectedSet.isEmpty());
            assertSame(game.app.hud, pc.parent);
            // Selected again: the frame's right key moves its pick on; the down key moves the
            // selection to the focused widget, the frame (nothing names a place below it); the
            // page-down key moves the focus on to the next box's cell.
            selectAll(game);
            game.press(KeyEvent.KEYCODE_DPAD_RIGHT);
            assertEquals(1, pc.commandBar.selectedIndex);
            game.press(KeyEvent.KEYCODE_DPAD_DOWN);
            assertSame(pc.commandBar, DialogRegistry.active);
            assertEquals(pc.commandBar.getAbsoluteX() + pc.commandBar.width / 2, pc.selectedUnit.dragOffset);
            game.press(KeyEvent.KEYCODE_PAGE_DOWN);
            assertEquals(1, pc.currentIndex);
            assertSame(pc.currentSlot().getCurrentCell(), DialogRegistry.active);
            // Four rows down, the confirm key (Unit2.handleKey) drops the three: the party's
            // creature on the focused cell (box 1's 109), the box's two as far from it as before.
            for (int i = 0; i < 4; i++) {
                game.press(KeyEvent.KEYCODE_DPAD_DOWN);
            }
            game.press(ActionTypes.CONFIRM.keyCode());
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 1);
            ByteBuffer swap = ItemShopDexTest.lastSent(game, 9);
            assertEquals(3, swap.get());
            assertPair(swap, Flags.PLAIN, 3, Flags.PLAIN, 72);
            assertPair(swap, Flags.PLAIN, 5, Flags.PLAIN, 74);
            assertPair(swap, Flags.ACTIVE, 0, Flags.PLAIN, 109);
        }
    }

    /** The party frame's menu key (D), then its creature's PC menu's select all (2317). */
    private static void selectAll(InGame game) {
        game.press(KeyEvent.KEYCODE_D);
        game.frames(2);
        GuiFrameTest.touch(game.screen, game.app.hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                .map(w -> SocialTest.button(w, Strings2.get(2317))).filter(b -> b != null).findFirst().get());
    }

    /**
     * A party creature touched in the HUD's party frame shows its menu, whose companion entry
     * (2262, DispatchTask11 23) asks for it as the walking companion (LongWriter, 152: kind 1, its key).
     */
    @Test
    public void aPartyCreaturesCompanionEntrySendsItsKey() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            game.frames(3);
            GuiFrameTest.touch(game.screen, hud.minimap.slots[0]);
            game.frames(2);
            String entry = Strings2.format(2262, hud.minimap.slots[0].getCell().getDisplayName());
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, entry)).filter(b -> b != null).findFirst().get());
            ByteBuffer companion = game.awaitSent(152);
            assertEquals(1, companion.get());
            assertEquals(100, companion.getLong());
        }
    }

    /**
     * A party creature dragged by touch from the HUD's party frame's first slot to its second is
     * asked to trade places with the creature there (a swap, 9); the drag ends with it.
     */
    @Test
    public void aPartyCreatureDraggedToAnotherSlotIsAskedToMoveThere() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            game.frames(3);
            Unit2[] slots = hud.minimap.slots;
            drag(game.screen, slots[0], slots[1]);
            game.await(() -> ItemShopDexTest.countSent(game, 9) == 1);
            assertSwap(ItemShopDexTest.lastSent(game, 9), Flags.ACTIVE, 0, Flags.ACTIVE, 1);
            assertNull(hud.minimap.dragTarget);
        }
    }

    /**
     * A party creature's window, from its slot's menu (1801): its name, level and moves; a touch on
     * its picture goes to the window; its move's button opens the hotkey bank's menu (1412) at the
     * button, a colour mode button (the first, the twelfth in its last row) sets its mode; the server's
     * rename of the creature (ProfileUpdateTask, 33) replaces it in place; its close button closes it.
     */
    @Test
    public void aPartyCreaturesWindowShowsItAndFollowsTheServer() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        server.moves = new short[] {33};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            game.frames(3);
            PokemonInstance creature = hud.minimap.slots[0].getCell();
            GuiFrameTest.touch(game.screen, hud.minimap.slots[0]);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.get(1801))).filter(b -> b != null).findFirst().get());
            Host window = (Host) hud.openWindows.get((TimeSpan) creature.cache);
            assertSame(hud, window.parent);
            game.frames(2);
            assertEquals(creature.getLabel(), window.titleLabel.text);
            assertEquals(String.valueOf(creature.stats.shinyValue), window.levelLabel.text);
            assertEquals(Strings2.get(110033), window.moveButtons[0].text.toString());
            assertEquals("-", window.moveButtons[1].text.toString());

            // Its picture hands a touch to the window, which stays; its twelfth mode button is in it.
            GuiFrameTest.touch(game.screen, window.picture);
            assertSame(hud, window.parent);
            GuiFrameTest.touch(game.screen, window.modeButtons[0]);
            assertSame(ColorMode.RED, window.mode);
            Widget last = window.modeButtons[11];
            assertTrue(last.getAbsoluteX() + last.width <= window.x + window.width && last.getAbsoluteY() + last.height <= window.y + window.height);
            GuiFrameTest.touch(game.screen, last);
            assertSame(ColorMode.BLACK, window.mode);
            long menus = hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).count();
            GuiFrameTest.touch(game.screen, window.moveButtons[0]);
            assertEquals(menus + 1, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).count());
            // The menu opens at the button's place on the screen (kept within the screen).
            Widget button = window.moveButtons[0];
            Widget menu = hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).reduce((a, b) -> b).get().children.get(0);
            assertEquals(button.getAbsoluteX(), menu.getAbsoluteX());
            assertTrue(menu.getAbsoluteY() <= button.getAbsoluteY() && button.getAbsoluteY() < menu.getAbsoluteY() + menu.height);
            game.press(ActionTypes.BACK.keyCode());
            assertEquals(menus, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).count());

            // Renamed by the server: a new window for it, where the first stood, in its mode.
            ByteBuffer rename = InGame.body().putLong(((TimeSpan) creature.cache).ticks).put((byte) 0);
            InGame.putString(rename, "Renamed");
            game.server.sendGame(33, InGame.bytes(rename));
            game.await(() -> hud.openWindows.get((TimeSpan) creature.cache) != window);
            Host renamed = (Host) hud.openWindows.get((TimeSpan) creature.cache);
            assertNull(window.parent);
            assertSame(hud, renamed.parent);
            assertEquals("Renamed", renamed.titleLabel.text);
            assertEquals(window.x, renamed.x);
            assertEquals(window.y, renamed.y);
            assertSame(ColorMode.BLACK, renamed.mode);

            game.frames(2);
            GuiFrameTest.touch(game.screen, renamed.closeButton);
            assertNull(renamed.parent);
            assertNull(hud.openWindows.get((TimeSpan) creature.cache));
        }
    }

    /**
     * A party creature hatched (ActionPacket 182, kind 13: the party window, slot 0) opens the
     * hatching scene over the level with its message box (no DS ROM: the egg and the creature are
     * the placeholder); at its end (11 s) the scene and its box are gone and the HUD stands, its party
     * frame shown again, a party slot touched showing its menu.
     */
    @Test
    public void aHatchedCreatureOpensTheHatchingSceneWhichGivesTheGameBack() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            game.server.sendGame(182, bytes(body().put((byte) 13).put((byte) 0).putShort((short) 2)
                    .putShort(Flags.ACTIVE.id).putShort((short) 0)));
            game.await(() -> AppState.gameLoop.screens.peekFirst() instanceof EggScreen);
            EggScreen hatching = (EggScreen) AppState.gameLoop.screens.peekFirst();
            assertEquals(25, hatching.player.stats.speciesId);
            game.await(() -> hatching.screenManager.parent == game.app);
            game.await(() -> AppState.gameLoop.screens.isEmpty());
            assertNull(hatching.screenManager.parent);
            assertSame(game.app, game.app.hud.parent);
            // The HUD's party frame is shown again, and a party slot touched shows its menu.
            game.frames(1);
            assertTrue(game.app.hud.minimap.visible);
            GuiFrameTest.touch(game.screen, game.app.hud.minimap.slots[0]);
            game.frames(2);
            assertTrue(game.app.hud.drawContext.windows.stream().anyMatch(w -> w instanceof KeyboardMenuManager
                    && SocialTest.button(w, Strings2.get(1801)) != null));
        }
    }

    /** A press on one widget's centre, moves to the other's, and the release there, then a frame. */
    static void drag(ScreenInfo screen, Widget from, Widget to) {
        float scale = AppState.gameLoop.pixelScale;
        float x0 = (from.getAbsoluteX() + from.width / 2) / scale, y0 = (from.getAbsoluteY() + from.height / 2) / scale;
        float x1 = (to.getAbsoluteX() + to.width / 2) / scale, y1 = (to.getAbsoluteY() + to.height / 2) / scale;
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x0, y0, 0));
        screen.onDrawFrame(null);
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        screen.onDrawFrame(null);
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x1, y1, 0));
        screen.onDrawFrame(null);
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x1, y1, 0));
        screen.onDrawFrame(null);
    }

    /** A swap: one pair, from the storage's slot given to the party's. */
    private static void assertMove(ByteBuffer swap, int from, int to) {
        assertSwap(swap, Flags.PLAIN, from, Flags.ACTIVE, to);
    }

    /** A swap: one pair, from the window's slot given to the other's. */
    private static void assertSwap(ByteBuffer swap, Flags fromWindow, int from, Flags toWindow, int to) {
        assertEquals(1, swap.get());
        assertPair(swap, fromWindow, from, toWindow, to);
    }

    /** A swap's next pair: from the window's slot given to the other's. */
    private static void assertPair(ByteBuffer swap, Flags fromWindow, int from, Flags toWindow, int to) {
        assertEquals(fromWindow.id, swap.get());
        assertEquals(from, swap.getShort());
        assertEquals(toWindow.id, swap.get());
        assertEquals(to, swap.getShort());
    }
}
