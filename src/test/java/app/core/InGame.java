package app.core;

import static org.junit.Assert.assertTrue;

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
    GameSession session;

    private InGame(LoopbackGameServer server, ScreenInfo screen) {
        this.server = server;
        this.screen = screen;
        this.app = AppState.gameLoop.app;
    }

    /** Starts the program and logs in as "trainer"; the login form is left as the login left it. */
    static InGame start() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.start();
        System.setProperty("client.server.host", "localhost");
        System.setProperty("client.server.port", String.valueOf(server.port()));
        ConfigReader.apply(ConfigLoader.class, null, new Properties[] {System.getProperties()});
        InGame game = new InGame(server, GuiFrameTest.start(1280, 720));
        try {
            game.logIn();
        } catch (Throwable t) {
            game.close();
            throw t;
        }
        return game;
    }

    private void logIn() throws Exception {
        // The data pack's event windows (its record 16), none of them running now.
        for (Season season : new Season[] {Season.XMAS, Season.CNY, Season.HALLOWEEN}) {
            HandlerRegistry.INSTANCE.handlersByKey.put(season, new TimeWindow(season, 0, 0));
        }
        // The loading screen's last step: the login form takes its place.
        new ActionRunner2(this.app.loginScreen, 0).run();
        StepHost form = (StepHost) this.app.loginWidget;
        form.userEdit.setText("trainer");
        form.passwordEdit.setText("secret");
        form.statusButton.click();

        // The login server's section list, then its one section's button.
        this.await(() -> form.layoutRoot.children.stream().anyMatch(w -> w instanceof Button3));
        form.layoutRoot.children.stream().filter(w -> w instanceof Button3).map(w -> (Button3) w).findFirst().get().click();

        this.await(() -> this.app.dialog instanceof CharacterSelectScreen);
        this.session = AppState.licenseState;
        ((CharacterSelectScreen) this.app.dialog).slots[0].click();
        this.await(() -> this.app.hud != null);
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
