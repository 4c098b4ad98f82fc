package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Jobs around a battle, from the program's start over the loopback socket (InGame): a replay
 * played back, and the matchmaking stats window.
 */
@RunWith(ClientTestRunner.class)
public class ReplayStatsTest {
    /** A replay record: its delay in ms, its whole length, the message's opcode and body. */
    static void record(ByteBuffer data, int delay, int opcode, byte[] body) {
        data.putInt(delay).putShort((short) (7 + body.length)).put((byte) opcode).put(body);
    }

    /**
     * A replay the server sends (opcode 107, ByteStreamCollector, in one last piece): a file of
     * version 28 holding two battles (each the start, the turn's prompt and result, the end) is
     * two chunks, offered with a play button; the play button plays both in turn (each battle
     * screen opens, its turn's notice shows and the end closes it), then the replay ends: the
     * server is told (ByteBufferHandler, 53) and the reader is gone.
     */
    @Test
    public void aReplayOfTwoBattlesPlaysThroughAndEnds() throws Exception {
        try (InGame game = InGame.start()) {
            ItemRegistry.getInstance().registry.put((short) 33, new PokemonSpecies((short) 33, PokemonType.NORMAL));
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            ByteBuffer data = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
            byte[] result = ByteBuffer.allocate(15).order(ByteOrder.LITTLE_ENDIAN).putLong(0).putShort((short) 33).array();
            for (int battle = 0; battle < 2; battle++) {
                // The second battle starts 1.5 s after the first one's end.
                record(data, battle * 1500, 48, BattleStartTest.battleStart());
                record(data, 100, 59, new byte[0]);
                record(data, 100, 51, result);
                record(data, 100, 57, new byte[] {0, 0});
            }
            ByteBuffer file = ByteBuffer.allocate(26 + data.position()).order(ByteOrder.LITTLE_ENDIAN);
            file.put(ReplayReader.HEADER).putInt(28).putLong(0).putInt(data.position()).put(data.array(), 0, data.position());
            ByteBuffer message = ByteBuffer.allocate(13 + file.capacity()).order(ByteOrder.LITTLE_ENDIAN);
            message.putLong(9).put((byte) 1).putInt(file.capacity()).put(file.array());
            game.server.sendGame(107, message.array());

            game.await(() -> SocialTest.button(game.app.hud, Strings2.get(49)) != null);
            // A button a chunk beside it: the second battle's.
            assertTrue(SocialTest.button(game.app.hud, Strings2.format(1999, "2")) != null);
            game.frames(2);
            int count = game.server.received.size();
            GuiFrameTest.touch(game.screen, SocialTest.button(game.app.hud, Strings2.get(49)));
            for (int battle = 0; battle < 2; battle++) {
                game.await(() -> game.app.currentScreen instanceof BattleScreen2);
                BattleScreen2 screen = (BattleScreen2) game.app.currentScreen;
                game.await(() -> screen.battleText.text.contains("310268"));
                // The sides' boards are placed by their layout: one centred, the other at the right edge.
                assertTrue(Math.abs(game.app.width / 2 - screen.sideBoards[0].x - screen.sideBoards[0].width / 2) <= 1);
                assertEquals(game.app.width, screen.sideBoards[1].x + screen.sideBoards[1].width);
                game.await(() -> game.app.currentScreen != screen);
            }
            BattleStartTest.sent(game, 53, count);
            // The play button closed the chunks' panel.
            assertNull(SocialTest.button(game.app.hud, Strings2.get(49)));
            assertNull(AppState.assetLoader);
            assertNull(game.app.currentScreen);

            // The same replay again: its chunks' panel's cancel closes it.
            game.server.sendGame(107, message.array());
            game.await(() -> SocialTest.button(game.app.hud, Strings2.get(49)) != null);
            game.frames(2);
            Widget chunks = SocialTest.button(game.app.hud, Strings2.get(49)).parent;
            GuiFrameTest.touch(game.screen, SocialTest.button(chunks, Strings2.get(StringIds.CANCEL)));
            assertNull(SocialTest.button(game.app.hud, Strings2.get(49)));
        }
    }

