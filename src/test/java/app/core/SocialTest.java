package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static app.core.InGame.putString;
import static app.core.InGame.readString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The social jobs from the program's start over the socket (InGame): the social window from the
 * game menu's chat entry, its add-friend and add-group rows and the group list the server fills;
 * the guild the server says the player is in, its member list (opcode 136) in the guild window
 * and leaving it.
 */
@RunWith(ClientTestRunner.class)
public class SocialTest {
    /** Touches the game menu's chat entry (1126), then the chat menu's entry with the text id given. */
    private static void chatMenuEntry(InGame game, int textId) throws InterruptedException {
        MainHud hud = game.app.hud;
        GuiFrameTest.touch(game.screen, ItemShopDexTest.openMenu(game).hudButton3);
        game.frames(2);
        GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                .map(w -> button(w, Strings2.get(textId))).filter(b -> b != null).findFirst().get());
        game.frames(2);
    }

    @Test
    public void theSocialWindowOpensFromTheChatMenuAndAsksForAFriend() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            chatMenuEntry(game, 1649);
            SocialWindow window = hud.okWindow;
            assertSame(hud, window.parent);

            // The add-friend row sends the name typed (opcode 98) and clears the field; the members
            // tab stays shown, its row ready for the next name.
            GuiFrameTest.touch(game.screen, window.fancyEditField);
            game.type("ann");
            GuiFrameTest.touch(game.screen, window.nameLabel);
            assertEquals("", window.fancyEditField.model.text);
            assertEquals("ann", readString(game.awaitSent(98)));
            assertTrue(window.selectionModel.tabAt(0).currentListener.isVisible());
            GuiFrameTest.touch(game.screen, window.fancyEditField);
            game.type("bo");
            GuiFrameTest.touch(game.screen, window.nameLabel);
            game.await(() -> game.server.received.stream().filter(f -> (f[0] & 0xFF) == 98).count() == 2);
            assertEquals("bo", readString(game.awaitSent(98)));

            // The chat menu's social entry again closes it and the HUD forgets it.
            chatMenuEntry(game, 1649);
            assertNull(hud.okWindow);
            assertNull(window.parent);
        }
    }

    @Test
    public void aGroupAskedForJoinsTheGroupList() throws Exception {
        try (InGame game = InGame.start()) {
            chatMenuEntry(game, 1649);
            SocialWindow window = game.app.hud.okWindow;

            // On the groups tab (1660), its row's button sends the group and the name typed
            // (GroupEvent: the code gives it no opcode, so it goes out under 0).
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(1660)));
            // The tab touched shows as selected, the members tab before it no longer.
            assertTrue(button(window, Strings2.get(1660)).states.hasState(Button3.selectedKey));
            assertFalse(button(window, Strings2.get(1650)).states.hasState(Button3.selectedKey));
            GuiFrameTest.touch(game.screen, window.groupEditField);
            game.type("trade");
            GuiFrameTest.touch(game.screen, window.groupNameField);
            game.type("tr");
            GuiFrameTest.touch(game.screen, window.groupLabel);
            ByteBuffer asked = game.awaitSent(0);
            assertEquals("trade", readString(asked));
            assertEquals("tr", readString(asked));

            // The server's channel joined (29): the group list shows it.
            ByteBuffer joined = body().putLong(5L);
            putString(joined, "trade");
            putString(joined, "buy and sell");
            joined.putInt(1_900_000_000);
            game.server.sendGame(29, bytes(joined));
            game.await(() -> window.groupTable.tableModel.entries.length == 1);
            assertEquals("trade", window.groupTable.tableModel.entries[0].label);

            // The row touched opens its menu, whose leave (1663) asks first (1664); confirmed, it
            // leaves the group (97: its name).
            touchRow(game, window.groupTable, 0);
            GuiFrameTest.touch(game.screen, button(game.app.hud.drawContext.windows.get(0), Strings2.get(1663)));
            GuiFrameTest.touch(game.screen, game.app.children.stream().filter(w -> w instanceof ConfirmDialog8)
                    .map(w -> ((ConfirmDialog8) w).confirmButton).findFirst().get());
            assertEquals("trade", readString(game.awaitSent(97)));
            // Back on the groups tab (from the members tab, 1650), the row's leave button (1663),
            // confirmed, does the same.
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(1650)));
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(1660)));
            GuiFrameTest.touch(game.screen, button(window.groupTable, Strings2.get(1663)));
            GuiFrameTest.touch(game.screen, game.app.children.stream().filter(w -> w instanceof ConfirmDialog8)
                    .map(w -> ((ConfirmDialog8) w).confirmButton).findFirst().get());
            game.await(() -> ItemShopDexTest.countSent(game, 97) == 2);
            // The server's channel left (30, ChannelLeftMessage: its key): the group list no longer shows it.
            game.server.sendGame(30, bytes(body().putLong(5L)));
            game.await(() -> window.groupTable.tableModel.entries.length == 0);

            // Two channels joined, in the name column's order; its header touched sorts the rows
            // the other way, touched again back. The members table shows its headers too.
            for (String name : new String[] {"trade", "buy"}) {
                ByteBuffer channel = body().putLong(name.length());
                putString(channel, name);
                putString(channel, "");
                channel.putInt(1_900_000_000);
                game.server.sendGame(29, bytes(channel));
            }
            game.await(() -> window.groupTable.tableModel.entries.length == 2);
            assertEquals("buy", window.groupTable.tableModel.entries[0].label);
            assertEquals(Strings2.get(1651), window.groupTable.headers[0].text.toString());
            game.frames(2);
            GuiFrameTest.touch(game.screen, window.groupTable.headers[0]);
            assertEquals("trade", window.groupTable.tableModel.entries[0].label);
            GuiFrameTest.touch(game.screen, window.groupTable.headers[0]);
            assertEquals("buy", window.groupTable.tableModel.entries[0].label);
            assertEquals(3, window.memberList.headers.length);
            assertSame(window.memberList, window.memberList.headers[2].parent);
        }
    }

    /** Touches "bo"'s row of the member table, which opens the member's menu. */
    private static void openMemberMenu(InGame game, TableSorter table) {
        touchRow(game, table, "bo".equals(table.table.rows[0].info.label) ? 0 : 1);
    }

    /** Touches the row of the table given at its left edge. */
    private static void touchRow(InGame game, GridWidget table, int row) {
        float scale = AppState.gameLoop.pixelScale;
        GuiFrameTest.touch(game.screen, (table.getAbsoluteX() + 1) / scale, (table.getAbsoluteY() + table.computeStart() + table.rowOffset(row) + 1) / scale);
        game.frames(2);
    }

    /** Touches "bo"'s row of the member table, then the entry of the menu it opens with the text id given. */
    private static void touchMenuEntry(InGame game, TableSorter table, int textId) throws InterruptedException {
        openMemberMenu(game, table);
        GuiFrameTest.touch(game.screen, button(game.app.hud.drawContext.windows.get(0), Strings2.get(textId)));
        game.frames(2);
    }

    /** The first button under the widget with the text given. */
    static Button3 button(Widget widget, String text) {
        if (widget instanceof Button3 && text.equals(((Button3) widget).text.toString())) {
            return (Button3) widget;
        }
        for (Widget child : widget.children) {
            Button3 found = button(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theGuildsMembersFillItsWindowAndLeavingItGoesOut() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            Strings2.putString(2712, "{0} of {1}");
            sendGuild(game);
            // The chat menu's guild entry (1120) opens the guild window with both.
            chatMenuEntry(game, 1120);
            GuildWindow window = hud.serverList;
            assertSame(hud, window.parent);
            assertEquals(2, window.memberTable.table.rows.length);
            // The member count of its limit (2712, the test's text; none ship).
            assertEquals("2 of 150", window.motdText.text);
            // Its message of the day ("motd") shows in its pane, as wide as the pane's view.
            TextView motd = (TextView) window.motdScroll.content;
            assertEquals("motd", motd.label.text);
            assertTrue(motd.label.height > 0 && motd.label.width == motd.getInnerWidth());
            // A new one the server sends (129) while the window is open shows in it.
            game.server.sendGame(129, bytes(putGuildStatus(body(), "news")));
            game.await(() -> "news".equals(((TextView) window.motdScroll.content).label.text));

            // On the members tab, "bo"'s row touched opens the member's menu: a rank of its rank
            // entry (2707) asks for it (132: the key, the rank's code), its removal entry (2706),
            // confirmed, asks for that (212: the key).
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(2701)));
            touchMenuEntry(game, window.memberTable, 2707);
            GuiFrameTest.touch(game.screen, button(hud.drawContext.windows.get(0), window.guildState.rankName(StatusCode2.THROW)));
            ByteBuffer rank = game.awaitSent(132);
            assertEquals(88L, rank.getLong());
            assertEquals(StatusCode2.THROW.code, rank.get());
            touchMenuEntry(game, window.memberTable, 2706);
            GuiFrameTest.touch(game.screen, ((ConfirmDialog8) game.app.dialog).confirmButton);
            assertEquals(88L, game.awaitSent(212).getLong());

            // Leaving: the status label (on the first tab) asks first, the confirmation sends the
            // leave (130) and closes the window.
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(2700)));
            GuiFrameTest.touch(game.screen, window.statusLabel);
            GuiFrameTest.touch(game.screen, ((ConfirmDialog8) game.app.dialog).confirmButton);
            game.awaitSent(130);
            assertNull(hud.serverList);
            assertNull(window.parent);
        }
    }

    @Test
    public void withNoGuildItsEntryOpensAFormWhoseOkSendsItsTwoFields() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // With no guild the chat menu's guild entry (1120) opens its form, laid out in the
            // middle; its two fields typed, its OK (2708) sends them (128).
            chatMenuEntry(game, 1120);
            GuildFoundDialog form = (GuildFoundDialog) hud.emptyServerList;
            assertSame(hud, form.parent);
            assertTrue(form.width > 0 && form.height > 0);
            assertEquals(hud.width / 2, form.x + form.width / 2);
            GuiFrameTest.touch(game.screen, form.nameField);
            game.type("ann");
            GuiFrameTest.touch(game.screen, form.emailField);
            game.type("ab");
            GuiFrameTest.touch(game.screen, button(form, Strings2.get(2708)));
            ByteBuffer sent = game.awaitSent(128);
            assertEquals("ann", readString(sent));
            assertEquals("ab", readString(sent));
        }
    }

    @Test
    public void aMembersMenuClosesByATouchBesideItAndByTheBackKey() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            sendGuild(game);
            chatMenuEntry(game, 1120);
            GuildWindow window = hud.serverList;
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(2701)));

            // A touch beside the menu's entries (to the right of its page) closes it.
            openMemberMenu(game, window.memberTable);
            Widget page = hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager).findFirst().get().childAt(0);
            float scale = AppState.gameLoop.pixelScale;
            GuiFrameTest.touch(game.screen, (page.getAbsoluteX() + page.width + 10) / scale, (page.getAbsoluteY() + page.height / 2) / scale);
            assertTrue(hud.drawContext.windows.stream().noneMatch(w -> w instanceof KeyboardMenuManager));

            // So does the back key (the one bound to BACK).
            openMemberMenu(game, window.memberTable);
            assertTrue(hud.drawContext.windows.stream().anyMatch(w -> w instanceof KeyboardMenuManager));
            game.press(ActionTypes.BACK.keyCode());
            assertTrue(hud.drawContext.windows.stream().noneMatch(w -> w instanceof KeyboardMenuManager));
        }
    }

    @Test
    public void theGuildsBackKeyClosesItAndItsTitleInvitesTheNameTyped() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The player leads the guild (rank 5, UNKNOWN: every permission).
            sendGuild(game, 5);
            // The back key runs the window's back action (CommandTask2 15), which closes it.
            chatMenuEntry(game, 1120);
            GuildWindow first = hud.serverList;
            game.press(ActionTypes.BACK.keyCode());
            assertNull(hud.serverList);
            assertNull(first.parent);
            // On the first tab, a name typed in its field and the title beside it (2711) touched
            // invite it (160, the chat's invite).
            chatMenuEntry(game, 1120);
            GuildWindow window = hud.serverList;
            GuiFrameTest.touch(game.screen, window.messageField);
            game.type("cy");
            GuiFrameTest.touch(game.screen, window.titleLabel);
            assertEquals("cy", readString(game.awaitSent(160)));
            // The leader's label (2713) starts the timed state: the guild's flag request (135: on,
            // the guild's key).
            assertEquals(2713, window.statusLabel.index);
            GuiFrameTest.touch(game.screen, window.statusLabel);
            ByteBuffer timed = game.awaitSent(135);
            assertEquals(1, timed.get());
            assertEquals(9L, timed.getLong());
            // The action icon opens the message of the day in a dialog; typed into, its OK sends the
            // new text (129).
            GuiFrameTest.touch(game.screen, window.actionButton);
            ConfirmDialog8 dialog = (ConfirmDialog8) game.app.dialog;
            assertEquals("motd", window.nameField.model.text);
            GuiFrameTest.touch(game.screen, window.nameField);
            game.type("!");
            GuiFrameTest.touch(game.screen, dialog.confirmButton);
            assertEquals("motd!", readString(game.awaitSent(129)));
            // On the permissions tab (2710), the highest rank's first box touched off, its icon sends
            // the ranks' masks (134: FATAL's first, all four boxes checked from the server's 255).
            GuiFrameTest.touch(game.screen, button(window, Strings2.get(2710)));
            GuiFrameTest.touch(game.screen, window.permBoxes[StatusCode2.FATAL.code][0]);
            // Its highest box (bit 8) too, inside the window; its name field typed into: the icon
            // sends the name edited too (136: the rank, the name).
            GuiFrameTest.touch(game.screen, window.permBoxes[StatusCode2.FATAL.code][3]);
            GuiFrameTest.touch(game.screen, window.rowLabels[StatusCode2.FATAL.code]);
            game.type("x");
            GuiFrameTest.touch(game.screen, window.clearButton);
            ByteBuffer masks = game.awaitSent(134);
            assertEquals(6, masks.getShort());
            assertEquals(15, masks.getShort());
            ByteBuffer named = game.awaitSent(136);
            assertEquals(StatusCode2.FATAL.code, named.get());
            assertEquals(window.guildState.rankName(StatusCode2.FATAL) + "x", readString(named));
        }
    }

    @Test
    public void theChannelListsRowTouchedIsPickedAndItsButtonAsksForItAndClosesIt() throws Exception {
        try (InGame game = InGame.start()) {
            // Three channels (39); the level's map, the list's condition, is built from the
            // player's ROMs, none ship: the test puts it (of tier 0, the player's channel).
            game.server.sendGame(39, new byte[] {3});
            game.await(() -> AppState.levelInfo.flags == 3);
            GlyphAttributes at = AppState.levelInfo.primary.stateData;
            AppState.levelInfo.resources.setItem(GameDataKt.packBytes3(at.kind, at.dirX, at.dirY), new TileChunk(at.kind, at.dirX, at.dirY, (byte) 0));
            // The chat menu's channel entry (1113) opens the list: a row per channel, the
            // player's (1901) selected.
            chatMenuEntry(game, 1113);
            ChannelWidget2 list = (ChannelWidget2) ItemTooltipUtil.findChildOfType(game.app.hud, ChannelWidget2.class);
            game.frames(2);
            ListBox[] rows = list.listView.rows;
            assertEquals(3, rows.length);
            assertEquals(Strings2.format(1900, "3"), rows[2].text);
            assertTrue(rows[0].states.hasState(ListBox.selectedState));
            // The third row touched is selected; the 1902 button, once its countdown is over, asks
            // for it (7) and closes the list.
            GuiFrameTest.touch(game.screen, rows[2]);
            game.frames(1);
            assertEquals(2, list.listView.state.selectedIndex);
            assertTrue(list.listView.rows[2].states.hasState(ListBox.selectedState));
            game.await(() -> list.firstTab.isEnabled());
            GuiFrameTest.touch(game.screen, list.firstTab);
            assertEquals(2, game.awaitSent(7).get());
            assertNull(list.parent);
            // Opened again, it is a list of the player's channel now (the test's map again, of
            // tier 2), which the back key closes.
            AppState.levelInfo.resources.setItem(GameDataKt.packBytes3(at.kind, at.dirX, at.dirY), new TileChunk(at.kind, at.dirX, at.dirY, (byte) 2));
            chatMenuEntry(game, 1113);
            ChannelWidget2 again = (ChannelWidget2) ItemTooltipUtil.findChildOfType(game.app.hud, ChannelWidget2.class);
            game.frames(2);
            assertEquals(Strings2.format(1901, "3"), again.listView.rows[2].text);
            assertEquals(2, again.listView.state.selectedIndex);
            game.press(ActionTypes.BACK.keyCode());
            assertNull(again.parent);
        }
    }

    /**
     * The server's guild the player is in (41; rank 0 may do all) and its member list in one piece
     * (136): the player (its character's key 1, rank 0) and "bo" (88, rank 2).
     */
    static void sendGuild(InGame game) throws Exception {
        sendGuild(game, 0);
    }

    /** As sendGuild, the player of the rank given. */
    static void sendGuild(InGame game, int rank) throws Exception {
        game.server.sendGame(41, bytes(putGuildStatus(body().putInt(1), "motd")));
        game.await(() -> game.session.guildRoom != null);
        assertSame(game.session.guildRoom, game.session.guild);

        ByteBuffer members = body().put((byte) 1).put((byte) 2);
        putMember(members, 1L, rank, "me");
        putMember(members, 88L, 2, "bo");
        game.server.sendGame(136, bytes(members));
        game.await(() -> game.session.guildRoom.members.size() == 2);
    }

    /**
     * The guild's status as RecordReader2.readMetadata reads it: its key (9), name, about, the
     * message of the day given, each rank's permissions 255, six rank names left empty.
     */
    private static ByteBuffer putGuildStatus(ByteBuffer guild, String motd) {
        guild.putLong(9L);
        putString(guild, "guild");
        putString(guild, "about");
        guild.putInt(0);
        putString(guild, motd);
        guild.putInt(0);
        for (int i = 0; i < 5; i++) {
            guild.putShort((short) 255);
        }
        guild.putInt(0).put((byte) 6);
        for (int i = 0; i < 6; i++) {
            putString(guild, "");
        }
        return guild;
    }

    /** One member as NcEntryGroup reads it: key, rank, tag, appearance, then online. */
    private static void putMember(ByteBuffer frame, long key, int rank, String name) {
        frame.putLong(key).put((byte) rank).putInt(0);
        putString(frame, name);
        frame.put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
        for (int i = 0; i < 4; i++) {
            frame.putShort((short) 1023);
        }
        frame.put((byte) 1);
    }
}
