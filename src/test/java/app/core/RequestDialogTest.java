package app.core;

import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A server request answered, from the program's start over the loopback socket (InGame): the
 * server's command (NetCommand, opcode 101) of kind 17 asks the player (a two-button dialog on
 * the HUD, counting down); its confirm button closes it and answers the request id with the
 * choice (BytePairWriter2, id 77: request 9, choice 1).
 */
@RunWith(ClientTestRunner.class)
public class RequestDialogTest {
    @Test
    public void theServersRequestShowsADialogWhoseConfirmAnswersIt() throws Exception {
        try (InGame game = InGame.start()) {
            ByteBuffer command = InGame.body();
            // Request 9, kind 17, offset 0, anchor 0, no time-out, no items, the text "rival".
            command.put((byte) 9).put((byte) 17).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            InGame.putString(command, "rival");
            game.server.sendGame(101, InGame.bytes(command));
            MainHud hud = game.app.hud;
            game.await(() -> hud.activeDialog != null && hud.activeDialog.parent == hud);

            GuiFrameTest.touch(game.screen, ((ConfirmDialog4) hud.activeDialog).confirmButton);
            game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 9, 1})));
            assertTrue(hud.activeDialog == null || hud.activeDialog.parent != hud);
        }
    }
}
