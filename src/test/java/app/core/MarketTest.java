package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The global market, from the program's start over the stand-in server (InGame): the broker
 * terminal (OpenBrokerMessage, 157) opens the broker window; a search in its items tab sends the listing
 * request (EncodedMessage, 155) with the item it names, a page with none shows its line over the
 * page's, the server's page (DataBlock, 155) lists two offers, and one is bought (WriteHandler,
 * 25). In the player's own offers, lowering a price that leaves less than the least price is
 * refused, and another's price question opens at its price. The close button closes the window.
 * The sell tab (8004) lists a party creature put in its slot by the slot's menu at the price typed
 * (EncodedPacket, 154). A cosmetic offer's addon button opens its preview, whose hair toggle and
 * animation box change the previewer.
 */
@RunWith(ClientTestRunner.class)
public class MarketTest {
    /** The button under root whose action is ActionTask12's kind given for the offer given. */
    private static Button3 offerButton(Widget root, int kind, long offer) {
        if (root instanceof Button3 && ((Button3) root).state.value instanceof Runnable[]) {
            for (Runnable action : (Runnable[]) ((Button3) root).state.value) {
                if (action instanceof ActionTask12 && ((ActionTask12) action).taskType == kind
                        && ((ActionTask12) action).request.entity.ticks == offer) {
                    return (Button3) root;
                }
            }
        }
        for (Widget child : root.children) {
            Button3 found = offerButton(child, kind, offer);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The broker window the server's terminal (OpenBrokerMessage, 157) opens, once laid out. */
    private static BrokerWindow openBroker(InGame game) throws Exception {
        MainHud hud = game.app.hud;
        game.server.sendGame(157, new byte[] {1});
        game.await(() -> hud.guideWindow != null);
        game.frames(2);
        return hud.guideWindow;
    }

    /** The broker's items tab touched, then its advanced search ("+", ActionTask11 4). */
    private static AuctionScreen openAdvancedSearch(InGame game) throws Exception {
        BrokerWindow broker = openBroker(game);
        GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.BACK.id).store);
        AuctionScreen items = broker.tabPanes[TerrainType.BACK.id];
        game.frames(3);
        List<Button3> buttons = new ArrayList<>();
        collect(items, buttons);
        GuiFrameTest.touch(game.screen, buttons.stream().filter(b -> b.state.value instanceof Runnable[]
                && ((Runnable[]) b.state.value)[0] instanceof ActionTask11
                && ((ActionTask11) ((Runnable[]) b.state.value)[0]).caseId == 4).findFirst().get());
        return items;
    }

    /** The buttons under root, depth first. */
    static void collect(Widget root, List<Button3> found) {
        if (root instanceof Button3) {
            found.add((Button3) root);
        }
        for (Widget child : root.children) {
            collect(child, found);
        }
    }

