package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-game HUD: once the server has sent the party window, entering the level makes the HUD
 * (as LevelEnterState.apply does: made, put on the root and shown), and the GUI frames update,
 * lay out and draw it with its chat panel, party slots, mail window and menu.
 */
@RunWith(ClientTestRunner.class)
public class HudTest {
    @Test
    public void enteringTheLevelMakesAndShowsTheHud() throws Exception {
        // The first surface size builds the game loop (its create step), as GuiFrameTest shows.
        ScreenInfo screen = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        EngineConfig session = new EngineConfig(null, 0, new byte[0]);
        session.session = app;
        AppState.licenseState = session;
        SocketChannel socket = SocketChannel.open();
        socket.configureBlocking(false);
        ClientConnection2 connection = new ClientConnection2(socket, new SelectorPoller("test", null), session, null);
        connection.state = ConnectionState3.IN_GAME;
        connection.lastActivity = System.currentTimeMillis();
        session.connection = connection;
        // The data pack's event windows (its record 16), none of them running now.
        for (Season season : new Season[] {Season.XMAS, Season.CNY, Season.HALLOWEEN}) {
            HandlerRegistry.INSTANCE.handlersByKey.put(season, new TimeWindow(season, 0, 0));
        }

        // Opcode 19 (ArrayPayloadReader): the ACTIVE window opens (flag 1), with no creatures yet.
        ByteBuffer frame = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        frame.put((byte) 19).put((byte) 0).put(Flags.ACTIVE.id).put((byte) 1).putShort((short) 0).flip();
        ArrayBase queue = ServiceRegistry2.soundPool.runnableQueue;
        queue.clear();
        assertTrue(connection.onReceive(frame));
        ((Message2) queue.get(0)).run();
        queue.clear();
        assertSame(session.getWindow(Flags.ACTIVE), session.primaryWindow);

        // The level-enter message's apply: no HUD yet, so one is made, added and shown.
        app.hud = new MainHud(app);
        app.addWidget(app.hud);
        app.hud.show();
        app.setActive(false);
        MainHud hud = app.hud;
        assertSame(hud, MainHud.instance);
        assertSame(app, hud.parent);
        assertTrue(hud.isVisible());
        // The party frame has a slot for each place in the party window.
        assertEquals(6, hud.minimap.slots.length);
        assertSame(hud, hud.chatPanel.parent);
        for (int i = 0; i < 4; i++) {
            screen.onDrawFrame(null);
        }

        hud.toggleMailWindow(null, true, false);
        assertSame(hud, hud.mailWindow.parent);
        hud.toggleMenu(true);
        assertNotNull(hud.menuWindow);
        hud.buildMenu();
        hud.buildChatMenu();
        for (int i = 0; i < 4; i++) {
            screen.onDrawFrame(null);
        }
        assertEquals(440, hud.mailWindow.width);
    }
}
