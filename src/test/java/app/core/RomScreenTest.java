package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import eu.garrivo.client.AndroidLauncher;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libarchive.Libarchive;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The ROM screen, as the menu's entry 1175 opens it at the login screen: a GBA image is picked for its slot
 * through the file browser, and one in a zip, each shown in a toast; an image of the other kind is refused, and a zip
 * with no image; the language is changed; the next start reads the ROMs and the language back.
 */
@RunWith(ClientTestRunner.class)
public class RomScreenTest {
    /** A GBA image of the test's own: its header's game code and version 0, which VersionRegistry lists. */
    private static byte[] image(String code) {
        byte[] rom = new byte[0x400];
        System.arraycopy(code.getBytes(StandardCharsets.US_ASCII), 0, rom, 0xAC, 4);
        return rom;
    }

    /** The buttons under the widget with the text given, in tree order. */
    private static ArrayList<Button3> buttons(Widget widget, int text) {
        ArrayList<Button3> found = new ArrayList<>();
        if (widget instanceof Button3 && Strings2.get(text).equals(((Button3) widget).labelText)) {
            found.add((Button3) widget);
        }
        for (Widget child : widget.children) {
            found.addAll(buttons(child, text));
        }
        return found;
    }

    /** The screen's language combo. */
    private static ComboBox combo(RomSelectScreen screen) {
        for (Widget child : screen.rootPanel.children.get(0).children) {
            if (child instanceof ComboBox) {
                return (ComboBox) child;
            }
        }
        return null;
    }