    /**
     * Touches the HUD bar's menu button, then the menu's entry with the text id given; the count of
     * frames the client had sent before the entry.
     */
    private static int menuEntry(InGame game, int textId) {
        MainHud hud = game.app.hud;
        GuiFrameTest.touch(game.screen, hud.rootWindow.menuButton);
        game.frames(2);
        int count = game.server.received.size();
        GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                .map(w -> SocialTest.button(w, Strings2.get(textId))).filter(b -> b != null).findFirst().get());
        return count;
    }

    /**
     * The matchmaking stats: the game menu's entry 5670 asks the server (EmptyPacketWriter, 68),
     * whose answer (opcode 89, SceneLoader: a mode, no drop groups) opens the stats window, one
     * entry an episode kind, each labelled with the kind's name; its close button closes it.
     */
    @Test
    public void theMatchmakingStatsListTheEpisodeKinds() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            int count = menuEntry(game, 5670);
            BattleStartTest.sent(game, 68, count);
            // Mode 1 and one drop group of the open tier (DEFAULT, code 1), with no filter.
            ByteBuffer answer = InGame.body();
            answer.put((byte) 1).put((byte) 1).put((byte) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                    .putShort((short) 0).put((byte) 0).put((byte) -1).put(MonsterInfo.DEFAULT.code);
            game.server.sendGame(89, InGame.bytes(answer));
            game.await(() -> hud.matchmakingStats != null);
            MatchmakingStatsFrame stats = hud.matchmakingStats;
            assertSame(hud, stats.parent);
            assertEquals(EpisodeType.ALL.length, stats.sessionMap.size());
            assertTrue(stats.sessionMap.keySet().stream().anyMatch(item -> EpisodeType.SPECIAL_3.toString().equals(((StateItem) item).store.text)));
            // Its close button runs its close action (CleanupRunnable2 0): the HUD's overlay, the
            // window, closed.
            game.frames(1);
            GuiFrameTest.touch(game.screen, stats.closeButton);
            assertNull(stats.parent);
            assertNull(hud.overlay);
        }
    }

    /**
     * The matchmaking record: the game menu's entry 1128 opens the stats window, which asks the
     * server for its list (HeaderPacket, 117: the request's count, the stats list, no last); the
     * answer (108, PacketData: that count, one episode of eight entrants) fills the list; the
     * episode's row asks for it, the answer adds its tab and the tab's close control removes it;
     * the window's second tab asks for its own list, and its close button closes it.
     */
    @Test
    public void theStatsWindowListsTheServersEpisodes() throws Exception {
        try (InGame game = InGame.start()) {
            MainHud hud = game.app.hud;
            int count = menuEntry(game, 1128);
            ByteBuffer request = BattleStartTest.sent(game, 117, count);
            assertEquals(1, request.get());
            assertEquals(0, request.get());
            StatsWindow window = hud.trainerWindow;
            assertSame(hud, window.parent);

            ByteBuffer answer = InGame.body();
            answer.put((byte) 1).put((byte) 0).putShort((short) 0).putInt(0).put((byte) 1);
            answer.putLong(5).put((byte) 0).put((byte) 0);
            InGame.putString(answer, "Cup");
            answer.putShort((short) 8).putShort(MonsterInfo.DEFAULT.code).put((byte) 0).putLong(0).put((byte) 0).putInt(0)
                    .put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
            game.server.sendGame(108, InGame.bytes(answer));
            game.await(() -> window.statsView.adapter.size2() == 1);
            assertEquals("Cup", window.statsView.adapter.items[0].name);

            // Its row, touched, asks for the episode (ValueSerializer, 118: its key); the server's
            // answer (109 to 111) adds its tab, whose close control (FrameListener 14) removes it.
            game.frames(1);
            count = game.server.received.size();
            GuiFrameTest.touch(game.screen, window.statsView.adapter.buttons[0]);
            assertEquals(5, BattleStartTest.sent(game, 118, count).getLong());
            game.await(() -> window.tree.tabCount() == 3);
            TabButton tab = window.tree.tabAt(2).store;
            game.frames(1);
            GuiFrameTest.touch(game.screen, tab.closeButton);
            assertEquals(2, window.tree.tabCount());
            assertNull(tab.parent);

            // The second tab's button asks for the events' list (HeaderPacket: its own count, the
            // events' list, no last).
            count = game.server.received.size();
            GuiFrameTest.touch(game.screen, window.tree.tabAt(1).store);
            request = BattleStartTest.sent(game, 117, count);
            assertEquals(1, request.get());
            assertEquals(1, request.get());
            assertEquals(0, request.getShort());

            // The episode's tab again, selected (its title is empty, the close control all of it, so
            // its button is checked) and then closed: it goes, the tab before it selected.
            GuiFrameTest.touch(game.screen, window.tree.tabAt(0).store);
            GuiFrameTest.touch(game.screen, window.statsView.adapter.buttons[0]);
            game.await(() -> window.tree.tabCount() == 3);
            StateItem episode = window.tree.tabAt(2);
            episode.store.setChecked(true);
            game.frames(1);
            GuiFrameTest.touch(game.screen, episode.store.closeButton);
            assertEquals(2, window.tree.tabCount());
            assertSame(window.tree.tabAt(1), window.tree.selected);

            // The window's close button (FrameListener 13) closes it.
            GuiFrameTest.touch(game.screen, window.closeButton);
            assertNull(hud.trainerWindow);
            assertNull(window.parent);
        }
    }

    /**
     * The HUD bar's menu's 5500 asks for the episodes window (FlagField, 70: 0), which the server's
     * answer (71: kinds 1 and 3 enabled) opens with a sign-up form per kind; the second form's
     * checkbox and battle box picked by touch and the submit touched send the sign-up (72: one
     * kind, 3, its box 0), whose answer (73) resets the window (hidden, no answer awaited). The
     * menu's 5500 shows it again, and its close button closes it; so do 9150 (which also tells
     * 5523) and the back key; shown again, the stats window (1128) opened over it takes the
     * focus, and the back key closes that one.
     */
    @Test
    public void theEpisodesWindowSignsUpForAKind() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.episodeKinds = new byte[] {1, 3};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            menuEntry(game, 5500);
            game.await(() -> hud.sorter != null);
            Sorter window = hud.sorter;
            assertSame(window.layer, game.app.scenes.activeLayer);
            assertEquals(2, window.layer.signupForms.size());
            SignupForm form = (SignupForm) window.layer.signupForms.get(1);
            assertSame(EpisodeType.SPECIAL_3, form.startOption);
            game.frames(2);
            GuiFrameTest.touch(game.screen, form.startCheckbox);
            game.frames(1);
            GuiFrameTest.touch(game.screen, form.dropdown.dropdownList);
            GuiFrameTest.touch(game.screen, form.dropdown.entryList.children.get(0));
            GuiFrameTest.touch(game.screen, window.layer.submitButton);
            ByteBuffer signUp = game.awaitSent(72);
            assertEquals(1, signUp.get());
            assertEquals(3, signUp.get());
            assertEquals(0, signUp.get());
            game.await(() -> !window.active);
            assertFalse(window.layer.pending);

            menuEntry(game, 5500);
            assertTrue(window.visible && window.active);
            assertSame(window, DialogRegistry.active);
            game.frames(1);
            GuiFrameTest.touch(game.screen, closeButton(window));
            assertFalse(window.visible);
            menuEntry(game, 9150);
            assertTrue(window.visible && window.active);
            game.press(ActionTypes.BACK.keyCode());
            assertFalse(window.visible);
            assertSame(window, hud.sorter);
            // Shown again with the focus, the stats window (1128) opened over it takes the focus
            // as it joins: the back key closes the stats window, not it.
            menuEntry(game, 5500);
            menuEntry(game, 1128);
            game.frames(1);
            game.press(ActionTypes.BACK.keyCode());
            assertNull(hud.trainerWindow);
            assertTrue(window.visible);
        }
    }

    /** The episodes window's close button (WorkItem 1; its text, as its leave button's, is 0). */
    private static Button3 closeButton(Widget widget) {
        if (widget instanceof Button3) {
            for (Runnable action : (Runnable[]) ((Button3) widget).state.value) {
                if (action instanceof WorkItem && ((WorkItem) action).taskId == 1) {
                    return (Button3) widget;
                }
            }
        }
        for (Widget child : widget.children) {
            Button3 found = closeButton(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * With looping episodes (9150: FlagField 1), the window lists a row per episode of the
     * server's (71), whose button asks for that episode (72: its key, the sort box's mode 0); the
     * server's battle list (SetLayersPacket, 96) is listed in the window's battle pane. Shown
     * again by 9150, its own kind's entry, it tells nothing; by 5500, the other kind's, 5523.
     */
    @Test
    public void theLoopingEpisodesRowsAskForTheirEpisode() throws Exception {
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.episodes = new long[] {41, 42};
        try (InGame game = InGame.start(server)) {
            MainHud hud = game.app.hud;
            menuEntry(game, 9150);
            game.await(() -> hud.sorter != null);
            Sorter window = hud.sorter;
            assertEquals(2, window.rows.size());
            game.frames(2);
            GuiFrameTest.touch(game.screen, window.rows.get(1).button);
            ByteBuffer request = game.awaitSent(72);
            assertEquals(0, request.get());
            assertEquals(42, request.getLong());
            assertEquals(0, request.get());

            // One battle (tier 1, no flags) of two sides "A" and "B", each with no avatar parts.
            ByteBuffer list = InGame.body().putShort((short) 1).put((byte) 0).put((byte) 1);
            list.putInt(7).put((byte) 1).putInt(0).putInt(0).put((byte) 2);
            for (String side : new String[] {"A", "B"}) {
                InGame.putString(list, side);
                list.put((byte) 0).putInt(0).put((byte) 0).put((byte) 0);
                for (int part = 0; part < 4; part++) {
                    list.putShort((short) 1023);
                }
            }
            game.server.sendGame(96, InGame.bytes(list));
            game.await(() -> window.buttons != null && window.buttons.length == 1);
            Widget holder = window.buttons[0];
            while (holder != null && holder != window.container) {
                holder = holder.parent;
            }
            assertSame(window.container, holder);

            menuEntry(game, 9150);
            game.frames(1);
            assertTrue(game.app.toastLabel == null && game.app.toasts.isEmpty());
            menuEntry(game, 5500);
            game.await(() -> game.app.toastLabel != null && Strings2.get(5523).equals(String.valueOf(game.app.toastLabel.text)));
        }
    }
}
