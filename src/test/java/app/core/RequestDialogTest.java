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
 * choice (RequestAnswerPacket, id 77: request 9, choice 1); a second request then asks again. An
 * NPC's question (kind 5, a dialog view at the player) and message box (kind 13) are answered by
 * their buttons, touched; the question also by its keys (next, then confirm).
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

    @Test
    public void theNpcsQuestionIsAnsweredByItsFirstButton() throws Exception {
        try (InGame game = InGame.start()) {
            ByteBuffer command = InGame.body();
            // Request 5, kind 5 (an NPC's question), offset 0, anchor 0 (the player), no
            // time-out, no items.
            command.put((byte) 5).put((byte) 5).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            game.server.sendGame(101, InGame.bytes(command));
            game.await(() -> AppState.renderer.currentTask() instanceof DialogView
                    && ((DialogView) AppState.renderer.currentTask()).currentPage != null);
            DialogView box = (DialogView) AppState.renderer.currentTask();
            game.frames(2);
            GuiFrameTest.touch(game.screen, box.currentPage.entries[0]);
            // Its first button answers 1, and the box leaves the screen.
            game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 5, 1})));
            game.await(() -> box.parent == null);
        }
    }

    @Test
    public void theNpcsQuestionIsAnsweredByKeys() throws Exception {
        try (InGame game = InGame.start()) {
            ByteBuffer command = InGame.body();
            // Request 6, kind 5 (an NPC's question), offset 0, anchor 0 (the player), no
            // time-out, no items.
            command.put((byte) 6).put((byte) 5).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            game.server.sendGame(101, InGame.bytes(command));
            game.await(() -> AppState.renderer.currentTask() instanceof DialogView
                    && ((DialogView) AppState.renderer.currentTask()).currentPage != null);
            game.frames(2);
            // The next key selects its second button, the confirm key presses it: it answers 0.
            game.press(ActionTypes.NEXT.keyCode());
            game.press(ActionTypes.CONFIRM.keyCode());
            game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 6, 0})));
        }
    }

    @Test
    public void theNpcsMessageBoxIsAnsweredByItsConfirmButton() throws Exception {
        try (InGame game = InGame.start()) {
            ByteBuffer command = InGame.body();
            // Request 4, kind 13 (the NPC's message box), offset 0, anchor 0, no time-out, no items,
            // the text "hello" (no text id, 0).
            command.put((byte) 4).put((byte) 13).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            command.putShort((short) 0);
            game.server.sendGame(101, InGame.bytes(command));
            game.await(() -> game.app.children.stream().anyMatch(w -> w instanceof NpcDialog));
            NpcDialog box = (NpcDialog) game.app.children.stream().filter(w -> w instanceof NpcDialog).findFirst().get();
            game.frames(2);
            // Its confirm button answers 1, and the box leaves the screen.
            GuiFrameTest.touch(game.screen, box.confirmButton);
            game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 4, 1})));
            game.await(() -> box.parent == null);
        }
    }
}