    /** Touches the install button of the type's slot and picks the file named in the file browser. */
    private static void pick(ScreenInfo view, RomSelectScreen screen, int type, String name) {
        GuiFrameTest.touch(view, buttons(screen, 1176).get(type));
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
            }
        }
        ServiceRegistry2.networkClient.onDrawFrame(null);
    }

    /**
     * The button touched, and the system's document picker (there only for this pick) gives the
     * document named, a content: uri read through the content resolver as a device's picker gives.
     */
    static void pickDocument(ScreenInfo view, Widget button, String name, Supplier<InputStream> content) {
        AndroidLauncher launcher = AppState.dataManager.activity;
        Intent open = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "documents";
        picker.activityInfo.name = "Picker";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(open, picker);
        GuiFrameTest.touch(view, button);
        Uri document = Uri.parse("content://documents/document/" + name);
        shadowOf(launcher.getContentResolver()).registerInputStreamSupplier(document, content::get);
        shadowOf(launcher).receiveResult(shadowOf(launcher).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(launcher.getPackageManager()).removeResolveInfosForIntent(open, "documents");
    }

    /**
     * Runs frames until the condition holds (20 seconds at most): the menu's slide runs on the
     * frames' own time, and the zip is extracted on a worker thread.
     */
    private static void await(ScreenInfo view, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000L;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            view.onDrawFrame(null);
            Thread.sleep(10L);
        }
    }

    /** The language and ROM paths the test saved are not left to the tests after it. */
    @After
    public void forgetSettings() {
        DateFormats.language = "en";
        DateFormats.frRoms = "";
        DateFormats.emRoms = "";
        DateFormats.saveConfig();
    }

    /**
     * The ROM screen, opened by the menu's 1175 twice, stands once on the root, with its 1174 and
     * close buttons; its close asks for the DS ROM (1178, type 2's name) while none is loaded, and
     * an image of a game code no reader takes is refused as unreadable.
     */
    @Test
    public void theRomScreenOpensOnceAndItsCloseAsksForTheDsRom() throws Exception {
        ScreenInfo view = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        await(view, () -> app.loginWidget != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        Files.write(new File(storage, "other.gba").toPath(), image("AXVE"));
        for (int i = 0; i < 2; i++) {
            GuiFrameTest.touch(view, app.upperPanel.childAt(0));
            await(view, () -> app.menuPanel.shown);
            GuiFrameTest.touch(view, app.menuPanel.hudButton13);
        }
        RomSelectScreen screen = (RomSelectScreen) app.dialog;
        view.onDrawFrame(null);
        assertEquals(1, app.children.stream().filter(w -> w instanceof RomSelectScreen).count());
        assertTrue(buttons(screen, 1174).get(0).width > 0);

        GuiFrameTest.touch(view, buttons(screen, 65).get(0));
        await(view, () -> app.toastLabel != null);
        assertEquals(Strings2.format(1178, Strings2.get((byte) 2)), app.toastLabel.text);
        assertSame(screen, app.dialog);
        // The back key closes it by the same close, which asks again: the screen stays.
        await(view, () -> app.toastLabel == null);
        view.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, ActionTypes.BACK.keyCode()));
        view.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, ActionTypes.BACK.keyCode()));
        view.onDrawFrame(null);
        assertEquals(Strings2.format(1178, Strings2.get((byte) 2)), app.toastLabel.text);
        assertSame(screen, app.dialog);

        pick(view, screen, 0, "other.gba");
        assertNull(AppState.prefs.rom0);
        String unreadable = Strings2.format(MessageKeys.UNREADABLE_ROM, Strings2.get(0));
        await(view, () -> app.toastLabel != null && unreadable.equals(app.toastLabel.text));
        assertEquals(unreadable, app.toastLabel.text);
    }

    @Test
    public void romsPickedThroughTheBrowserAndAZipAndTheLanguageAreReadBackAtTheNextStart() throws Exception {
        ScreenInfo view = GuiFrameTest.start(1280, 720);
        App app = AppState.gameLoop.app;
        for (int i = 0; i < 600 && !AppState.session.ready; i++) {
            Thread.sleep(50);
        }
        // The ROM screen opens over the login form (the loading screen's hand-over closes a dialog).
        await(view, () -> app.loginWidget != null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File storage = Environment.getExternalStorageDirectory();
        storage.mkdirs();
        File fire = new File(storage, "fire.gba");
        Files.write(fire.toPath(), image("BPRE"));
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(storage, "emerald.zip")))) {
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write("a ROM".getBytes(StandardCharsets.US_ASCII));
            zip.putNextEntry(new ZipEntry("emerald.gba"));
            zip.write(image("BPEE"));
        }

        // The menu strip's button slides the menu in; its entry 1175 opens the ROM screen.
        GuiFrameTest.touch(view, app.upperPanel.childAt(0));
        await(view, () -> app.menuPanel.shown);
        assertTrue(app.menuPanel.shown);
        GuiFrameTest.touch(view, app.menuPanel.hudButton13);
        RomSelectScreen screen = (RomSelectScreen) app.dialog;
        view.onDrawFrame(null);

        // The system's document picker gives the first kind's image for the first slot.
        AndroidLauncher launcher = AppState.dataManager.activity;
        pickDocument(view, buttons(screen, 1176).get(0), "fire.gba", () -> new ByteArrayInputStream(image("BPRE")));
        view.onDrawFrame(null);
        assertEquals(0, AppState.prefs.rom0.getType());
        assertEquals("content://documents/document/fire.gba", DateFormats.frRoms);
        // Its toast (1184, the type's name) shows over the screens.
        await(view, () -> app.toastLabel != null);
        assertEquals(Strings2.format(1184, Strings2.get(0)), app.toastLabel.text);
        assertEquals(app, app.toastLabel.parent);

        // The first kind's image, picked for the second slot, is refused.
        pick(view, screen, 1, "fire.gba");
        assertNull(AppState.prefs.rom1);
        pick(view, screen, 0, "fire.gba");
        assertEquals(0, AppState.prefs.rom0.getType());
        assertEquals(fire.getPath(), DateFormats.frRoms);
        // The zip's image goes to the roms folder, then into the second slot; its progress window
        // shows over the screens meanwhile, its title (1142) over its bar, and goes once done.
        // Its bar grows by the extraction: the test holds the extraction before the archive reader
        // opens the zip (the reader's handle table, Libarchive's lock), then once the image is
        // written, where it hands its result to the frames (the activity's runnable queue).
        ProgressDialog progress;
        synchronized (ServiceRegistry2.soundPool.runnableQueue) {
            synchronized (Libarchive.class) {
                pick(view, screen, 1, "emerald.zip");
                progress = (ProgressDialog) screen.progressBar;
                assertSame(app, progress.parent.parent);
                assertEquals(Strings2.get(1142), progress.titleLabel.text);
                assertEquals(progress.titleLabel.height, progress.bar.y);
                assertEquals(progress.width, progress.bar.width);
                // The 100 ms updater fires while nothing is read: the bar stays empty.
                long held = System.currentTimeMillis();
                await(view, () -> screen.romProgress.deadline >= held + 100);
                assertTrue(screen.romProgress.deadline >= held + 100);
                assertFalse(progress.bar.progress > 0f);
            }
            await(view, () -> progress.bar.progress == 1f);
            assertEquals(1f, progress.bar.progress, 0f);
            assertSame(app, progress.parent.parent);
        }
        await(view, () -> AppState.prefs.rom1 != null && progress.parent == null);
        assertNull(progress.parent);
        assertEquals(1, AppState.prefs.rom1.getType());
        assertEquals(0x400, AppState.prefs.rom1.getLength());
        // The toasts show in turn, two seconds each: the zip's comes after the two before it.
        String zipLoaded = Strings2.format(1184, Strings2.get(1));
        await(view, () -> app.toastLabel != null && zipLoaded.equals(app.toastLabel.text));
        assertEquals(zipLoaded, app.toastLabel.text);
        // A zip with no image is refused (1092) and leaves the slot's ROM for the next start.
        File empty = new File(storage, "empty.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(empty))) {
            zip.putNextEntry(new ZipEntry("readme.txt"));
            zip.write("no ROM".getBytes(StandardCharsets.US_ASCII));
        }
        pick(view, screen, 1, "empty.zip");
        String refused = Strings2.format(1092, empty.getAbsolutePath());
        await(view, () -> app.toastLabel != null && refused.equals(app.toastLabel.text));
        assertEquals(refused, app.toastLabel.text);

        // The language: the combo's list, opened by touch, and its entry touched.
        String language = DateFormats.language.equals("fr") ? "de" : "fr";
        String[] codes = LocaleConfig.current.getLocaleCodes();
        int index = java.util.Arrays.asList(codes).indexOf(language);
        GuiFrameTest.touch(view, combo(screen).dropdownList);
        view.onDrawFrame(null);
        GuiFrameTest.touch(view, combo(screen).entryList.children.get(index));
        assertEquals(language, DateFormats.language);
        // The menu is built again, its combo showing the language now set.
        assertEquals(index, combo(screen).selection.index);
        // The combo's field touched takes the touch: the combo shows as hovered.
        GuiFrameTest.touch(view, combo(screen).textField);
        assertTrue(combo(screen).states.hasState(TextWidget.HOVER));

        // The next start.
        DateFormats.language = "en";
        GuiFrameTest.start(1280, 720);
        for (int i = 0; i < 600 && !AppState.session.ready; i++) {
            Thread.sleep(50);
        }
        assertEquals(language, DateFormats.language);
        assertEquals(0, AppState.prefs.rom0.getType());
        assertEquals(1, AppState.prefs.rom1.getType());
        assertEquals(new File(launcher.getFilesDir(), "roms/1.gba").getPath(), DateFormats.emRoms);
    }
}
