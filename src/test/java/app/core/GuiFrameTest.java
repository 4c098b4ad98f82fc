package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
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
    /**
     * Robolectric's GL answers 0 to every query; this one gives the limits the engine asks for and
     * new buffer names (the batch's index buffer binds one when it draws).
     */
    public static final class LimitsGL extends AndroidGL30 {
        private int bufferNames;

        @Override
        public int getMaxTextureSize() {
            return ++bufferNames;
        }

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

    /** Starts the launcher on a 2560 by 1440 surface and runs frames frames; gives the game loop. */
    static Config6 startAndRun(int frames) {
        ScreenInfo screen = start(2560, 1440);
        for (int i = 0; i < frames; i++) {
            screen.onDrawFrame(null);
        }
        return AppState.gameLoop;
    }

    /**
     * Starts the program and hands its GL view the test GL and a first surface of the size given
     * (in pixels), which builds the game loop (create, onStart) and hands it the size.
     */
    static ScreenInfo start(int width, int height) {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        ScreenInfo screen = ServiceRegistry2.networkClient;
        screen.stateCounters = screen.nativeRenderer = new LimitsGL();
        screen.onSurfaceCreated(null, null);
        screen.onSurfaceChanged(null, width, height);
        return screen;
    }

    /**
     * Starts the program (as start, on a 2560 by 1440 surface) and runs frames until the start-up
     * load has ended and the loading screen has handed over to the login form; gives the form.
     */
    static StepHost startToLoginForm() throws InterruptedException {
        ScreenInfo screen = start(2560, 1440);
        long deadline = System.currentTimeMillis() + 20_000L;
        while (App.instance.loginWidget == null && System.currentTimeMillis() < deadline) {
            screen.onDrawFrame(null);
            Thread.sleep(10L);
        }
        return (StepHost) App.instance.loginWidget;
    }

    @Test
    public void eachFrameUpdatesLaysOutAndDrawsTheGui() {
        Config6 loop = startAndRun(8);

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
        // The login screen polled its start-up state and left it once the start-up load ended.
        assertTrue(login.tickCounter > 0);
        assertNotEquals(-2, login.state);
        // Each frame's GUI batch was ended.
        assertFalse(loop.layoutPass.drawing);
    }

    /**
     * The built-in theme (assets themes/default) is listed and applied: its images are read, the
     * login form (StepHost, which takes the loading screen's place) lays its fields and button out
     * at the theme's least sizes, centred, and the frame's batch draws them.
     */
    @Test
    public void theLoginFormIsStyledLaidOutAndDrawn() throws Exception {
        StepHost form = startToLoginForm();
        Config6 loop = AppState.gameLoop;
        for (int i = 0; i < 4; i++) {
            ServiceRegistry2.networkClient.onDrawFrame(null);
        }

        assertEquals("default", loop.theme.name);
        assertTrue(loop.assets.resources.images.containsKey("button.pressed"));
        assertNotNull(form.userEdit.background);
        assertNotNull(form.statusButton.background);
        // The fields and the button stand one under the other at the theme's least sizes.
        assertEquals(240, form.userEdit.width);
        assertEquals(32, form.userEdit.height);
        assertEquals(32, form.passwordEdit.height);
        assertTrue(form.statusButton.width >= 96 && form.statusButton.height == 32);
        assertTrue(form.userEdit.y < form.passwordEdit.y && form.passwordEdit.y < form.statusButton.y);
        // The form is centred on the screen.
        Background panel = form.loginPanel;
        assertTrue(panel.width >= 240 && panel.height >= 96);
        assertEquals((1280 - panel.width) / 2, panel.x);
        // The frame's batch drew the theme's images.
        assertTrue(loop.layoutPass.renderCalls > 0);
    }

    /**
     * A touch on the view goes to the GUI: pressed and let go at the login button's centre (in the
     * view's pixels, two to a GUI unit here), it runs the button's action, the login, on the next
     * frame; a touch beside the form runs nothing.
     */
    @Test
    public void aTouchOnTheLoginButtonLogsIn() throws Exception {
        StepHost form = startToLoginForm();
        Config6 loop = AppState.gameLoop;
        ScreenInfo screen = ServiceRegistry2.networkClient;
        for (int i = 0; i < 4; i++) {
            screen.onDrawFrame(null);
        }
        AppState.loginState = null;
        Button3 button = form.statusButton;
        float x = (button.getAbsoluteX() + button.width / 2) / loop.pixelScale;
        float y = (button.getAbsoluteY() + button.height / 2) / loop.pixelScale;

        touch(screen, 1, 1);
        assertNull(AppState.loginState);
        touch(screen, x, y);
        assertNotNull(AppState.loginState);
    }

    /** A press and a release at x, y (view pixels) on the view, then one frame. */
    static void touch(ScreenInfo screen, float x, float y) {
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        screen.onDrawFrame(null);
    }

    /** A touch at the widget's centre. */
    static void touch(ScreenInfo screen, Widget widget) {
        float scale = AppState.gameLoop.pixelScale;
        touch(screen, (widget.getAbsoluteX() + widget.width / 2) / scale, (widget.getAbsoluteY() + widget.height / 2) / scale);
    }

    /**
     * The theme's font (DejaVu Sans at 16 pixels, rendered by FreeType into one texture) measures
     * the status button's text and draws its glyphs: a frame with the font draws more than one
     * without.
     */
    @Test
    public void theButtonTextIsMeasuredAndDrawn() throws Exception {
        Button3 button = startToLoginForm().statusButton;
        Config6 loop = AppState.gameLoop;
        // The form gives its button the login's text (1000) itself.
        String text = Strings2.get(1000);
        assertEquals(text, button.labelText);
        ScreenInfo screen = ServiceRegistry2.networkClient;
        for (int i = 0; i < 4; i++) {
            screen.onDrawFrame(null);
        }

        FontRenderer font = (FontRenderer) button.renderer;
        assertTrue(font.getLineHeight() > 0 && font.texture != null);
        assertTrue(button.getTextWidth() > 0);
        assertEquals(font.computeDisplayedTextWidth(text), button.getTextWidth());
        int calls = loop.layoutPass.renderCalls;
        screen.onDrawFrame(null);
        int withFont = loop.layoutPass.renderCalls - calls;
        button.setRenderer(null);
        calls = loop.layoutPass.renderCalls;
        screen.onDrawFrame(null);
        assertTrue(withFont > loop.layoutPass.renderCalls - calls);
    }

    /**
     * A frame buffer's colour texture (custom data: no pixmap) has the buffer's size, so a region
     * made over all of it, as a board's atlas is, spans its width and height.
     */
    @Test
    public void aFrameBuffersTextureHasTheBuffersSize() {
        startAndRun(1);
        Frame2 region = new Frame2(new OffscreenBuffer(PixelFormat.RGBA8888, 64, 32, false).getColorTexture());
        assertEquals(64, region.regionWidth);
        assertEquals(32, region.regionHeight);
        assertEquals(1, region.u2, 0);
        assertEquals(1, region.v2, 0);
    }
}
