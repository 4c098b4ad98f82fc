package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The login's screens from the program's start over the stand-in servers (InGame): the login
 * code's window, the login queue and the character list with its new character.
 */
@RunWith(ClientTestRunner.class)
public class LoginScreensTest {
    /**
     * The login server asks for a code: the code window shows over the form; its field, touched,
     * takes the digits typed only, 8 at most; a code under 6 digits is refused (1036), a whole one
     * goes to the server, which then lists its sections.
     */
    @Test
    public void theCodeWindowTakesDigitsAndSendsTheCode() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.askCode = true;
        try (InGame game = InGame.launch(server)) {
            StepHost form = game.form;
            LoginWindow window = form.loginWindow;
            assertFalse(window.visible);
            game.logIn();
            game.await(() -> window.visible);
            game.frames(2);
            // Centred on the screen at its own size.
            assertSame(form, window.parent);
            assertTrue(window.width > 0 && window.height > 0);
            assertEquals((1280 - window.width) / 2, window.x);
            // Its title (1030) at its top left, measured and drawn in the theme's font.
            TextLabel3 title = window.titleLabel;
            assertSame(window, title.parent);
            assertEquals(Strings2.get(1030), title.text.toString());
            assertTrue(title.visible && title.x == 0 && title.y == 0 && title.height > 0);
            assertEquals(((FontRenderer) title.renderer).computeDisplayedTextWidth(Strings2.get(1030)), title.getTextWidth());

            GuiFrameTest.touch(game.screen, window.confirmField);
            game.type("12ab34");
            assertEquals("1234", window.confirmField.getText());
            GuiFrameTest.touch(game.screen, window.submitButton);
            assertEquals(Strings2.get(1036), game.app.toastLabel.text);
            game.type("567890");
            assertEquals("12345678", window.confirmField.getText());
            GuiFrameTest.touch(game.screen, window.submitButton);

            // Opcode 4: the code, in UTF-16 ending in 0; the sections follow.
            game.chooseSection();
            byte[] sent = server.loginReceived.stream().filter(f -> f[0] == 4).findFirst().get();
            ByteBuffer code = ByteBuffer.wrap(sent, 1, sent.length - 1).order(ByteOrder.LITTLE_ENDIAN);
            assertEquals("12345678", InGame.readString(code));
        }
    }

    /**
     * The code window's cancel closes it and ends the attempt: the login connection closes and the
     * form's button takes a new login.
     */
    @Test
    public void theCodeWindowsCancelEndsTheAttempt() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.askCode = true;
        try (InGame game = InGame.launch(server)) {
            StepHost form = game.form;
            LoginWindow window = form.loginWindow;
            game.logIn();
            game.await(() -> window.visible);
            game.frames(2);
            ConnectionContext attempt = AppState.loginState;

            GuiFrameTest.touch(game.screen, window.cancelButton);
            assertFalse(window.visible);
            assertNull(AppState.loginState);
            assertNull(attempt.listener);
            assertTrue(form.statusButton.enabled);
            assertEquals(Strings2.get(1000), form.statusButton.labelText);

            GuiFrameTest.touch(game.screen, form.statusButton);
            // The stand-in asks for a code once: the new login goes on to the sections.
            game.chooseSection();
            assertEquals(2, server.loginReceived.stream().filter(f -> f[0] == 1).count());
        }
    }

    /**
     * The game server puts the login in a queue: the queue screen shows the place and the length
     * (1076 then "3/40") on the root, its panel sized to its labels and centred; the character
     * list, once the server lets the login through, takes its place and shows the account's
     * character by name. After the list's logout, a second login queued shows a queue screen of
     * its own.
     */
    @Test
    public void theQueueShowsItsPlaceThenTheListShowsTheCharacter() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.queue = new short[] {3, 40};
        try (InGame game = InGame.launch(server)) {
            game.logIn();
            game.touchSection();
            game.await(() -> game.app.sizeDialog != null);
            QueueScreen queue = game.app.sizeDialog;
            assertSame(queue, game.app.dialog);
            assertEquals(Strings2.get(1076) + " 3/40", queue.statusLabel.text.toString());
            game.frames(2);
            assertSame(queue, queue.statusLabel.parent.parent);
            Background panel = queue.panel;
            assertTrue(panel.width >= queue.statusLabel.width && panel.height > queue.statusLabel.height);
            assertEquals((1280 - panel.width) / 2, panel.x);

            // The character list takes the queue's place.
            server.admit();
            game.awaitList();
            CharacterSelectScreen list = (CharacterSelectScreen) game.app.dialog;
            assertNull(queue.parent);
            assertEquals(1, list.slots.length);
            assertEquals("trainer", list.slots[0].text.toString());

            // The list's logout, then a second login, queued at 2 of 40.
            game.frames(1);
            GuiFrameTest.touch(game.screen, list.tertiaryButton);
            game.await(() -> AppState.licenseState == null);
            server.queue = new short[] {2, 40};
            game.logIn();
            game.touchSection();
            game.await(() -> game.app.sizeDialog != null);
            assertNotSame(queue, game.app.sizeDialog);
            assertSame(game.app, game.app.sizeDialog.parent);
            assertEquals(Strings2.get(1076) + " 2/40", game.app.sizeDialog.statusLabel.text.toString());
            server.admit();
            game.awaitList();
        }
    }

    /**
     * The list's create button opens the customizer for a new character (mode LOW) with a body
     * of its own, in the shipped addons pack's parts; with no ROM of the region picked, saving it
     * is refused (2108) and no creation request goes out; with the region whose ROM is loaded, the
     * character is made, the list, built again, takes the customizer's place, and the new
     * character enters the game.
     */
    @Test
    public void aNewCharacterNeedsTheRomOfItsRegion() throws Exception {
        // The player's ROM of the first GBA kind, saved in the settings (as the ROM screen saves
        // it), read at the start: a header's game code that VersionRegistry lists.
        File rom = File.createTempFile("fire", ".gba");
        byte[] image = new byte[0x400];
        System.arraycopy("BPRE".getBytes(StandardCharsets.US_ASCII), 0, image, 0xAC, 4);
        Files.write(rom.toPath(), image);
        DateFormats.frRoms = rom.getPath();
        DateFormats.saveConfig();
        try (InGame game = InGame.launch(new LoopbackGameServer(0))) {
            game.logIn();
            game.chooseSection();
            CharacterSelectScreen list = (CharacterSelectScreen) game.app.dialog;
            GuiFrameTest.touch(game.screen, list.primaryButton);
            AvatarCustomizer customizer = game.app.customizer;
            assertNotNull(customizer);
            assertSame(Quality.LOW, customizer.mode);
            assertTrue(customizer.category == 0 || customizer.category == 1);
            game.frames(2);
            // The shipped addons pack's hair and its one eye style a new character may take (codes 0
            // and 1 are reserved) are offered, and the hair's frame is drawn from the pack.
            assertEquals(1, customizer.optionLists[AvatarPart.HAIR.id].count());
            assertEquals(2, customizer.outfit.values[AvatarPart.EYES.id]);
            assertNotNull(AvatarPart.HAIR.touchItem((short) 0).getFirstEntry(CodecLevel.LEVEL_LOW).getEntry((byte) 5, (byte) 0));
            // Its rows (1055, 2870, then each part's), one under another, their boxes sized on the
            // screen; the level box's fourth entry picked sets the outfit's level, the body box's
            // second entry the body (picked from the first if the random body is already 1).
            assertRowsOnScreen(customizer);
            pick(game, customizer.levelBox, 3);
            assertEquals(3, customizer.outfit.mode);
            if (customizer.category == 1) {
                pick(game, customizer.variantBox, 0);
            }
            pick(game, customizer.variantBox, 1);
            assertEquals(1, customizer.category);

            GuiFrameTest.touch(game.screen, customizer.nameField);
            game.type("newone");
            GuiFrameTest.touch(game.screen, customizer.saveButton);
            assertEquals(Strings2.get(2108), game.app.toastLabel.text);
            game.frames(2);
            assertFalse(game.server.received.stream().anyMatch(f -> f[0] == 3));
            // The server's refusal in mode 9 (StateSynchronizer, 3) shows its own text, 2108.
            game.await(() -> game.app.toastLabel == null);
            game.server.sendGame(3, new byte[] {9});
            game.await(() -> game.app.toastLabel != null && Strings2.get(2108).equals(String.valueOf(game.app.toastLabel.text)));

            // The region whose ROM is loaded (the first GBA kind, the combo's second entry, both
            // touched): the new character goes to the server (3), which lists it.
            GuiFrameTest.touch(game.screen, customizer.choiceBox.dropdownList);
            game.frames(1);
            GuiFrameTest.touch(game.screen, customizer.choiceBox.entryList.children.get(1));
            assertEquals(1, customizer.choiceBox.selection.index);
            assertEquals(0, customizer.defaultColor);
            GuiFrameTest.touch(game.screen, customizer.saveButton);
            game.await(() -> game.server.characters.size() == 2);
            assertEquals("newone", game.server.characters.get(1));
            // The list is built again with both characters, and the customizer is gone from the root.
            game.await(() -> game.app.dialog instanceof CharacterSelectScreen && game.app.dialog != list);
            assertEquals(2, ((CharacterSelectScreen) game.app.dialog).slots.length);
            assertNull(customizer.parent);
            // The new character, touched in the list, enters the game.
            GuiFrameTest.touch(game.screen, ((CharacterSelectScreen) game.app.dialog).slots[1]);
            game.await(() -> game.app.hud != null && AppState.levelInfo.primary != null);
        } finally {
            DateFormats.frRoms = "";
            DateFormats.saveConfig();
            rom.delete();
        }
    }

    /**
     * With three characters, the list's delete (1065) asks for a name: one not listed is refused
     * (6015); a listed one asks for 1068's text (1067), the OK off until it is typed, then sends
     * the character's key (100); the server's answer names it (2150) and the list is built again
     * without it.
     */
    @Test
    public void theListsDeleteAsksForAListedNameThenItsConfirmation() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.characters.addAll(Arrays.asList("trainer", "koga", "d12"));
        try (InGame game = InGame.launch(server)) {
            game.logIn();
            game.chooseSection();
            CharacterSelectScreen list = (CharacterSelectScreen) game.app.dialog;
            assertEquals(3, list.slots.length);
            game.frames(1);
            TextPromptDialog ask = askToDelete(game, list, "Misty");
            assertNull(ask.parent);
            game.await(() -> Strings2.get(6015).equals(String.valueOf(game.app.toastLabel == null ? null : game.app.toastLabel.text)));
            askToDelete(game, list, "Koga");
            TextPromptDialog confirm = (TextPromptDialog) list.children.stream().filter(w -> w instanceof NamedEntry).findFirst().get();
            assertEquals(Strings2.format(1067, "koga", Strings2.get(1068)), ((TextLabel3) confirm.panel.children.get(0)).text.toString());
            game.frames(2);
            GuiFrameTest.touch(game.screen, confirm.body);
            String text = Strings2.get(1068);
            game.type(text.substring(0, text.length() - 1));
            assertFalse(confirm.okButton.enabled);
            game.type(text.substring(text.length() - 1));
            assertTrue(confirm.okButton.enabled);
            GuiFrameTest.touch(game.screen, confirm.okButton);
            assertEquals(2L, game.awaitSent(100).getLong());

            game.await(() -> game.app.dialog != list && game.app.dialog instanceof CharacterSelectScreen);
            CharacterSelectScreen rebuilt = (CharacterSelectScreen) game.app.dialog;
            assertEquals(2, rebuilt.slots.length);
            assertFalse(Arrays.stream(rebuilt.slots).anyMatch(s -> s.text.toString().equals("koga")));
            game.await(() -> Strings2.format(2150, "koga").equals(String.valueOf(game.app.toastLabel == null ? null : game.app.toastLabel.text)));
        }
    }

    /**
     * A character with a placeholder name ("d" and digits) touched in the list opens its dialog
     * (1061) laid out on the screen, which takes the touches and keys over the list; its confirm
     * sends the character's key and the name the dialog shows (43), and the server's answer shows
     * the list again under the new name.
     */
    @Test
    public void aPlaceholderNamesDialogSendsTheNameItShows() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.characters.addAll(Arrays.asList("trainer", "koga", "d12"));
        try (InGame game = InGame.launch(server)) {
            game.logIn();
            game.chooseSection();
            CharacterSelectScreen list = (CharacterSelectScreen) game.app.dialog;
            game.frames(1);
            GuiFrameTest.touch(game.screen, Arrays.stream(list.slots).filter(s -> s.text.toString().equals("d12")).findFirst().get());
            ConfirmDialog9 dialog = (ConfirmDialog9) game.app.widget;
            assertSame(game.app, dialog.parent);
            game.frames(2);
            Background panel = dialog.panel;
            assertTrue(panel.width > 0 && panel.height > 0 && panel.getAbsoluteX() >= 0 && panel.getAbsoluteX() + panel.width <= 1280);
            assertTrue(panel.getAbsoluteY() >= 0 && panel.getAbsoluteY() + panel.height <= 720);
            String name = dialog.body.getText();
            assertFalse(name.isEmpty());
            // Over the list it takes the touches and keys: its field and its title touched, and the key
            // that enters the game ('z', the list's slot focused), leave the list untouched.
            GuiFrameTest.touch(game.screen, dialog.body);
            GuiFrameTest.touch(game.screen, panel.children.get(0));
            game.type("z");
            assertSame(dialog, game.app.widget);
            assertFalse(server.received.stream().anyMatch(f -> f[0] == 4));
            GuiFrameTest.touch(game.screen, panel.children.stream().filter(w -> w instanceof Button3).findFirst().get());
            ByteBuffer sent = game.awaitSent(43);
            assertEquals(3L, sent.getLong());
            assertEquals(name, InGame.readString(sent));

            game.await(() -> game.app.dialog != list && game.app.dialog instanceof CharacterSelectScreen);
            CharacterSlotButton[] slots = ((CharacterSelectScreen) game.app.dialog).slots;
            assertTrue(Arrays.stream(slots).anyMatch(s -> s.text.toString().equals(name)));
            assertNull(dialog.parent);
        }
    }

    /**
     * A character whose record carries a rename due (RecordReader2's name change), its name no
     * placeholder, touched in the list opens the rename dialog in place of entering the game.
     */
    @Test
    public void aRenameDueOpensTheDialogInPlaceOfTheGame() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.renameDue = "trainer";
        try (InGame game = InGame.launch(server)) {
            game.logIn();
            game.chooseSection();
            game.frames(1);
            GuiFrameTest.touch(game.screen, ((CharacterSelectScreen) game.app.dialog).slots[0]);
            assertTrue(game.app.widget instanceof ConfirmDialog9);
            assertFalse(server.received.stream().anyMatch(f -> f[0] == 4));
        }
    }

    /** The list's delete (1065) touched, the name typed in its field (touched) and its OK touched; the name dialog. */
    static TextPromptDialog askToDelete(InGame game, CharacterSelectScreen list, String name) {
        GuiFrameTest.touch(game.screen, list.secondaryButton);
        TextPromptDialog ask = (TextPromptDialog) list.children.get(list.children.size() - 1);
        game.frames(2);
        GuiFrameTest.touch(game.screen, ask.body);
        game.type(name);
        GuiFrameTest.touch(game.screen, ask.okButton);
        return ask;
    }

    /**
     * The customizer's rows (its layout's widgets, a label heading each row) one under another
     * inside the screen, each widget shown (a box with one entry is not) with its size.
     */
    static void assertRowsOnScreen(AvatarCustomizer customizer) {
        int below = 0;
        for (Widget widget : customizer.layout.children) {
            if (widget.isActive()) {
                assertTrue(widget.width > 0 && widget.height > 0 && widget.getAbsoluteX() >= 0 && widget.getAbsoluteX() + widget.width <= 1280);
                assertTrue(widget.getAbsoluteY() >= 0 && widget.getAbsoluteY() + widget.height <= 720);
            }
            if (widget instanceof TextLabel3) {
                assertTrue(widget.getAbsoluteY() >= below);
                below = widget.getAbsoluteY() + widget.height;
            }
        }
    }

    /** The box's list opened by a touch, then its entry touched. */
    static void pick(InGame game, ComboBox box, int entry) {
        GuiFrameTest.touch(game.screen, box.dropdownList);
        game.frames(1);
        GuiFrameTest.touch(game.screen, box.entryList.children.get(entry));
    }
}
