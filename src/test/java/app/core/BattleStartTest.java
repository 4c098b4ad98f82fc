package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * A battle from the program's start over the loopback socket (InGame): the server's battle start
 * (opcode 48, BattlePacket) opens the battle screen on its two creatures, the request for the
 * player's place (49, StatusRecord) and the turn's prompt (59, NotifyPacket) bring the command
 * menu, and the player's pick goes out as the battle action (50, ProtocolPacket).
 */
@RunWith(ClientTestRunner.class)
public class BattleStartTest {
    /**
     * The battle start's body: two sides under single rules, an inactive state with no flags;
     * each side a command node (type code 1) of six creatures with no sockets or states, and on
     * its one place a creature of its own (species 25 and 26, move 33 with 10 PP); the player's
     * node also lists its party slot 1 as able to fight: the stand-in's second party creature
     * (key 101).
     */
    static byte[] battleStart() {
        ByteBuffer frame = InGame.body();
        frame.put((byte) 2).put((byte) 0).put((byte) 0);
        frame.put((byte) ElementType.SINGLE.ordinal());
        frame.put(TileKind.ZERO.code).put(Difficulty.NORMAL.code).put(TypeCode4.NONE.code);
        frame.putInt(0).putShort((short) 0).put(Priority.ZERO.value);
        frame.put((byte) 0).put((byte) 0);
        frame.put(ParticleKind.NONE.code).put((byte) 0);
        frame.putShort((short) 0);
        frame.putInt(0);
        for (int side = 0; side < 2; side++) {
            frame.put((byte) 1).put((byte) 6).put((byte) 0).putInt(0).put((byte) (1 - side));
            if (side == 0) {
                // One group of one target: node slot 0, party slot 1, active; key, species 25,
                // form, no name, item, nature, boosts and tiers, type, growth, no move list.
                frame.put((byte) 1).put((byte) 0).put((byte) 1).put((byte) 1).putLong(101).putShort((short) 25).put((byte) 0);
                frame.putChar('\0').put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0);
                frame.put((byte) 0).putShort((short) 0).put((byte) 0).put((byte) 0).put((byte) 0);
            }
            // The place: active (1), party slot 0 of the node's slot 0, species, form, no name,
            // no item, level, growth, nature, look; flags 0x100 (its moves) and 0x200 (its data:
            // species, gender, four moves with their PP, evolution, position, team).
            frame.put((byte) 1).put((byte) 0).put((byte) 0).putShort((short) (25 + side)).put((byte) 0).putChar('\0');
            frame.putShort((short) 0).put((byte) 50).put((byte) 0).put((byte) 0).put((byte) 0);
            frame.putInt(0x100 | 0x200);
            frame.putShort((short) 33).putShort((short) 0).putShort((short) 0).putShort((short) 0);
            frame.putShort((short) (25 + side)).put((byte) 0);
            for (int move = 0; move < 4; move++) {
                frame.putShort((short) (move == 0 ? 33 : 0)).put((byte) 10);
            }
            frame.putShort((short) 0).putShort((short) 0).put((byte) 0);
            frame.putInt(0);
        }
        frame.putInt(0);
        return InGame.bytes(frame);
    }

    /** Starts the battle and waits for its screen; the server then asks for place 0's action. */
    static BattleScreen2 startBattle(InGame game) throws Exception {
        // The bag the server selected (102, StateUpdater), as its first selection makes it.
        game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
        game.server.sendGame(48, battleStart());
        game.await(() -> game.app.currentScreen instanceof BattleScreen2);
        game.server.sendGame(49, new byte[] {0, 1});
        game.server.sendGame(59, new byte[0]);
        BattleScreen2 screen = (BattleScreen2) game.app.currentScreen;
        // The request alone already brings the menu; the prompt's step (TimeoutStep) queues its
        // battle text and starts the turn's timer. Handed on a frame later by the network thread,
        // it would play its text over the next click, which the screen refuses meanwhile (canAct).
        game.await(() -> screen.battle.timerRunning && screen.menuVisible && screen.selectedTarget != null);
        return screen;
    }

    /** The first frame the server got with this opcode after the given count of frames. */
    static ByteBuffer sent(InGame game, int opcode, int after) throws Exception {
        game.await(() -> game.server.received.stream().skip(after).anyMatch(f -> (f[0] & 0xFF) == opcode));
        byte[] frame = game.server.received.stream().skip(after).filter(f -> (f[0] & 0xFF) == opcode).findFirst().get();
        return ByteBuffer.wrap(frame, 1, frame.length - 1).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The fight button shows the creature's moves in the skill panel, its move goes out as the
     * battle action (the place, kind 0, the move's slot); the server's turn result (51,
     * PlayerListPacket: the creature's move on the other) and the battle's end (57, ObjectDef)
     * play, and the end leaves no battle screen, field or controller.
     */
    @Test
    public void theFightButtonsMoveGoesOutAndTheTurnAndEndPlay() throws Exception {
        try (InGame game = InGame.start()) {
            // The data pack's move 33 and species 25 and 26.
            ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
            BattleScreen2 screen = startBattle(game);
            TileGameState state = screen.battle;
            assertSame(state, AppState.activeController);
            assertSame(state, AppState.gameLoop.screen.battle);

            GuiFrameTest.touch(game.screen, screen.fightButton);
            // The skill panel slides in on the next frame.
            game.await(() -> screen.overlay != null && screen.overlay.active);
            assertTrue(screen.topPanel.active);
            assertEquals(33, screen.moves[0].id);
            assertTrue(screen.moveButtons[0].active);
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, screen.moveButtons[0]);
            ByteBuffer action = sent(game, 50, count);
            assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), action.get());
            assertEquals(Kind2.CODE_0.byteCode, action.get());
            assertEquals(33, action.getShort());
            assertNull(state.findFreeSlot());

            // The turn's result: the creature on the first place (key 0) used move 33, cost 0,
            // on no target; its notice (text 310268, shown as its number) plays in the battle text.
            ByteBuffer result = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN);
            result.putLong(0).putShort((short) 33).put((byte) 0).putInt(0);
            game.server.sendGame(51, result.array());
            game.await(() -> screen.battleText.text.contains("310268"));
            game.server.sendGame(57, new byte[] {0, 0});
            game.await(() -> AppState.activeController == null);
            assertNull(game.app.currentScreen);
            assertNull(AppState.gameLoop.screen);
        }
    }

    /**
     * The switch button opens the party panel, the second party slot its choices, and the switch
     * choice goes out as the battle action (the place, kind 2, the party slot).
     */
    @Test
    public void theChosenSwitchGoesOut() throws Exception {
        // A party of two of the data pack's species 25.
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            BattleScreen2 screen = startBattle(game);
            TileGameState state = screen.battle;
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, screen.switchButton);
            assertTrue(screen.rightPanel.active);
            GuiFrameTest.touch(game.screen, screen.partyButtons[1]);
            assertTrue(screen.actionPanel.active);
            GuiFrameTest.touch(game.screen, screen.cancelButton);
            ByteBuffer action = sent(game, 50, count);
            assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), action.get());
            assertEquals(Kind2.CODE_2.byteCode, action.get());
            assertEquals(1, action.getShort());
            assertEquals(0, action.remaining());
            assertNull(screen.selectedTarget);
        }
    }
}
