package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-game HUD, from the program's start over the loopback socket (InGame): the level entered
 * shows the HUD with the party's creatures in its party frame, chat and bar of HUD buttons;
 * while an event runs, the HUD's frames build its tracker; the bar, at the bottom right, holds its
 * buttons, and a touch on its menu button opens the main menu over the game. A touch on the menu
 * strip's button slides in the game's menu (HudPanel2), laid out at the top right, and a touch on
 * its mail entry opens the mail window.
 */
@RunWith(ClientTestRunner.class)
public class HudTest {
    @Test
    public void theHudShowsItsBarAndEventAndTheMenuButtonOpensTheMenu() throws Exception {
        // A party of two creatures of the data pack's species 25 (none ship).
        ItemRegistry3.instance().byCode.put((short) 25, new Unit3((short) 25));
        LoopbackGameServer server = new LoopbackGameServer(0);
        server.party = new short[] {25, 25};
        try (InGame game = InGame.start(server)) {
            // The data pack's Chinese new year window, running now: its event (case 5) is on.
            int now = (int) (System.currentTimeMillis() / 1000L);
            HandlerRegistry.INSTANCE.handlersByKey.put(Season.CNY, new TimeWindow(Season.CNY, now - 60, now + 3600));
            game.frames(4);
            MainHud hud = game.app.hud;
            assertSame(hud, MainHud.instance);
            assertTrue(hud.isVisible());
            // The root it stands on stays shown, though the level's entry deactivated it.
            assertTrue(game.app.isVisible());
            // The party frame has a slot for each place in the party window, the party's two
            // creatures in the first two.
            assertEquals(6, hud.minimap.slots.length);
            assertNotNull(hud.minimap.slots[1].getCell());
            assertNull(hud.minimap.slots[2].getCell());
            // As the frame draws them: a creature's image and its health's style, an empty place's.
            assertFalse(hud.minimap.slots[1].sprite.isEmpty());
            assertEquals("monster-slot", hud.minimap.slots[1].styleClass);
            assertTrue(hud.minimap.slots[2].sprite.isEmpty());
            assertEquals("monster-slot-empty", hud.minimap.slots[2].styleClass);
            assertSame(hud, hud.chatPanel.parent);
            assertSame(hud, hud.rootWindow.parent);
            // The bar keeps to the bottom right corner.
            assertEquals(game.app.width, hud.rootWindow.x + hud.rootWindow.width);
            assertEquals(game.app.height, hud.rootWindow.y + hud.rootWindow.height);
            assertTrue(hud.eventTrackers.get(SeasonalEvent.CNY) instanceof SimpleEventPanel);

            GuiFrameTest.touch(game.screen, hud.rootWindow.menuButton);
            game.frames(2);
            assertTrue(hud.drawContext.windows.stream().anyMatch(w -> w instanceof MenuManager2 && w.getChildCount() == 1));
        }
    }

    @Test
    public void theMenuStripSlidesInTheGameMenuWhoseMailEntryOpensTheMail() throws Exception {
        try (InGame game = InGame.start()) {
            HudPanel2 menu = game.app.menuPanel;
            game.frames(2);
            GuiFrameTest.touch(game.screen, game.app.upperPanel.childAt(0));
            // It slides in from the right edge and stops at it, on the screen.
            game.await(() -> menu.x < game.app.width && !menu.shown);
            game.await(() -> menu.shown);
            assertEquals(game.app.width, menu.x + menu.width);
            // In game the entries stand two to a row, the mail entry among them.
            assertEquals(2, menu.menuColumns);
            assertSame(menu.tempMenuTree, menu.hudButton5.parent);
            GuiFrameTest.touch(game.screen, menu.hudButton5);
            game.await(() -> !menu.shown);
            assertSame(game.app.hud, game.app.hud.mailWindow.parent);
        }
    }
}
