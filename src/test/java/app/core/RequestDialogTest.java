package app.core;

import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Server requests answered, from the program's start over the loopback socket (InGame): the
 * server's command (NetCommand, opcode 101) of kind 17 asks the player (a two-button dialog on
 * the HUD, counting down); its confirm button closes it and answers the request id with the
 * choice (BytePairWriter2, id 77: request 9, choice 1); a second request then asks again.
 */
@RunWith(ClientTestRunner.class)
public class RequestDialogTest {
    @Test
    public void theServersRequestsShowADialogEachWhoseConfirmAnswersIt() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            // Requests 9 and then 10, each answered before the next comes: the first answered
            // leaves no dialog open, so the second is shown too (not refused with choice 3).
            for (byte request = 9; request <= 10; request++) {
                ByteBuffer command = InGame.body();
                // The request, kind 17, offset 0, anchor 0, no time-out, no items, the text "rival".
                command.put(request).put((byte) 17).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
                InGame.putString(command, "rival");
                game.server.sendGame(101, InGame.bytes(command));
                game.await(() -> hud.confirmDialog != null && hud.confirmDialog.parent == hud);

                GuiFrameTest.touch(game.screen, hud.confirmDialog.confirmButton);
                byte[] answer = {77, request, 1};
                game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, answer)));
                assertNull(hud.confirmDialog);
            }
        }
    }
}
