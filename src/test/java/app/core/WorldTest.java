package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The world: the level-enter message, through the client's own packet table, takes the game
 * connection in game, gives the level the player's key, and on the game thread makes the HUD and
 * starts the world view; the server's entity message then puts the player on the level, frames
 * run the world view, and a direction key pressed on the view is held for the loop's walk.
 */
@RunWith(ClientTestRunner.class)
public class WorldTest {
    @Test
    public void theLevelEnterPutsThePlayerOnTheMapAndAKeyIsHeldForTheWalk() throws Exception {
        ScreenInfo screen = GuiFrameTest.start(1280, 720);
        Config6 loop = AppState.gameLoop;
        App app = loop.app;
        EngineConfig session = new EngineConfig(null, 0, new byte[0]);
        session.session = app;
        AppState.licenseState = session;
        SocketChannel socket = SocketChannel.open();
        socket.configureBlocking(false);
        ClientConnection2 connection = new ClientConnection2(socket, new SelectorPoller("test", null), session, null);
        // The game handshake is through (HandshakeState): the level comes next.
        connection.state = ConnectionState3.AUTHED;
        connection.lastActivity = System.currentTimeMillis();
        session.connection = connection;
        // The data pack's event windows, none of them running, and the party window (as HudTest).
        for (Season season : new Season[] {Season.XMAS, Season.CNY, Season.HALLOWEEN}) {
            HandlerRegistry.INSTANCE.handlersByKey.put(season, new TimeWindow(season, 0, 0));
        }
        ByteBuffer window = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        window.put((byte) 19).put((byte) 0).put(Flags.ACTIVE.id).put((byte) 1).putShort((short) 0).flip();
        ArrayBase queue = ServiceRegistry2.soundPool.runnableQueue;
        queue.clear();
        assertTrue(connection.onReceive(window));
        ((Message2) queue.get(0)).run();
        queue.clear();

        // Opcode 2 (the level-enter message, AUTHED only), uncompressed, status 1, then the
        // player's descriptor.
        ByteBuffer enter = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        enter.put((byte) 2).put((byte) 0).put((byte) 1);
        putDescriptor(enter, 77L, "trainer");
        enter.flip();
        assertTrue(connection.onReceive(enter));
        // prepare, on the network thread: in game, and the level knows the player's key.
        assertSame(ConnectionState3.IN_GAME, connection.state);
        assertEquals(TimeSpan.of(77L), session.entityManager.primaryKey);
        assertSame(session.entityManager, AppState.levelInfo);
        // apply, on the game thread (the next frame runs the queue): the HUD and the world view.
        assertTrue(queue.get(0) instanceof LevelEnterState);
        screen.onDrawFrame(null);
        assertNotNull(app.hud);
        assertTrue(loop.controller instanceof MapRenderer);
        assertSame(app, AppState.renderer.parent);

        // Opcode 5 (StatusPacket3): the player's own entity, which the level keeps as its primary.
        ByteBuffer spawn = ByteBuffer.allocate(128).order(ByteOrder.LITTLE_ENDIAN);
        spawn.put((byte) 5).put((byte) 0).putLong(77L).put((byte) 0);
        spawn.put((byte) 0).putShort((short) 0); // no avatar parts
        putString(spawn, "trainer");
        spawn.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 5).putShort((short) 7);
        spawn.put((byte) 0).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0);
        spawn.flip();
        assertTrue(connection.onReceive(spawn));
        for (int i = 0; i < 3; i++) {
            screen.onDrawFrame(null);
        }
        Job2 player = AppState.levelInfo.primary;
        assertNotNull(player);
        assertEquals(5, player.stateData.tileX);
        assertEquals(7, player.stateData.tileY);

        // The down key pressed on the game's view is held for the loop's walk (move 0).
        ServiceRegistry2.dataStore.onKey(null, 20, new KeyEvent(KeyEvent.ACTION_DOWN, 20));
        assertTrue(AppState.networkClient.isHeld(ActionTypes.ACTION_3));
        screen.onDrawFrame(null);
        ServiceRegistry2.dataStore.onKey(null, 20, new KeyEvent(KeyEvent.ACTION_UP, 20));
        assertTrue(!AppState.networkClient.isHeld(ActionTypes.ACTION_3));

        // Opcode 6 (ObjectState): the server moves the player a tile down; the step waits in its
        // move controller's queue for the world view to draw it on the map (no map here: its
        // tiles come from the ROMs).
        ByteBuffer move = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        move.put((byte) 6).put((byte) 0).putLong(77L).put((byte) 0).put((byte) 0).put((byte) 0);
        move.putShort((short) 5).putShort((short) 8).put((byte) 0).put((byte) 0).flip();
        assertTrue(connection.onReceive(move));
        screen.onDrawFrame(null);
        assertEquals(1, player.listenerSet.commandQueue.size());
    }

    /** A player descriptor in the form RecordReader2.readDescriptor(true) reads. */
    private static void putDescriptor(ByteBuffer b, long key, String name) {
        b.putLong(key);
        putString(b, name);
        putString(b, "");
        b.putInt(0).put((byte) 0).putInt(0);
        b.putInt(0).putInt(0).put((byte) 0).putInt(0).putInt(0).putShort((short) 0).putInt(0);
        b.put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).putInt(0);
        b.put(new byte[8]);
        b.putShort((short) 0).put((byte) 0).putInt(0);
        b.put(new byte[6]);
        b.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) 0);
        b.putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
        b.putShort((short) 0).putShort((short) 0);
        b.put(ModeKind.NORMAL.code).putShort((short) 0).putShort((short) 0);
        b.put((byte) 0); // no moves
    }

    /** The client's strings: UTF-16 little-endian characters ending at a 0. */
    private static void putString(ByteBuffer b, String text) {
        for (char c : text.toCharArray()) {
            b.putChar(c);
        }
        b.putChar((char) 0);
    }
}
