package eu.garrivo.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import app.core.App;
import app.core.AppState;
import app.core.ClientTestRunner;
import app.core.Config6;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The program's start: the launcher builds the engine around the game loop, and the loop's
 * create step (run by the GL thread at the first surface size, which Robolectric has no thread
 * for) builds the root screen manager with the login screen on it.
 */
@RunWith(ClientTestRunner.class)
public class AndroidLauncherTest {
    @Test
    public void startsTheGameLoopAndShowsTheLoginScreen() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        Config6 loop = AppState.gameLoop;
        assertSame(loop, launcher.appListener);

        loop.create();
        assertSame(App.instance, loop.app);
        assertNotNull(App.instance.loginScreen);
    }
}
