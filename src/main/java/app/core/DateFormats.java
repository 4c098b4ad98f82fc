/*
 * Holds the client's settings as static fields and converts the ones stored as text into usable
 * objects. Most fields carry a ConfigProperty key, and many also carry a default text. loadConfig
 * reads main.properties from ConfigLoader.configDir and hands the same Properties to ConfigReader
 * for this class and for LoginSettings. setTheme and setEnabledMods only set configDirty;
 * setIgnoredLanguages and saveControllerMaps call saveConfig, which writes both classes through
 * ConfigWriter and clears the flag on success. The remaining helpers parse packed strings (mods,
 * ignored languages, chat tabs, controller maps), clear clashing key bindings and build locale
 * date formats; initFonts must run before getChatFont or getSecondaryFont return anything but
 * null.
 */
package app.core;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.stream.Collectors;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

/**
 * Every member here is static apart from the fields of the nested LabelPosition, so the whole
 * client shares one copy of each setting.
 */
public class DateFormats {
    /** Read when a Joystick is made (the value goes unused); nothing sets it yet. */
    public static int initValue;

    /**
     * The chat frame's size and place are split over four keys: width 400 and height 200 by
     * default, with x and y at 0 from their own keys further down.
     */
    @ConfigProperty(defaultValue = "400", key = "client.gui.hud.chatframe.width")
    public static int chatFrameWidth;
    @ConfigProperty(defaultValue = "true", key = "client.notifications.online_friend")
    public static boolean onlineFriendNotifications;
    @ConfigProperty(defaultValue = "true", key = "client.ui.smallhud")
    public static boolean smallHud;
    @ConfigProperty(defaultValue = "-1", key = "client.graphics.xpos")
    public static int windowX;
    @ConfigProperty(defaultValue = "true", key = "client.mobile.onscreencontrols.show")
    public static boolean mobileOnScreenControls;
    /**
     * isCameraMovementEnabled treats 1 and 2 as on; the default 0, or any other number, counts as
     * off.
     */
    @ConfigProperty(defaultValue = "0", key = "client.graphics.battle.camera_movement")
    public static int battleCameraMovement;
    @ConfigProperty(defaultValue = "true", key = "client.input.controllers.enable_native_support")
    public static boolean nativeControllerSupport;
    @ConfigProperty(defaultValue = "1", key = "client.gui.inset.mode")
    public static int insetMode;
    /**
     * setTheme writes this together with themeName, copying the chosen theme's external flag into
     * it.
     */
    @ConfigProperty(defaultValue = "false", key = "client.ui.theme.mobile")
    public static boolean mobileTheme;
    @ConfigProperty(defaultValue = "false", key = "client.gui.hud.chatframe.locked")
    public static boolean chatFrameLocked;
    @ConfigProperty(defaultValue = "true", key = "client.gameplay.autosprint.enabled")
    public static boolean autosprintEnabled;
    @ConfigProperty(defaultValue = "0", key = "client.graphics.display_mode")
    public static byte displayMode;
    /**
     * getLanguageSet always adds the language for this code, next to the one for the UI language
     * field.
     */
    @ConfigProperty(defaultValue = "en", key = "client.ui.chat.language.current_language")
    public static String currentLanguage;
    @ConfigProperty(defaultValue = "false", key = "client.gui.hud.hidden")
    public static boolean hudHidden;
    @ConfigProperty(defaultValue = "true", key = "client.cache.model_cache.enable")
    public static boolean modelCacheEnabled;
    @ConfigProperty(defaultValue = "200", key = "client.gui.hud.chatframe.height")
    public static int chatFrameHeight;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.maximized")
    public static boolean windowMaximized;
    @ConfigProperty(defaultValue = "100", key = "client.graphics.battle.size")
    public static int battleSize;
    @ConfigProperty(defaultValue = "false", key = "client.ui.string.lang.selected_manually")
    public static boolean languageSelectedManually;
    @ConfigProperty(defaultValue = "false", key = "client.gameplay.auto_replenish_pp_items")
    public static boolean autoReplenishPpItems;
    /**
     * Language codes joined by ";". getIgnoredLanguages parses this only on its first call and
     * caches the result, and setIgnoredLanguages writes the codes back sorted.
     */
    @ConfigProperty(defaultValue = "", key = "client.ui.chat.language.ignored_languages")
    public static String ignoredLanguages;
    @ConfigProperty(defaultValue = "false", key = "client.cache.model_cache.regenerate")
    public static boolean modelCacheRegenerate;
    @ConfigProperty(defaultValue = "768", key = "client.graphics.height")
    public static int windowHeight;
    @ConfigProperty(defaultValue = "-1", key = "client.graphics.gba.zoom_level")
    public static int gbaZoomLevel;
    /**
     * Built by initFonts from the locale's short date and medium time pattern; it stays null until
     * initFonts runs, and getChatFont returns it.
     */
    private static SimpleDateFormat primaryFont;
    @ConfigProperty(defaultValue = "0", key = "client.user.testing_group")
    public static int userTestingGroup;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.linux.preferred_compositor.has_been_selected")
    public static boolean compositorSelected;
    @ConfigProperty(defaultValue = "-1", key = "client.graphics.max_visible_players")
    public static int maxVisiblePlayers;
    @ConfigProperty(defaultValue = "true", key = "client.ui.particles")
    public static boolean particlesEnabled;
    @ConfigProperty(defaultValue = "1024", key = "client.graphics.width")
    public static int windowWidth;
    public static final int minusOne = -1;
    @ConfigProperty(defaultValue = "", key = "client.ui.chat.notification.word_list")
    public static String chatNotificationWords;
    /** Language codes the word ping window clears before it saves the highlight settings; nothing else sets or reads it yet. */
    public static String languageCodes;
    @ConfigProperty(defaultValue = "0", key = "client.ui.japanese.charactermode")
    public static int japaneseCharacterMode;
    @ConfigProperty(defaultValue = "true", key = "client.gui.showchatbubbles")
    public static boolean chatBubbles;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.android.immersive_mode")
    public static boolean androidImmersiveMode;
    /**
     * A blank final, so it must be assigned exactly once, which the static block does with 0.
     */
    public static final int zero;
    @ConfigProperty(defaultValue = "true", key = "client.notifications.spectator")
    public static boolean spectatorNotifications;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.whisper_highlight.enabled")
    public static boolean whisperHighlight;
    @ConfigProperty(defaultValue = "false", key = "client.ui.nameplate.self")
    public static boolean selfNameplate;
    /**
     * Written by saveControllerMaps: profiles are joined by "|", each starts with its device name,
     * and each binding follows as ";owner,BUTTON,index" or ";owner,AXIS,index,positive".
     */
    @ConfigProperty(defaultValue = "", key = "client.controls.controller_input_maps_gdx")
    public static String controllerInputMaps;
    @ConfigProperty(defaultValue = "true", key = "client.notifications.online_team")
    public static boolean onlineTeamNotifications;
    /**
     * getChatTabs pairs the name at each position with the group at the same position in
     * hiddenChatTypes, so the five default names match its five default groups.
     */
    @ConfigProperty(defaultValue = "Local;Global;Trade;Whispers;Battle", key = "client.ui.chat.tab.names")
    public static String chatTabNames;
    @ConfigProperty(defaultValue = "false", key = "client.mobile.notch")
    public static boolean mobileNotch;
    @ConfigProperty(defaultValue = "true", key = "client.gui.scale.cjkfonts")
    public static boolean cjkFonts;
    /**
     * getCurrentTheme finds the theme by this name in themes; a name that no loaded theme carries
     * makes it return null.
     */
    @ConfigProperty(defaultValue = "default", key = "client.ui.theme")
    public static String themeName;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.show_fps")
    public static boolean showFps;
    @ConfigProperty(defaultValue = "false", key = "client.gui.chat.log_chat")
    public static boolean logChat;
    @ConfigProperty(defaultValue = "3", key = "client.mobile.dpad.sticky_directionals_strength")
    public static int stickyDirectionalStrength;
    @ConfigProperty(defaultValue = "0", key = "client.gui.hud.chatframe.x")
    public static int chatFrameX;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.desktop.macos.enable_low_power_gfx")
    public static boolean macLowPowerGfx;
    public static final int two = 2;
    @ConfigProperty(defaultValue = "1", key = "client.ui.hud.battle.show_damage_percentage_level")
    public static int battleDamagePercentageLevel;
    @ConfigProperty(defaultValue = "0", key = "client.graphics.msaa_samples")
    public static int msaaSamples;
    @ConfigProperty(defaultValue = "-1", key = "client.graphics.ypos")
    public static int windowY;
    @ConfigProperty(defaultValue = "true", key = "client.ui.battle.notification")
    public static boolean battleNotification;
    @ConfigProperty(defaultValue = "false", key = "client.ui.hud.battle.replays.enable_instant_replays")
    public static boolean instantReplays;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.nds.hgss_sprites_enabled_in_gba")
    public static boolean hgssSpritesInGba;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.nds.reduced_fov")
    public static boolean reducedFov;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.linked_images.enabled")
    public static boolean linkedImages;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.vsync")
    public static boolean vsync;
    @ConfigProperty(defaultValue = "2", key = "client.graphics.battle_sprites.render_scale.front")
    public static int frontRenderScale;
    @ConfigProperty(defaultValue = "60", key = "client.graphics.max_fpx")
    public static int maxFps;
    @ConfigProperty(defaultValue = "true", key = "client.android.foreground_service.enable")
    public static boolean androidForegroundService;
    @ConfigProperty(defaultValue = "false", key = "client.ui.chat.language.current_language.selected_manually")
    public static boolean currentLanguageManual;
    @ConfigProperty(defaultValue = "X11", key = "client.graphics.linux.preferred_compositor")
    public static Compositor preferredCompositor;
    @ConfigProperty(defaultValue = "0", key = "client.gameplay.follower_bounce")
    public static int followerBounce;
    @ConfigProperty(defaultValue = "0", key = "client.gui.hud.chatframe.y")
    public static int chatFrameY;
    /**
     * Mod names joined by "/"; a name that itself contains "/" comes back as two names from
     * getEnabledMods.
     */
    @ConfigProperty(defaultValue = "", key = "client.mods.enabled_mods")
    public static String enabledMods;
    @ConfigProperty(defaultValue = "250", key = "client.gui.hud.hotkeybar.x")
    public static int hotkeyBarX;
    public static final int unitOne = 1;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.name_highlight.enabled")
    public static boolean nameHighlight;
    @ConfigProperty(defaultValue = "false", key = "client.graphics.disabled.ow.particles")
    public static boolean disabledOwParticles;
    @ConfigProperty(defaultValue = "1", key = "client.ui.hud.battle.force_enable_battle_hud")
    public static int forceBattleHud;
    @ConfigProperty(defaultValue = "", key = "client.ui.theme.color1")
    public static String themeColor1;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.render.battlebg")
    public static boolean battleBackground;
    @ConfigProperty(defaultValue = "-1", key = "client.gui.hud.playereffects.x")
    public static int playerEffectsX;
    @ConfigProperty(defaultValue = "true", key = "client.gui.scale.hidpifont")
    public static boolean hidpiFont;
    public static final int unitOneB = 1;
    @ConfigProperty(defaultValue = "true", key = "client.ui.nameplate.others")
    public static boolean othersNameplate;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.render.overworld_in_battle")
    public static boolean overworldInBattle;
    @ConfigProperty(defaultValue = "false", key = "client.gui.swcursor")
    public static boolean softwareCursor;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.type_name_display.enabled")
    public static boolean typeNameDisplay;
    @ConfigProperty(defaultValue = "0", key = "client.gui.hud.hotkeybar.y")
    public static int hotkeyBarY;
    @ConfigProperty(defaultValue = "0.2", key = "client.mobile.dpad.deadzone_radius")
    public static float dpadDeadzoneRadius;
    /**
     * Its pattern is the text stored under the resource key Md for the current locale; initFonts
     * sets it, and until then getSecondaryFont returns null.
     */
    private static SimpleDateFormat secondaryFont;
    @ConfigProperty(defaultValue = "-1", key = "client.gui.hud.playereffects.y")
    public static int playerEffectsY;
    @ConfigProperty(defaultValue = "90", key = "client.ui.chat.transparency")
    public static int chatTransparency;
    /**
     * getGraphicsApi passes this text to RenderBackend.valueOf, so it must equal a constant's
     * name, case included, or valueOf throws IllegalArgumentException.
     */
    @ConfigProperty(defaultValue = "OpenGL", key = "client.graphics.graphics_api")
    public static String graphicsApi;
    @ConfigProperty(defaultValue = "20", key = "client.graphics.max_fpx_unfocused")
    public static int maxFpsUnfocused;
    @ConfigProperty(defaultValue = "", key = "client.sound_engine.output_device")
    public static String outputDevice;
    @ConfigProperty(defaultValue = "1", key = "client.graphics.shader_quality")
    public static int shaderQuality;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.battle.flash.animation")
    public static boolean battleFlashAnimation;
    public static boolean sessionFlag;
    @ConfigProperty(defaultValue = "3", key = "client.graphics.battle_sprites.render_scale.back")
    public static int backRenderScale;
    @ConfigProperty(defaultValue = "1", key = "client.sound_engine.battle_sfx.panning")
    public static float battlePanning;
    @ConfigProperty(defaultValue = "en", key = "client.ui.string.lang")
    public static String language;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.word_filter.enabled")
    public static boolean wordFilter;
    @ConfigProperty(defaultValue = "0", key = "client.gameplay.hatching_animations")
    public static int hatchingAnimations;
    @ConfigProperty(defaultValue = "2", key = "client.ui.chat.buffer.size")
    public static int chatBufferSize;
    @ConfigProperty(defaultValue = "false", key = "client.ui.chat.timestamp.enabled")
    public static boolean chatTimestamp;
    public static final int seven = 7;
    @ConfigProperty(defaultValue = "true", key = "client.ui.chat.language_name_display.enabled")
    public static boolean languageNameDisplay;
    @ConfigProperty(defaultValue = "true", key = "client.graphics.render_border")
    public static boolean renderBorder;
    /**
     * One ";"-separated group per chat tab, each a ","-separated list of MessageType ids that the
     * tab hides; getChatTabs turns each group into a set and skips ids it cannot match.
     */
    @ConfigProperty(defaultValue = "6,18,5;7,18,0,3,4,5,9,8,17;7,6,18,0,3,4,9,8,17;7,6,18,0,3,5,9,8;7,16,6,0,3,4,5,9,8,17", key = "client.ui.chat.tab.hidden_chat_types")
    public static String hiddenChatTypes;
    @ConfigProperty(defaultValue = "true", key = "client.gui.apply.insets")
    public static boolean applyInsets;
    @ConfigProperty(defaultValue = "false", key = "client.mods.debugs.verbose.enabled")
    public static boolean verboseMods;
    @ConfigProperty(defaultValue = "true", key = "client.integrations.discord_rich_presence.enabled")
    public static boolean discordPresence;
    @ConfigProperty(defaultValue = "-1", key = "client.gui.gm-hud.direction-menu.x")
    public static int directionMenuX;
    @ConfigProperty(defaultValue = "1", key = "client.gui.scale.guiscale")
    public static float guiScale;
    @ConfigProperty(defaultValue = "", key = "client.ui.theme_constant_data")
    public static String themeConstantData;
    @ConfigProperty(defaultValue = "true", key = "ipv6.enable")
    public static boolean ipv6Enabled;
    @ConfigProperty(defaultValue = "true", key = "client.sound_engine.music_mute_when_unfocused")
    public static boolean musicMuteUnfocused;
    public static final int unitOneC = 1;
    @ConfigProperty(defaultValue = "-1", key = "client.gui.gm-hud.direction-menu.y")
    public static int directionMenuY;
    /**
     * A blank final like zero, assigned once in the static block through LoggerFactory.
     */
    protected static final Logger2 logger;
    @ConfigProperty(defaultValue = "", key = "client.roms.fr")
    public static String frRoms;
    @ConfigProperty(defaultValue = "", key = "client.roms.em")
    public static String emRoms;
    @ConfigProperty(defaultValue = "", key = "client.roms.nds")
    public static String ndsRoms;
    @ConfigProperty(defaultValue = "", key = "client.roms.nds2")
    public static String nds2Roms;
    @ConfigProperty(defaultValue = "", key = "client.roms.nds3")
    public static String nds3Roms;
    @ConfigProperty(defaultValue = "", key = "client.graphics.desktop.fullscreen_monitor")
    public static String fullscreenMonitor;
    /**
     * The control bindings have no defaultValue in their annotations; the static block gives them
     * their starting key codes, and resolveKeyConflicts sets any clashing one to 0.
     */
    @ConfigProperty(key = "client.controls.gdx.key_a")
    public static int keyA;
    @ConfigProperty(key = "client.controls.gdx.key_b")
    public static int keyB;
    @ConfigProperty(key = "client.controls.gdx.key_x")
    public static int keyX;
    @ConfigProperty(key = "client.controls.gdx.key_y")
    public static int keyY;
    @ConfigProperty(key = "client.controls.gdx.key_up")
    public static int keyUp;
    @ConfigProperty(key = "client.controls.gdx.key_down")
    public static int keyDown;
    @ConfigProperty(key = "client.controls.gdx.key_left")
    public static int keyLeft;
    @ConfigProperty(key = "client.controls.gdx.key_right")
    public static int keyRight;
    @ConfigProperty(key = "client.controls.gdx.hotbar1")
    public static int hotbar1;
    @ConfigProperty(key = "client.controls.gdx.hotbar2")
    public static int hotbar2;
    @ConfigProperty(key = "client.controls.gdx.hotbar3")
    public static int hotbar3;
    @ConfigProperty(key = "client.controls.gdx.hotbar4")
    public static int hotbar4;
    @ConfigProperty(key = "client.controls.gdx.hotbar5")
    public static int hotbar5;
    @ConfigProperty(key = "client.controls.gdx.hotbar6")
    public static int hotbar6;
    @ConfigProperty(key = "client.controls.gdx.hotbar7")
    public static int hotbar7;
    @ConfigProperty(key = "client.controls.gdx.hotbar8")
    public static int hotbar8;
    @ConfigProperty(key = "client.controls.gdx.hotbar9")
    public static int hotbar9;
    @ConfigProperty(key = "client.controls.gdx.friendlist")
    public static int friendList;
    @ConfigProperty(key = "client.controls.gdx.bag")
    public static int bag;
    @ConfigProperty(key = "client.controls.gdx.trainer")
    public static int trainer;
    @ConfigProperty(key = "client.controls.gdx.codex")
    public static int codex;
    @ConfigProperty(key = "client.controls.gdx.gamemenu")
    public static int gameMenu;
    @ConfigProperty(key = "client.controls.gdx.hidegui")
    public static int hideGui;
    @ConfigProperty(key = "client.controls.gdx.faq")
    public static int faq;
    @ConfigProperty(key = "client.controls.gdx.team")
    public static int team;
    @ConfigProperty(key = "client.controls.gdx.screenshot")
    public static int screenshot;
    @ConfigProperty(key = "client.controls.gdx.tradelink")
    public static int tradeLink;
    @ConfigProperty(key = "client.controls.gdx.incubator")
    public static int incubator;
    @ConfigProperty(key = "client.controls.gdx.previous")
    public static int previous;
    @ConfigProperty(key = "client.controls.gdx.next")
    public static int next;
    @ConfigProperty(defaultValue = "50", key = "client.sound_engine.music_volume")
    public static int musicVolume;
    @ConfigProperty(defaultValue = "50", key = "client.sound_engine.sfx_volume")
    public static int sfxVolume;
    @ConfigProperty(defaultValue = "50", key = "client.sound_engine.system_volume")
    public static int systemVolume;
    @ConfigProperty(defaultValue = "Local", key = "client.ui.chat.tab.currently_active_tab")
    public static String currentTab;
    @ConfigProperty(defaultValue = "1", key = "client.mobile.dpad.scale")
    public static float dpadScale;
    @ConfigProperty(defaultValue = "1", key = "client.mobile.ab.scale")
    public static float abScale;
    @ConfigProperty(defaultValue = "false", key = "client.mobile.ab.reversed")
    public static boolean abReversed;
    @ConfigProperty(defaultValue = "false", key = "client.mobile.hotbar.swap_party")
    public static boolean hotbarSwapParty;
    /**
     * Supplier entries let the message text be produced only when it is read. The static block
     * wraps the list in Collections.synchronizedList, so single calls lock it, but iterating still
     * needs a synchronized block on the list.
     */
    public static List<Supplier<String>> pendingMessages;
    /**
     * findTheme walks this list in order and returns the first theme whose name matches.
     */
    public static List<ThemeSource> themes;
    /**
     * The theme's custom options that the settings screen lists, each with its default and override.
     */
    public static List<ResourceDescriptor2> regions;
    public static List<LoadedEntry> loadedEntries;
    public static List<LoadedSource> loadedSources;
    public static Compositor[] availableCompositors;
    public static String[] compositorNames;
    /**
     * Separated by ",", unlike ignoredLanguages, which uses ";"; getLanguageSet maps each code
     * through Language.forCode.
     */
    @ConfigProperty(defaultValue = "", key = "client.ui.matchmaking.languages")
    public static String languageList;
    /**
     * Cache for getIgnoredLanguages; null means it has not been built yet. setIgnoredLanguages
     * replaces it with the caller's own set, not with a copy.
     */
    private static HashSet<Language> languageSet;
    /**
     * The OR of the flag of each ignored language, cast to short, so only the low 16 bits of the
     * combined flags are kept.
     */
    public static short languageFlags;
    @ConfigProperty(defaultValue = "4", key = "client.gameplay.textspeed")
    public static int textSpeed;
    /**
     * setTheme and setEnabledMods set this; loadConfig clears it, and saveConfig clears it only
     * when the write succeeds.
     */
    public static boolean configDirty;

