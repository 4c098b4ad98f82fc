package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import eu.garrivo.client.KeepAliveForegroundService;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The Android layer's jobs: the keep-alive service while the game is connected. */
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
}
