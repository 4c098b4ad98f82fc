package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The team selection before a battle, from the program's start over the loopback socket
 * (InGame): the server's selection (opcode 202, BattleLoader) opens its screen, the player picks
 * the team with the panel's buttons and the pick goes out (56, EntryListWriter). The server's
 * rental window (112, ParamsPacket) is answered by its first button.
 */
@RunWith(ClientTestRunner.class)
public class TeamSelectTest {
    /** A creature as the selection carries it: key, species, one move (readUnitSnapshotSimple). */
    static void putCreature(ByteBuffer body, long key, int species) {
        body.putLong(key).putShort((short) species).put((byte) 0).put((byte) 0).putShort((short) 0);
        body.put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).put((byte) 0);
        body.putShort((short) 33).putShort((short) 0).putShort((short) 0).putShort((short) 0).put((byte) 0);
    }

    /** An empty table of a model file (RecordTable's header with no records). */
    static void putEmptyTable(ByteBuffer file) {
        file.put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0).putInt(0);
    }

    /**
     * The battle scene's archives the stage loads its models from (no reader sets them; the ROM's
     * file is not named): each entry a model file (BMD0) of one model with no parts.
     */
    static TileAtlas stageArchives() {
        ByteBuffer file = ByteBuffer.allocate(197).order(ByteOrder.LITTLE_ENDIAN);
        file.putInt(0x30444D42).putInt(0).putInt(197).putShort((short) 16).putShort((short) 1).putInt(20);
        file.putInt(0x304C444D).putInt(0).put((byte) 0).put((byte) 1).putShort((short) 0).putShort((short) 0)
                .putShort((short) 0).putInt(0).putInt(0).putShort((short) 0).putShort((short) 0).putInt(48);
        file.put("stage".getBytes()).put(new byte[11]);
        // The model at 68: its parts' offsets (script 76, tables 77, tiles 117), its bounds, labels.
        file.putInt(0).putInt(76).putInt(77).putInt(117).putInt(0).put(new byte[44]);
        putEmptyTable(file);
        file.put((byte) 1).putShort((short) 16).putShort((short) 28);
        for (int table = 0; table < 4; table++) {
            putEmptyTable(file);
        }
        TileAtlas atlas = new TileAtlas();
        atlas.palette = new RomDirectory();
        for (int entry = 0; entry < 36; entry++) {
            atlas.palette.entries.add(new BufferSlice(null, "stage", 0, 0, (short) 0) {
                @Override
                public ByteBuffer buildBuffer(boolean decode) {
                    return ByteBuffer.wrap(file.array()).order(ByteOrder.LITTLE_ENDIAN);
                }
            });
        }
        return atlas;
    }

    /**
     * A selection of four from the player's three creatures against a rival whose team is hidden:
     * the panel offers the three, the continue button shows once all are picked, and the picks go
     * out in their order.
     */
    @Test
    public void thePickedTeamGoesOut() throws Exception {
        try (InGame game = InGame.start()) {
            for (int species = 25; species <= 27; species++) {
                ItemRegistry3.instance().byCode.put((short) species, new Unit3((short) species));
            }
            AppState.prefs.tileAtlas = stageArchives();
            // Mode 1 (a team of 4), local, normal difficulty, no series, no rules; 60 s on both
            // clocks; not special; two sides: the player's (no label) with its three creatures,
            // and the rival's, labelled, with its look and no team.
            ByteBuffer body = InGame.body();
            body.put(TypeCode4.ONE.code).put((byte) 0).put(Difficulty.NORMAL.code).put(ParticleKind.NONE.code).put((byte) 0);
            body.put((byte) 0).putInt(60).putInt(60).put((byte) 0).put((byte) 2);
            body.put((byte) 1).putLong(1).put((byte) 0).put((byte) 0).putShort((short) 3);
            for (int creature = 0; creature < 3; creature++) {
                putCreature(body, 11 + creature, 25 + creature);
            }
            body.put((byte) 0).putLong(2).put((byte) 0);
            InGame.putString(body, "Rival");
            body.put((byte) 0).put((byte) 0).putShort((short) 0).put((byte) 0);
            game.server.sendGame(202, InGame.bytes(body));

            game.await(() -> game.app.currentScreen instanceof BattleScreen3
                    && ((BattleScreen3) game.app.currentScreen).playerButtons != null);
            BattleScreen3 screen = (BattleScreen3) game.app.currentScreen;
            assertEquals(25, screen.playerButtons[0].monster.stats.speciesId);
            int count = game.server.received.size();
            // The picks move to the front, locked: the third creature, then the first (now
            // second), then the last.
            GuiFrameTest.touch(game.screen, screen.playerButtons[2]);
            GuiFrameTest.touch(game.screen, screen.playerButtons[1]);
            assertFalse(screen.previousButton.visible);
            GuiFrameTest.touch(game.screen, screen.playerButtons[2]);
            GuiFrameTest.touch(game.screen, screen.previousButton);
            ByteBuffer choice = BattleStartTest.sent(game, 56, count);
            assertEquals(3, choice.get());
            assertEquals(13, choice.getLong());
            assertEquals(11, choice.getLong());
            assertEquals(12, choice.getLong());
        }
    }

    /**
     * The rental window (112, ParamsPacket: species and speed pairs, mode 2) offering one creature
     * for its one slot, filled from the offer (flag 8): its first button (CloseTask 0) sends the
     * pick (PayloadMessage: the window's id, then the slot's source in the offer) and closes it.
     */
    @Test
    public void theRentalWindowsFirstButtonSendsThePickAndClosesIt() throws Exception {
        try (InGame game = InGame.start()) {
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            ByteBuffer body = InGame.body();
            body.put((byte) 2).put((byte) 7).put((byte) 1).put((byte) 8).putShort((short) 1).putShort((short) 25).putShort((short) 0);
            game.server.sendGame(112, InGame.bytes(body));
            game.await(() -> game.app.hud.rentalWindow != null);
            RentalWindow window = game.app.hud.rentalWindow;
            game.frames(1);
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, window.upButton);
            ByteBuffer pick = BattleStartTest.sent(game, 0, count);
            assertEquals(7, pick.get());
            assertEquals(1, pick.get());
            assertEquals(0, pick.get());
            assertNull(window.parent);
        }
    }

    /**
     * The rental window offering eight creatures (two rows of panels) for its one slot, filled
     * from the offer (flag 8): the first row's first panel, its creature in the slot, is disabled.
     */
    @Test
    public void theRentalWindowsFirstRowPanelInTheSlotIsDisabled() throws Exception {
        try (InGame game = InGame.start()) {
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            ByteBuffer body = InGame.body().put((byte) 2).put((byte) 7).put((byte) 1).put((byte) 8).putShort((short) 8);
            for (int i = 0; i < 8; i++) {
                body.putShort((short) 25).putShort((short) i);
            }
            game.server.sendGame(112, InGame.bytes(body));
            game.await(() -> game.app.hud.rentalWindow != null);
            assertFalse(WorldTest.find(game.app.hud.rentalWindow.layout, MonsterDexButton.class).enabled);
        }
    }

    /**
     * The server's clause report (214, kind 12: a player, two clauses, the first broken by two
     * creatures, the second by the first of them) opens a panel in the middle of the HUD with a row
     * per creature showing its broken clauses one a line (ClauseKey's describeTail; the test's
     * texts, none ship), the HUD drawing on.
     */
    @Test
    public void theClauseReportShowsARowPerCreatureWithItsClauses() throws Exception {
        try (InGame game = InGame.start()) {
            Strings2.putString(5721, "clause {0}");
            Strings2.putString(5723, "rule {0}");
            game.server.sendGame(214, InGame.bytes(InGame.body().put((byte) 12).put((byte) 1).putLong(1L)
                    .put((byte) 2).put((byte) 1).put((byte) 0).put((byte) 2).putLong(100L).putLong(101L)
                    .put((byte) 3).put((byte) 0).put((byte) 1).putLong(100L)));
            MainHud hud = game.app.hud;
            game.await(() -> hud.itemPanel != null);
            game.frames(2);
            ClauseTablePanel panel = hud.itemPanel;
            List<String> texts = new ArrayList<>();
            for (Widget row : panel.rows.children) {
                texts.add(((Button3) row).text);
                assertTrue(row.width > 0 && row.height > 0);
            }
            Collections.sort(texts);
            assertEquals(2, texts.size());
            assertEquals("clause 0", texts.get(0));
            assertTrue(texts.get(1).equals("clause 0\nrule 0") || texts.get(1).equals("rule 0\nclause 0"));
            assertEquals(hud.width / 2, panel.x + panel.width / 2, 1);
        }
    }

    /**
     * The rental window over the party (112, mode 1: two slots), once the stand-in sent the dex
     * state on entering (StateLoader, 90): its creature panels take touches, 150 refused, 25 and 7
     * filling its slots, each slot's tooltip the creature's text (Formatter.describe: its name,
     * level); its first button sends both picks.
     */
    @Test
    public void theRentalWindowsPanelsPickedByTouchFillItsSlots() throws Exception {
        for (int species : new int[] {25, 7, 150}) {
            ItemRegistry3.instance().byCode.put((short) species, new Unit3((short) species));
        }
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {150, 25, 7};
        try (InGame game = InGame.start(server)) {
            game.await(() -> game.session.party != null);
            game.server.sendGame(112, new byte[] {1, 7, 2, 0});
            game.await(() -> game.app.hud.rentalWindow != null);
            RentalWindow window = game.app.hud.rentalWindow;
            game.frames(1);
            for (int panel = 0; panel < 3; panel++) {
                GuiFrameTest.touch(game.screen, window.panels[panel]);
            }
            assertEquals(25, window.slots[0].stats.speciesId);
            assertEquals(7, window.slots[1].stats.speciesId);
            String text = (String) window.slotViews[0].tooltipKey;
            assertEquals(window.slots[0].getLabel() + "\n" + Strings2.get(2319) + " 0", text.substring(0, text.indexOf('\n', text.indexOf('\n') + 1)));
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, window.upButton);
            ByteBuffer pick = BattleStartTest.sent(game, 0, count);
            assertEquals(7, pick.get());
            assertEquals(2, pick.get());
            assertEquals(1, pick.get());
            assertEquals(2, pick.get());
        }
    }
}
