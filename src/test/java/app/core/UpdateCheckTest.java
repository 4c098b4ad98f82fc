package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

/**
 * The update check as the program runs it. The code holds no reader of a file fetched from the
 * update server (UpdateConfig is a stand-in that offers no update), so the test sets the values
 * its load would give: the login screen's check (ClickAction kind 18) reads the configuration,
 * then state 0 compares the running revision with the offered one ("up to date" goes on to the
 * login, an older revision gets the update prompt), and the updater keeps a downloaded APK whose
 * SHA-256 is the offered update's and deletes one that is not.
 */
@RunWith(ClientTestRunner.class)
public class UpdateCheckTest {
    @Test
    public void theCheckComparesRevisionsAndTheCachedApksHash() throws Exception {
        App app = GuiFrameTest.startAndRun(1).app;

        // The check the login screen starts reads the update server's configuration.
        new ClickAction(18).run();
        assertTrue(UpdateConfig.loaded);
        assertTrue(UpdateConfig.assetsReady);

        // The offered revision is the running one: up to date, the screen goes on to the login.
        UpdateConfig.targetRevision = RevisionReader.revision;
        LoginScreen upToDate = new LoginScreen(app, 0);
        upToDate.update(null);
        assertEquals(1, upToDate.state);

        // A newer revision offered: the screen shows the update prompt (state 3).
        UpdateConfig.targetRevision = RevisionReader.revision + 1;
        LoginScreen outdated = new LoginScreen(app, 0);
        outdated.update(null);
        assertEquals(3, outdated.state);
        outdated.update(null);
        assertTrue(outdated.progressPanel.isActive());
        assertFalse(outdated.loginPanel.isActive());

        // Downloaded APKs: the one whose hash is the offered update's is kept for the install,
        // the other is deleted.
        byte[] current = "the offered update".getBytes(StandardCharsets.UTF_8);
        AndroidFileResolver files = (AndroidFileResolver) ServiceRegistry2.renderer;
        File kept = files.localFile("updater/current.apk").file();
        File stale = files.localFile("updater/stale.apk").file();
        kept.getParentFile().mkdirs();
        Files.write(kept.toPath(), current);
        Files.write(stale.toPath(), "an older update".getBytes(StandardCharsets.UTF_8));
        UpdateConfig.latestRevision = RevisionReader.revision + 1;
        UpdateConfig.fullUpdate = new UpdateFile();
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(current)) {
            hex.append(String.format("%02x", b));
        }
        UpdateConfig.fullUpdate.hash = hex.toString();

        ApkUpdater updater = AppState.cacheManager;
        updater.clearUpdateCache();
        assertNotNull(updater.cachedApk);
        assertEquals(kept.getCanonicalPath(), updater.cachedApk.file().getCanonicalPath());
        assertTrue(kept.exists());
        assertFalse(stale.exists());
    }
}
