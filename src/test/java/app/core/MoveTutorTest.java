package app.core;

import static app.core.InGame.body;
import static app.core.InGame.bytes;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The move tutor from the program's start over the socket (InGame): the server's command (opcode
 * 101, NetCommand kind 28) opens it on the HUD for a creature of the party the server sent; a
 * move picked and confirmed offers the creature's move slots, and the slot pressed is the answer;
 * the slots' back button goes back to the moves, and the cancel key declines.
 */
@RunWith(ClientTestRunner.class)
public class MoveTutorTest {
    /**
     * Starts the program against a server whose party is one creature of species 25 (the data
     * pack's species 25 and moves 33 and 45: none ship), and opens the server's tutor for it.
     */
    private static InGame openTutor() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        for (short move : new short[] {33, 45}) {
            ItemRegistry.getInstance().registry.put(move, new PokemonSpecies(move, PokemonType.NORMAL));
        }
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        InGame game = InGame.start(server);
        try {
            MainHud hud = game.app.hud;
            // Request 7, no anchor or timeout, no items; for creature 100 (the party's first), two moves.
            ByteBuffer tutor = body().put((byte) 7).put((byte) 28).putInt(0).putLong(0L).putInt(0).putShort((short) 0);
            tutor.putLong(100L).put(ByteCodeType.NONE.code).putShort((short) 2).putShort((short) 33).putShort((short) 45);
            game.server.sendGame(101, bytes(tutor));
            game.await(() -> hud.moveTutor != null);
        } catch (Throwable t) {
            game.close();
            throw t;
        }
        return game;
    }

    @Test
    public void theServersTutorTeachesAPartyCreatureAMoveInTheSlotPressed() throws Exception {
        try (InGame game = openTutor()) {
            MainHud hud = game.app.hud;
            MoveTutorPanel panel = (MoveTutorPanel) hud.moveTutor;
            assertSame(hud, panel.parent);
            assertEquals(2, panel.moveButtons.length);

            // The second move's button, then confirm: the creature has no moves, so its first
            // empty slot alone is open.
            GuiFrameTest.touch(game.screen, panel.moveButtons[1]);
            GuiFrameTest.touch(game.screen, panel.confirmButton);
            MonsterPanel slots = panel.monsterPanel;
            assertSame(panel, slots.parent);
            assertTrue(slots.buttons[0].isEnabled());
            assertFalse(slots.buttons[1].isEnabled());

            // The answer (GameSession.sendBytePacket, which the code gives no opcode: 0): the
            // request, two bytes: the move's place in the server's list plus 1, the slot.
            GuiFrameTest.touch(game.screen, slots.buttons[0]);
            ByteBuffer answer = game.awaitSent(0);
            assertEquals(7, answer.get());
            assertEquals(2, answer.get());
            assertEquals(panel.moveSlots[1].priority + 1, answer.get());
            assertEquals(0, answer.get());
        }
    }

    @Test
    public void theSlotsBackButtonGoesBackToTheMovesAndTheCancelKeyDeclinesTheTutor() throws Exception {
        try (InGame game = openTutor()) {
            MoveTutorPanel panel = (MoveTutorPanel) game.app.hud.moveTutor;
            GuiFrameTest.touch(game.screen, panel.moveButtons[0]);
            GuiFrameTest.touch(game.screen, panel.confirmButton);
            MonsterPanel slots = panel.monsterPanel;
            // The slots' back button (its own row under the slots) closes them: the tutor's move
            // list is back.
            GuiFrameTest.touch(game.screen, slots.backButton);
            assertNull(panel.monsterPanel);
            assertNull(slots.parent);
            // The down and up keys walk the move list, each step focusing a move's button, which
            // leaves the keys to the tutor; the cancel key (its binding keyB, key code 52: X on
            // the view's keys) then declines it: the answer is -1, -1.
            game.press(ActionTypes.DOWN.keyCode());
            game.press(ActionTypes.UP.keyCode());
            assertEquals(0, panel.selectedIndex);
            game.type("x");
            ByteBuffer answer = game.awaitSent(0);
            assertEquals(7, answer.get());
            assertEquals(2, answer.get());
            assertEquals(-1, answer.get());
            assertEquals(-1, answer.get());
        }
    }
}