    static {
        // Runs once when the class is first initialized, before any method here can run, and sets
        // the blank finals, the CharTests constants and the starting values of the fields below.
        zero = 0;
        // CharTests.ZERO through SEVEN get their objects here, so they hold them only after
        // DateFormats has been initialized.
        CharTests.ZERO = new CharTest(0);
        CharTests.ONE = new CharTest(1);
        CharTests.TWO = new CharTest(2);
        CharTests.THREE = new CharTest(3);
        CharTests.FOUR = new CharTest(4);
        CharTests.FIVE = new CharTest(5);
        CharTests.SIX = new CharTest(6);
        CharTests.SEVEN = new CharTest(7);
        logger = LoggerFactory.getLogger(DateFormats.class);
        frRoms = "";
        emRoms = "";
        ndsRoms = "";
        nds2Roms = "";
        nds3Roms = "";
        fullscreenMonitor = "";
        ActionTypes defaultAction = ActionTypes.DEFAULT;
        // Starting numeric key codes for each binding. loadConfig can replace them with stored
        // values, and resolveKeyConflicts checks them for clashes.
        keyA = 54;
        keyB = 52;
        keyX = 47;
        keyY = 29;
        keyUp = 19;
        keyDown = 20;
        keyLeft = 21;
        keyRight = 22;
        hotbar1 = 8;
        hotbar2 = 9;
        hotbar3 = 10;
        hotbar4 = 11;
        hotbar5 = 12;
        hotbar6 = 13;
        hotbar7 = 14;
        hotbar8 = 15;
        hotbar9 = 16;
        friendList = 50;
        bag = 30;
        trainer = 31;
        codex = 42;
        gameMenu = 32;
        hideGui = 142;
        faq = 36;
        team = 35;
        screenshot = 141;
        tradeLink = 44;
        incubator = 37;
        previous = 92;
        next = 93;
        musicVolume = 50;
        sfxVolume = 50;
        systemVolume = 50;
        currentTab = "";
        dpadScale = 1.0F;
        abScale = 1.0F;
        abReversed = false;
        hotbarSwapParty = false;
        // Synchronized because messages may be added from more than one thread; the other lists
        // here are plain ArrayLists.
        pendingMessages = Collections.synchronizedList(new ArrayList<>());
        themes = new ArrayList<>();
        regions = new ArrayList<>();
        loadedEntries = new ArrayList<>();
        loadedSources = new ArrayList<>();
        availableCompositors = null;
        compositorNames = null;
        languageList = "";
        languageSet = null;
        languageFlags = 0;
        textSpeed = 4;
        configDirty = false;
    }

