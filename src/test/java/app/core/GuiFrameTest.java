package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import eu.garrivo.client.AndroidLauncher;
import java.nio.IntBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The frame step: the GL view builds the game loop at the first surface size, and each frame
 * updates the GUI (the login screen polls its start-up load), lays it out in the GUI's view of the
 * surface and draws it with the GUI's batch.
 */
@RunWith(ClientTestRunner.class)
public class GuiFrameTest {
    /** Robolectric's GL answers 0 to every query; this one gives the limits the engine asks for. */
    public static final class LimitsGL extends AndroidGL30 {
        @Override
        public void readIntArray(int name, IntBuffer values) {
            if (name == 34930) { // GL_MAX_TEXTURE_IMAGE_UNITS
                values.put(0, 16);
            } else if (name == 3379) { // GL_MAX_TEXTURE_SIZE
                values.put(0, 4096);
            } else {
                super.readIntArray(name, values);
            }
        }
    }

    @Test
    public void eachFrameUpdatesLaysOutAndDrawsTheGui() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        ScreenInfo screen = ServiceRegistry2.networkClient;
        screen.stateCounters = screen.nativeRenderer = new LimitsGL();
        screen.onSurfaceCreated(null, null);
        // The first size builds the loop (create, onStart) and hands it the size.
        screen.onSurfaceChanged(null, 2560, 1440);
        Config6 loop = AppState.gameLoop;
        for (int i = 0; i < 8; i++) {
            screen.onDrawFrame(null);
        }

        // A 16:9 surface shows the GUI's 1280 by 720 units over all of it, half a unit a pixel.
        assertEquals(2560, loop.viewport.screenWidth);
        assertEquals(0.5F, loop.pixelScale, 1e-6F);
        assertEquals(1280, loop.app.width);
        assertEquals(720, loop.app.height);
        // The frame laid the login screen out over the whole GUI.
        LoginScreen login = loop.app.loginScreen;
        assertEquals(1280, login.width);
        assertEquals(720, login.height);
        // and centred its panels in it at their own size.
        Background panel = login.loginPanel;
        assertEquals((1280 - panel.width) / 2, panel.x);
        assertEquals((720 - panel.height) / 2, panel.y);
        // The login screen polled its start-up state and left it once the start-up load ended
        // (with no data pack in the test, in its error state).
        assertTrue(login.tickCounter > 0);
        assertNotEquals(-2, login.state);
        // Each frame's GUI batch was ended.
        assertFalse(loop.pass.drawing);
    }
}
