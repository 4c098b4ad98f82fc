package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The HUD's bag, shops and dex, from the program's start over the stand-in server (InGame). The
 * bag: the server selects it (StateUpdater, 102) and puts an item in it (66); the HUD menu's bag
 * entry opens it, the item's button shows it in the item panel, whose use opens the count chooser,
 * and its OK sends the item-use request; its toss, counted and confirmed, sends the toss; a list
 * longer than its pane is searched from its search field and walked by keys, the entry picked kept
 * in view, and its tab row walked in the tabs' order. The shop: the server's shop (DataParser, 116) opens in the
 * HUD; with the money the server gives (28), a pick bought three times sends the purchase
 * (ShortPairPacket, 35), a pick dearer than the money is refused. The dex: the server's dex
 * (StateLoader, 90) becomes the session's, and the HUD's dex card opens on it: its species list,
 * a species touched or searched for shown (its count, evolutions, forms), its close. The trainer
 * card opens from the HUD menu on the server's flags (103).
 */
@RunWith(ClientTestRunner.class)
public class ItemShopDexTest {
    /** The frames the client sent with the opcode given, each as its body. */
    static int countSent(InGame game, int opcode) {
        synchronized (game.server.received) {
            return (int) game.server.received.stream().filter(f -> (f[0] & 0xFF) == opcode).count();
        }
    }

    static ByteBuffer lastSent(InGame game, int opcode) {
        synchronized (game.server.received) {
            for (int i = game.server.received.size() - 1; i >= 0; i--) {
                byte[] frame = game.server.received.get(i);
                if ((frame[0] & 0xFF) == opcode) {
                    return ByteBuffer.wrap(frame, 1, frame.length - 1).order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        }
        return null;
    }

    /** The HUD menu, slid in by the menu strip's button (once an earlier entry's slide out is over). */
    static GameMenuPanel openMenu(InGame game) throws InterruptedException {
        game.await(() -> !game.app.menuPanel.shown);
        GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
        game.await(() -> game.app.menuPanel.shown);
        return game.app.menuPanel;
    }

    /**
     * Item 1535 used from the bag with no target (EngineConfig.performAction) opens its dialog over
     * the creature the empty key finds: the party's first, keyed 0 here.
     */
    @Test
    public void item1535UsedOnACreatureOpensItsDialog() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        server.creatureKey = 0;
        try (InGame game = InGame.start(server)) {
            ItemRegistry2.INSTANCE.getOrCreate((short) 1535).defaultMode = CommandType.ONE;
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, bytes(body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(78L)
                    .putShort((short) 1535).putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(78L)) != null);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(3);
            InventoryTabbedFrame bag = game.app.hud.encounterWindow;
            GuiFrameTest.touch(game.screen, (Widget) bag.tabContents[Direction2.MAIN.index].buttons.get(0));
            GuiFrameTest.touch(game.screen, bag.itemListPanel.primaryButton);
            game.frames(1);
            assertTrue(game.app.hud.infoDialog instanceof ConfirmDialog3);
            assertSame(game.app.hud, game.app.hud.infoDialog.parent);
            // Its OK with no nature picked (the box's first entry) shows 5618; the dialog stays.
            ConfirmDialog3 dialog = (ConfirmDialog3) game.app.hud.infoDialog;
            game.frames(2);
            List<Button3> buttons = new ArrayList<>();
            MarketTest.collect(dialog, buttons);
            GuiFrameTest.touch(game.screen, buttons.stream().filter(b -> b.state.value instanceof Runnable[]
                    && ((Runnable[]) b.state.value)[0] instanceof SubmitTask
                    && ((SubmitTask) ((Runnable[]) b.state.value)[0]).mode == 0).findFirst().get());
            game.await(() -> Strings2.get(5618).equals(String.valueOf(game.app.toastLabel == null ? null : game.app.toastLabel.text)));
            assertSame(game.app.hud, dialog.parent);
        }
    }

