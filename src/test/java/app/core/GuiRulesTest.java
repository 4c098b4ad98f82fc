package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static app.core.InGame.putString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Rules of the GUI's base that the jobs rest on, in game from the program's start: the mail
 * window's send button checks the lengths of the fields (recipient 2 to 16, subject 1 to 40, body
 * 1 to 2000), a mail row cuts a sender's name to the width of its field, and the layer of the
 * world's messages comes in front of the HUD when one shows.
 */
@RunWith(ClientTestRunner.class)
public class GuiRulesTest {
    @Test
    public void theSendButtonChecksTheLengthsOfTheFields() throws Exception {
        try (InGame game = InGame.start()) {
            // The game menu's mail entry opens the window, on its write tab.
            BattleSetupScreen mail = ChatMailTest.openMail(game);
            GuiFrameTest.touch(game.screen, SocialTest.button(mail, Strings2.get(5834)));
            // The form dragged up by touch to its send button.
            ChatMailTest.drag(game, mail.composePanel, -400);
            // Each check that fails gives the field it read the focus.
            mail.recipientField.setText("a");
            GuiFrameTest.touch(game.screen, mail.sendButton);
            assertSame(mail.recipientField, DialogRegistry.active);
            mail.recipientField.setText("friend");
            mail.subjectField.setText("x".repeat(41));
            GuiFrameTest.touch(game.screen, mail.sendButton);
            assertSame(mail.subjectField, DialogRegistry.active);
            mail.subjectField.setText("hello");
            GuiFrameTest.touch(game.screen, mail.sendButton);
            assertSame(mail.bodyField, DialogRegistry.active);
        }
    }

    @Test
    public void aMailRowCutsALongSenderToItsFieldsWidth() throws Exception {
        try (InGame game = InGame.start()) {
            BattleSetupScreen mail = ChatMailTest.openMail(game);
            // Opcode 151 (TableRecord): the received list, one mail from a player with a long name.
            String sender = "Sender".repeat(20);
            ByteBuffer body = body();
            body.putShort((short) 0).put((byte) 0).putShort((short) 1);
            body.putLong(77L).putLong(5L).putLong(9L).put((byte) 1);
            putString(body, sender);
            body.putInt(1_900_000_000);
            putString(body, "Hi");
            body.put((byte) 1).put((byte) 0);
            game.server.sendGame(151, bytes(body));
            RowContext inbox = mail.inbox;
            game.await(() -> inbox.attachmentRows != null && inbox.attachmentRows[0] != null
                    && inbox.attachmentRows[0].nameField.text.endsWith("..."));

            Button3 name = inbox.attachmentRows[0].nameField;
            String shown = name.text.substring(0, name.text.length() - 3);
            assertTrue(sender.startsWith(shown) && !shown.isEmpty());
            assertTrue(name.getTextWidth() <= name.getInnerWidth());
            // A subject that fits is shown whole.
            assertEquals("Hi", inbox.attachmentRows[0].textField.text);
        }
    }

    @Test
    public void aMessageTheWorldShowsStaysInFrontOfTheHud() throws Exception {
        try (InGame game = InGame.start()) {
            // The server's command (NetCommand, opcode 101) of kind -1 with no anchor of its own
            // (-1), as an item use the server leaves unanswered shows (SessionGuard), text 1: it
            // goes over the player, and the world's message layer is brought in front of the HUD
            // (App.detachChild), not taken off the root.
            MessageDispatcher layer = AppState.renderer;
            game.server.sendGame(101, bytes(body().put((byte) 0).put((byte) -1).putInt(1).putLong(-1L).putInt(0).putShort((short) 0)));
            game.await(() -> layer.children.stream().anyMatch(w -> w instanceof DialogView && !((DialogView) w).scrollArea.text.isEmpty()));

            assertSame(game.app, layer.parent);
            assertTrue(game.app.children.indexOf(layer) > game.app.children.indexOf(game.app.hud));
        }
    }
}
