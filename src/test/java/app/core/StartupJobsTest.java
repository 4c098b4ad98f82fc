package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import eu.garrivo.client.AndroidLauncher;
import java.awt.image.BufferedImage;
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
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * The jobs the start runs: the start-up load ends at the login form, the settings the settings
 * screen saved are read back, the mods in the mods folder are listed by the start-up load and the
 * active ones' files read (a broken one refused), and the data pack's reader takes a pack in its format.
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

    /** A key pressed and let go on the view, then a frame. */
    private static void press(ScreenInfo view, int keyCode) {
        view.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        view.view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        view.onDrawFrame(null);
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
     * the ROM screen's place: the autosprint toggle (1297, on the first tab), the gameplay tab's
     * auto replenish (1284) and a key binding (a touch, then a key) touched and the save button
     * touched apply the settings, save them and close the screen; the next start reads them back.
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
        boolean replenish = DateFormats.autoReplenishPpItems;
        GuiFrameTest.touch(view, (Widget) screen.hintsRow.secondary);
        // The controls tab (1203): its first key row (ACTIVATE, keyA) touched, then a key with no
        // code (Android's 0): the save refuses the action left with no key (1367), the screen stays.
        GuiFrameTest.touch(view, SocialTest.button(screen, Strings2.get(1203)));
        KeyBindingPanel key = screen.actionNodes[0].settingsPanel;
        GuiFrameTest.touch(view, key);
        press(view, KeyEvent.KEYCODE_UNKNOWN);
        GuiFrameTest.touch(view, screen.saveButton);
        assertEquals(Strings2.format(1367, Strings2.get(0)), app.toastLabel.text);
        assertSame(app, screen.parent);
        // Touched again, it takes J; the gameplay tab's (1204) auto replenish (1284) is touched too.
        GuiFrameTest.touch(view, key);
        press(view, KeyEvent.KEYCODE_J);
        GuiFrameTest.touch(view, SocialTest.button(screen, Strings2.get(1204)));
        GuiFrameTest.touch(view, (Widget) screen.tooltipsRow.secondary);
        GuiFrameTest.touch(view, screen.saveButton);
        assertEquals(!sprint, DateFormats.autosprintEnabled);
        assertEquals(!replenish, DateFormats.autoReplenishPpItems);
        assertEquals(KeyEvent.KEYCODE_J, DateFormats.keyA);
        assertTrue(settingsFile.isFile());
        assertNull(screen.parent);

        DateFormats.autosprintEnabled = sprint;
        DateFormats.autoReplenishPpItems = replenish;
        DateFormats.keyA = 0;
        start();
        assertEquals(!sprint, DateFormats.autosprintEnabled);
        assertEquals(!replenish, DateFormats.autoReplenishPpItems);
        // The key set is read back; another action's (keyB, BACK's) is as it was.
        assertEquals(KeyEvent.KEYCODE_J, DateFormats.keyA);
        assertEquals(52, DateFormats.keyB);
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

    /**
     * An active mod's content at the next start: a background in its zip is the one loaded in
     * place of the game's own (in the local files), and a broken active mod (not a zip) shows the
     * start-up load's mod-data error.
     */
    @Test
    public void anActiveModsTextureIsLoadedAndABrokenOneShowsTheError() throws Exception {
        Robolectric.buildActivity(AndroidLauncher.class).setup();
        AndroidFileResolver files = (AndroidFileResolver) ServiceRegistry2.renderer;
        AssetKey own = files.localFile("data/sprites/textures/bg_00.png");
        own.parent().mkdirs();
        own.write(files.internalFile("themes/default/panel.png").readBytes());
        files.localFile("mods").mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(files.localFile("mods/look.zip").file()))) {
            zip.putNextEntry(new ZipEntry("data/sprites/textures/bg_00.png"));
            ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", zip);
        }
        files.localFile("mods/broken.zip").write("not a zip".getBytes("UTF-8"));
        ArrayList<String> enabled = new ArrayList<>();
        enabled.add("look.zip");
        DateFormats.setEnabledMods(enabled);
        assertTrue(DateFormats.saveConfig());
        GuiFrameTest.start(2560, 1440);
        ControllerSettings loader = AppState.session;
        for (int i = 0; i < 600 && !loader.ready; i++) {
            Thread.sleep(10L);
        }
        assertFalse(loader.hasError);
        Texture[] backgrounds = AssetBank.loadBackgrounds();
        assertEquals(1, backgrounds.length);
        assertEquals(4, backgrounds[0].getWidth());

        enabled.add("broken.zip");
        DateFormats.setEnabledMods(enabled);
        assertTrue(DateFormats.saveConfig());
        ScreenInfo view = GuiFrameTest.start(2560, 1440);
        for (int i = 0; i < 600 && App.instance.toastLabel == null; i++) {
            view.onDrawFrame(null);
            Thread.sleep(10L);
        }
        assertTrue(AppState.session.hasError);
        assertEquals("Error loading/applying mod data.\nPlease delete invalid mods to continue.", App.instance.toastLabel.text);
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
