package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The login, from the login form to the level, against the stand-in servers (InGame): the login
 * frame carries the name and the password's SHA-1 in hex; the login server's answers take the login
 * to its section list and, once a section is chosen, to the section's game server, whose handshake
 * carries the player id and token the login server gave; the character chosen from the list enters
 * the level. The name and password saved in the settings fill the form, and with auto-login on the
 * section and the character are chosen without a press.
 */
@RunWith(ClientTestRunner.class)
public class LoginTest {
    @Test
    public void theLoginFormLogsInAndTheChosenCharacterEntersTheLevel() throws Exception {
        try (InGame game = InGame.start()) {
            LoopbackGameServer server = game.server;
            // The login (opcode 1): the name, no saved account token, the install key, then the
            // password's SHA-1 in hex.
            ByteBuffer login = frame(server.loginReceived.get(0));
            assertEquals(1, login.get());
            assertEquals("trainer", readString(login));
            assertEquals(0, login.get());
            login.position(login.position() + 1 + login.get());
            assertEquals(0, login.get());
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest("secret".getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1) {
                hex.append(String.format("%02x", b));
            }
            assertEquals(hex.toString(), readString(login));
            // The no-op after the update check (0), then the section chosen (3, kind 1).
            assertArrayEquals(new byte[] {0}, server.loginReceived.get(1));
            assertArrayEquals(new byte[] {3, 1}, server.loginReceived.get(2));

            // The game handshake (opcode 1; the idle check's snapshot, 32, may go first): no
            // resumed session key, the player id and token.
            ByteBuffer handshake = frame(server.received.stream().filter(f -> f[0] == 1).findFirst().get());
            handshake.get();
            assertEquals(0, handshake.get());
            assertEquals(server.playerId, handshake.getInt());
            byte[] token = new byte[handshake.get()];
            handshake.get(token);
            assertArrayEquals(server.authToken, token);

            // The login is over; the game connection is in game with the character chosen.
            assertNull(AppState.loginState);
            assertSame(ConnectionPhase.IN_GAME, game.session.connection.state);
            assertEquals("trainer", game.session.character.dataName);
            assertTrue(game.app.hud.isVisible());
        }
    }

    @Test
    public void theSavedLoginFillsTheFormAndAutoLoginGoesOnToTheLevel() throws Exception {
        File settings = new File(ConfigLoader.configDir, "main.properties");
        settings.getParentFile().mkdirs();
        byte[] kept = settings.isFile() ? Files.readAllBytes(settings.toPath()) : null;
        Files.write(settings.toPath(), ("client.ui.login.username=trainer\nclient.ui.login.password=secret\n"
                + "client.ui.login.auto=true\n").getBytes(StandardCharsets.UTF_8));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.characters.addAll(List.of("trainer", "second", "third"));
        try (InGame game = InGame.launch(server)) {
            assertEquals("trainer", game.form.userEdit.getText());
            // The password is drawn as dots.
            assertEquals("secret", game.form.passwordEdit.getText());
            assertEquals("\u2022\u2022\u2022\u2022\u2022\u2022", game.form.passwordEdit.model.text);
            GuiFrameTest.touch(game.screen, game.form.statusButton);
            // The section's button and the list's character are pressed by auto-login.
            game.await(() -> game.app.hud != null && AppState.levelInfo.primary != null && AppState.loginState == null);
            assertArrayEquals(new byte[] {3, 1}, game.server.loginReceived.get(2));
            assertSame(ConnectionPhase.IN_GAME, AppState.licenseState.connection.state);
            // One choice for the account's three characters, and no list or login form left on the root.
            game.frames(5);
            assertEquals(1, game.server.received.stream().filter(f -> f[0] == 4).count());
            assertFalse(game.app.children.stream().anyMatch(w -> w instanceof CharacterSelectScreen || w instanceof StepHost));
        } finally {
            if (kept != null) {
                Files.write(settings.toPath(), kept);
            } else {
                settings.delete();
            }
            // The saved login read at the start goes too, lest a later save keep it.
            DateFormats.loadConfig();
        }
    }