    /**
     * Decodes Base64 into bytes read in ByteBuffer's default big-endian order: an int entry count,
     * then for each entry an int length with that many UTF-8 key bytes, and an int length with the
     * value bytes. Example: count 1, key "a", value "b" takes 4+4+1+4+1 = 14 bytes. Short data
     * throws BufferUnderflowException, and bad Base64 throws IllegalArgumentException.
     */
    public static HashMap parseStringMap(String source) {
        HashMap<String, String> map = new HashMap<>();
        // Empty text gives an empty map without decoding; a null source throws
        // NullPointerException at this call.
        if (source.isEmpty()) return map;
        ByteBuffer buffer = ByteBuffer.wrap(Base64.getDecoder().decode(source));
        // The count comes first, so the loop knows how many length-prefixed pairs to read.
        final int size = buffer.getInt();
        for (int i = 0; i < size; i++) {
            // A negative length read from the data throws NegativeArraySizeException here.
            byte[] keyData = new byte[buffer.getInt()];
            buffer.get(keyData);
            String key = new String(keyData, StandardCharsets.UTF_8);

            byte[] valueData = new byte[buffer.getInt()];
            buffer.get(valueData);
            // A key that appears twice keeps the value of its later entry, because put replaces
            // the earlier one.
            map.put(key, new String(valueData, StandardCharsets.UTF_8));
        }
        return map;
    }

