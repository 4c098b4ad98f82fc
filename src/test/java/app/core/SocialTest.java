package app.core;

import static org.junit.Assert.assertEquals;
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
    public void socialWindowListsChannelsAndSendsItsRequests() throws Exception {
        startHud();
        hud.toggleOkWindow();
        SocialWindow window = hud.okWindow;
        assertSame(hud, window.parent);
        frames();

        // A joined channel goes into the session's channel list and the group table shows it.
        NotificationPacket joined = new NotificationPacket();
        joined.connection = connection;
        joined.notification = new ChannelInfo(3, TimeSpan.of(5L), "grp", "topic");
        joined.apply();
        assertEquals(1, window.groupTable.tableModel.entries.length);
        ChannelInfo channel = window.groupTable.tableModel.entries[0];
        assertEquals("grp", channel.label);
        frames();

        // Leaving it (the confirmed row action) asks the server by name and drops it from the list.
        new FrameListener(window.groupTable.tableModel, 17, channel).run();
        new ActionRunnable7(window, channel, 1).run();
        StringPacket leave = (StringPacket) lastSent();
        assertEquals("grp", leave.text);
        assertEquals(97, leave.opcode);
        assertTrue(session.tickB.entries.isEmpty());

        // The add-friend row sends the name typed (opcode 98) and clears the field.
        // The panel it hides is set by nothing in the code (see SocialWindow.fancyPanel).
        window.fancyPanel = new Widget();
        window.fancyEditField.setValue("ann");
        new PendingSend(window, 0).run();
        ValueEvent friend = (ValueEvent) lastSent();
        assertEquals("ann", friend.text);
        assertEquals(98, friend.opcode);
        assertEquals("", window.fancyEditField.model.text);

        // The window's close handler closes it and the HUD forgets it.
        window.closeHandler.run();
        assertNull(hud.okWindow);
        assertNull(window.parent);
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
