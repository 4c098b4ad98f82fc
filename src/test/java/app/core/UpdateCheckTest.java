package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * The update check as the program runs it. The update server is an HTTP server of the test's own
 * at the address the setting client.update.host names; it offers a newer revision and its APK.
 * The start's check reads the offer and the login screen shows the update prompt in place of the
 * login form, having deleted a downloaded APK that is not the offered one; the prompt's button
 * starts the updater, which fetches the offered file with the download manager.
 */
@RunWith(ClientTestRunner.class)
public class UpdateCheckTest {
    @Test
    public void aNewerRevisionBringsThePromptWhoseButtonFetchesTheUpdate() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String file = "http://127.0.0.1:" + server.getAddress().getPort() + "/client.apk";
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest("the offered update".getBytes(StandardCharsets.UTF_8))) {
            hash.append(String.format("%02x", b));
        }
        byte[] offer = ("revision=" + (RevisionReader.revision + 1) + "\nfile=" + file + "\nsize=18\nhash=" + hash + "\n")
                .getBytes(StandardCharsets.UTF_8);
        server.createContext("/update.properties", exchange -> {
            exchange.sendResponseHeaders(200, offer.length);
            exchange.getResponseBody().write(offer);
            exchange.close();
        });
        server.start();
        System.setProperty("client.update.host", "127.0.0.1:" + server.getAddress().getPort());
        // Not read yet, as in a new process (the tests share the program's static state).
        UpdateConfig.assetsReady = false;
        try {
            ScreenInfo screen = GuiFrameTest.start(1280, 720);
            File stale = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("updater/stale.apk").file();
            stale.getParentFile().mkdirs();
            Files.write(stale.toPath(), "an older update".getBytes(StandardCharsets.UTF_8));
            LoginScreen login = App.instance.loginScreen;
            long deadline = System.currentTimeMillis() + 20_000L;
            while (login.previousState != 3 && System.currentTimeMillis() < deadline) {
                screen.onDrawFrame(null);
                Thread.sleep(10L);
            }
            assertEquals(3, login.state);
            assertTrue(login.progressPanel.isActive());
            assertFalse(login.loginPanel.isActive());
            assertFalse(stale.exists());

            // The device lets the app install packages; the prompt's update button starts the
            // updater, which asks the download manager for the offered file.
            shadowOf(screen.view.getContext().getPackageManager()).setCanRequestPackageInstalls(true);
            GuiFrameTest.touch(screen, login.primaryButton);
            ShadowDownloadManager downloads = shadowOf((DownloadManager) screen.view.getContext().getSystemService("download"));
            while (downloads.getRequestCount() == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(10L);
            }
            assertEquals(4, login.state);
            assertEquals(1, downloads.getRequestCount());
            DownloadManager.Request request = downloads.getRequest(0);
            assertEquals(file, shadowOf(request).getUri().toString());
            // Removed (cancelled from its notification), the download ends the updater's wait: with
            // no other mirror it says the update failed (911).
            ((DownloadManager) screen.view.getContext().getSystemService("download")).remove(0L);
            while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10L);
            }
            assertEquals(Strings2.get(911), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // The download fails, which ends the updater's wait on it.
            shadowOf(request).setStatus(DownloadManager.STATUS_FAILED);
        } finally {
            server.stop(0);
            System.clearProperty("client.update.host");
            // The check again, with the server gone: no update is offered to the tests after.
            new ClickAction(18).run();
        }
    }
}