    @Test
    public void theBagsItemIsUsedThroughTheCountChooser() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The item's data (the data pack's): used directly (mode ONE), and locked, so the
            // use asks for a count.
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 1194);
            item.defaultMode = CommandType.ONE;
            item.locked = true;
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            ByteBuffer frame = body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(77L).putShort((short) 1194)
                    .putShort((short) 3).put(FlagEnum.DEFAULT.code);
            game.server.sendGame(66, bytes(frame));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(77L)) != null);

            // The menu strip's button slides the HUD menu in; its bag entry opens the bag.
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(3);
            InventoryTabbedFrame bag = hud.encounterWindow;
            assertSame(hud, bag.parent);
            InventoryScreen main = bag.tabContents[Direction2.MAIN.index];
            assertEquals(1, main.buttons.size());
            // Opened, it takes the keys: its down key moves the focus to the item.
            game.press(ActionTypes.DOWN.keyCode());
            assertSame(main.buttons.get(0), DialogRegistry.active);
            GuiFrameTest.touch(game.screen, (Widget) main.buttons.get(0));
            InventoryItemPanel panel = bag.itemListPanel;
            assertTrue(panel.primaryButton.isActive());
            GuiFrameTest.touch(game.screen, panel.primaryButton);

            // Three held and boosts left: the chooser shows; its max button takes 3, OK sends.
            ItemUseDialog chooser = hud.itemUseDialog;
            assertNotNull(chooser);
            game.frames(1);
            // It opens centred in the GUI's 1280 width (sized by its theme as it is added).
            assertEquals(640, chooser.x + chooser.width / 2);
            GuiFrameTest.touch(game.screen, chooser.buttons[2][0]);
            assertEquals(3, chooser.valueAdjuster.value);
            // The count touched takes the count typed, 2, its Enter keeps it.
            GuiFrameTest.touch(game.screen, chooser.valueAdjuster.valueDisplay);
            game.frames(1);
            game.type("2\n");
            game.frames(1);
            assertEquals(2, chooser.valueAdjuster.value);
            GuiFrameTest.touch(game.screen, chooser.buttons[1][1]);
            assertNull(hud.itemUseDialog);
            // The item-use request (the code gives it no opcode: 0): item 1194, no target, 2 of it.
            game.await(() -> lastSent(game, 0) != null);
            ByteBuffer use = lastSent(game, 0);
            assertEquals(1194, use.getShort());
            assertEquals(0L, use.getLong());
            assertEquals(2, use.getShort());
            game.frames(3);
            // Its hotkey button's menu, entry 1 (text 1413): the HUD's hotkey bar shows the item
            // in its first slot.
            assertTrue(panel.dropButton.isActive());
            GuiFrameTest.touch(game.screen, panel.dropButton);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().map(w -> SocialTest.button(w, Strings2.format(1413, "1"))).filter(b -> b != null).findFirst().get());
            game.await(() -> hud.hotkeyBar.currentOrder.slots[0].itemId == 1194);

            // The toss (1424): the count chooser for the three held, its OK (60) for one, then the
            // confirmation, whose confirm (on after two seconds) sends the toss (no opcode: 0):
            // the item's key and the count.
            GuiFrameTest.touch(game.screen, panel.shareButton);
            game.frames(2);
            GuiFrameTest.touch(game.screen, ((AmountDialog) game.app.dialog).buttons[3]);
            ConfirmDialog8 confirm = (ConfirmDialog8) game.app.dialog;
            game.await(() -> confirm.confirmButton.isEnabled());
            int uses = countSent(game, 0);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            game.await(() -> countSent(game, 0) == uses + 1);
            ByteBuffer toss = lastSent(game, 0);
            assertEquals(77L, toss.getLong());
            assertEquals(1, toss.getShort());

            // The menu's bag entry again closes the bag and takes it off the HUD; opened again,
            // its close button closes it too.
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            assertNull(hud.encounterWindow);
            assertNull(bag.parent);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(2);
            InventoryTabbedFrame again = hud.encounterWindow;
            GuiFrameTest.touch(game.screen, again.closeButton);
            assertNull(hud.encounterWindow);
            assertNull(again.parent);
            // The menu's 1116 window closes by its close button too.
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton12);
            game.frames(2);
            ShopScreen shop = hud.menuWindow;
            GuiFrameTest.touch(game.screen, shop.closeButton);
            assertNull(hud.menuWindow);
            assertNull(shop.parent);
        }
    }

    /**
     * A usable item (mode TWO) picked in the bag opens the frame's item panel with a button per
     * party creature: one touched sends the item's use on it (the item-use request: the item, the
     * creature's key); a type item (5548, which changes a creature's type) asks first.
     */
    @Test
    public void aBagItemIsUsedOnAPartyCreatureFromItsPanel() throws Exception {
        // A party of two creatures of the data pack's species 25 (none ship).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            for (short id : new short[] {1194, 5548}) {
                ItemRegistry2.INSTANCE.getOrCreate(id).defaultMode = CommandType.TWO;
                game.server.sendGame(66, bytes(body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(id)
                        .putShort(id).putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            }
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(5548L)) != null);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(3);
            InventoryTabbedFrame bag = hud.encounterWindow;
            InventoryScreen main = bag.tabContents[Direction2.MAIN.index];
            for (int i = 0; i < 2; i++) {
                // The session sends at most one use each 500 ms (ActionLimits.throttle).
                Thread.sleep(600L);
                GuiFrameTest.touch(game.screen, (Widget) main.buttons.get(i));
                GuiFrameTest.touch(game.screen, bag.itemListPanel.primaryButton);
                ItemDetailsPanel info = bag.infoPanel;
                assertEquals(2, info.creatureButtons.size());
                game.frames(2);
                game.server.received.clear();
                GuiFrameTest.touch(game.screen, info.creatureButtons.get(1));
                if (info.item.itemId == 5548) {
                    ConfirmDialog8 confirm = (ConfirmDialog8) game.app.dialog;
                    assertNull(lastSent(game, 0));
                    game.frames(2);
                    GuiFrameTest.touch(game.screen, confirm.confirmButton);
                }
                game.await(() -> lastSent(game, 0) != null);
                ByteBuffer use = lastSent(game, 0);
                assertEquals(info.item.itemId, use.getShort());
                assertEquals(101L, use.getLong());
            }
        }
    }

    @Test
    public void theBagsListIsSearchedAndWalkedByKeys() throws Exception {
        try (InGame game = InGame.start()) {
            // 30 entries of item 1194, a list longer than the bag's pane.
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            for (int i = 0; i < 30; i++) {
                game.server.sendGame(66, bytes(body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(100L + i)
                        .putShort((short) 1194).putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            }
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(129L)) != null);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(3);
            InventoryTabbedFrame bag = game.app.hud.encounterWindow;
            InventoryScreen main = bag.tabContents[Direction2.MAIN.index];
            // The search field touched takes the keys: a text no entry has empties the list, its
            // deletion brings it back, and its Enter hands the keys to the list.
            GuiFrameTest.touch(game.screen, bag.searchField);
            game.type("z");
            assertTrue(main.buttons.isEmpty());
            game.press(67);
            assertEquals(30, main.buttons.size());
            game.press(66);
            // The down key enters the list at its first entry; the next key (93) walks it, the
            // pane keeping the entry picked in view (ListWidget.scrollToChild).
            game.press(ActionTypes.DOWN.keyCode());
            ScrollPane pane = main.contentLayout;
            for (int i = 1; i <= 15; i++) {
                game.press(ActionTypes.NEXT.keyCode());
                Widget picked = ((Button3[]) main.itemSlots.get(i))[0];
                assertSame(picked, DialogRegistry.active);
                assertTrue(picked.y >= pane.verticalScrollbar.value
                        && picked.y + picked.height <= pane.verticalScrollbar.value + pane.getInnerHeight());
            }
            assertTrue(pane.verticalScrollbar.value > 0);
            // The up key goes to the tab row, whose next key walks the tabs in their order: the
            // fourth is the move learner tools'.
            game.press(ActionTypes.UP.keyCode());
            for (int i = 0; i < 3; i++) {
                game.press(ActionTypes.NEXT.keyCode());
            }
            assertSame(bag.tabs[Direction2.MOVE_LEARNER_TOOLS.index], bag.tabPane.selectedTab);
        }
    }

    @Test
    public void theTownMapItemsWindowShowsItsButtonsAndCloses() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // Item 1540 (the town map), used directly (mode ONE), in the bag; the server's flags of
            // game 1 (103: none set).
            ItemRegistry2.INSTANCE.getOrCreate((short) 1540).defaultMode = CommandType.ONE;
            game.server.sendGame(103, bytes(body().put((byte) 1).putShort((short) 0)));
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, bytes(body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(80L).putShort((short) 1540)
                    .putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(80L)) != null
                    && game.session.serverConfig.clients[1] != null);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton0);
            game.frames(3);
            InventoryTabbedFrame bag = hud.encounterWindow;
            GuiFrameTest.touch(game.screen, (Widget) bag.tabContents[Direction2.MAIN.index].buttons.get(0));
            GuiFrameTest.touch(game.screen, bag.itemListPanel.primaryButton);
            // Its use opens its window, 210 by 50 in the middle, whose last button (65) closes it.
            ChannelWidget window = (ChannelWidget) hud.loadingWindow;
            assertNotNull(window);
            game.frames(2);
            assertEquals(210, window.width);
            assertEquals(640, window.x + window.width / 2);
            Button3 close = window.items.get(window.items.size() - 1);
            assertTrue(close.width > 0 && close.height > 0);
            GuiFrameTest.touch(game.screen, close);
            assertNull(hud.loadingWindow);
            assertNull(window.parent);
        }
    }

    @Test
    public void theShopSellsWhatTheMoneyCoversAndRefusesADearPick() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            // The player's money (StateSyncPacket, 28: bit 1, $1,000).
            game.server.sendGame(28, bytes(body().putShort((short) 1).putInt(1000)));
            // The item's data (the data pack's): a stack holds up to 999.
            ItemRegistry2.INSTANCE.getOrCreate((short) 4).timerLimit = 999;
            // The shop: money (category 0), buying open (flag 1), its closing text 7001 (flag 32)
            // asked of its key 5 (64), items 4 at $100 and 5 at $100,000, at most 99 a buy.
            ByteBuffer shop = body().put((byte) 0).put((byte) 97).put((byte) 0).putInt(7001).putLong(5L).putShort((short) 2);
            shop.putShort((short) 4).putShort((short) 0).putShort((short) 99).putInt(100);
            shop.putShort((short) 5).putShort((short) 0).putShort((short) 99).putInt(100_000);
            game.server.sendGame(116, bytes(shop));
            game.await(() -> hud.pendingDialog instanceof ItemShopPanel && game.session.character.currentHp == 1000);
            ItemShopPanel panel = (ItemShopPanel) hud.pendingDialog;
            game.frames(3);
            Button3 cheap = null;
            Button3 dear = null;
            for (Button3 slot : panel.buySlots) {
                GuiFrameTest.touch(game.screen, slot);
                if (panel.selectedItem.getTier() == 4) {
                    cheap = slot;
                } else {
                    dear = slot;
                }
            }

            // Three of item 4 ($300 of the player's money) go out.
            GuiFrameTest.touch(game.screen, cheap);
            GuiFrameTest.touch(game.screen, panel.actionBar.incButton);
            GuiFrameTest.touch(game.screen, panel.actionBar.incButton);
            // The count shows between - and +.
            assertEquals("3", panel.actionBar.valueDisplay.text);
            assertTrue(panel.actionBar.valueDisplay.width > 0);
            assertEquals("- +", panel.actionBar.decButton.text + " " + panel.actionBar.incButton.text);
            GuiFrameTest.touch(game.screen, panel.buyButton);
            game.await(() -> lastSent(game, 35) != null);
            ByteBuffer sent = lastSent(game, 35);
            assertEquals(4, sent.getShort());
            assertEquals(3, sent.getShort());
            // The count goes back to 1 after the buy.
            assertEquals("1", panel.actionBar.valueDisplay.text);

            // One of item 5 is more than the money: nothing goes out.
            GuiFrameTest.touch(game.screen, dear);
            GuiFrameTest.touch(game.screen, panel.buyButton);
            game.frames(3);
            assertEquals(1, countSent(game, 35));

            // The back key closes the shop through the HUD, which lets it go; its closing text,
            // answered, leaves the screen, and a second shop's back key closes that one too.
            game.press(ActionTypes.BACK.keyCode());
            assertNull(hud.pendingDialog);
            game.await(() -> AppState.renderer.currentTask() instanceof DialogView
                    && ((DialogView) AppState.renderer.currentTask()).currentPage != null);
            AbstractTask2 text = AppState.renderer.currentTask();
            game.frames(2);
            game.press(ActionTypes.CONFIRM.keyCode());
            game.await(() -> text.parent == null);
            game.server.sendGame(116, bytes(shop));
            game.await(() -> hud.pendingDialog != null);
            game.press(ActionTypes.BACK.keyCode());
            assertNull(hud.pendingDialog);

            // A shop of the shipped addons pack's top, a cosmetic: its buy opens the item's
            // preview, whose buy button (56) closes it and buys one.
            short top = AvatarPart.TOP.touchItem((short) 0).slotId;
            game.server.sendGame(116, bytes(body().put((byte) 0).put((byte) 1).put((byte) 0).putShort((short) 1)
                    .putShort(top).putShort((short) 0).putShort((short) 99).putInt(100)));
            game.await(() -> hud.pendingDialog != null);
            ItemShopPanel cosmetics = hud.pendingDialog;
            game.frames(3);
            GuiFrameTest.touch(game.screen, cosmetics.buySlots[0]);
            GuiFrameTest.touch(game.screen, cosmetics.buyButton);
            PreviewPage preview = (PreviewPage) cosmetics.focusedControl;
            assertSame(cosmetics, preview.parent);
            game.frames(2);
            assertTrue(preview.leftButton.width > 0 && preview.leftButton.isAttached());
            GuiFrameTest.touch(game.screen, preview.leftButton);
            game.await(() -> countSent(game, 35) == 2);
            ByteBuffer bought = lastSent(game, 35);
            assertEquals(top, bought.getShort());
            assertEquals(1, bought.getShort());
            assertNull(preview.parent);
        }
    }

    /**
     * A shop of creature kinds (the records', CodedFlag ON): a row touched shows how many of the
     * kind the player holds, from the session's inventory of creature kinds (none filed: none).
     */
    @Test
    public void aCreatureKindsRowShowsHowManyAreHeld() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The shop: money (category 0), buying open (flag 1), records (ON): kind 7 at $100.
            ByteBuffer shop = body().put((byte) 0).put((byte) 1).put(CodedFlag.ON.code).putShort((short) 1);
            shop.putShort((short) 7).putShort((short) 0).putShort((short) 99).putInt(100);
            game.server.sendGame(116, bytes(shop));
            game.await(() -> hud.pendingDialog instanceof ItemShopPanel);
            ItemShopPanel panel = (ItemShopPanel) hud.pendingDialog;
            game.frames(3);
            GuiFrameTest.touch(game.screen, panel.buySlots[0]);
            assertEquals(7, panel.selectedItem.source.id);
            assertTrue(panel.sellInfoLabel.isActive());
        }
    }

    @Test
    public void thePrizeCornersSecondEntryIsBought() throws Exception {
        // Two prizes, creatures of the data pack's species 25 and 26 (none ship).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The server's command (NetCommand, 101) of kind 26, request 7: prizes 25 and 26 at 10 and 20.
            ByteBuffer command = body().put((byte) 7).put((byte) 26).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            command.putShort((short) 2).putShort((short) 25).putShort((short) 26);
            command.putShort((short) 2).putShort((short) 10).putShort((short) 20);
            game.server.sendGame(101, bytes(command));
            game.await(() -> hud.marketScreen != null && hud.marketScreen.parent == hud);
            MarketScreen corner = (MarketScreen) hud.marketScreen;
            game.frames(3);
            // The corner opens inside the HUD (centred there at its packed size).
            assertTrue(corner.x > 0 && corner.y > 0 && corner.getRight() < hud.width && corner.getBottom() < hud.height);
            // The entries stand one under the other in the list, the second within it.
            Widget second = corner.itemWidgets[1];
            assertEquals(corner.itemWidgets[0].x, second.x);
            assertTrue(second.y > corner.itemWidgets[0].y);
            GuiFrameTest.touch(game.screen, second);
            assertEquals(1, corner.selectedIndex);
            // The footer counts the picked entry under its own text (1925), not the extra label's.
            assertEquals(Strings2.format(1925, corner.pendingItem.getQuantity() + ""), corner.footerLabel.text);
            GuiFrameTest.touch(game.screen, corner.buyButton);
            // The pick goes out on the request's channel: request 7, one byte, entry 2.
            game.await(() -> lastSent(game, 0) != null && lastSent(game, 0).remaining() == 3);
            ByteBuffer pick = lastSent(game, 0);
            assertEquals(7, pick.get());
            assertEquals(1, pick.get());
            assertEquals(2, pick.get());
        }
    }

    @Test
    public void theDexMessageBecomesTheSessionsDexAndTheCardOpensOnIt() throws Exception {
        try (InGame game = InGame.start()) {
            // One dex group: species 25 marked, and a count of 3 for it.
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(new DeflaterOutputStream(raw));
            byte[] bits = java.util.BitSet.valueOf(new long[] {1L << 25}).toByteArray();
            out.writeShort(bits.length);
            out.write(bits);
            out.writeByte(1);
            out.writeShort(25);
            out.writeInt(3);
            out.close();
            byte[] block = raw.toByteArray();
            game.server.sendGame(90, bytes(body().putShort((short) 1).putShort((short) block.length).put(block)));
            // It replaces the empty dex the stand-in sent on entering.
            game.await(() -> game.session.party != null && game.session.party.isSet((byte) 0, 25));
            DexState dex = game.session.party;
            assertFalse(dex.isSet((byte) 0, 24));
            assertEquals(3, dex.store[0].getValue((short) 25));

            // The data pack's species (none ship): 25, which evolves into 26 at level 22 (an
            // evolution slot), and 26, in two forms, not seen.
            Unit3 first = new Unit3((short) 25);
            Unit3 second = new Unit3((short) 26);
            second.flags = 2;
            PlayerSlot evolution = new PlayerSlot();
            evolution.flags = 26;
            evolution.slotIndex = 22;
            evolution.occupant = SlotKind.NONE;
            first.effects.add(evolution);
            for (Unit3 species : new Unit3[] {first, second}) {
                ItemRegistry3.instance().byId.put(species.unitId, species);
                ItemRegistry3.instance().byCode.put(species.unitId, species);
            }

            // The HUD menu's dex entry opens the dex card on the session's dex: its list, by the
            // species' numbers, names the one seen; the other shows as "???".
            MainHud hud = game.app.hud;
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton1);
            DexCard card = hud.profileCard;
            assertSame(hud, card.parent);
            game.frames(3);
            assertEquals("#25 " + first.getName(false), card.listButtons.get(0).text);
            assertEquals("#26 ???", card.listButtons.get(1).text);
            // Its first species touched shows its name, the dex's count of it and its evolution.
            GuiFrameTest.touch(game.screen, card.listButtons.get(0));
            assertSame(first, card.trainer);
            assertEquals("#25 " + first.getName(false), card.nameLabel.text.toString());
            assertTrue(WorldTest.find(card.details, DexSlotButton.class) != null);
            assertFalse(card.formButton.visible);
            // The second, typed in the search field by its number: its next form is offered, and
            // the details show none of the first's rows (unseen, it has no count or evolution).
            GuiFrameTest.touch(game.screen, card.searchField);
            game.type("26\n");
            assertSame(second, card.trainer);
            assertTrue(card.details.children.isEmpty());
            game.frames(2);
            GuiFrameTest.touch(game.screen, card.formButton);
            assertEquals(1, card.monsterIndex);
            // Its close button closes it.
            GuiFrameTest.touch(game.screen, card.closeButton);
            assertNull(hud.profileCard);
            assertNull(card.parent);
        } finally {
            // The species go, lest a later test's lists show them.
            ItemRegistry3.instance().byId.clear();
        }
    }

    /** The first shop cell under root that shows an item. */
    private static ItemDetailsWidget cell(Widget root) {
        return cell(root, ItemDetailsWidget.class);
    }

    /** The first shop cell of exactly the class given under root that shows an item. */
    private static ItemDetailsWidget cell(Widget root, Class<?> type) {
        if (root.getClass() == type && ((ItemDetailsWidget) root).item != null) {
            return (ItemDetailsWidget) root;
        }
        for (Widget child : root.children) {
            ItemDetailsWidget found = cell(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The points shop (the HUD menu's 1116) asks for its data (ByteSink, 66); the server's stacks
     * (UnitListMessage, 236) fill its tab; a cell touched opens its item's preview, whose buy asks
     * (3005) and, confirmed, buys the stack (ItemPurchaseRequest, under 0) the player's points (the
     * handshake's, 60) cover; one dearer is refused (3011); the stacks table's tab (2975) asks for
     * its page (ShopPageRequest, 124), the stand-in's (ShopPagePacket, 127), whose pager's second
     * page replaces it; the refresh asks again, and the rebuild keeps the table's tab.
     */
    @Test
    public void thePointsShopsCellIsPreviewedAndBoughtAndRefreshAsksAgain() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.points = 60;
        // The stacks table's rows: ten of stack 4, then one of stack 5 (on the second page).
        server.stacks = new int[11][];
        for (int i = 0; i < 11; i++) {
            server.stacks[i] = new int[] {i < 10 ? 4 : 5, i + 1};
        }
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton12);
            game.await(() -> hud.menuWindow != null && lastSent(game, 66) != null);
            ShopScreen shop = hud.menuWindow;
            // Two stacks on sale, status 1: index 31, item 4 (no avatar item) at 50 points, and 32,
            // the shipped addons pack's top (its game item, an avatar item) at 100.
            short top = AvatarPart.TOP.touchItem((short) 0).slotId;
            ByteBuffer stacks = body().put((byte) 1).put((byte) 1).putShort((short) 0).putShort((short) 2);
            stacks.putInt(4).put(Weight.MEDIUM.code).put((byte) 1).putShort((short) 4).putInt(50).putInt(31).putInt(1)
                    .putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(50).put((byte) 0).putShort((short) 0).putInt(-1);
            stacks.putInt(5).put(Weight.LIGHT.code).put((byte) 1).putShort(top).putInt(100).putInt(32).putInt(1)
                    .putShort((short) 1).putInt(0).putInt(0).putInt(0).putInt(50).put((byte) 0).putShort((short) 0).putInt(-1);
            game.server.sendGame(236, bytes(stacks));
            game.await(() -> cell(shop) != null);
            game.frames(3);
            // The sort label stands 20 left of the sort menu (top right).
            assertEquals(shop.sortMenu.x - 20, shop.sortLabel.x + shop.sortLabel.width);

            // The avatar item's cell previews it on the player; its buy is refused (3011), nothing
            // goes out; its close closes it.
            GuiFrameTest.touch(game.screen, cell(shop, ItemCell.class));
            CenterAlignedWidget avatar = (CenterAlignedWidget) shop.focusedView;
            assertNotNull(avatar);
            game.frames(2);
            GuiFrameTest.touch(game.screen, avatar.leftButton);
            ConfirmDialog8 refusal = (ConfirmDialog8) game.app.dialog;
            assertNotNull(MarketTest.label(refusal, Strings2.get(3011)));
            game.frames(2);
            GuiFrameTest.touch(game.screen, refusal.confirmButton);
            GuiFrameTest.touch(game.screen, avatar.rightButton);
            assertNull(shop.focusedView);
            assertEquals(0, countSent(game, 0));

            GuiFrameTest.touch(game.screen, cell(shop, ItemDetailsWidget.class));
            PreviewWindow preview = (PreviewWindow) shop.focusedView;
            assertNotNull(preview);
            game.frames(2);
            GuiFrameTest.touch(game.screen, preview.leftButton);
            ConfirmDialog8 confirm = (ConfirmDialog8) game.app.dialog;
            assertNotNull(confirm);
            game.frames(2);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            game.await(() -> lastSent(game, 0) != null);
            ByteBuffer buy = lastSent(game, 0);
            assertEquals(31, buy.getInt());
            assertEquals(0, buy.get());

            // The last tab, the stacks table (2975), asks for its first page: the stand-in's (127,
            // ten rows of stack 4) shows in the tab's first cell, its pager offering a second page,
            // whose button asks for it (124: 1) and puts it there in the first's place (stack 5).
            GuiFrameTest.touch(game.screen, shop.pager.tabAt(shop.pager.tabs.size() - 1).store);
            game.await(() -> lastSent(game, 124) != null);
            assertEquals(0, lastSent(game, 124).getInt());
            // Its rows' counts: 1 to 10 on the first page, 11 on the second.
            game.await(() -> MarketTest.label(shop.renderer.widget, "10") != null);
            game.frames(2);
            List<Button3> pages = new ArrayList<>();
            MarketTest.collect(shop.table, pages);
            GuiFrameTest.touch(game.screen, pages.stream().filter(b -> b.active && "2".equals(b.labelText)).findFirst().get());
            game.await(() -> lastSent(game, 124).getInt() == 1);
            game.await(() -> MarketTest.label(shop.listTable, "11") != null);
            assertNull(MarketTest.label(shop.listTable, "10"));

            // The refresh drops the data and asks for it again; the data's rebuild restores the
            // table's tab, which asks again.
            GuiFrameTest.touch(game.screen, shop.refreshButton);
            game.await(() -> countSent(game, 66) == 2);
            assertNull(shop.cellItems);
            game.server.sendGame(236, bytes(stacks));
            game.await(() -> countSent(game, 124) == 3);
            // The rebuilt table holds one filler and one pager, not the last build's too.
            assertEquals(2, shop.listTable.model.cells.size());
        }
    }

    @Test
    public void theTrainerCardOpensFromTheMenuAndRunsFrames() throws Exception {
        try (InGame game = InGame.start()) {
            // The server's flags of game 0 (ColorTableLoader, 103: slot 0, none set), whose
            // badges the card shows.
            game.server.sendGame(103, bytes(body().put((byte) 0).putShort((short) 0)));
            game.await(() -> game.session.serverConfig.clients[0] != null);
            MainHud hud = game.app.hud;
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton2);
            assertSame(hud, hud.trainerCard.parent);
            game.frames(3);
            GuiFrameTest.touch(game.screen, openMenu(game).hudButton2);
            assertNull(hud.trainerCard);
        }
    }
}
