package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
     * its one place a creature of its own (species 25 and 26; the player's knows move 33, with
     * 10 PP, which a foe that knew it too would block); the player's node also lists its party
     * slot 1 as able to fight: the stand-in's second party creature (key 101).
     */
    static byte[] battleStart() {
        return battleStart(ElementType.SINGLE, 0);
    }

    /**
     * A battle start under the rules given (one or three places a side); with hp above 0, each
     * place's creature (party slot i) is also listed in its side's command node as active, with
     * key 100 + i on the player's side and 200 + i on the other, and that HP.
     */
    static byte[] battleStart(ElementType rules, int hp) {
        return battleStart(rules, hp, false);
    }

    /**
     * As battleStart(rules, hp); with items, the start's option (flag 2), the bag open to the
     * player, with no count of the items it may use (-1).
     */
    static byte[] battleStart(ElementType rules, int hp, boolean items) {
        int places = rules == ElementType.TRIPLE ? 3 : 1;
        ByteBuffer frame = InGame.body();
        frame.put((byte) 2).put((byte) 0).put((byte) 0);
        frame.put((byte) rules.ordinal());
        frame.put(TileKind.ZERO.code).put(Difficulty.NORMAL.code).put(TypeCode4.NONE.code);
        frame.putInt(0).putShort((short) 0).put(Priority.ZERO.value);
        frame.put((byte) 0).put((byte) 0);
        frame.put(ParticleKind.NONE.code).put((byte) 0);
        frame.putShort((short) 0);
        frame.putInt(items ? 2 : 0);
        if (items)
            frame.put((byte) -1);
        for (int side = 0; side < 2; side++) {
            // The node, no sockets, no states, and a group of targets when it lists any.
            int targets = (side == 0 && places == 1 ? 1 : 0) + (hp > 0 ? places : 0);
            frame.put((byte) 1).put((byte) 6).put((byte) 0).putInt(0).put((byte) (targets > 0 ? 1 : 0));
            if (targets > 0)
                frame.put((byte) targets);
            for (int i = 0; i < places && hp > 0; i++)
                target(frame, i, 100 * (side + 1) + i, (short) (25 + side), hp);
            if (side == 0 && places == 1)
                target(frame, 1, 101, (short) 25, 0);
            for (int place = 0; place < places; place++) {
                // The place: active (1), its party slot of the node's slot 0, species, form (read as
                // its level: the third place's 100), no name, no item, level, growth, nature, look;
                // flags 0x100 (its moves) and 0x200 (its data: species, gender, four moves with their
                // PP, evolution, position, team).
                frame.put((byte) 1).put((byte) 0).put((byte) place).putShort((short) (25 + side)).put((byte) (place == 2 ? 100 : 0)).putChar('\0');
                frame.putShort((short) 0).put((byte) 50).put((byte) 0).put((byte) 0).put((byte) 0);
                frame.putInt(0x100 | 0x200);
                frame.putShort((short) (side == 0 ? 33 : 0)).putShort((short) 0).putShort((short) 0).putShort((short) 0);
                frame.putShort((short) (25 + side)).put((byte) 0);
                for (int move = 0; move < 4; move++) {
                    frame.putShort((short) (move == 0 ? 33 : 0)).put((byte) 10);
                }
                frame.putShort((short) 0).putShort((short) 0).put((byte) 0);
                frame.putInt(0);
            }
        }
        frame.putInt(0);
        return InGame.bytes(frame);
    }

    /**
     * A command node's target: node slot 0, the party slot given, active; key, the species, form,
     * no name, item, nature, boosts (the second is its HP, the third its max HP, 50) and tiers,
     * type, growth, no move list.
     */
    static void target(ByteBuffer frame, int slot, long key, short species, int hp) {
        frame.put((byte) 0).put((byte) slot).put((byte) 1).putLong(key).putShort(species).put((byte) 0);
        frame.putChar('\0').put((byte) 0).put((byte) 0).putShort((short) 0).putShort((short) hp).putShort((short) 50);
        frame.put((byte) 0).putShort((short) 0).put((byte) 0).put((byte) 0).put((byte) 0);
    }

    /** Starts the battle and waits for its screen; the server then asks for place 0's action. */
    static BattleScreen2 startBattle(InGame game) throws Exception {
        return startBattle(game, ElementType.SINGLE, 0);
    }

    /** As startBattle(game), with the battle start of the rules and HP given (battleStart). */
    static BattleScreen2 startBattle(InGame game, ElementType rules, int hp) throws Exception {
        return startBattle(game, battleStart(rules, hp));
    }

    /** As startBattle(game), with the battle start given. */
    static BattleScreen2 startBattle(InGame game, byte[] start) throws Exception {
        // The bag the server selected (102, StateUpdater), as its first selection makes it.
        game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
        game.server.sendGame(48, start);
        game.await(() -> game.app.currentScreen instanceof BattleScreen2);
        BattleScreen2 screen = (BattleScreen2) game.app.currentScreen;
        nextTurn(game, screen);
        return screen;
    }

    /** The server asks for place 0's action and prompts the turn; the turn's menu comes back. */
    static void nextTurn(InGame game, BattleScreen2 screen) throws Exception {
        game.server.sendGame(49, new byte[] {0, 1});
        game.server.sendGame(59, new byte[0]);
        // The request alone already brings the menu; the prompt's step (TimeoutStep) queues its
        // battle text and starts the turn's timer. Handed on a frame later by the network thread,
        // it would play its text over the next click, which the screen refuses meanwhile (canAct).
        game.await(() -> screen.battle.timerRunning && screen.menuVisible && screen.selectedTarget != null);
    }

    /**
     * A turn's result (51, PlayerListPacket): the user (by key) used move 33 at no cost on the
     * target, whose HP it brought to the value given (node 0, ActionStep).
     */
    static byte[] hit(long user, long target, int hp) {
        ByteBuffer result = InGame.body();
        result.putLong(user).putShort((short) 33).put((byte) 0).putInt(1);
        result.putLong(target).putShort((short) 0).putInt(1).put((byte) 0).put((byte) 0).putShort((short) hp);
        return InGame.bytes(result);
    }

    /** The first frame the server got with this opcode after the given count of frames. */
    static ByteBuffer sent(InGame game, int opcode, int after) throws Exception {
        game.await(() -> game.server.received.stream().skip(after).anyMatch(f -> (f[0] & 0xFF) == opcode));
        byte[] frame = game.server.received.stream().skip(after).filter(f -> (f[0] & 0xFF) == opcode).findFirst().get();
        return ByteBuffer.wrap(frame, 1, frame.length - 1).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The fight button shows the creature's moves in the skill panel (each button its effectiveness
     * on the other), its move goes out as the battle action (the place, kind 0, the move's slot);
     * the server's turn result (51, PlayerListPacket: the creature's move on the other) and the
     * battle's end (57, ObjectDef) play, and the end leaves no battle screen, field or controller.
     */
    @Test
    public void theFightButtonsMoveGoesOutAndTheTurnAndEndPlay() throws Exception {
        try (InGame game = InGame.start()) {
            // The data pack's move 33 and species 25 and 26.
            ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            // The other's first type is ROCK, on which the player's NORMAL move does half.
            Unit3 other = new Unit3((short) 26);
            other.baseRank = PokemonType.ROCK;
            ItemRegistry3.instance().byCode.put((short) 26, other);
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
            // The move's button shows its effectiveness on the other and its description (as its tooltip).
            assertEquals(0.5, screen.moveButtons[0].multiplier, 0);
            // It draws it on its bottom line in its font, as its title.
            assertEquals("0.5x", screen.moveButtons[0].effectiveness());
            assertNotNull(screen.moveButtons[0].renderer);
            assertNotNull(screen.moveButtons[0].tooltipKey);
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
            game.await(() -> AppState.activeController == null && game.app.currentScreen == null);
            assertNull(AppState.gameLoop.screen);
        }
    }

    /**
     * A battle of three turns: each bar starts at its creature's HP (the other's 40, as its
     * battle record sends it; the player's 10, its party record's, as the stand-in sends it),
     * filled to its share of the max HP (50, the battle records'). Each turn the move chosen goes
     * out, and the server's results hit both creatures: each health bar's shown value moves to its
     * creature's HP and its fill with it, the move closes and the turn's menu comes back. Then the switch
     * button opens the party panel, the second party slot its choices, and the switch choice goes
     * out as the battle action (the place, kind 2, the party slot); a last turn sent with the
     * battle's end plays, then the screen closes.
     */
    @Test
    public void aBattleOfThreeTurnsHitsBothSidesSwitchesAndEnds() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
            ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
            BattleScreen2 screen = startBattle(game, ElementType.SINGLE, 40);
            TileGameState state = screen.battle;
            HealthBar own = screen.getSlot(state.getTile(state.playerIndex, (byte) 0)).screenState.healthBar;
            HealthBar other = screen.getSlot(state.getTile(state.getOtherPlayerIndex(), (byte) 0)).screenState.healthBar;
            assertEquals(40, other.savedLevel);
            assertEquals(0.8f, other.progress, 0f);
            assertEquals(10, own.savedLevel);
            assertEquals("10", own.label.text);
            assertEquals(0.2f, own.progress, 0f);
            for (byte side : new byte[] {state.playerIndex, state.getOtherPlayerIndex()}) {
                // The status table is sized to its cells before it is placed: the name lies inside it;
                // the health bar keeps the size its panel gives it.
                assertTrue(screen.getSlot(state.getTile(side, (byte) 0)).screenState.redLabel.x >= 0);
                assertEquals(200, screen.getSlot(state.getTile(side, (byte) 0)).screenState.healthBar.width);
            }
            for (int turn = 1; turn <= 3; turn++) {
                GuiFrameTest.touch(game.screen, screen.fightButton);
                game.await(() -> screen.overlay != null && screen.overlay.active);
                int count = game.server.received.size();
                GuiFrameTest.touch(game.screen, screen.moveButtons[0]);
                ByteBuffer action = sent(game, 50, count);
                assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), action.get());
                assertEquals(Kind2.CODE_0.byteCode, action.get());
                int hp = 40 - 10 * turn, ownHp = 10 - 3 * turn;
                game.server.sendGame(51, hit(100, 200, hp));
                game.server.sendGame(51, hit(200, 100, ownHp));
                // The other's bar moves to its HP, then the player's.
                game.await(() -> other.level == hp && other.savedLevel != hp);
                game.await(() -> other.savedLevel == hp && own.level == ownHp && own.savedLevel != ownHp);
                game.await(() -> own.savedLevel == ownHp && screen.canAct());
                assertEquals(Integer.toString(ownHp), own.label.text);
                assertEquals(ownHp / 50f, own.progress, 0f);
                assertEquals(hp / 50f, other.progress, 0f);
                nextTurn(game, screen);
            }
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, screen.switchButton);
            assertTrue(screen.rightPanel.active);
            // The party buttons' grid is padded 5 inside its panel.
            assertEquals(5, screen.partyButtons[1].parent.x);
            GuiFrameTest.touch(game.screen, screen.partyButtons[1]);
            assertTrue(screen.actionPanel.active);
            GuiFrameTest.touch(game.screen, screen.cancelButton);
            ByteBuffer action = sent(game, 50, count);
            assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), action.get());
            assertEquals(Kind2.CODE_2.byteCode, action.get());
            assertEquals(1, action.getShort());
            assertEquals(0, action.remaining());
            assertNull(screen.selectedTarget);
            // The last turn (the other's move brings the player's creature to 0) comes with the
            // end, and plays before the screen closes.
            game.server.sendGame(51, hit(200, 100, 0));
            game.server.sendGame(57, new byte[] {0, 0});
            game.await(() -> AppState.activeController == null && game.app.currentScreen == null);
            assertEquals(0, own.savedLevel);
        }
    }

    /**
     * A battle of three a side (TRIPLE), the player's third creature at level 100 with no
     * experience bar: the move chosen opens the target pick, a button a place (the other side's
     * first) in a row a side, and the other side's second, touched, sends the move with that place
     * as its target.
     */
    @Test
    public void aTripleBattlesMoveGoesOutAtTheTargetTouched() throws Exception {
        try (InGame game = InGame.start()) {
            ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
            BattleScreen2 screen = startBattle(game, ElementType.TRIPLE, 40);
            TileGameState state = screen.battle;
            assertEquals(6, screen.allButtons.length);
            // The player's third creature is at level 100: its panel shows no experience bar.
            assertNull(screen.getSlot(state.playerIndex, (byte) 2).progressBar.parent);
            assertNotNull(screen.getSlot(state.playerIndex, (byte) 0).progressBar.parent);
            GuiFrameTest.touch(game.screen, screen.fightButton);
            game.await(() -> screen.overlay != null && screen.overlay.active);
            GuiFrameTest.touch(game.screen, screen.moveButtons[0]);
            BattleButton target = screen.allButtons[1];
            game.await(() -> screen.bottomPanel.active && target.width > 0);
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, target);
            ByteBuffer action = sent(game, 50, count);
            assertEquals(NibblePair.of(state.playerIndex, (byte) 0).toByte(), action.get());
            assertEquals(Kind2.CODE_0.byteCode, action.get());
            assertEquals(33, action.getShort());
            assertEquals(NibblePair.of(state.getOtherPlayerIndex(), (byte) 1).toByte(), action.get());
        }
    }

    /**
     * In a battle open to the bag (the start's option), the bag button's panel steps through the
     * battle bag's categories by its arrows; its ball, a data pack's copy (7001) of item 5001, asks
     * its confirmation over the battle first, whose confirm sends it as the battle action (the
     * place, kind 1, the item).
     */
    @Test
    public void theBagsArrowsChangeTheCategoryAndABallOf5001IsConfirmedThenSent() throws Exception {
        try (InGame game = InGame.start()) {
            ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
            ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
            // The data pack's ball 5001, used at once in battle (mode ONE), and its copy 7001.
            GameItem ball = ItemRegistry2.INSTANCE.getOrCreate((short) 5001);
            ball.itemClass = Direction2.BALLS;
            ball.altMode = CommandType.ONE;
            ItemRegistry2.INSTANCE.register(ball.copyWithId((short) 7001));
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(66, InGame.bytes(InGame.body().put(FlagEnum.DEFAULT.code).put((byte) 0).putLong(90L)
                    .putShort((short) 7001).putShort((short) 1).put(FlagEnum.DEFAULT.code)));
            game.await(() -> game.session.getJob(FlagEnum.DEFAULT) != null
                    && game.session.getJob(FlagEnum.DEFAULT).find(TimeSpan.of(90L)) != null);
            BattleScreen2 screen = startBattle(game, battleStart(ElementType.SINGLE, 0, true));
            GuiFrameTest.touch(game.screen, screen.bagButton);
            BattlePanel bag = screen.ballMenu;
            assertTrue(bag.active);
            assertEquals(Direction2.DISPLAY_ORDER[0], bag.category);
            game.frames(1);
            GuiFrameTest.touch(game.screen, bag.rightButton);
            GuiFrameTest.touch(game.screen, bag.rightButton);
            assertEquals(Direction2.DISPLAY_ORDER[2], bag.category);
            GuiFrameTest.touch(game.screen, bag.leftButton);
            assertEquals(Direction2.BALLS, bag.category);
            assertEquals(1, bag.entries.length);
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, bag.entries[0]);
            ConfirmDialog8 confirm = (ConfirmDialog8) ItemTooltipUtil.findChildOfType(screen, ConfirmDialog8.class);
            assertNotNull(confirm);
            game.frames(1);
            GuiFrameTest.touch(game.screen, confirm.confirmButton);
            ByteBuffer action = sent(game, 50, count);
            assertEquals(NibblePair.of(screen.battle.playerIndex, (byte) 0).toByte(), action.get());
            assertEquals(Kind2.CODE_1.byteCode, action.get());
            assertEquals(7001, action.getShort());
        }
    }

    /**
     * The server's move to learn (233, TimedActionPacket: the party creature, which knows move 33,
     * a negative tier, move 34) opens the move-learn panel; its known move touched asks whether it
     * is forgotten, and the confirm sends the learn request (10, KeyedEntryWriter: the creature's
     * key, the move's slot, the new move) and closes the panel. Asked again, its Return asks whether
     * the move is given up, and the confirm closes it with the request for no slot (-1). Its empty
     * slot shows '-', and a touch on it or on the new move's slot asks nothing.
     */
    @Test
    public void theMoveLearnPanelsForgottenMoveAndReturnSendTheLearnRequestAndClose() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25};
        server.moves = new short[] {33};
        ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
        ItemRegistry.getInstance().registry.put((short) 34, new PokemonSpecies((short) 34, PokemonType.NORMAL));
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        ItemRegistry3.instance().byCode.put((short) 26, new Unit3((short) 26));
        try (InGame game = InGame.start(server)) {
            BattleScreen2 screen = startBattle(game);
            for (byte slot : new byte[] {0, -1}) {
                game.server.sendGame(233, InGame.bytes(InGame.body().putLong(100L).put((byte) -1).putShort((short) 34)));
                game.await(() -> screen.extraPanel instanceof SkillSelectPanel && screen.extraPanel.width > 0);
                SkillSelectPanel panel = (SkillSelectPanel) screen.extraPanel;
                assertEquals("-", panel.moveButtons[1].text);
                GuiFrameTest.touch(game.screen, panel.moveButtons[1]);
                GuiFrameTest.touch(game.screen, panel.moveButtons[4]);
                assertNull(ItemTooltipUtil.findChildOfType(App.overlay, ConfirmDialog8.class));
                GuiFrameTest.touch(game.screen, slot == 0 ? panel.moveButtons[0] : panel.returnButton);
                ConfirmDialog8 confirm = (ConfirmDialog8) ItemTooltipUtil.findChildOfType(App.overlay, ConfirmDialog8.class);
                assertNotNull(confirm);
                game.frames(1);
                int count = game.server.received.size();
                GuiFrameTest.touch(game.screen, confirm.confirmButton);
                ByteBuffer learn = sent(game, 10, count);
                assertEquals(100L, learn.getLong());
                assertEquals(slot, learn.get());
                assertEquals(34, learn.getShort());
                assertNull(screen.extraPanel);
                assertNull(screen.overlay);
            }
        }
    }
}