    /** The first text under root showing the text given. */
    static TextWidget label(Widget root, String text) {
        if (root instanceof TextWidget && text.equals(((TextWidget) root).text)) {
            return (TextWidget) root;
        }
        for (Widget child : root.children) {
            TextWidget found = label(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T child(Widget root, Class<T> type) {
        for (Widget child : root.children) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        return null;
    }

    @Test
    public void aSearchListsTwoOffersOneIsBoughtAndABadPriceIsRefused() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            BrokerWindow broker = openBroker(game);
            GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.BACK.id).store);
            AuctionScreen items = broker.tabPanes[TerrainType.BACK.id];
            game.frames(3);

            // The search names item 4 (its name, the data pack's, shows as its text id, 9004): the
            // request carries its number, the pane's kind (1) and page 0.
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate((short) 4);
            item.nameId = 9004;
            GuiFrameTest.touch(game.screen, items.searchField);
            game.type(item.getName() + "\n");
            game.await(() -> {
                ByteBuffer sent = ItemShopDexTest.lastSent(game, 155);
                return sent != null && sent.remaining() == 11 && sent.get(2) == 1;
            });
            ByteBuffer request = ItemShopDexTest.lastSent(game, 155);
            byte seq = request.get();
            assertEquals(1, request.get());
            request.get();
            assertEquals(0, request.getShort());
            assertEquals(1, request.get());
            assertEquals(0, request.get());
            assertEquals(1, request.getShort());
            assertEquals(4, request.getShort());

            // A page with no offer first: its "none" line (1655) stands over the page's line (8028).
            game.server.sendGame(155, new byte[] {seq, 1, 0, 0, 0, 0, 0, 0, 0, 0});
            game.await(() -> label(items.contentRow, "1655") != null);
            game.frames(2);
            TextWidget none = label(items.contentRow, "1655"), line = label(items.contentRow, "8028");
            assertTrue(line.y >= none.y + none.height);

            // The page: two offers of item 4 (501 at $120, 502 at $500), its reference price $100.
            ByteBuffer page = body();
            page.put(seq).put((byte) 1).putShort((short) 0).putInt(2).put((byte) 2);
            for (long offer : new long[] {501, 502}) {
                page.putLong(offer).put((byte) 1).putInt(offer == 501 ? 120 : 500).putInt(0).putInt(0).putShort((short) 1);
                page.putShort((short) 4).put((byte) 0);
            }
            page.put((byte) 1).putShort((short) 4).putInt(100);
            game.server.sendGame(155, bytes(page));
            game.await(() -> offerButton(items.contentRow, 3, 502) != null);
            game.frames(3);

            // Offer 501's button, then the confirm: the buy of one goes out.
            GuiFrameTest.touch(game.screen, offerButton(items.contentRow, 3, 501));
            ConfirmDialog8 confirm = child(game.app, ConfirmDialog8.class);
            assertNotNull(confirm);
            game.frames(2);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 25) != null);
            ByteBuffer buy = ItemShopDexTest.lastSent(game, 25);
            assertEquals(501L, buy.getLong());
            assertEquals(1, buy.getShort());

            // The player's own offers (the WATER tab): offer 601 of item 4 at $100 leaves $97 after
            // the 3% share, below the least price ($100): lowering it is refused; 602 at $1,000 asks.
            GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.WATER.id).store);
            AuctionScreen own = broker.tabPanes[TerrainType.WATER.id];
            game.await(() -> own.requestSeq > 0);
            page = body();
            page.put(own.requestSeq).put((byte) 2).putShort((short) 0).putInt(2).put((byte) 2);
            for (long offer : new long[] {601, 602}) {
                page.putLong(offer).put((byte) 1).putInt(offer == 601 ? 100 : 1000).putInt(0).putInt(0).putShort((short) 1);
                page.put((byte) 0).putShort((short) 0).putShort((short) 4).put((byte) 0);
            }
            game.server.sendGame(155, bytes(page));
            game.await(() -> offerButton(own.contentRow, 0, 602) != null);
            GuiFrameTest.touch(game.screen, offerButton(own.contentRow, 0, 601));
            assertNull(child(game.app, SteppedAmountDialog.class));
            GuiFrameTest.touch(game.screen, offerButton(own.contentRow, 0, 602));
            SteppedAmountDialog ask = child(game.app, SteppedAmountDialog.class);
            assertNotNull(ask);
            // It opens at the offer's price less the share ($970), between the least price and it.
            assertEquals(970, ask.bounds.value);
            assertEquals(100, ask.bounds.minValue);

            // Its cancel closes the question. Offer 601's withdraw (8020) asks first (8030); its
            // confirm withdraws the offer (OfferWithdrawPacket, 157: its key).
            GuiFrameTest.touch(game.screen, ask.cancelButton);
            assertNull(ask.parent);
            GuiFrameTest.touch(game.screen, offerButton(own.contentRow, 1, 601));
            ConfirmDialog8 withdraw = child(game.app, ConfirmDialog8.class);
            game.frames(2);
            GuiFrameTest.touch(game.screen, withdraw.confirmButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 157) != null);
            assertEquals(601L, ItemShopDexTest.lastSent(game, 157).getLong());
            // The creatures tab: offer 701 sent without the creature's details (no target) is listed.
            GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.NONE.id).store);
            AuctionScreen pets = broker.tabPanes[TerrainType.NONE.id];
            game.frames(3);
            page = body().put(pets.requestSeq).put((byte) 0).putShort((short) 0).putInt(1).put((byte) 1);
            page.putLong(701).put((byte) 0).putInt(300).putInt(0).putInt(0).putShort((short) 1).put((byte) 0);
            game.server.sendGame(155, bytes(page));
            game.await(() -> offerButton(pets.contentRow, 3, 701) != null);
            // The window's close button closes the window.
            GuiFrameTest.touch(game.screen, broker.closeButton);
            assertNull(hud.guideWindow);
            assertNull(broker.parent);
        }
    }

    /**
     * The items tab's advanced search (its "+" button) lists the saved searches of its mode, each
     * by its name, from the server's records (ItemTable, 128), in a dialog that takes the pane's
     * place.
     */
    @Test
    public void theAdvancedSearchListsTheSavedSearchesOfItsModeByName() throws Exception {
        try (InGame game = InGame.start()) {
            // Two saved searches: "berries" of the items tab's mode (1), its one filter (as the
            // dialog writes it, big-endian) the flag 23 set; "others" of mode 2.
            ByteBuffer saved = body().put((byte) 2);
            saved.put((byte) 1);
            InGame.putString(saved, "berries");
            saved.put((byte) 1).putShort((short) 4).put(new byte[] {1, 0, 23, 1});
            saved.put((byte) 2);
            InGame.putString(saved, "others");
            saved.put((byte) 2).putShort((short) 1).put((byte) 0);
            game.server.sendGame(128, bytes(saved));
            game.await(() -> ((ByteMap) AppState.licenseState.buffer.records).values().size() == 2);

            AuctionScreen items = openAdvancedSearch(game);
            List<String> names = new ArrayList<>();
            for (Object entry : items.selectedItem.resultList.items) {
                names.add(((NamedValue) entry).label);
            }
            assertTrue(names.contains("berries"));
            assertTrue(!names.contains("others"));

            // The dialog takes the listing's place (the listing's former table taken off with its
            // cell), under the pane's search row.
            assertEquals(List.of(items.selectedItem), items.contentRow.children);

            // "berries" picked in the footer's box by touch fills the dialog's filters from it;
            // OK leaves the search: the listing is back in its place and asked for again.
            AdvancedSearchDialog dialog = items.selectedItem;
            game.frames(1);
            LoginScreensTest.pick(game, dialog.scrollPane, names.indexOf("berries"));
            assertTrue(((FlagComponent) dialog.bindings.get((short) 23)).isBusy());
            byte seq = items.requestSeq;
            GuiFrameTest.touch(game.screen, dialog.okButton);
            assertNull(items.selectedItem);
            assertNull(dialog.parent);
            game.await(() -> ItemShopDexTest.lastSent(game, 155).get() == (byte) (seq + 1));
        }
    }

    /**
     * The advanced search's saved searches: saved (8083) with no field set, refused (8082);
     * "berries" picked and deleted (8078, confirmed), its removal sent (RemoveSlotPacket, under
     * 0: its slot) and no longer listed; a field set, saved under a name typed, listed and sent
     * (PayloadRecord, 224).
     */
    @Test
    public void aSavedSearchIsDeletedAndANamedOneSavedButAnEmptyOneRefused() throws Exception {
        try (InGame game = InGame.start()) {
            // One saved search of the items tab's mode (1) in slot 1, "berries".
            ByteBuffer saved = body().put((byte) 1).put((byte) 1);
            InGame.putString(saved, "berries");
            saved.put((byte) 1).putShort((short) 4).put(new byte[] {1, 0, 23, 1});
            game.server.sendGame(128, bytes(saved));
            game.await(() -> ((ByteMap) AppState.licenseState.buffer.records).size() == 1);
            // The items tab's advanced search (its "+"): saved with no field set, refused.
            AdvancedSearchDialog dialog = openAdvancedSearch(game).selectedItem;
            game.frames(1);
            GuiFrameTest.touch(game.screen, dialog.clearButton);
            game.await(() -> game.app.toastLabel != null);
            assertEquals(Strings2.get(8082), game.app.toastLabel.text);

            // "berries" picked, its delete confirmed: slot 1's removal goes out, the box drops it.
            LoginScreensTest.pick(game, dialog.scrollPane, 1);
            List<Button3> buttons = new ArrayList<>();
            collect(dialog.footer, buttons);
            GuiFrameTest.touch(game.screen, buttons.stream().filter(b -> Strings2.get(8078).equals(b.labelText)).findFirst().get());
            ConfirmDialog8 confirm = child(game.app, ConfirmDialog8.class);
            game.frames(2);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 0) != null);
            assertEquals(1, ItemShopDexTest.lastSent(game, 0).get());
            assertTrue(dialog.resultList.items.stream().noneMatch(e -> "berries".equals(((NamedValue) e).label)));

            // The item class box (32) set, the save asks for a name: "fruit" goes out and is listed.
            LoginScreensTest.pick(game, ((SelectionTree) dialog.bindings.get((short) 32)).tree, 1);
            GuiFrameTest.touch(game.screen, dialog.clearButton);
            TextPromptDialog name = child(game.app.hud, TextPromptDialog.class);
            game.frames(2);
            GuiFrameTest.touch(game.screen, name.body);
            game.type("fruit");
            GuiFrameTest.touch(game.screen, name.okButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 224) != null);
            assertTrue(dialog.resultList.items.stream().anyMatch(e -> "fruit".equals(((NamedValue) e).label)));
        }
    }

    /**
     * The advanced search takes the keys as it opens (its first field: its onUpdate's focusFirst);
     * its down key moves the focus to the field under it (two fields a row), its up key back.
     */
    @Test
    public void theAdvancedSearchsKeysMoveTheFocusThroughItsFields() throws Exception {
        try (InGame game = InGame.start()) {
            AuctionScreen items = openAdvancedSearch(game);
            game.frames(2);
            AdvancedSearchDialog dialog = items.selectedItem;
            Widget first = ((WireValue) dialog.bindings.get((short) 9)).state;
            assertSame(first, DialogRegistry.active);
            game.press(android.view.KeyEvent.KEYCODE_DPAD_DOWN);
            game.frames(1);
            assertSame(((SelectionTree) dialog.bindings.get((short) 32)).tree, DialogRegistry.active);
            game.press(android.view.KeyEvent.KEYCODE_DPAD_UP);
            assertSame(first, DialogRegistry.active);
        }
    }

    @Test
    public void aCosmeticOffersPreviewOpensAndItsControlsChangeThePreviewer() throws Exception {
        try (InGame game = InGame.start()) {
            BrokerWindow broker = openBroker(game);
            GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.BACK.id).store);
            AuctionScreen items = broker.tabPanes[TerrainType.BACK.id];
            game.frames(3);
            // The shipped addons pack's top's game item (a cosmetic as in the wardrobe's test),
            // searched for, and the server's page: one offer of it (701).
            short top = AvatarPart.TOP.touchItem((short) 0).slotId;
            GameItem item = ItemRegistry2.INSTANCE.getOrCreate(top);
            item.itemClass = Direction2.COSMETICS;
            item.nameId = 9005;
            GuiFrameTest.touch(game.screen, items.searchField);
            game.type(item.getName() + "\n");
            game.await(() -> {
                ByteBuffer sent = ItemShopDexTest.lastSent(game, 155);
                return sent != null && sent.remaining() == 11 && sent.get(2) == 1;
            });
            ByteBuffer page = body();
            page.put(ItemShopDexTest.lastSent(game, 155).get()).put((byte) 1).putShort((short) 0).putInt(1).put((byte) 1);
            page.putLong(701L).put((byte) 1).putInt(120).putInt(0).putInt(0).putShort((short) 1);
            page.putShort(top).put((byte) 0);
            page.put((byte) 1).putShort(top).putInt(100);
            game.server.sendGame(155, bytes(page));
            List<Button3> buttons = new ArrayList<>();
            game.await(() -> {
                buttons.clear();
                collect(items.contentRow, buttons);
                return buttons.stream().anyMatch(b -> "cell-button-addon".equals(b.styleClass));
            });
            game.frames(3);

            // Its row's addon button opens its preview in the broker window.
            Button3 addon = buttons.stream().filter(b -> "cell-button-addon".equals(b.styleClass)).findFirst().get();
            GuiFrameTest.touch(game.screen, addon);
            PreviewPanel preview = (PreviewPanel) broker.lastFocused;
            assertSame(broker, preview.parent);
            // Its item's description (its number: no text) shows in one line's label, not one per character.
            assertNotNull(label(preview, item.buildDescription()));
            game.frames(2);
            // Its rows stand one under another, its two buttons side by side under them.
            assertTrue(preview.itemList.y > preview.iconGroup.y);
            assertEquals(preview.leftButton.y, preview.rightButton.y);
            assertTrue(preview.rightButton.x > preview.leftButton.x && preview.rightButton.y > preview.itemList.y);
            // Its hair toggle hides the previewer's hair, its animation box's fourth entry plays
            // animation 3.
            boolean hidden = preview.renderer.hideHair;
            GuiFrameTest.touch(game.screen, preview.iconGroup);
            assertEquals(!hidden, preview.renderer.hideHair);
            LoginScreensTest.pick(game, preview.itemList, 3);
            assertEquals(3, preview.renderer.animation);
            // Its last two entries show the previewer's other bodies, and the preview draws on.
            LoginScreensTest.pick(game, preview.itemList, 5);
            game.frames(2);
            assertSame(CodecLevel.LEVEL_HIGH, preview.renderer.bodyType);
            LoginScreensTest.pick(game, preview.itemList, 6);
            game.frames(2);
            assertSame(CodecLevel.LEVEL_MID, preview.renderer.bodyType);
        }
    }

    @Test
    public void aPartyCreatureIsPricedAndListedFromTheSellTab() throws Exception {
        // A party of one creature of the data pack's species 25 (none ship).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            BrokerWindow broker = openBroker(game);
            // The sell tab (8004), after the panes' tabs: its creature slot and sell button show.
            GuiFrameTest.touch(game.screen, broker.tabs.tabAt(TerrainType.VALUES.length).store);
            BrokerTableScreen sell = broker.overviewPanel;
            game.frames(3);
            assertTrue(sell.columnTable.width > 0 && sell.actionButton.width > 0);

            // The slot's menu offers the party: its creature goes in the slot.
            GuiFrameTest.touch(game.screen, sell.columnTable);
            game.frames(2);
            PokemonInstance creature = game.session.primaryWindow.values()[0];
            // Its entries: the clear entry ("--"), then the creature.
            List<Button3> entries = new ArrayList<>();
            collect(hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).findFirst().get(), entries);
            Widget pick = entries.get(entries.size() - 1);
            GuiFrameTest.touch(game.screen, pick);
            assertSame(creature, sell.columnTable.selected);

            // The price typed ($2,000, Enter), the sell button lists it: the creature (kind 0) by
            // its key, at $2,000, one.
            GuiFrameTest.touch(game.screen, sell.priceColumn);
            game.type("2000\n");
            GuiFrameTest.touch(game.screen, sell.actionButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 154) != null);
            ByteBuffer listing = ItemShopDexTest.lastSent(game, 154);
            assertEquals(ModeCode.ZERO.byteValue, listing.get());
            assertEquals(((TimeSpan) creature.cache).ticks, listing.getLong());
            assertEquals(2000, listing.getInt());
            assertEquals(1, listing.getShort());
        }
    }
}
