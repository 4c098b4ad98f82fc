package app.core;

import static org.junit.Assert.assertTrue;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Properties;
import java.util.function.BooleanSupplier;

/**
 * The program from its start to in game over the loopback socket, as a player goes: the launcher
 * starts against the stand-in servers (LoopbackGameServer, its address in the launch settings),
 * the login form's button logs in, the login server's section list shows and its button is
 * pressed, the game session connects and its handshake is answered, the character list shows
 * and its character is chosen, and the level is entered: the HUD is up and the game connection
 * IN_GAME. Frames run while the client waits, as the GL thread runs them.
 */
final class InGame implements AutoCloseable {
    final LoopbackGameServer server;
    final ScreenInfo screen;
    final App app;
    StepHost form;
    GameSession session;

    private InGame(LoopbackGameServer server, ScreenInfo screen) {
        this.server = server;
        this.screen = screen;
        this.app = AppState.gameLoop.app;
    }

    /** Starts the program and takes it into the level, each step below in turn. */
    static InGame start() throws Exception {
        return start(new LoopbackGameServer(0));
    }

    /** As start(), against the server given (its switches set). */
    static InGame start(LoopbackGameServer server) throws Exception {
        InGame game = launch(server);
        try {
            game.logIn();
            game.chooseSection();
            game.chooseCharacter();
        } catch (Throwable t) {
            game.close();
            throw t;
        }
        return game;
    }

    /**
     * Starts the server and the program against it, up to the login form (frames run until the
     * start-up load hands over to it).
     */
    static InGame launch(LoopbackGameServer server) throws InterruptedException {
        server.start();
        System.setProperty("client.server.host", "localhost");
        System.setProperty("client.server.port", String.valueOf(server.port()));
        ConfigReader.apply(ConfigLoader.class, null, new Properties[] {System.getProperties()});
        InGame game = new InGame(server, GuiFrameTest.start(1280, 720));
        game.await(() -> game.app.loginWidget != null);
        game.form = (StepHost) game.app.loginWidget;
        return game;
    }

    /** Types "trainer" and "secret" in the login form's fields, each touched, and touches its button. */
    void logIn() {
        GuiFrameTest.touch(this.screen, this.form.userEdit);
        this.type("trainer");
        GuiFrameTest.touch(this.screen, this.form.passwordEdit);
        this.type("secret");
        GuiFrameTest.touch(this.screen, this.form.statusButton);
    }

    /** Types the text on the view's keys (a line break as Enter), then runs a frame. */
    void type(String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            this.screen.view.dispatchKeyEvent(key);
        }
        this.frames(1);
    }

    /** Presses and lets go the key of the code given (the view's key codes are the GUI's), then runs a frame. */
    void press(int keyCode) {
        this.screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        this.screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        this.frames(1);
    }

    /**
     * Waits for the login server's section list (its panel shown: a login before left its list,
     * hidden), touches its first section's button and waits for
     * the character list and for the login's step on the task scheduler (StepRunnable 6) to hand
     * over to the game session: it clears AppState.loginState last, and the list may show while it
     * still runs, so a test's close could take AppState.licenseState from under it.
     */
    void chooseSection() throws InterruptedException {
        this.touchSection();
        this.awaitList();
    }

    /** Waits for the login server's section list and touches its first section's button. */
    void touchSection() throws InterruptedException {
        Background sections = this.form.layoutRoot;
        this.await(() -> this.form.panel.visible && sections.children.stream().anyMatch(w -> w instanceof Button3));
        this.frames(1);
        GuiFrameTest.touch(this.screen, sections.children.stream().filter(w -> w instanceof Button3).findFirst().get());
    }

    /** Waits for the character list and the login's hand-over to the game session (chooseSection). */
    void awaitList() throws InterruptedException {
        this.await(() -> this.app.dialog instanceof CharacterSelectScreen && AppState.loginState == null);
        this.session = AppState.licenseState;
    }

    /** Touches the character list's first character and waits for the level's HUD and the player on it. */
    void chooseCharacter() throws InterruptedException {
        GuiFrameTest.touch(this.screen, ((CharacterSelectScreen) this.app.dialog).slots[0]);
        this.await(() -> this.app.hud != null && AppState.levelInfo.primary != null);
    }

    /** Runs frames until the condition holds (20 seconds at most). */
    void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            this.screen.onDrawFrame(null);
            Thread.sleep(10L);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs n frames. */
    void frames(int n) {
        for (int i = 0; i < n; i++) {
            this.screen.onDrawFrame(null);
        }
    }

    /** The body of the last frame the client sent with the opcode given, once one came (20 seconds at most). */
    ByteBuffer awaitSent(int opcode) throws InterruptedException {
        this.await(() -> this.server.received.stream().anyMatch(f -> (f[0] & 0xFF) == opcode));
        synchronized (this.server.received) {
            byte[] frame = this.server.received.stream().filter(f -> (f[0] & 0xFF) == opcode).reduce((a, b) -> b).get();
            return ByteBuffer.wrap(frame, 1, frame.length - 1).order(ByteOrder.LITTLE_ENDIAN);
        }
    }

    /** A message's body to fill for server.sendGame: little-endian, as the game's frames are. */
    static ByteBuffer body() {
        return ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** What was put in the body. */
    static byte[] bytes(ByteBuffer body) {
        return Arrays.copyOf(body.array(), body.position());
    }

    /** A string as the game's messages carry it: UTF-16 characters ending at a 0. */
    static void putString(ByteBuffer body, String text) {
        for (char c : text.toCharArray()) {
            body.putChar(c);
        }
        body.putChar('\0');
    }

    static String readString(ByteBuffer body) {
        StringBuilder text = new StringBuilder();
        for (char c = body.getChar(); c != 0; c = body.getChar()) {
            text.append(c);
        }
        return text.toString();
    }

    @Override
    public void close() throws Exception {
        ConnectionContext login = AppState.loginState;
        if (login != null) {
            login.releaseListener();
            AppState.loginState = null;
        }
        GameSession session = AppState.licenseState;
        if (session != null && session.connection != null) {
            session.connection.disconnect();
        }
        AppState.licenseState = null;
        System.clearProperty("client.server.host");
        System.clearProperty("client.server.port");
        this.server.close();
    }
}
