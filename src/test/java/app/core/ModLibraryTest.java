package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import eu.garrivo.client.AndroidLauncher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The mod library, opened by the ROM screen's 1174 button at the login form: the mods in mods/
 * listed, one switched off and on, one moved up, one removed once its confirmation is taken (and
 * kept once it is cancelled), a zip picked through the document picker installed with its progress
 * panel, a file with no info.xml refused, one whose info.xml names a DTD it doesn't ship installed,
 * and the list saved and read back at the next start.
 */
@RunWith(ClientTestRunner.class)
public class ModLibraryTest {
    /** A mod's zip: its info.xml (none when info is null) and a file of 4 KB. */
    private static byte[] mod(String info) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            if (info != null) {
                zip.putNextEntry(new ZipEntry("info.xml"));
                zip.write(info.getBytes("UTF-8"));
            }
            zip.putNextEntry(new ZipEntry("data.bin"));
            zip.write(new byte[4096]);
        }
        return bytes.toByteArray();
    }

    /** The part of a mod's row: 0 its label, 1 its toggle, 2 up, 3 down, 4 remove; null with no row. */
    private static Widget row(ModLibrary library, String mod, int part) {
        for (int i = 0; i < library.panel.children.size(); i++) {
            Widget child = library.panel.children.get(i);
            if (child instanceof TextLabel3 && mod.equals(String.valueOf(((TextLabel3) child).text))) {
                return library.panel.children.get(i + part);
            }
        }
        return null;
    }

    /** Runs frames until the condition holds (20 seconds at most). */
    private static void await(ScreenInfo view, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            view.onDrawFrame(null);
            Thread.sleep(10L);
        }
    }

    @Test
    public void theLibraryEditsInstallsAndSavesTheModsInModsFolder() throws Exception {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        AssetKey mods = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("mods");
        mods.mkdirs();
        mods.child("a.zip").write(mod("<mod/>"));
        mods.child("b.zip").write(mod("<mod/>"));
        DateFormats.setEnabledMods(new java.util.ArrayList<>(Arrays.asList("a.zip", "b.zip")));
        DateFormats.saveConfig();

        // The ROM screen (the menu's 1175), then its 1174 button.
        GuiFrameTest.startToLoginForm();
        App app = App.instance;
        ScreenInfo view = ServiceRegistry2.networkClient;
        GuiFrameTest.touch(view, app.upperPanel.childAt(0));
        await(view, () -> app.menuPanel.shown);
        GuiFrameTest.touch(view, app.menuPanel.hudButton13);
        view.onDrawFrame(null);
        GuiFrameTest.touch(view, SocialTest.button(app.dialog, Strings2.get(1174)));
        ModLibrary library = (ModLibrary) app.dialog;
        view.onDrawFrame(null);
        assertEquals(Arrays.asList("a.zip", "b.zip"), library.entries);
        assertTrue(row(library, "b.zip", 4).width > 0);

        // a switched off and on (back at the front), then b moved up.
        GuiFrameTest.touch(view, row(library, "a.zip", 1));
        assertEquals(Arrays.asList("b.zip"), library.entries);
        GuiFrameTest.touch(view, row(library, "a.zip", 3));
        assertEquals(Arrays.asList("b.zip"), library.entries);
        GuiFrameTest.touch(view, row(library, "a.zip", 1));
        assertEquals(Arrays.asList("a.zip", "b.zip"), library.entries);
        GuiFrameTest.touch(view, row(library, "b.zip", 2));
        assertEquals(Arrays.asList("b.zip", "a.zip"), library.entries);

        // a's removal: its confirmation (1229) cancelled keeps it, taken removes it and its file.
        GuiFrameTest.touch(view, row(library, "a.zip", 4));
        ConfirmDialog8 confirm = (ConfirmDialog8) app.dialog;
        view.onDrawFrame(null);
        assertEquals(Strings2.format(1229, "a.zip"), String.valueOf(((TextLabel3) confirm.panel.children.get(0)).text));
        GuiFrameTest.touch(view, confirm.cancelButton);
        assertNotNull(row(library, "a.zip", 0));
        GuiFrameTest.touch(view, row(library, "a.zip", 4));
        confirm = (ConfirmDialog8) app.dialog;
        view.onDrawFrame(null);
        GuiFrameTest.touch(view, confirm.confirmButton);
        assertNull(row(library, "a.zip", 0));
        assertFalse(mods.child("a.zip").exists());

        // c.zip picked: its progress panel (1139) shows while it is copied, then it is listed first.
        byte[] c = mod("<mod/>");
        CountDownLatch copied = new CountDownLatch(1);
        RomScreenTest.pickDocument(view, library.installButton, "c.zip", () -> new FilterInputStream(new ByteArrayInputStream(c)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                try {
                    // The copy reads 1 KB at a time; the check of its info.xml reads more.
                    if (len == 1024) {
                        copied.await();
                    }
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                return super.read(b, off, len);
            }
        });
        await(view, () -> library.widget != null && Strings2.get(1139).equals(String.valueOf(library.widget.label.text)));
        assertEquals(library, library.widget.parent);
        copied.countDown();
        await(view, () -> app.toastLabel != null && Strings2.get(1227).equals(String.valueOf(app.toastLabel.text)));
        assertNull(library.widget);
        assertEquals(Arrays.asList("c.zip", "b.zip", "a.zip"), library.entries);
        assertNotNull(row(library, "c.zip", 0));
        assertEquals(c.length, mods.child("c.zip").length());

        // A zip with no info.xml is refused.
        byte[] bad = mod(null);
        RomScreenTest.pickDocument(view, library.installButton, "bad.zip", () -> new ByteArrayInputStream(bad));
        await(view, () -> app.toastLabel != null && Strings2.get(MessageKeys.LOAD_FAILED).equals(String.valueOf(app.toastLabel.text)));
        assertNull(row(library, "bad.zip", 0));
        assertFalse(mods.child("bad.zip").exists());

        // A zip whose info.xml names a DTD it doesn't ship installs; then it is switched off.
        byte[] d = mod("<!DOCTYPE mod SYSTEM \"mod.dtd\"><mod/>");
        RomScreenTest.pickDocument(view, library.installButton, "d.zip", () -> new ByteArrayInputStream(d));
        await(view, () -> app.toastLabel != null && Strings2.get(1227).equals(String.valueOf(app.toastLabel.text)));
        assertEquals(Arrays.asList("d.zip", "c.zip", "b.zip", "a.zip"), library.entries);
        GuiFrameTest.touch(view, row(library, "d.zip", 1));

        // Saved, the game restarts (the activity made again); a thread stands for the GL thread,
        // which takes the old view's pause and disposal when they are asked for.
        GuiFrameTest.touch(view, library.saveButton);
        assertEquals("c.zip/b.zip/a.zip", DateFormats.enabledMods);
        DateFormats.enabledMods = "";
        AtomicBoolean restarted = new AtomicBoolean();
        Thread gl = new Thread(() -> {
            while (!restarted.get()) {
                boolean asked;
                synchronized (view.lock) {
                    asked = view.pausePending || view.destroyPending;
                }
                if (asked) {
                    view.onDrawFrame(null);
                }
                Thread.yield();
            }
        });
        gl.start();
        shadowOf(Looper.getMainLooper()).idle();
        restarted.set(true);
        gl.join();
        ScreenInfo next = ServiceRegistry2.networkClient;
        assertNotSame(view, next);
        next.stateCounters = next.nativeRenderer = new GuiFrameTest.LimitsGL();
        next.onSurfaceCreated(null, null);
        next.onSurfaceChanged(null, 2560, 1440);
        await(next, () -> App.instance != app && App.instance.loginWidget != null);
        // The start read the list back; a's name, whose file is gone, is dropped.
        assertEquals(Arrays.asList("c.zip", "b.zip"), ModStore.INSTANCE.active);
    }
}
