package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The in-game HUD, from the program's start over the loopback socket (InGame): the level entered
 * shows the HUD with its party frame, chat and bar of HUD buttons; while an event runs, the HUD's
 * frames build its tracker; the bar's menu button opens the main menu over the game. The menu
 * strip's button slides in the game's menu (HudPanel2), whose entries open the HUD's windows.
 */
@RunWith(ClientTestRunner.class)
public class HudTest {
    @Test
    public void theHudShowsItsBarAndEventAndTheMenuButtonOpensTheMenu() throws Exception {
        try (InGame game = InGame.start()) {
            // The data pack's Chinese new year window, running now: its event (case 5) is on.
            int now = (int) (System.currentTimeMillis() / 1000L);
            HandlerRegistry.INSTANCE.handlersByKey.put(Season.CNY, new TimeWindow(Season.CNY, now - 60, now + 3600));
            game.frames(4);
            MainHud hud = game.app.hud;
            assertSame(hud, MainHud.instance);
            assertTrue(hud.isVisible());
            // The party frame has a slot for each place in the party window.
            assertEquals(6, hud.minimap.slots.length);
            assertSame(hud, hud.chatPanel.parent);
            assertSame(hud, hud.rootWindow.parent);
            assertTrue(hud.eventTrackers.get(SeasonalEvent.CNY) instanceof SimpleEventPanel);

            hud.rootWindow.menuButton.click();
            game.frames(2);
            assertTrue(hud.drawContext.windows.stream().anyMatch(w -> w instanceof MenuManager2 && w.getChildCount() == 1));
        }
    }

    @Test
    public void theMenuStripSlidesInTheGameMenuWhoseMailEntryOpensTheMail() throws Exception {
        try (InGame game = InGame.start()) {
            HudPanel2 menu = game.app.menuPanel;
            ((Button3) game.app.upperPanel.childAt(0)).click();
            game.await(() -> menu.shown);
            // In game the entries stand two to a row, the mail entry among them.
            assertEquals(2, menu.menuColumns);
            assertSame(menu.tempMenuTree, menu.hudButton5.parent);
            menu.hudButton5.click();
            game.await(() -> !menu.shown);
            assertSame(game.app.hud, game.app.hud.mailWindow.parent);
        }
    }
}