    /**
     * Linear search by exact, case-sensitive name; returns null when no theme in themes matches.
     */
    public static ThemeSource findTheme(String filename) {
        for (ThemeSource theme : themes) {
            if (theme.name.equals(filename)) return theme;
        }

        return null;
    }

    /**
     * Rejects null and marks the config dirty only when something actually changes. It does not
     * save; a later saveConfig call writes the change.
     */
    public static void setTheme(ThemeSource theme) {
        if (theme == null) throw new IllegalArgumentException();

        // Negated form of "same name and same external flag": the fields change when either one
        // differs. Example: the same name with a different external value still sets both fields
        // and configDirty.
        if (!(theme.name.equals(themeName) && mobileTheme == theme.external)) {
            themeName = theme.name;
            mobileTheme = theme.external;
            configDirty = true;
        }
    }

    /**
     * Returns null if themeName names no theme in themes, for example before the list is filled.
     */
    public static ThemeSource getCurrentTheme() {
        return findTheme(themeName);
    }

    /**
     * Keyboard events go straight to matchesInput. Controller events share one timestamp,
     * CharUtils.debounceUntil. Trace: the event at t=0 sets it to 500 and returns false, one at
     * t=200 returns false, and one at t=600 resets it to -1 and is matched. The next event then
     * opens a new window, so it is dropped.
     */
    public static boolean isInputTriggered(KeyEvent2 evt, ActionTypes action) {
        if (evt.isController()) {
            // debounce repeated controller events
            long debounceUntil = CharUtils.debounceUntil;
            // -1 means no window is open; this event opens one and is itself ignored.
            if (debounceUntil == -1) {
                CharUtils.debounceUntil = System.currentTimeMillis() + 500; // 500ms
                return false;
            } else if (debounceUntil >= System.currentTimeMillis()) {
                return false;
            }

            // The window has ended, so the timestamp is reset, and this event falls through to the
            // key match.
            CharUtils.debounceUntil = -1;
        }

        // Passes only the event's key code on; matchesInput returns false for a null action.
        return matchesInput(evt.keyCode, action);
    }