    /**
     * The game menu's logout, its entry 1159 confirmed (1160), ends the session: the game
     * connection closes, the HUD goes and the login form shows again, its button taking a login;
     * a second login in the same run enters the level with a new session, which the menu's
     * mobile-menu-settings button logs out in turn.
     */
    @Test
    public void aLogoutEndsAtTheLoginFormAndASecondLoginEntersTheLevel() throws Exception {
        try (InGame game = InGame.start()) {
            GameSession first = game.session;
            GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
            game.await(() -> game.app.menuPanel.shown);
            GuiFrameTest.touch(game.screen, game.app.menuPanel.hudButton10);
            ConfirmDialog8 confirm = (ConfirmDialog8) game.app.dialog;
            assertEquals(Strings2.get(1160), ((TextLabel3) confirm.panel.children.get(0)).text.toString());
            game.frames(2);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            game.await(() -> AppState.licenseState == null);
            assertTrue(first.connection.closed);
            assertNull(game.app.hud);
            assertNull(game.app.widget);
            assertSame(game.form, game.app.currentScreen);
            assertTrue(game.form.statusButton.enabled);
            assertEquals(Strings2.get(1000), game.form.statusButton.labelText);

            game.logIn();
            game.chooseSection();
            game.chooseCharacter();
            assertNotSame(first, game.session);
            assertSame(ConnectionPhase.IN_GAME, game.session.connection.state);
            assertTrue(game.app.hud.isVisible());

            GameSession second = game.session;
            GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
            game.await(() -> game.app.menuPanel.shown);
            GuiFrameTest.touch(game.screen, named(game.app.menuPanel, "mobile-menu-settings"));
            game.await(() -> AppState.licenseState == null);
            assertTrue(second.connection.closed);
            assertSame(game.form, game.app.currentScreen);
        }
    }

    /** The character list's logout (1159) closes the game connection and shows the login form again. */
    @Test
    public void theCharacterListsLogoutEndsAtTheLoginForm() throws Exception {
        try (InGame game = InGame.launch(new LoopbackGameServer(0))) {
            game.logIn();
            game.chooseSection();
            CharacterSelectScreen list = (CharacterSelectScreen) game.app.dialog;
            game.frames(1);
            GuiFrameTest.touch(game.screen, list.tertiaryButton);
            game.await(() -> AppState.licenseState == null);
            assertTrue(game.session.connection.closed);
            assertNull(list.parent);
            assertSame(game.form, game.app.currentScreen);
            assertTrue(game.form.statusButton.enabled);
        }
    }

    /** A full section (its players at its room: 100 of 100) shows its status as full (1023). */
    @Test
    public void aFullSectionShowsItsFullStatus() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.population = 100;
        try (InGame game = InGame.launch(server)) {
            game.logIn();
            game.await(() -> game.form.panel.visible && game.form.layoutRoot.children.stream().anyMatch(w -> w instanceof Button3));
            assertTrue(game.form.layoutRoot.children.stream().anyMatch(w -> w instanceof TextLabel3 && ((TextLabel3) w).text.toString().equals(Strings2.get(1023))));
        }
    }

    /** The game menu's exit, its entry 1114 confirmed (1115), ends the game: the activity finishes. */
    @Test
    public void theGameMenusExitEndsTheGame() throws Exception {
        try (InGame game = InGame.start()) {
            GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
            game.await(() -> game.app.menuPanel.shown);
            GuiFrameTest.touch(game.screen, game.app.menuPanel.hudButton11);
            ConfirmDialog8 confirm = (ConfirmDialog8) game.app.dialog;
            assertEquals(Strings2.get(1115), ((TextLabel3) confirm.panel.children.get(0)).text.toString());
            game.frames(2);
            assertFalse(ServiceRegistry2.soundPool.isFinishing());
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ServiceRegistry2.soundPool.isFinishing());
        }
    }

    /**
     * A dropped game connection (the server closes it) puts up the dropped connection's dialog
     * over the root, its message the session's error by number (none given: 6800); its button
     * takes the session down and the login form back.
     */
    @Test
    public void aDroppedConnectionsDialogGoesBackToTheLoginForm() throws Exception {
        try (InGame game = InGame.start()) {
            game.server.client.close();
            game.await(() -> game.app.widget instanceof ErrorDialog && game.app.widget.parent == game.app);
            ErrorDialog dialog = (ErrorDialog) game.app.widget;
            assertEquals(Strings2.format(6800), dialog.messageLabel.text.toString());
            game.frames(2);
            assertTrue(dialog.okButton.width > 0);
            GuiFrameTest.touch(game.screen, dialog.okButton);
            game.await(() -> AppState.licenseState == null);
            assertNull(dialog.parent);
            assertNull(game.app.hud);
            assertSame(game.form, game.app.currentScreen);
        }
    }

    /** The widget under root with the name given. */
    static Widget named(Widget root, String name) {
        if (name.equals(root.styleClass)) {
            return root;
        }
        for (Widget child : root.children) {
            Widget found = named(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ByteBuffer frame(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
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
