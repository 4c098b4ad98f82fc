package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import eu.garrivo.client.AndroidLauncher;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The jobs the start runs: the start-up load ends at the login form, the settings the settings
 * screen saved are read back, the mods in the mods folder are listed by the start-up load, and the
 * data pack's reader takes a pack in its format.
 */
@RunWith(ClientTestRunner.class)
public class StartupJobsTest {
    static {
        // The settings go to a folder of the test's own (unless an earlier test fixed the folder).
        try {
            System.setProperty("client.config_dir", Files.createTempDirectory("config").toString());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private File settingsFile;
    private byte[] savedSettings;

    @Before
    public void keepSettings() throws Exception {
        settingsFile = new File(ConfigLoader.configDir, "main.properties");
        savedSettings = settingsFile.isFile() ? Files.readAllBytes(settingsFile.toPath()) : null;
    }

    @After
    public void restoreSettings() throws Exception {
        if (savedSettings != null) {
            Files.write(settingsFile.toPath(), savedSettings);
        } else {
            settingsFile.delete();
        }
    }

    /** A new start of the program, as far as the game loop's create step. */
    private static Config6 start() {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        Config6 loop = AppState.gameLoop;
        loop.create();
        return loop;
    }

    /**
     * A new install's start: the start-up load reads the shipped game data and addons packs (assets
     * data/) and ends with no error, and the loading screen hands over to the login form.
     */
    @Test
    public void theStartUpLoadEndsAtTheLoginForm() throws Exception {
        StepHost form = GuiFrameTest.startToLoginForm();
        ControllerSettings loader = AppState.session;
        assertFalse(loader.hasError);
        assertTrue(loader.started && loader.addonsReady);
        assertNotNull(form);
        assertSame(form, App.instance.currentScreen);
        assertNull(App.instance.loginScreen.parent);
    }

    /**
     * The settings screen, opened by the ROM screen's gear (the menu's 1175 at the login form), in
     * the ROM screen's place: the autosprint toggle (1297, on the first tab) touched and the save
     * button touched apply the setting, save it and close the screen; the next start reads it back.
     */
    @Test
    public void aSettingChangedOnTheSettingsScreenSurvivesANewStart() throws Exception {
        GuiFrameTest.startToLoginForm();
        // The test runs on a Linux host, where the screen offers the compositors a desktop start lists.
        DateFormats.availableCompositors = Compositor.values();
        App app = App.instance;
        ScreenInfo view = ServiceRegistry2.networkClient;
        GuiFrameTest.touch(view, app.upperPanel.childAt(0));
        for (int i = 0; i < 200 && !app.menuPanel.shown; i++) {
            view.onDrawFrame(null);
            Thread.sleep(10L);
        }
        GuiFrameTest.touch(view, app.menuPanel.hudButton13);
        RomSelectScreen roms = (RomSelectScreen) app.dialog;
        view.onDrawFrame(null);
        GuiFrameTest.touch(view, roms.gearButton);
        SettingsScreen2 screen = (SettingsScreen2) app.dialog;
        assertNull(roms.parent);
        view.onDrawFrame(null);
        view.onDrawFrame(null);

        boolean sprint = DateFormats.autosprintEnabled;
        GuiFrameTest.touch(view, (Widget) screen.hintsRow.secondary);
        GuiFrameTest.touch(view, screen.saveButton);
        assertEquals(!sprint, DateFormats.autosprintEnabled);
        assertTrue(settingsFile.isFile());
        assertNull(screen.parent);

        DateFormats.autosprintEnabled = sprint;
        start();
        assertEquals(!sprint, DateFormats.autosprintEnabled);
    }

    @Test
    public void aModInTheModsFolderIsListedAfterTheStartUpLoads() throws Exception {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        AssetKey mods = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("mods");
        mods.mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(mods.child("test.zip").file()))) {
            zip.putNextEntry(new ZipEntry("info.xml"));
            zip.write("<mod/>".getBytes("UTF-8"));
            zip.closeEntry();
        }
        ArrayList<String> enabled = new ArrayList<>();
        enabled.add("test.zip");
        DateFormats.enabledMods = "";
        DateFormats.setEnabledMods(enabled);
        assertTrue(DateFormats.saveConfig());

        AppState.gameLoop.create();
        ControllerSettings loader = AppState.session;
        for (int i = 0; i < 600 && !loader.ready; i++) {
            Thread.sleep(50);
        }
        assertTrue(loader.ready);
        assertNotNull(ModStore.INSTANCE.findByName("test.zip"));
        assertTrue(ModStore.INSTANCE.active.contains("test.zip"));
    }

    @Test
    public void aPackInTheReadersFormatLoads() throws Exception {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        // One record of type 9 (a float value by avatar id), in the reader's little-endian layout.
        ByteBuffer record = ByteBuffer.allocate(2 + 15).order(ByteOrder.LITTLE_ENDIAN);
        record.putShort((short) 1).putShort((short) 7).put((byte) 0).putInt(0).putShort((short) 0)
                .putFloat(1.5F).putShort((short) 0);
        ByteBuffer pack = ByteBuffer.allocate(8 + 4 + 1 + 1 + 4 + record.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        pack.put(new byte[8]).putInt(135).put((byte) 1).put((byte) 9).putInt(record.capacity()).put(record.array());
        ByteArrayOutputStream gz = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
            out.write(pack.array());
        }
        AssetKey file = ((AndroidFileResolver) ServiceRegistry2.renderer).localFile("data/data.pak");
        file.parent().mkdirs();
        file.write(gz.toByteArray());

        assertTrue(DataPackLoader.load(file));
        EffectInfo info = (EffectInfo) InstanceHolder.INSTANCE.config.get((short) 7);
        assertEquals(1.5F, info.value, 0F);
        assertFalse(DataPackLoader.load(((AndroidFileResolver) ServiceRegistry2.renderer).localFile("data/none.pak")));
    }
}
