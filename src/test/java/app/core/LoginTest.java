package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The login, from the login form to the game server stand-in: the program starts, the loading
 * screen hands over to the login form, whose button logs in with the name and password typed. The
 * server completes the handshake (its hello moves the client's connection on) and gets the login
 * frame: the name, then the password's SHA-1 in hex.
 */
@RunWith(ClientTestRunner.class)
public class LoginTest {
    @Test
    public void theLoginFormsButtonSendsTheLoginToTheServer() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.start();
        // The server's address goes in through the launch settings, as ConfigLoader reads them.
        System.setProperty("client.server.host", "localhost");
        System.setProperty("client.server.port", String.valueOf(server.port()));
        try {
            ConfigReader.apply(ConfigLoader.class, null, new Properties[]{System.getProperties()});
            App app = startProgram();

            // The loading screen's last step: it leaves and the login form takes its place.
            new ActionRunner2(app.loginScreen, 0).run();
            StepHost form = (StepHost) app.loginWidget;
            assertSame(form, app.currentScreen);
            form.userEdit.setText("trainer");
            form.passwordEdit.setText("secret");
            form.statusButton.click();

            long deadline = System.currentTimeMillis() + 20_000L;
            while (server.received.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50L);
            }
            assertTrue(server.handshakeDone);
            assertEquals(1, server.received.size());
            ConnectionContext login = AppState.loginState;
            assertSame(SessionState.HANDSHAKE_SENT, login.state);
            assertNotNull(login.listener);
            assertSame(AuthState.CONNECTED, login.listener.state);

            // Opcode 0: the code gives the login message no number of its own.
            ByteBuffer frame = ByteBuffer.wrap(server.received.get(0)).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals(0, frame.get());
            assertEquals("trainer", readString(frame));
            assertEquals(0, frame.get());
            // The install key, then no saved account token: the password follows.
            byte[] installKey = new byte[frame.get() & 0xFF];
            frame.get(installKey);
            assertEquals(16, installKey.length);
            assertEquals(0, frame.get());
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest("secret".getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1) {
                hex.append(String.format("%02x", b));
            }
            assertEquals(hex.toString(), readString(frame));
        } finally {
            ConnectionContext login = AppState.loginState;
            if (login != null) {
                login.releaseListener();
                AppState.loginState = null;
            }
            System.clearProperty("client.server.host");
            System.clearProperty("client.server.port");
            server.close();
        }
    }

    /**
     * The login's game session (step 6 makes it from the login server's answer) reaches the game
     * server its entry names and sends the game handshake (opcode 1) with the player id and auth
     * token the login server gave.
     */
    @Test
    public void theGameSessionConnectsToItsEntrysServerWithTheLoginsToken() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.start();
        try {
            App app = startProgram();
            ResourceEntry entry = new ResourceEntry((byte) 1, "main", new byte[0], "localhost", server.port(), 0, 0, false);
            byte[] token = {5, 6, 7};
            GameSession session = new EngineConfig(entry, 42, token);
            session.session = app;
            AppState.licenseState = session;
            assertTrue(session.hasValidSession());
            assertNotNull(session.connection);

            // The game handshake (opcode 1); the idle check's snapshot (opcode 32) may go first.
            long deadline = System.currentTimeMillis() + 20_000L;
            byte[] handshake = null;
            while (handshake == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50L);
                synchronized (server.received) {
                    for (byte[] received : server.received) {
                        if (received[0] == 1) {
                            handshake = received;
                        }
                    }
                }
            }
            assertTrue(server.handshakeDone);
            assertNotNull(handshake);
            ByteBuffer frame = ByteBuffer.wrap(handshake).order(ByteOrder.LITTLE_ENDIAN);
            frame.get();
            // No resumed session key: the player id and token follow.
            assertEquals(0, frame.get());
            assertEquals(42, frame.getInt());
            assertEquals(3, frame.get());
            byte[] sent = new byte[3];
            frame.get(sent);
            assertArrayEquals(token, sent);
        } finally {
            GameSession session = AppState.licenseState;
            if (session != null && session.connection != null) {
                session.connection.disconnect();
            }
            AppState.licenseState = null;
            server.close();
        }
    }

    /**
     * The program starts as the launcher does: the GL view's first surface size builds the game
     * loop with the loading screen on its root (GL limits as GuiFrameTest gives them).
     */
    private static App startProgram() {
        GuiFrameTest.start(1280, 720);
        return App.instance;
    }

    /** The client's strings: UTF-16 little-endian characters ending at a 0. */
    private static String readString(ByteBuffer buffer) {
        StringBuilder text = new StringBuilder();
        for (char c = buffer.getChar(); c != 0; c = buffer.getChar()) {
            text.append(c);
        }
        return text.toString();
    }
}
