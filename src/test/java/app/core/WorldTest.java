package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The world, from the program's start over the loopback socket (InGame): the level entered runs
 * the world view; the server's entity messages move the player and put another trainer on the
 * level, its world toggle
 * (ToggleSetting, opcode 180) shows the world, a direction key pressed on the view is held for the
 * loop's walk, and a server move waits in the player's queue for the map to draw it (no map is
 * built: its tiles come from the player's ROMs, see the README).
 */
@RunWith(ClientTestRunner.class)
public class WorldTest {
    @Test
    public void thePlayerIsPutOnTheLevelTheWorldShowsAndAKeyIsHeldForTheWalk() throws Exception {
        try (InGame game = InGame.start()) {
            Config6 loop = AppState.gameLoop;
            assertTrue(loop.controller instanceof MapRenderer);
            assertSame(game.app, AppState.renderer.parent);

            // Opcode 5 (StatusPacket3): the server puts the player (on the level at tile 5, 7
            // since the level's entry) at tile 5, 6, and another trainer at tile 6, 7.
            Job2 player = AppState.levelInfo.primary;
            game.server.sendGame(5, status(game.server.playerId, "trainer", 5, 6));
            game.server.sendGame(5, status(2L, "rival", 6, 7));
            game.await(() -> AppState.levelInfo.entries.containsKey(new TimeSpan(2L)));
            assertEquals(5, player.stateData.tileX);
            assertEquals(6, player.stateData.tileY);
            assertEquals(6, ((Job2) AppState.levelInfo.entries.get(new TimeSpan(2L))).stateData.tileX);

            // Opcode 180 (ToggleSetting), on: the world shows.
            game.server.sendGame(180, new byte[] {1});
            game.await(() -> game.session.paused);

            // The down key pressed on the game's view is held for the loop's walk (move 0).
            ServiceRegistry2.dataStore.onKey(null, 20, new KeyEvent(KeyEvent.ACTION_DOWN, 20));
            assertTrue(AppState.networkClient.isHeld(ActionTypes.ACTION_3));
            game.frames(1);
            ServiceRegistry2.dataStore.onKey(null, 20, new KeyEvent(KeyEvent.ACTION_UP, 20));
            assertTrue(!AppState.networkClient.isHeld(ActionTypes.ACTION_3));

            // Opcode 6 (ObjectState): the server moves the player a tile down; the step waits in
            // its move controller's queue for the world view to draw it on a map.
            ByteBuffer move = InGame.body();
            move.putLong(game.server.playerId).put((byte) 0).put((byte) 0).put((byte) 0);
            move.putShort((short) 5).putShort((short) 7).put((byte) 0).put((byte) 0);
            game.server.sendGame(6, InGame.bytes(move));
            game.await(() -> player.listenerSet.commandQueue.size() == 1);
            assertNotNull(game.app.hud);
        }
    }

    @Test
    public void aTouchOnTheWorldIsPickedAtItsPoint() throws Exception {
        try (InGame game = InGame.start()) {
            game.server.sendGame(5, status(2L, "rival", 6, 8));
            game.server.sendGame(180, new byte[] {1});
            game.await(() -> AppState.levelInfo.entries.containsKey(new TimeSpan(2L)) && game.session.paused);
            game.frames(2);
            // A tap on the world, where no widget stands (the middle of the view): the world's
            // gestures take it, and its pick is made at the point in GUI units, where a player's
            // menu would open (no map is built, so no entity is placed under it: see the README).
            float scale = AppState.gameLoop.pixelScale;
            GuiFrameTest.touch(game.screen, 640 / scale, 300 / scale);
            assertEquals(640, game.app.pointerPos.x, 1);
            assertEquals(300, game.app.pointerPos.y, 1);
        }
    }

    @Test
    public void aFingerPutBackDuringAPinchPinchesAgainAndPicksNothing() throws Exception {
        try (InGame game = InGame.start()) {
            game.server.sendGame(180, new byte[] {1});
            game.await(() -> game.session.paused);
            game.frames(2);
            // A pinch on the world (fingers 0 and 1); finger 0 lifts and touches again while 1
            // stays down: that is a pinch again, not a tap, so nothing is picked at its point.
            float s = AppState.gameLoop.pixelScale;
            float[] a = {0, 400 / s, 300 / s}, b = {1, 900 / s, 300 / s}, c = {0, 640 / s, 400 / s};
            pointers(game.screen, MotionEvent.ACTION_DOWN, 0, a);
            pointers(game.screen, MotionEvent.ACTION_POINTER_DOWN, 1, a, b);
            pointers(game.screen, MotionEvent.ACTION_POINTER_UP, 0, a, b);
            pointers(game.screen, MotionEvent.ACTION_POINTER_DOWN, 0, c, b);
            pointers(game.screen, MotionEvent.ACTION_POINTER_UP, 0, c, b);
            pointers(game.screen, MotionEvent.ACTION_UP, 0, b);
            game.frames(1);
            assertEquals(0, game.app.pointerPos.x, 0);
            assertEquals(0, game.app.pointerPos.y, 0);
        }
    }

    /** A touch event on the view: the action for the pointer at index, of the pointers given (id, x, y). */
    static void pointers(ScreenInfo screen, int action, int index, float[]... points) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[points.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[points.length];
        for (int i = 0; i < points.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = (int) points[i][0];
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = points[i][1];
            at[i].y = points[i][2];
        }
        int masked = action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, masked, points.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void theNearbyListShowsTheTrainerNearWhoseHeadshotOpensItsMenu() throws Exception {
        try (InGame game = InGame.start()) {
            // Opcode 5: another trainer two tiles off the player (at 5, 7).
            game.server.sendGame(5, status(2L, "rival", 6, 8));
            game.await(() -> AppState.levelInfo.entries.containsKey(new TimeSpan(2L)));
            game.frames(2);
            // The game menu's nearby entry (1121) lists it: its headshot, labelled with its name.
            GuiFrameTest.touch(game.screen, ItemShopDexTest.openMenu(game).hudButton7);
            game.frames(2);
            MainHud hud = game.app.hud;
            HeadshotButton rival = (HeadshotButton) hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> find(w, HeadshotButton.class)).filter(b -> b != null).findFirst().get();
            assertEquals("rival", rival.source.label);
            assertSame(AppState.levelInfo.entries.get(new TimeSpan(2L)), rival.source.menuContext);
            // Touched, it opens the player's menu beside the list.
            GuiFrameTest.touch(game.screen, rival);
            assertEquals(2, ((KeyboardMenuManager) hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .findFirst().get()).getChildCount());
        }
    }

    /** The first widget of the type given under root, or null. */
    static <T> T find(Widget root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (Widget child : root.children) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * A breeding result (ResultScreenData, 38) for the parents' keys given: an offspring of species
     * 25, six stat groups with no entries, no natures or moves, the flag byte given.
     */
    private static byte[] breedResult(long key0, long key2, int flag) {
        ByteBuffer result = InGame.body().putLong(key0).putLong(key2).putShort((short) 1).putShort((short) 25).put((byte) -1).putShort((short) 6);
        for (int i = 0; i < 6; i++) {
            result.putShort((short) 0).putShort((short) 0).putShort((short) 0);
        }
        result.putShort((short) 0).putShort((short) 0).put((byte) 0).putShort((short) 0).put((byte) flag).putInt(0).putInt(0);
        return InGame.bytes(result);
    }

    /** An entity's status (StatusPacket3): its id, no avatar parts, its name, its tile, alive. */
    private static byte[] status(long id, String name, int x, int y) {
        ByteBuffer status = InGame.body().putLong(id).put((byte) 0).put((byte) 0).putShort((short) 0);
        InGame.putString(status, name);
        status.put((byte) 0).put((byte) 0).put((byte) 0).putShort((short) x).putShort((short) y);
        status.put((byte) 0).put((byte) 8).put((byte) 0).put((byte) 0).put((byte) 0);
        return InGame.bytes(status);
    }

    /**
     * The server's prompts: an action prompt (ActionPacket, opcode 182) of kind 10 gets its reply
     * (77: its id, the answer it gave); NPC command 26 (kind 22) opens the breeding panel for its
     * request (MainHud.toggleOptions), with its hint under its first slot until it closes; its first
     * parent slot touched offers the party (the PC), whose creature's menu puts it there, and then
     * (the PC closed) its second slot, shown, too; the server's result (38) is shown and its confirm
     * sends the pair; the incubator's list (126) is kept in the session's.
     */
    @Test
    public void theServersPromptsAreAnsweredAndItsListKept() throws Exception {
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            game.server.sendGame(182, InGame.bytes(InGame.body().put((byte) 10).put((byte) 7).putShort((short) 1).putShort((short) 2)));
            game.await(() -> game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 7, 2})));

            // The town map (kind 5; it reads the bag, 102, and the flags of its game, 103: type 2
            // with no level's map) answers with its slot as it is closed, here by the back key.
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            game.server.sendGame(103, new byte[] {2, 0, 0});
            game.server.sendGame(182, new byte[] {5, 8, 0, 0});
            game.await(() -> game.app.hud.confirmWindow != null);
            game.screen.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            game.screen.host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            game.await(() -> game.server.received.stream().anyMatch(f -> f.length > 1 && f[0] == 77 && f[1] == 8));

            // With the bag chosen (102), whose items the panel lists.
            MainHud hud = game.app.hud;
            game.server.sendGame(102, new byte[] {FlagEnum.DEFAULT.code});
            byte[] breed = InGame.bytes(InGame.body().put((byte) 6).put((byte) 22).putInt(0).putLong(0L).putInt(0).putShort((short) 0));
            game.server.sendGame(101, breed);
            game.await(() -> hud.optionsWindow instanceof BreedPanel);
            BreedPanel first = (BreedPanel) hud.optionsWindow;
            assertEquals(6, first.screenId);
            // Its confirm, hidden until a result: a touch at its place sends nothing, opens no PC.
            game.frames(2);
            int sent = game.server.received.size();
            GuiFrameTest.touch(game.screen, first.confirmButton);
            game.frames(2);
            assertEquals(sent, game.server.received.size());
            assertNull(hud.partyWindow);
            // Its hint (2526) stands under its empty first slot, sized to its text, and is gone
            // once the panel is closed by its close button (77: the request, no answer).
            Widget slot = first.parentSlots[0];
            Widget hint = game.app.children.stream().filter(w -> w instanceof TextLabel3 && Strings2.get(2526).equals(((TextLabel3) w).text.toString())).findFirst().get();
            assertEquals(slot.getAbsoluteX(), hint.getAbsoluteX());
            assertEquals(slot.getAbsoluteY() + slot.height, hint.getAbsoluteY());
            assertTrue(hint.width > 0 && hint.width == hint.getPreferredWidth() && hint.height == hint.getPreferredHeight());
            GuiFrameTest.touch(game.screen, first.closeButton);
            game.await(() -> hud.optionsWindow == null && game.server.received.stream().anyMatch(f -> Arrays.equals(f, new byte[] {77, 6, 0})));
            assertNull(hint.parent);
            game.server.sendGame(101, breed);
            game.await(() -> hud.optionsWindow instanceof BreedPanel);
            BreedPanel breeding = (BreedPanel) hud.optionsWindow;
            // Its first parent slot, laid out in the panel, touched offers the party: the PC
            // screen on the storage windows (19), which hands its pick to the panel.
            for (Flags window : new Flags[] {Flags.BORDERED, Flags.BACK_ITEM, Flags.PLAIN}) {
                game.server.sendGame(19, InGame.bytes(InGame.body().put(window.id).put((byte) 1).putShort((short) 0)));
            }
            game.await(() -> game.session.partySlots != null);
            game.frames(2);
            GuiFrameTest.touch(game.screen, breeding.parentSlots[0]);
            game.await(() -> hud.partyWindow != null);
            assertSame(breeding, hud.partyWindow.returnScreen);
            // Its party creature touched there, its menu's first parent entry (2518) puts it in
            // the first slot; with the PC closed the second slot shows, and touched offers the
            // party too.
            PartyScreen pc = hud.partyWindow;
            GuiFrameTest.touch(game.screen, pc.commandBar.slots[0]);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.format(2518, "1"))).filter(b -> b != null).findFirst().get());
            game.await(() -> breeding.parentSlots[0].pokemon != null);
            assertSame(pc.commandBar.slots[0].getCell(), breeding.parentSlots[0].pokemon);
            game.frames(2);
            GuiFrameTest.touch(game.screen, pc.closeButton);
            game.await(() -> hud.partyWindow == null);
            game.frames(2);
            GuiFrameTest.touch(game.screen, breeding.parentSlots[2]);
            game.await(() -> hud.partyWindow != null);
            assertSame(breeding, hud.partyWindow.returnScreen);
            // The second creature's second parent entry puts it there, and the panel asks for the
            // result (115: the parents' keys, no gender picked); the server's (38) with flag 0
            // shows the offspring, with 1 its gender buttons too; the PC closed, the confirm
            // touched, then its dialog's, sends the pair (64: the request, both parents).
            PartyScreen pc2 = hud.partyWindow;
            GuiFrameTest.touch(game.screen, pc2.commandBar.slots[1]);
            game.frames(2);
            GuiFrameTest.touch(game.screen, hud.drawContext.windows.stream().filter(w -> w instanceof KeyboardMenuManager)
                    .map(w -> SocialTest.button(w, Strings2.format(2518, "2"))).filter(b -> b != null).findFirst().get());
            ByteBuffer request = game.awaitSent(115);
            long key0 = request.getLong();
            long key2 = request.getLong();
            assertEquals(-1, request.get());
            game.server.sendGame(38, breedResult(key0, key2, 0));
            game.await(() -> breeding.parentSlots[1].pokemon != null && breeding.confirmButton.visible);
            assertEquals(25, breeding.parentSlots[1].pokemon.stats.speciesId);
            game.server.sendGame(38, breedResult(key0, key2, 1));
            game.await(() -> breeding.genderButtons[0].visible);
            GuiFrameTest.touch(game.screen, pc2.closeButton);
            game.await(() -> hud.partyWindow == null);
            game.frames(2);
            Button3 confirm = breeding.confirmButton;
            assertTrue(confirm.enabled && confirm.getAbsoluteX() + confirm.width <= 1280 && confirm.getAbsoluteY() + confirm.height <= 720);
            GuiFrameTest.touch(game.screen, confirm);
            game.frames(2);
            ConfirmDialog8 dialog = (ConfirmDialog8) game.app.findWindow(ConfirmDialog8.class);
            GuiFrameTest.touch(game.screen, dialog.confirmButton);
            ByteBuffer pair = game.awaitSent(64);
            assertEquals(6, pair.get());
            assertEquals(key0, pair.getLong());
            assertEquals(key2, pair.getLong());
            game.await(() -> hud.optionsWindow == null);

            game.server.sendGame(126, InGame.bytes(InGame.body().putShort((short) 2).putShort((short) 11).putShort((short) 12)));
            game.await(() -> game.session.events.size == 2);
        }
    }
}
