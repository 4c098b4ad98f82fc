package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-game HUD, from the program's start over the loopback socket (InGame): the level entered
 * shows the HUD with the party's creatures in its party frame, chat and bar of HUD buttons;
 * while an event runs, the HUD's frames build its tracker; the bar, at the bottom right, holds its
 * buttons, and a touch on its menu button opens the main menu over the game. A touch on the menu
 * strip's button slides in the game's menu (GameMenuPanel), laid out at the top right, and a touch on
 * its mail entry opens the mail window. The bar's shop menu opens the wardrobe, which offers the
 * cosmetics in the bag, and the instance window, closed by its button; its menu key opens its
 * menu. A staff character's GM panel opens the player search, its menu's tools, its search panel
 * and a found player's window with its actions.
 */
@RunWith(ClientTestRunner.class)
public class HudTest {
    @Test
    public void theHudShowsItsBarAndEventAndTheMenuButtonOpensTheMenu() throws Exception {
        // A party of two creatures of the data pack's species 25 (none ship).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            // The data pack's Chinese new year window, running now: its event (case 5) is on.
            int now = (int) (System.currentTimeMillis() / 1000L);
            HandlerRegistry.INSTANCE.handlersByKey.put(Season.CNY, new TimeWindow(Season.CNY, now - 60, now + 3600));
            game.frames(4);
            MainHud hud = game.app.hud;
            assertSame(hud, MainHud.instance);
            assertTrue(hud.isVisible());
            // The root it stands on stays shown, though the level's entry deactivated it.
            assertTrue(game.app.isVisible());
            // The party frame has a slot for each place in the party window, the party's two
            // creatures in the first two.
            assertEquals(6, hud.minimap.slots.length);
            assertNotNull(hud.minimap.slots[1].getCell());
            assertNull(hud.minimap.slots[2].getCell());
            // As the frame draws them: a creature's image and its health's style, an empty place's.
            assertFalse(hud.minimap.slots[1].sprite.isEmpty());
            assertEquals("monster-slot", hud.minimap.slots[1].styleClass);
            assertTrue(hud.minimap.slots[2].sprite.isEmpty());
            assertEquals("monster-slot-empty", hud.minimap.slots[2].styleClass);
            assertSame(hud, hud.chatPanel.parent);
            assertSame(hud, hud.rootWindow.parent);
            // The bar keeps to the bottom right corner.
            assertEquals(game.app.width, hud.rootWindow.x + hud.rootWindow.width);
            assertEquals(game.app.height, hud.rootWindow.y + hud.rootWindow.height);
            assertTrue(hud.eventTrackers.get(SeasonalEvent.CNY) instanceof SimpleEventPanel);
            // Its table keeps to the top right, 135 left of the edge and 5 below it.
            assertEquals(game.app.width - 135, hud.debugTable.x + hud.debugTable.width);
            assertEquals(5, hud.debugTable.y);
            // The hotkey frame's pager: its down button, beside the up one, shows the next bank.
            StorageTier shown = hud.hotkeyBar.currentOrder.model2.context;
            GuiFrameTest.touch(game.screen, hud.hotkeyBar.buyButton);
            assertSame(StorageTier.basicTiers[BufferChecks.indexOf(shown, StorageTier.basicTiers) + 1], hud.hotkeyBar.currentOrder.model2.context);

            GuiFrameTest.touch(game.screen, hud.rootWindow.menuButton);
            game.frames(2);
            assertTrue(hud.drawContext.windows.stream().anyMatch(w -> w instanceof KeyboardMenuManager && w.getChildCount() == 1));
            // The server's channel menu (83): each of its buttons as wide as its label asks.
            game.server.sendGame(83, new byte[] {1, 0, 0});
            game.await(() -> hud.bannerWindow != null);
            game.frames(2);
            for (Object button : hud.bannerWindow.items) {
                assertEquals(((Button3) button).getPreferredWidth(), ((Button3) button).width);
            }
        }
    }

    @Test
    public void theHalloweenTrackersButtonListsTheFinds() throws Exception {
        try (InGame game = InGame.start()) {
            // The hunt is on while the bag holds 1 to 30 of item 1010 (66, the bag selected by
            // 102) in the data pack's Halloween window, running from now.
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, InGame.bytes(InGame.body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(79L)
                    .putShort((short) 1010).putShort((short) 5).put(FlagEnum.DEFAULT.code)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(79L)) != null);
            int now = (int) (System.currentTimeMillis() / 1000L);
            HandlerRegistry.INSTANCE.handlersByKey.put(Season.HALLOWEEN, new TimeWindow(Season.HALLOWEEN, now - 60, now + 3600));
            // The player's variables (103, mode -128): two finds, codes 805 then 800, and the
            // third find next (1010).
            game.server.sendGame(103, InGame.bytes(InGame.body().put((byte) -128).putShort((short) 3)
                    .putShort((short) 805).putShort((short) 1).putShort((short) 800).putShort((short) 2)
                    .putShort((short) 1010).putShort((short) 3)));
            MainHud hud = game.app.hud;
            game.await(() -> hud.eventTrackers.get(SeasonalEvent.HALLOWEEN) instanceof HalloweenEvent
                    && game.session.getVariable((short) 1010) == 3);
            game.frames(2);
            // Its button lists the finds in a dialog on the HUD.
            GuiFrameTest.touch(game.screen, ((HalloweenEvent) hud.eventTrackers.get(SeasonalEvent.HALLOWEEN)).backButton);
            assertTrue(hud.children.stream().anyMatch(w -> w instanceof ConfirmDialog8));
        } finally {
            HandlerRegistry.INSTANCE.handlersByKey.remove(Season.HALLOWEEN);
        }
    }

    @Test
    public void theMenuStripSlidesInTheGameMenuWhoseMailEntryOpensTheMail() throws Exception {
        try (InGame game = InGame.start()) {
            GameMenuPanel menu = game.app.menuPanel;
            game.frames(2);
            GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
            // It slides in from the right edge and stops at it, on the screen.
            game.await(() -> menu.x < game.app.width && !menu.shown);
            game.await(() -> menu.shown);
            assertEquals(game.app.width, menu.x + menu.width);
            // In game the entries stand two to a row, the mail entry among them.
            assertEquals(2, menu.menuColumns);
            assertSame(menu.tempMenuTree, menu.hudButton5.parent);
            GuiFrameTest.touch(game.screen, menu.hudButton5);
            game.await(() -> !menu.shown);
            assertSame(game.app.hud, game.app.hud.mailWindow.parent);
        }
    }

    @Test
    public void theHudComesBackAfterADialogAndTheBarStaysAfterItsDirectAction() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            game.frames(2);
            assertTrue(hud.chatFrame.visible);
            // The game menu's entry 1159 asks first: its confirmation covers the HUD, which hides
            // the chat frame's button; its cancel closes it and the button is back.
            GuiFrameTest.touch(game.screen, ItemShopDexTest.openMenu(game).hudButton10);
            game.frames(1);
            ConfirmDialog8 dialog = (ConfirmDialog8) game.app.dialog;
            assertFalse(hud.chatFrame.visible);
            GuiFrameTest.touch(game.screen, dialog.cancelButton);
            game.frames(1);
            assertNull(dialog.parent);
            assertTrue(hud.chatFrame.visible);

            // The bar's mail button (2353) opens the mail window at once; the bar stays.
            GuiFrameTest.touch(game.screen, SocialTest.button(hud.rootWindow, Strings2.get(2353)));
            game.frames(1);
            assertSame(hud, hud.mailWindow.parent);
            assertTrue(hud.rootWindow.visible);
        }
    }

    /**
     * The back key (the one bound to BACK) closes the window on top: the game menu's confirmation
     * (1159) over the mail window first (by the device's back key, which the activity leaves to the
     * game), then the mail window, as its close button does.
     */
    @Test
    public void theBackKeyClosesTheWindowOnTop() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            game.frames(2);
            GuiFrameTest.touch(game.screen, SocialTest.button(hud.rootWindow, Strings2.get(2353)));
            game.frames(1);
            Widget mail = hud.mailWindow;
            GuiFrameTest.touch(game.screen, ItemShopDexTest.openMenu(game).hudButton10);
            game.frames(1);
            Widget dialog = game.app.dialog;
            assertTrue(dialog instanceof ConfirmDialog8);

            game.screen.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            game.screen.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            game.frames(1);
            assertFalse(game.screen.host.isFinishing());
            assertNull(dialog.parent);
            assertNull(game.app.dialog);
            assertSame(hud, mail.parent);

            game.press(ActionTypes.BACK.keyCode());
            assertNull(mail.parent);
            assertNull(hud.mailWindow);
        }
    }

    /**
     * From the game's start, the bar's menu key opens its menu, as its menu button does, the back
     * key closes it and the menu key opens it again (the keys no focused widget takes go to the bar).
     */
    @Test
    public void theBarsMenuKeyOpensItsMenuAndTheBackKeyClosesIt() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            game.frames(2);
            for (int i = 0; i < 2; i++) {
                game.press(ActionTypes.MENU.keyCode());
                game.frames(2);
                assertTrue(hud.drawContext.windows.stream().anyMatch(w -> w instanceof KeyboardMenuManager && ((KeyboardMenuManager) w).ownerWidget == hud.rootWindow.menuButton));
                game.press(ActionTypes.BACK.keyCode());
                assertTrue(hud.drawContext.windows.stream().noneMatch(w -> w instanceof KeyboardMenuManager));
            }
        }
    }

    @Test
    public void theWardrobeOffersTheCosmeticInTheBag() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The shipped addons pack's top (code 0, which the player wears) is the game's item
            // of its slotId, which the data pack (none ships) makes a cosmetic.
            short top = AvatarPart.TOP.touchItem((short) 0).slotId;
            ItemRegistry2.INSTANCE.getOrCreate(top).itemClass = Direction2.COSMETICS;
            // The server's flags of game 4 (103: none set), the bag selected (102) and the
            // cosmetic put in it (66).
            game.server.sendGame(103, InGame.bytes(InGame.body().put((byte) 4).putShort((short) 0)));
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, InGame.bytes(InGame.body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(78L)
                    .putShort(top).putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            // Two colour sets for the colour dialog (none ship: the game's data gives them).
            ColorSet grey = new ColorSet();
            grey.color = new Color2(128, 128, 128);
            grey.value = 3;
            ColorSet red = new ColorSet();
            red.color = new Color2(200, 0, 0);
            red.bit = 1;
            ColorSet.VALUES = new ColorSet[] {grey, red};
            // Dyeable shoes (code 1, flag 16; none ship) drawn with the shipped shoes' frames, a
            // cosmetic as the pack makes its items, in the bag too.
            ItemDef worn = AvatarPart.FOOTWEAR.touchItem((short) 0);
            ItemDef shoes = new ItemDef(AvatarPart.FOOTWEAR, (short) 1, "1", 16, worn.grid, worn.entries.length);
            shoes.channels = worn.channels;
            System.arraycopy(worn.entries, 0, shoes.entries, 0, worn.entries.length);
            AvatarPart.FOOTWEAR.items.put((short) 1, shoes);
            ItemRegistry2.INSTANCE.getOrCreate(shoes.slotId).setOwner(shoes);
            ItemRegistry2.INSTANCE.getOrCreate(shoes.slotId).itemClass = Direction2.COSMETICS;
            // Their entry's colour index 0 (marker flag 8) lets the colour set of bit 0 on them.
            game.server.sendGame(66, InGame.bytes(InGame.body().put(FlagEnum.DEFAULT.code).put((byte) 8).putLong(79L)
                    .putShort(shoes.slotId).putShort((short) 1).put(FlagEnum.DEFAULT.code).put((byte) 0)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(78L)) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(79L)) != null);

            // The bar's shop button opens its menu, whose wardrobe entry (2807) opens the customizer.
            GuiFrameTest.touch(game.screen, hud.rootWindow.shopButton);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.get(2807))).filter(b -> b != null).findFirst().get());
            game.await(() -> game.app.customizer != null);
            // Its tops list the bag's cosmetic.
            ObservableList tops = game.app.customizer.optionLists[AvatarPart.TOP.id];
            ItemEntry owned = game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(78L));
            boolean listed = false;
            for (int i = 0; i < tops.count(); i++) {
                listed |= ((Tag5) tops.getValue2(i)).children.contains(owned);
            }
            assertTrue(listed);
            // Its rows laid out as the new character's are.
            game.frames(2);
            AvatarCustomizer wardrobe = game.app.customizer;
            LoginScreensTest.assertRowsOnScreen(wardrobe);
            // The preview's turn button, at its pinned size, turns the figures to the next view.
            int view = wardrobe.tabIndex;
            assertEquals(128, ((Widget) wardrobe.previewB).width);
            GuiFrameTest.touch(game.screen, wardrobe.previewB);
            assertEquals((view + 1) % 5, wardrobe.tabIndex);

            // The shoes picked by touch in the footwear box: the outfit wears them, their swatch
            // opens the colour dialog (closed by the cancel key), and the save sends the part's
            // change (OutgoingPacket, 48: the part, by key, the bag's shoes 79, variant 0).
            ObservableList footwear = wardrobe.optionLists[AvatarPart.FOOTWEAR.id];
            int picked = ((Tag5) footwear.getValue2(0)).id == 1 ? 0 : 1;
            LoginScreensTest.pick(game, wardrobe.optionBoxes[AvatarPart.FOOTWEAR.id], picked);
            assertEquals(1, wardrobe.outfit.values[AvatarPart.FOOTWEAR.id]);
            game.frames(1);
            GuiFrameTest.touch(game.screen, wardrobe.swatches[AvatarPart.FOOTWEAR.id]);
            assertTrue(wardrobe.colorDialog.active);
            // It gives its colour button the focus (FocusManager.requestFocus), whose next key moves it on.
            assertSame(wardrobe.colorButtons[0], DialogRegistry.active);
            game.press(ActionTypes.NEXT.keyCode());
            assertSame(wardrobe.colorButtons[1], DialogRegistry.active);
            // From the last colour button it moves on to the roll button.
            game.press(ActionTypes.NEXT.keyCode());
            assertSame(wardrobe.rollButton, DialogRegistry.active);
            // Its colour buttons stand side by side in a row at their pinned size; one touched
            // tries its colour.
            game.frames(1);
            assertEquals(70, wardrobe.colorButtons[0].width);
            assertEquals(wardrobe.colorButtons[0].y, wardrobe.colorButtons[1].y);
            assertTrue(wardrobe.colorButtons[1].x >= wardrobe.colorButtons[0].x + 70);
            GuiFrameTest.touch(game.screen, wardrobe.colorButtons[0]);
            assertEquals(3, wardrobe.selectedColor);
            game.press(ActionTypes.CANCEL.keyCode());
            assertFalse(wardrobe.colorDialog.active);
            game.frames(1);
            GuiFrameTest.touch(game.screen, wardrobe.saveButton);
            game.await(() -> ItemShopDexTest.lastSent(game, 48) != null);
            java.nio.ByteBuffer sent = ItemShopDexTest.lastSent(game, 48);
            assertEquals(AvatarPart.FOOTWEAR.id, sent.get());
            assertEquals(0, sent.get());
            assertEquals(79L, sent.getLong());
            assertEquals(0, sent.get());
        } finally {
            ColorSet.VALUES = new ColorSet[0];
        }
    }

    @Test
    public void theBarsMenuPutsThePartyFrameInPickMode() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            // The bar's shop button's menu, its entry 1117: the HUD's party frame picks by keys,
            // its first creature's slot selected.
            GuiFrameTest.touch(game.screen, hud.rootWindow.shopButton);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.get(1117))).filter(b -> b != null).findFirst().get());
            assertTrue(hud.minimap.pickMode);
            assertEquals("monster-slot-selected", hud.minimap.slots[0].styleClass);

            // Its entry 7900 opens the instance window, whose close button runs its close action
            // (ActionTask13 17, the HUD's toggleList): the window closed.
            GuiFrameTest.touch(game.screen, hud.rootWindow.shopButton);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.get(7900))).filter(b -> b != null).findFirst().get());
            InstanceWindow instances = hud.listWindow;
            assertSame(hud, instances.parent);
            game.frames(1);
            GuiFrameTest.touch(game.screen, instances.closeButton);
            assertNull(instances.parent);
            assertNull(hud.listWindow);
        }
    }

    @Test
    public void aStaffCharactersGmPanelOpensThePlayerSearch() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.characterFlags = 1;
        try (InGame game = InGame.start(server)) {
            MainScene gm = game.app.hud.gmPanel;
            game.await(() -> gm.visible);
            game.frames(2);
            // Its player search button opens the search, whose button asks for the name typed
            // (TextRequestPacket: the code gives it no opcode, so it goes out under 0).
            GuiFrameTest.touch(game.screen, gm.buttonB);
            assertSame(gm, gm.banner.parent);
            // The toggle shows as checked while its search is open.
            assertTrue(gm.buttonB.states.hasState(Button3.selectedKey));
            DetachableHolder search = gm.banner.stage;
            GuiFrameTest.touch(game.screen, search.lifecycleOwner);
            game.type("ann");
            GuiFrameTest.touch(game.screen, SocialTest.button(search, "Search"));
            assertEquals("ann", InGame.readString(game.awaitSent(0)));
            // The server's list of the players found (160: ann, online) fills the results, laid
            // out in the window: the row's Inspect button asks for the player's record (161).
            ByteBuffer found = InGame.body().putInt(1).putLong(7L);
            InGame.putString(found, "ann");
            game.server.sendGame(160, InGame.bytes(found.putInt(1)));
            game.await(() -> search.handlers.length == 1);
            game.frames(2);
            GuiFrameTest.touch(game.screen, search.callbacks.cellWidgets[0][2]);
            assertEquals("ann", InGame.readString(game.awaitSent(161)));
            // The button again closes it.
            GuiFrameTest.touch(game.screen, gm.buttonB);
            assertNull(gm.banner);
            assertFalse(gm.buttonB.states.hasState(Button3.selectedKey));

            // The menu button lists the GM menu's entries, one per tool (by its id: the code names
            // none); entry 3 opens the bulk commands' form.
            GuiFrameTest.touch(game.screen, gm.buttonD);
            assertEquals(ToggleView.TOOLS.length, gm.titleBar.entries.length);
            assertSame(gm.titleBar, gm.titleBar.entries[3].parent);
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.titleBar, "3"));
            assertSame(gm, gm.dialog.parent);

            // The search button opens the search panel: a move (the data pack's: none ships) found
            // by the name typed, its flag pairs' buttons show its figures under each pair.
            ItemRegistry.getInstance().registry.put((short) 5, new PokemonSpecies((short) 5));
            GuiFrameTest.touch(game.screen, gm.buttonA);
            GmSearchPanel search2 = gm.header;
            assertSame(gm, search2.parent);
            GuiFrameTest.touch(game.screen, search2.field);
            game.type(Strings2.get(110005));
            GuiFrameTest.touch(game.screen, search2.searchButton);
            for (Button3 pair : search2.flagButtons) {
                GuiFrameTest.touch(game.screen, pair);
                assertTrue(search2.info.text.toString().startsWith(Strings2.get(110005) + ": "));
            }
            GuiFrameTest.touch(game.screen, gm.buttonA);
            assertNull(search2.parent);

            // A found player's record (161) opens the player's window, whose teleport and warn
            // actions send their commands with the player's name (chat, 8).
            game.server.sendGame(161, InGame.bytes(record("ann")));
            game.await(() -> gm.overlay != null);
            game.frames(2);
            // The record for a name no player has (flag 0) says so, and the open window stays.
            PlayerWindow shown = gm.overlay;
            game.server.sendGame(161, new byte[] {0});
            game.await(() -> game.app.toastLabel != null && "No such player.".equals(game.app.toastLabel.text));
            assertSame(shown, gm.overlay);
            assertSame(gm, shown.parent);
            // A note the server adds (105, kind 2: its key, by whom, when, what) is listed in the
            // window's notes, whose Delete button asks to take it off (0: the player's key, the note's).
            ByteBuffer note = InGame.body().put((byte) 2).putLong(9L);
            InGame.putString(note, "staff");
            InGame.putString(note.putInt(0), "spam");
            game.server.sendGame(105, InGame.bytes(note));
            TableWidget notes = gm.overlay.itemList.sizeLayout;
            game.await(() -> notes.cellWidgets.length == 1);
            game.frames(2);
            assertEquals("staff", ((TextLabel3) notes.cellWidgets[0][0]).text.toString());
            int sent = ItemShopDexTest.countSent(game, 0);
            GuiFrameTest.touch(game.screen, notes.cellWidgets[0][3]);
            game.await(() -> ItemShopDexTest.countSent(game, 0) == sent + 1);
            ByteBuffer delete = ItemShopDexTest.lastSent(game, 0);
            assertEquals(7L, delete.getLong());
            assertEquals(9L, delete.getLong());
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.overlay, "//teleportto"));
            ByteBuffer said = game.awaitSent(8);
            assertEquals(MessageType.NORMAL.code, said.get());
            assertEquals("//teleportto ann", InGame.readString(said));
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.overlay, "//warn MUTE"));
            game.await(() -> ItemShopDexTest.countSent(game, 8) == 2);
            ByteBuffer warned = ItemShopDexTest.lastSent(game, 8);
            assertEquals(MessageType.NORMAL.code, warned.get());
            assertEquals("//warn ann MUTE", InGame.readString(warned));
            // Its warn form (FormDialog): its number field touched takes the digits typed.
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.overlay, "//warn"));
            FormDialog form = (FormDialog) ItemTooltipUtil.findChildOfType(gm, FormDialog.class);
            game.frames(2);
            GuiFrameTest.touch(game.screen, form.fields[2]);
            game.type("30");
            assertEquals("30", ((EditField) form.fields[2]).getText());
        }
    }

    /**
     * A found player's record (RecordPacket, 161): valid, the player's descriptor (as the stand-in's
     * character's), no details, no subtitle, no notes.
     */
    private static ByteBuffer record(String name) {
        ByteBuffer b = InGame.body().put((byte) 1).putLong(7L);
        InGame.putString(b, name);
        InGame.putString(b, "");
        b.putInt(0).put((byte) 0).putInt(0).putLong(0L);
        b.putInt(0).putInt(0).put((byte) 0).putInt(0).putInt(0).putShort((short) 0).putInt(0);
        b.put(new byte[4]).putInt(0).put(new byte[8]).putShort((short) 0).put((byte) 0).putInt(0);
        b.put(new byte[6]).put(new byte[3]).putShort((short) 0);
        b.putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0);
        b.put((byte) 0).putShort((short) 0).putShort((short) 0).put((byte) 0);
        return b.put((byte) 0).put((byte) 0).putShort((short) 0);
    }

    /**
     * The GM menu's tools the server fills, each laid out again to its content as it comes: entry
     * 7's player actions (105, kind 6, which the stand-in sends as the frame shows; two a row), one touched
     * sending its command (chat, 8: with no player named), one with a form opening it with its
     * field, the form's Send sending it and closing; entry 3's field, whose Enter breaks the line
     * and whose Submit sends each line typed in it as its own command.
     */
    @Test
    public void theGmMenusToolsShowWhatTheServerSends() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.characterFlags = 1;
        try (InGame game = InGame.start(server)) {
            MainScene gm = game.app.hud.gmPanel;
            game.await(() -> gm.visible);
            game.frames(2);
            server.gmActions = new String[][] {{"//kick"}, {"//ban", "Reason"}};
            GuiFrameTest.touch(game.screen, gm.buttonD);
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.titleBar, "7"));
            game.await(() -> gm.toolbar != null && SocialTest.button(gm.toolbar, "//ban") != null);
            game.frames(2);
            // Two actions a row: the second stands beside the first.
            assertEquals(SocialTest.button(gm.toolbar, "//kick").getAbsoluteY(), SocialTest.button(gm.toolbar, "//ban").getAbsoluteY());
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.toolbar, "//kick"));
            ByteBuffer kick = game.awaitSent(8);
            assertEquals(MessageType.NORMAL.code, kick.get());
            assertEquals("//kick", InGame.readString(kick).trim());
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.toolbar, "//ban"));
            FormDialog form = (FormDialog) ItemTooltipUtil.findChildOfType(gm, FormDialog.class);
            assertEquals(1, form.fields.length);
            game.frames(2);
            GuiFrameTest.touch(game.screen, SocialTest.button(form, "Send"));
            assertNull(form.parent);
            game.await(() -> ItemShopDexTest.countSent(game, 8) == 2);
            ByteBuffer ban = ItemShopDexTest.lastSent(game, 8);
            assertEquals(MessageType.NORMAL.code, ban.get());
            assertEquals("//ban", InGame.readString(ban).trim());

            GuiFrameTest.touch(game.screen, SocialTest.button(gm.titleBar, "3"));
            game.frames(2);
            GuiFrameTest.touch(game.screen, WorldTest.find(gm.dialog, EditField.class));
            game.type("//heal");
            game.press(66);
            game.type("//mute ann");
            GuiFrameTest.touch(game.screen, SocialTest.button(gm.dialog, "Submit"));
            game.await(() -> ItemShopDexTest.countSent(game, 8) == 4);
            ByteBuffer mute = ItemShopDexTest.lastSent(game, 8);
            assertEquals(MessageType.NORMAL.code, mute.get());
            assertEquals("//mute ann", InGame.readString(mute));
        }
    }

    /**
     * The seed dialog the server opens (NetCommand, kind 29): a slot touched shows its item menu,
     * the bag's items it takes (one with details: 3 of item 1194), and the entry touched fills it.
     * Its keys: the focus back on its first slot, the down key moves it on, the up key back, and
     * its cancel key closes it as its close does.
     */
    @Test
    public void aSeedDialogsSlotTouchedShowsItsItemMenu() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            ItemRegistry2.INSTANCE.getOrCreate((short) 1194).details = new int[] {10, 0, 0, 0, 0};
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, InGame.bytes(InGame.body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(77L)
                    .putShort((short) 1194).putShort((short) 3).put(FlagEnum.DEFAULT.code)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(77L)) != null);
            game.server.sendGame(101, InGame.bytes(InGame.body().put((byte) 7).put((byte) 29).putInt(0).putLong(0L).putInt(0).putShort((short) 0)));
            game.await(() -> hud.children.stream().anyMatch(w -> w instanceof SeedPlantDialog3));
            SeedPlantDialog3 dialog = (SeedPlantDialog3) hud.children.stream().filter(w -> w instanceof SeedPlantDialog3).findFirst().get();
            game.frames(3);

            GuiFrameTest.touch(game.screen, dialog.slots[0]);
            Button3 entry = hud.drawContext.windows.isEmpty() ? null
                    : SocialTest.button(hud.drawContext.windows.get(hud.drawContext.windows.size() - 1), "3x " + ItemRegistry2.INSTANCE.getOrCreate((short) 1194).getName());
            assertNotNull(entry);
            GuiFrameTest.touch(game.screen, entry);
            assertEquals(1194, dialog.slots[0].itemId);
            assertSame(dialog.slots[0], DialogRegistry.active);
            game.press(ActionTypes.DOWN.keyCode());
            assertSame(dialog.slots[1], DialogRegistry.active);
            game.press(ActionTypes.UP.keyCode());
            assertSame(dialog.slots[0], DialogRegistry.active);

            // Its confirm, beside its close, asks how many to plant (8563), its cancel closes the
            // question; its cancel key closes the dialog and answers none (77: the seed's kind, 0).
            game.frames(1);
            GuiFrameTest.touch(game.screen, dialog.confirmButton);
            AmountDialog amount = (AmountDialog) game.app.children.stream().filter(w -> w instanceof AmountDialog).findFirst().get();
            game.frames(1);
            GuiFrameTest.touch(game.screen, amount.cancelButton);
            assertNull(amount.parent);
            game.press(ActionTypes.CANCEL.keyCode());
            assertNull(dialog.parent);
            ByteBuffer answer = game.awaitSent(77);
            assertEquals(7, answer.get());
            assertEquals(0, answer.get());
        }
    }

    /**
     * The server's other seed dialog (NetCommand, kind 25), laid out on the screen: its slot takes
     * the focus, the down key moves it to its plant button, and the confirm key there presses it,
     * which with the slot empty closes the dialog and answers none (77: its id, 0).
     */
    @Test
    public void aSeedPlantDialogsConfirmKeyPressesItsFocusedButton() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            game.server.sendGame(101, InGame.bytes(InGame.body().put((byte) 7).put((byte) 25).putInt(0).putLong(0L).putInt(0).putShort((short) 0)));
            game.await(() -> hud.children.stream().anyMatch(w -> w instanceof SeedPlantDialog2));
            SeedPlantDialog2 dialog = (SeedPlantDialog2) hud.children.stream().filter(w -> w instanceof SeedPlantDialog2).findFirst().get();
            game.frames(3);
            assertTrue(dialog.width > 0 && dialog.height > 0);
            assertSame(dialog.itemSlotWidget, DialogRegistry.active);
            game.press(ActionTypes.DOWN.keyCode());
            assertSame(dialog.confirmButton, DialogRegistry.active);
            game.press(ActionTypes.CONFIRM.keyCode());
            assertNull(dialog.parent);
            ByteBuffer answer = game.awaitSent(77);
            assertEquals(7, answer.get());
            assertEquals(0, answer.get());
        }
    }

    /**
     * The encounter counter, behind its paid check (GameSession.canUseShop, which stays): the test
     * goes on as updateEncounterCounter does past it. Its window shows its title (8188); its history
     * tab's sort box, a type picked by touch, saves it and builds the table again (its header row
     * of 4 cells, a placeholder for the type's empty history); its close button closes it.
     */
    @Test
    public void theEncounterCountersHistorySortBoxRebuildsItsTable() throws Exception {
        byte type = ClientSettings.encounterCounterType;
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The data pack's icon of item 5004, the summary's header (none ship).
            TileCache.instance.normalTiles.put((short) 5004, TileCache.empty);
            game.frames(2);
            hud.toggleEncounterCounter();
            CounterFrame counter = hud.encounterCounter;
            assertSame(hud, counter.parent);
            assertEquals(Strings2.get(8188), counter.titleLabel.text);
            game.frames(1);
            // The HUD's summary, turned on, names its header row (8196) beside its icon and count.
            game.await(() -> hud.eventSummary != null);
            assertNotNull(MarketTest.label(hud.eventSummary, Strings2.get(8196)));
            TableBuilder history = counter.historyPanel;
            CardPanel tabs = (CardPanel) history.parent.parent;
            GuiFrameTest.touch(game.screen, ((StateItem) tabs.tabs.get(1)).store);
            assertSame(tabs.tabs.get(1), tabs.selected);
            game.frames(1);
            assertEquals(0, history.owner.getChildCount());
            LoginScreensTest.pick(game, history.sorter, 1);
            assertEquals(Code.ORDER_A[1].code, ClientSettings.encounterCounterType);
            assertSame(Code.ORDER_A[1], history.sorter.getSelectedItem());
            assertEquals(5, history.owner.getChildCount());
            // Picked again, it builds the table afresh: one header row over the placeholder.
            LoginScreensTest.pick(game, history.sorter, 2);
            assertEquals(5, history.owner.getChildCount());
            assertEquals(2, history.owner.model.rowCount);

            GuiFrameTest.touch(game.screen, counter.closeButton);
            assertNull(counter.parent);
            assertNull(hud.encounterCounter);
        } finally {
            // Opening it turned the HUD's summary on for the tests after: off again, as it started.
            ClientSettings.showEncounterCounter = false;
            ClientSettings.encounterCounterType = type;
            int icon = TileCache.instance.normalTiles.findIndex((short) 5004);
            if (icon >= 0) {
                TileCache.instance.normalTiles.removeAt(icon);
            }
        }
    }
}
