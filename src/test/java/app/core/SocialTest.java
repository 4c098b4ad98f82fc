package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The HUD's social jobs, started as HudTest starts the HUD: the social window's channel (group)
 * list, its leave and add-friend requests and its close; the guild's member list as the server
 * sends it (opcode 136), the guild window's table, its rank and removal requests and leaving.
 */
@RunWith(ClientTestRunner.class)
public class SocialTest {
    private ScreenInfo screen;
    private EngineConfig session;
    private ClientConnection2 connection;
    private MainHud hud;

    /** The game loop, a session in game on a connection, the party window and the HUD. */
    private void startHud() throws Exception {
        screen = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        session = new EngineConfig(null, 0, new byte[0]);
        session.session = app;
        AppState.licenseState = session;
        SocketChannel socket = SocketChannel.open();
        socket.configureBlocking(false);
        connection = new ClientConnection2(socket, new SelectorPoller("test", null), session, null);
        connection.state = ConnectionState3.IN_GAME;
        connection.lastActivity = System.currentTimeMillis();
        session.connection = connection;
        for (Season season : new Season[] {Season.XMAS, Season.CNY, Season.HALLOWEEN}) {
            HandlerRegistry.INSTANCE.handlersByKey.put(season, new TimeWindow(season, 0, 0));
        }
        session.entityManager.primaryKey = TimeSpan.of(77L);
        AppState.levelInfo = session.entityManager;
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 19).put((byte) 0).put(Flags.ACTIVE.id).put((byte) 1).putShort((short) 0).flip();
        receive(frame);
        app.hud = new MainHud(app);
        app.addWidget(app.hud);
        app.hud.show();
        app.setActive(false);
        hud = app.hud;
    }

    /** Hands a frame to the connection and applies the message it queues, as the game thread does. */
    private void receive(ByteBuffer frame) {
        ArrayBase queue = ServiceRegistry2.soundPool.runnableQueue;
        queue.clear();
        assertTrue(connection.onReceive(frame));
        ((Message2) queue.get(0)).run();
        queue.clear();
    }

    private void frames() {
        for (int i = 0; i < 3; i++) {
            screen.onDrawFrame(null);
        }
    }

    private RegisteredMessage lastSent() {
        return (RegisteredMessage) connection.outgoing.peekLast();
    }

    @Test
    public void theSocialWindowOpensFromTheChatMenuAndAsksForAFriend() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // The game menu's chat entry (1126) opens the chat menu; its social entry (1649) the window.
            ItemShopDexTest.openMenu(game).hudButton3.click();
            game.frames(2);
            Button3 social = hud.drawContext.windows.stream().filter(w -> w instanceof MenuManager2)
                    .map(w -> button(w, Strings2.get(1649))).filter(b -> b != null).findFirst().get();
            social.click();
            SocialWindow window = hud.okWindow;
            assertSame(hud, window.parent);
            game.frames(2);

            // The add-friend row sends the name typed (opcode 98), clears the field and hides the
            // members tab's panel it sits in.
            window.fancyEditField.setValue("ann");
            window.nameLabel.click();
            assertEquals("", window.fancyEditField.model.text);
            assertFalse(window.fancyPanel.visible);
            game.await(() -> game.server.received.stream().anyMatch(f -> (f[0] & 0xFF) == 98));
            byte[] friend = game.server.received.stream().filter(f -> (f[0] & 0xFF) == 98).findFirst().get();
            ByteBuffer name = ByteBuffer.wrap(friend, 1, friend.length - 1).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals('a', name.getChar());
            assertEquals('n', name.getChar());
            assertEquals('n', name.getChar());
            assertEquals(0, name.getChar());

            // The window's close handler closes it and the HUD forgets it.
            window.closeHandler.run();
            assertNull(hud.okWindow);
            assertNull(window.parent);
        }
    }

    /** The first button under the widget with the text given. */
    private static Button3 button(Widget widget, String text) {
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
    public void guildMembersFillTheGuildWindowAndItsRequestsGoOut() throws Exception {
        startHud();
        // The guild the player is in (its message has no opcode in the code): rank 0 may do all.
        GuildMenuState guild = new GuildMenuState();
        guild.connection = connection;
        guild.active = true;
        guild.guild = new TimedStatus(TimeSpan.of(9L), "guild", "about", 0, "motd", 0, (short) 255,
                (short) 255, (short) 255, (short) 255, (short) 255, 0, new String[] {"", "", "", "", "", ""});
        guild.apply();
        assertNotNull(session.guildRoom);
        assertSame(session.guildRoom, session.guild);

        // Opcode 136: the member list, in one piece: the player (rank 0) and one more (rank 2).
        ByteBuffer frame = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 136).put((byte) 0).put((byte) 1).put((byte) 2);
        putMember(frame, 77L, 0, "me");
        putMember(frame, 88L, 2, "bo");
        frame.flip();
        receive(frame);
        assertEquals(2, session.guildRoom.members.size());
        RankedEntry other = session.guildRoom.get(TimeSpan.of(88L));
        assertEquals("bo", other.info.label);
        assertSame(StatusCode2.fromCode((byte) 2), other.status);

        hud.toggleServerList(true);
        GuildWindow window = hud.serverList;
        assertNotNull(window);
        frames();
        assertEquals(2, window.memberTable.table.rows.length);
        // The row menu opens with its rank and removal entries.
        window.showPermissionMenu(other, null, 10, 10);

        // A new rank goes out keyed by the member (opcode 132); the confirmed removal as well.
        new ActionCallback3(window, StatusCode2.fromCode((byte) 1), other, window, 14).run();
        KeyedBufferWriter2 rank = (KeyedBufferWriter2) lastSent();
        assertEquals(TimeSpan.of(88L), rank.key);
        assertEquals(132, rank.opcode);
        new FrameListener(window, 20, other).run();
        assertEquals(TimeSpan.of(88L), ((BufferWriterStep) lastSent()).source);

        // Leaving (the status label asks first; confirming) sends the leave (130) and closes it.
        new DispatchRunnable6(window, 2, hud).run();
        new ActionTask13(hud, 25).run();
        assertEquals(130, lastSent().opcode);
        assertTrue(lastSent() instanceof NullRecordWriter);
        assertNull(hud.serverList);
        assertNull(window.parent);
    }

    /** One member as NcEntryGroup reads it: key, rank, tag, appearance, then online. */
    private static void putMember(ByteBuffer frame, long key, int rank, String name) {
        frame.putLong(key).put((byte) rank).putInt(0);
        for (char c : name.toCharArray()) {
            frame.putChar(c);
        }
        frame.putChar('\0').put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
        for (int i = 0; i < 4; i++) {
            frame.putShort((short) 1023);
        }
        frame.put((byte) 1);
    }
}