    /**
     * Reads back what saveConfig wrote (main.properties in the config folder), once at start, with
     * the login form's saved name, password and auto-login (LoginSettings): each setting the file
     * lacks, or the whole file when there is none, takes its default value.
     */
    public static void loadConfig() {
        // The same path that saveConfig writes to.
        File file = new File(ConfigLoader.configDir, "main.properties");
        java.util.Properties properties = new java.util.Properties();
        // isFile is false for a missing path or a directory, so Properties stays empty and
        // ConfigReader applies only defaults.
        if (file.isFile()) {
            try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                properties.load(in);
            } catch (java.io.IOException e) {
                // A read failure is logged and not rethrown, so ConfigReader still runs with
                // whatever Properties holds.
                logger.error("Error loading config from {}", file.getAbsolutePath(), e);
            }
        }
        // Both classes read from the one Properties object, because saveConfig writes them into
        // the same file.
        ConfigReader.apply(DateFormats.class, null, new java.util.Properties[]{properties});
        ConfigReader.apply(LoginSettings.class, null, new java.util.Properties[]{properties});
        // Cleared because the fields now match the file, so nothing waits to be saved.
        configDirty = false;
    }

    /**
     * Writes every field of both classes to main.properties and returns ConfigWriter's result.
     * configDirty is cleared only on success, so after a failure it stays set and a later save can
     * try again.
     */
    public static boolean saveConfig() {
        File file = new File(ConfigLoader.configDir, "main.properties");
        // The folder is made on the first save, as loadProfile makes it for the profiles.
        ConfigLoader.configDir.mkdirs();
        // The login settings share the file, so a save keeps them.
        boolean saved = ConfigWriter.write(file.getAbsolutePath(), DateFormats.class, LoginSettings.class);
        if (saved) {
            logger.info("Saved config to {}", file.getAbsolutePath());
            configDirty = false;
        } else {
            // A failed write is only logged and reported through the return value; the field
            // values stay as they were.
            logger.error("Error saving config to {}", file.getAbsolutePath());
        }

        return saved;
    }

    /**
     * size is passed as the time style with date style 3 (SHORT), in the current Keys locale, and
     * each call builds a new DateFormat.
     */
    public static DateFormat getFont(int size) {
       return createFormat(3, size, Keys.current());
    }

    /**
     * Style 3 for both parts, giving a short date with a short time.
     */
    public static DateFormat getDefaultFont() {
        return getFont(3);
    }

    /**
     * Returns the shared instance, which is null until initFonts runs. A SimpleDateFormat is not
     * thread-safe, so callers share this one object.
     */
    public static DateFormat getChatFont() {
        return primaryFont;
    }

    public static DateFormat getSecondaryFont() {
        return secondaryFont;
    }

    /**
     * A time style of -1 makes createFormat return a date-only format.
     */
    public static DateFormat newDefaultFont() {
        return createFormat(3, -1, Keys.current());
    }

    /**
     * The locale's date format in dateStyle, with the time in timeStyle or no time when timeStyle
     * is -1 (the styles are DateFormat's: 3 short, 2 medium).
     */
    public static DateFormat createFormat(int dateStyle, int timeStyle, Keys locale) {
        // Example: initFonts calls createFormat(3, 2, locale) for a short date with a medium time.
        // Style numbers outside DateFormat's 0 to 3 make DateFormat throw
        // IllegalArgumentException.
        return timeStyle < 0 ? DateFormat.getDateInstance(dateStyle, locale.toLocale())
                : DateFormat.getDateTimeInstance(dateStyle, timeStyle, locale.toLocale());
    }

    /**
     * Only the values 1 and 2 count as enabled.
     */
    public static boolean isCameraMovementEnabled() {
        return battleCameraMovement == 1 || battleCameraMovement == 2;
    }

    /**
     * Reads the field each time, so a changed graphicsApi takes effect on the next call.
     */
    public static RenderBackend getGraphicsApi() {
        return RenderBackend.valueOf(DateFormats.graphicsApi);
    }

    /**
     * The first binding that claims a code keeps it, and each later binding with the same code is
     * set to 0. The order is movement and action keys, then hotbar, then commands, so those win in
     * that order. Example: if hotbar1 and bag are both 8, hotbar1 keeps 8 and bag becomes 0.
     * previous and next are never added, so they are never cleared here.
     */
    public static void resolveKeyConflicts() {
        SparseIntSet keys = new SparseIntSet();

        //game-critical binds
        if (!keys.add(DateFormats.keyA)) DateFormats.keyA = 0;
        if (!keys.add(DateFormats.keyB)) DateFormats.keyB = 0;
        if (!keys.add(DateFormats.keyUp)) DateFormats.keyUp = 0;
        if (!keys.add(DateFormats.keyDown)) DateFormats.keyDown = 0;
        if (!keys.add(DateFormats.keyLeft)) DateFormats.keyLeft = 0;
        if (!keys.add(DateFormats.keyRight)) DateFormats.keyRight = 0;
        if (!keys.add(DateFormats.keyX)) DateFormats.keyX = 0;
        if (!keys.add(DateFormats.keyY)) DateFormats.keyY = 0;

        //copy of the game-critical binds
        final SparseIntSet keys1 = new SparseIntSet(Math.max(keys.size(), 10));
        keys1.loadFactor = keys.loadFactor;
        int emptyValue = keys.noEntryValue;
        keys1.noEntryValue = emptyValue;
        if (emptyValue != 0) {
            Arrays.fill(keys1.keys, emptyValue);
        }
        keys1.allocate((int) Math.ceil(10.0F / keys1.loadFactor));
        IndexedElementView it = (IndexedElementView) keys.iterator();
        while (it.hasNext()) {
            keys1.add(it.getCount());
        }

        //keybar binds
        if (!keys.add(DateFormats.hotbar1)) DateFormats.hotbar1 = 0;
        if (!keys.add(DateFormats.hotbar2)) DateFormats.hotbar2 = 0;
        if (!keys.add(DateFormats.hotbar3)) DateFormats.hotbar3 = 0;
        if (!keys.add(DateFormats.hotbar4)) DateFormats.hotbar4 = 0;
        if (!keys.add(DateFormats.hotbar5)) DateFormats.hotbar5 = 0;
        if (!keys.add(DateFormats.hotbar6)) DateFormats.hotbar6 = 0;
        if (!keys.add(DateFormats.hotbar7)) DateFormats.hotbar7 = 0;
        if (!keys.add(DateFormats.hotbar8)) DateFormats.hotbar8 = 0;
        if (!keys.add(DateFormats.hotbar9)) DateFormats.hotbar9 = 0;

        //commands  (always keyboard)
        if (!keys.add(DateFormats.friendList)) DateFormats.friendList = 0;
        if (!keys.add(DateFormats.bag)) DateFormats.bag = 0;
        if (!keys.add(DateFormats.trainer)) DateFormats.trainer = 0;
        if (!keys.add(DateFormats.codex)) DateFormats.codex = 0;
        if (!keys.add(DateFormats.gameMenu)) DateFormats.gameMenu = 0;
        if (!keys.add(DateFormats.hideGui)) DateFormats.hideGui = 0;
        if (!keys.add(DateFormats.faq)) DateFormats.faq = 0;
        if (!keys.add(DateFormats.team)) DateFormats.team = 0;
        if (!keys.add(DateFormats.screenshot)) DateFormats.screenshot = 0;
        if (!keys.add(DateFormats.tradeLink)) DateFormats.tradeLink = 0;
        if (!keys.add(DateFormats.incubator)) DateFormats.incubator = 0;
    }

    /**
     * Uses LocaleConfig.current rather than Keys.current(). Returns 1 for Chinese, Japanese or
     * Korean, by language code or by one of the four script codes, else 2. Example: "ja" gives 1,
     * and "en" with no script gives 2.
     */
    public static int getCjkFontMode() {
        Keys locale = Keys.forTag(LocaleConfig.current.localeTag);
        String language = locale.getLocale().language;
        String script = locale.getLocale().script;
        // The script tests ignore case, so "hans" matches as well as "Hans".
        boolean isCjk = language.equals("zh") || language.equals("ja") || language.equals("ko") ||
                script.equalsIgnoreCase("Hans") || script.equalsIgnoreCase("Hant") ||
                script.equalsIgnoreCase("Jpan") || script.equalsIgnoreCase("Kore");
        return isCjk ? 1 : 2;
    }

    /**
     * Must run before getChatFont or getSecondaryFont are used, and again after a locale change,
     * because both patterns are fixed when the formats are built.
     */
    public static void initFonts() {
        Keys locale = Keys.current();
        //remove commas and turn special spaces into plain spaces
        SimpleDateFormat font = (SimpleDateFormat) createFormat(3, 2, locale);
        // Example: a pattern such as "M/d/yy, h:mm:ss a" becomes "M/d/yy h:mm:ss a", and any of
        // the four listed space characters turn into a plain space.
        String name = font.toPattern().replace(",", "");
        name = name.replaceAll("[\u00A0\u202F\u2007\u2060]", " ");
        // Rebuilt from the cleaned pattern text in the same locale; the intermediate format is
        // dropped.
        primaryFont = new SimpleDateFormat(name, locale.toLocale());

        Keys current = Keys.current();
        TextResources resources = TextResources.forLocale(current);
        // The resource text is used directly as a SimpleDateFormat pattern; text that is not a
        // valid pattern makes the constructor throw IllegalArgumentException.
        name = resources.get("Md");
        secondaryFont = new SimpleDateFormat(name, Keys.current().toLocale());
    }

    /**
     * A null action never matches; any other action decides for itself through matches.
     */
    public static boolean matchesInput(int code, ActionTypes action) {
        if (action == null) return false;
        return action.matches(code);
    }

    /**
     * Example: ["a", "b"] becomes "a/b", and an empty list becomes "". Only configDirty is set;
     * nothing is saved here.
     */
    public static void setEnabledMods(ArrayList<String> mods) {
        StringBuilder sb = new StringBuilder();
        for (String mod : mods) {
            if (sb.length() > 0) sb.append("/");
            sb.append(mod);
        }

        enabledMods = sb.toString();
        configDirty = true;
    }

    /**
     * Splits on "/", trims each name and drops empty and repeated names while keeping first-seen
     * order. Example: "a/ b/a//" gives [a, b], and "" gives an empty list.
     */
    public static ArrayList<String> getEnabledMods() {
        ArrayList<String> result = new ArrayList<>();
        String[] mods = enabledMods.split("/");
        for (String mod : mods) {
            mod = mod.trim();
            // contains is a linear scan, which is enough for a short mod list.
            if (!mod.isEmpty() && !result.contains(mod)) {
                result.add(mod);
            }
        }

        return result;
    }

    /**
     * Parses ignoredLanguages only when the cache is empty, so later direct edits to that text are
     * not seen. The cached set itself is returned, so a caller that changes it also changes the
     * cache.
     */
    public static HashSet<Language> getIgnoredLanguages() {
        // Cached path; it leaves languageFlags as the last parse or setIgnoredLanguages left it.
        if (languageSet != null) return languageSet;
        String[] split = ignoredLanguages.split(";");
        languageSet = new HashSet<>();
        int flags = 0;
        for (int i = 0; i < split.length; i++) {
            if (split[i].trim().isEmpty()) continue;
            // Codes that Language.forCode cannot resolve are skipped, and they add no flag.
            // Example: "de;xx;fr" gives two languages when only "xx" is unknown.
            Language lang = Language.forCode(split[i]);
            if (lang != null) {
                languageSet.add(lang);
                flags |= lang.flag;
            }
        }
        // The flags are stored together with the set, so both describe the same parse.
        languageFlags = (short) flags;

        return languageSet;
    }

    /**
     * Replaces the cache with the given set, then builds its codes, sorted and joined by ";".
     * Example: {fr, de} gives "de;fr". Only when that text differs (ignoring case) from the stored
     * one does it update the text and the flags and save at once, returning true.
     */
    public static boolean setIgnoredLanguages(HashSet<Language> languages) {
        //save a container set but only need the codes
        DateFormats.languageSet = languages;

        ArrayList<String> codes = new ArrayList<>();
        int flags = 0;
        for (Language language : languages) {
            codes.add(language.code);
            flags |= language.flag;
        }
        Collections.sort(codes);
        StringBuilder builder = new StringBuilder();

        for (String code : codes) {
            if (builder.length() > 0) builder.append(";");
            builder.append(code);
        }

        // The comparison ignores case, so a text that differs only in case counts as unchanged and
        // is not saved.
        if (!ignoredLanguages.equalsIgnoreCase(builder.toString())) {
            ignoredLanguages = builder.toString();
            languageFlags = (short) flags;
            // Saves right away, unlike setTheme and setEnabledMods, which only set configDirty.
            saveConfig();

            return true;
        }

        return false;
    }

    /**
     * Always includes the languages for language and currentLanguage. Being a Set, it holds one
     * entry when both are "en".
     */
    public static Set getLanguageSet() {
        Language defaultLang = Language.forCode(DateFormats.language);
        Language currentLang = Language.forCode(DateFormats.currentLanguage);

        // With no matchmaking list, only the two languages are returned.
        if (languageList.isEmpty()) {
            Set<Language> result = new HashSet<>();
            result.add(defaultLang);
            result.add(currentLang);
            return result;
        } else {
            // Splits on ",", without trimming, and maps each code through Language.forCode into a
            // set, which removes repeats.
            Set<Language> result = Arrays.stream(languageList.split(",")).map(Language::forCode).collect(Collectors.toSet());
            result.add(defaultLang);
            result.add(currentLang);

            return result;
        }
    }

    /**
     * Builds one ChatTab per position until either the names or the groups run out, so the tab
     * count is the smaller of the two lengths. Each hidden id is parsed with Integer.parseInt and
     * matched against MessageType.VALUES by id; ids with no match add nothing.
     */
    public static ArrayList<ChatTab> getChatTabs() {
        String[] tabNames = chatTabNames.split(";");
        // The limit -1 keeps trailing empty groups. Example: "1,2;" splits into two groups here,
        // where a plain split would give one and so drop the second tab.
        String[] hidden = hiddenChatTypes.split(";", -1);
        ArrayList<ChatTab> result = new ArrayList<>();
        // With the defaults, five names and five groups give five tabs.
        for (int i = 0; i < tabNames.length && i < hidden.length; i++) {
            String[] raw = hidden[i].split(",");
            HashSet<MessageType> typeSet = new HashSet<>();
            for (int i1 = 0; i1 < raw.length; i1++) {
                if (raw[i1].trim().isEmpty()) continue;
                String value = raw[i1];
                MessageType fallback = MessageType.NORMAL;
                MessageType type = null;
                try {
                    // parseInt does not trim, so an entry such as " 5" fails here and is skipped.
                    int id = Integer.parseInt(value);
                    for (MessageType candidate : MessageType.VALUES) {
                        if (candidate.id == id) {
                            type = candidate;
                            break;
                        }
                    }
                } catch (NumberFormatException e) {
                    // non-numeric entries are skipped
                }
                if (type != null) {
                    typeSet.add(type);
                }
            }

            // The tab name is kept exactly as split, including any spaces around it.
            result.add(new ChatTab(tabNames[i], typeSet));
        }

        return result;
    }

    /**
     * Builds the text that controllerInputMaps stores and saves it at once. Example: device "Pad"
     * with owner A on button 0, then device "Stick" with owner B on axis 1 positive, gives
     * "Pad;A,BUTTON,0|Stick;B,AXIS,1,true".
     */
    public static void saveControllerMaps(DeviceProfile[] profiles) {
        StringBuilder profileBuilder = new StringBuilder();
        for (int i = 0; i < profiles.length; i++) {
            // Profiles with no bindings are left out entirely, not even their device name is
            // written.
            if (profiles[i].entries.isEmpty()) continue;
            if (profileBuilder.length() > 0) profileBuilder.append("|");
            profileBuilder.append(profiles[i].deviceName);

            Iterator<InputBinding> iterator = profiles[i].entries.values().iterator();
            while (iterator.hasNext()) {
                InputBinding value = iterator.next();
                // Bindings with no owner or no type are skipped, so they are not stored.
                if (value.owner == null) continue;
                if (value.type == null) continue;

                profileBuilder.append(";");
                profileBuilder.append(value.owner);
                profileBuilder.append(",");
                switch (value.type) {
                    case BUTTON:
                        profileBuilder.append("BUTTON");
                        profileBuilder.append(",");
                        profileBuilder.append(value.buttonIndex);
                        break;
                    case AXIS:
                        profileBuilder.append("AXIS");
                        profileBuilder.append(",");
                        profileBuilder.append(value.axisIndex);
                        profileBuilder.append(",");
                        profileBuilder.append(value.positive);
                        break;
                    default:
                        break;
                }
            }
        }

        // Replaces the whole stored text, so profiles not in the given array are dropped from it.
        controllerInputMaps = profileBuilder.toString();

        // Writes every setting, not just the controller maps.
        saveConfig();
    }

    /** Set when a change (such as the ROM language) needs the game data read again. */
    public static boolean reloadPending;

    /** The HUD puts the minimap on the left edge when set. */
    public static boolean minimapOnLeft;

    /** The trade bar anchors to the bottom right when set, else to the bottom left. */
    public static boolean preferRight;

    /** The chat frame's mode, handed to the chat when the HUD builds it. */
    public static int chatMode;

    /** Whether windows anchor to the screen edges. */
    public static boolean anchorEnabled;

    /** Whether a corner of the screen is kept free of the HUD. */
    public static boolean reserveCorner;

    /** Whether reports are sent. */
    public static boolean reportingEnabled;

    /** The time format of the UI language. */
    public static java.text.DateFormat timeFormat() {
        // Uses the language field as a BCP 47 tag, "en" when it is null, and not the Keys locale
        // that the font methods use.
        return java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, java.util.Locale.forLanguageTag(language == null ? "en" : language));
    }

    /** The date format of the UI language, as dateFormat. */
    public static java.text.DateFormat dateFormat() {
        return getDateFormat();
    }

    /** The date format of the UI language. */
    public static java.text.DateFormat getDateFormat() {
        // Same locale rule as timeFormat, with a medium date and no time.
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM, java.util.Locale.forLanguageTag(language == null ? "en" : language));
    }

    /**
     * A plain holder for a label text and its x and y offsets; it has no behavior of its own.
     */
    public static class LabelPosition {
        public String label;
        public int offsetX;
        public int offsetY;
    }

    /** The theme style of a text field that takes several lines: the style mail bodies draw with. */
    public static String getMultilineStyle() {
        return "body-editfield";
    }
}
