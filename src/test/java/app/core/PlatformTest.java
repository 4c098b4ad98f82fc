package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import eu.garrivo.client.AndroidLauncher;
import eu.garrivo.client.KeepAliveForegroundService;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The Android layer's jobs: the keep-alive service while the game is connected, crash reports and
 * the screenshot key, and the on-screen keyboard's height.
 */
@RunWith(ClientTestRunner.class)
public class PlatformTest {
    /**
     * A login connects, and the connection starts the keep-alive service, which shows its ongoing
     * notification; once the game's connection is closed, its next check stops the service.
     */
    @Test
    public void theKeepAliveNotificationShowsWhileTheGameIsConnected() throws Exception {
        KeepAliveForegroundService service;
        try (InGame game = InGame.start()) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(KeepAliveForegroundService.class.getName(), started.getComponent().getClassName());
            service = Robolectric.buildService(KeepAliveForegroundService.class, started).create().startCommand(0, 1).get();
            Notification shown = shadowOf(service).getLastForegroundNotification();
            assertNotNull(shown);
            assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
            assertEquals(Strings2.get(6501), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            assertFalse(shadowOf(service).isStoppedBySelf());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * A crash after the start (the program's own error report action, which throws on the task
     * scheduler): its trace goes to the crash log queue and the crash dialog shows; confirming the
     * dialog closes the game.
     */
    @Test
    public void aCrashIsShownAndQueued() throws Exception {
        GuiFrameTest.startToLoginForm();
        AndroidLauncher launcher = AppState.dataManager.activity;
        File queued = new File(launcher.getFilesDir(), "crash.queue");
        queued.delete();
        new WardrobeTask(7).run();
        long deadline = System.currentTimeMillis() + 20_000L;
        while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10L);
        }

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        List<String> traces = new ArrayList<>();
        try (QueueFile queue = new QueueFile(queued)) {
            queue.forEach((data, length) -> traces.add(new String(data.readAllBytes(), StandardCharsets.UTF_8)));
        }
        assertEquals(1, traces.size());
        assertTrue(traces.get(0).contains("User Submitted Error Report"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }

    /** The screenshot key, pressed on the game's view, saves the next frame drawn as a PNG. */
    @Test
    public void theScreenshotKeySavesTheFrame() throws Exception {
        GuiFrameTest.startToLoginForm();
        ScreenInfo screen = ServiceRegistry2.networkClient;
        File folder = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("screenshots").file();
        int code = ActionTypes.SCREENSHOT.keyCode();
        screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        screen.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        screen.onDrawFrame(null);

        File[] shots = folder.listFiles();
        assertEquals(1, shots.length);
        Bitmap2 shot = new Bitmap2(Files.readAllBytes(shots[0].toPath()));
        assertEquals(2560, shot.getWidth());
        assertEquals(1440, shot.getHeight());
        screen.onDrawFrame(null);
        assertEquals(1, folder.listFiles().length);
    }

    /** A keyboard opening while the device is held in portrait is kept as the portrait height. */
    @Test
    public void theKeyboardHeightIsKeptForPortrait() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertEquals(1, launcher.getResources().getConfiguration().orientation);
        KeyboardMonitor monitor = new KeyboardMonitor(launcher);
        monitor.start();
        monitor.rootView = new View(launcher) {
            @Override
            public void getWindowVisibleDisplayFrame(Rect frame) {
                frame.set(0, 0, 320, 270);
            }
        };
        KeyboardMonitor.portraitHeight = KeyboardMonitor.landscapeHeight = 0;
        monitor.layoutListener.onGlobalLayout();
        assertEquals(0, KeyboardMonitor.landscapeHeight);
        assertEquals(200, KeyboardMonitor.portraitHeight);
    }
}
