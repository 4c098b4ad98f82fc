/*
 * Builds a settings screen whose constructor turns static values in DateFormats, GraphicsLimits
 * and AppState into combo boxes, bounded sliders and flag rows. It places them on
 * SettingsLabelPanel instances inside scroll panes, adds the panes as CardPanel tabs, and builds
 * one TaskGraph focus graph per pane plus one for the whole screen. Most changes go to StateTask
 * objects that carry this screen and a tag number. Which tabs exist depends on the platform, on
 * native controller support and on whether a character exists. After construction, refresh follows
 * the viewport, close detaches the screen, and setOptionValue and applySettings push slider values
 * into TextSize scales and the account store's audio player.
 */
package app.core;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

/**
 * This settings screen reads the current values from DateFormats into widgets, groups them into
 * tab panels, and wires focus navigation for every tab. Initial widget state is read once, in the
 * constructor.
 */
public final class SettingsScreen2 extends ViewBase2 implements DialogListener {
    /**
     * Shared logger. The constructor logs a failure to read the current display mode here instead
     * of letting it abort the screen.
     */
    public static final Logger2 LOG = LoggerFactory.getLogger(SettingsScreen2.class);
    /**
     * Gate for setOptionValue. The new scale is always stored, but the account store call goes out
     * only when tryFire returns true, so a dragged slider does not queue a call for every step. It
     * is built with the value 250.
     */
    public final IntervalTimer layoutCache;
    /**
     * The parent this screen was built for. close removes the screen from it, and two of the
     * advanced action rows receive it through StringDumpTask.
     */
    public final App host;
    public final Background mainLayout;
    /**
     * True only when AppState.licenseState and its character are both non-null, read once in the
     * constructor. The same character value is passed to each KeyBindingWidget and decides whether
     * the key binding tab is added.
     */
    public final boolean isFullVersion;
    public final ComboBox graphicsApiCombo;
    /**
     * Null on every platform except Linux, so any code that reads it must check for null first.
     */
    public final ComboBox compositorCombo;
    public final ComboBox windowModeCombo;
    /**
     * Sorted, duplicate-free window sizes backing resolutionSelector; the constructor describes
     * how the entries are gathered.
     */
    public final ObservableList displayModes;
    public final ComboBox resolutionSelector;
    public final SettingsRow hudRow;
    public final SettingsRow hudToggle;
    public final SettingsRow vsyncRowToggle;
    public final SettingsRow offRow;
    public final SettingsRow subtitlesToggle;
    public final SettingsRow fullscreenRow;
    public final ComboBox screenModeSelector;
    public final SettingsRow screenOptionRow;
    public final SettingsRow antialiasOption;
    public final ComboBox qualitySelector;
    public final SettingsRow bloomRowToggle;
    public final SettingsRow vignetteRowToggle;
    public final ComboBox detailCombo;
    public final ComboBox effectDetailCombo;
    public final SettingsRow effectsRow;
    public final SettingsRow glowRow;
    public final SettingsRow vignetteToggle;
    public final BoundedIntValue fovSlider;
    public final BoundedIntValue volumeSlider;
    public final BoundedIntValue limitSlider;
    public final SettingsRow limitRow;
    public final BoundedIntValue samplesSlider;
    public final SettingsRow hintsRow;
    public final SettingsRow tooltipsRow;
    public final SettingsRow tutorialRow;
    public final ComboBox displayOptionCombo;
    public final SettingsRow detailRow;
    public final SettingsRow extraDetailRow;
    public final BoundedIntValue shadowSlider;
    public final BoundedIntValue reflectionSlider;
    public final Button3 saveButton;
    public final BoundedIntValue brightnessSlider;
    public final BoundedIntValue contrastSlider;
    public final BoundedIntValue gammaSlider;
    public final ComboBox languageCombo;
    public final SettingsRow zoomRow;
    public final BoundedIntValue zoomSlider;
    public final SettingsRow controllersRow;
    /**
     * One node per visible ActionTypes value, in VALUES_CACHED order. Every node holds the whole
     * array as its children, and the controller tab's focus chain walks component 1 of each node
     * from first to last.
     */
    public final LabelSettingsNode[] actionNodes;
    public final BoundedIntValue sensitivitySlider;
    public final ComboBox chatModeCombo;
    /**
     * Codes from LocaleConfig.current, index-aligned with localeCombo's entries, so an index
     * selected in the combo maps back to the code at the same index here.
     */
    public final String[] localeCodes;
    public final ComboBox localeCombo;
    public final ComboBox regionCombo;
    public final ComboBox timeFormatCombo;
    public final SettingsRow mentionsRow;
    public final SettingsRow whispersRow;
    public final SettingsRow emotesRow;
    public final SettingsRow linksRow;
    public final SettingsRow timestampsRow;
    public final SettingsRow filterRow;
    public final SettingsRow profanityRow;
    public final SettingsRow friendRequestsRow;
    public final SettingsRow invitesRow;
    public final SettingsRow tradeRow;
    public final SettingsRow duelRow;
    public final SettingsRow desktopNotificationsRow;
    public final CollapsibleMenu customMenu;
    public final ObservableList profiles;
    public final ComboBox profileCombo;
    /**
     * Unmodifiable list of the custom option entries, in DateFormats.regions order, leaving out
     * options whose source gets no widget.
     */
    public final List customEntries;
    /**
     * Unmodifiable map from each entry's model to the entry, built from the same list as
     * customEntries.
     */
    public final Map customEntriesById;
    public final ObservableList renderScales;
    public final RenderScaleBox renderScaleCombo;
    public final SettingsRow performanceRow;
    public final ObservableList interfaceScales;
    public final InterfaceScaleBox interfaceScaleCombo;
    public final ObservableList textScales;
    public final TextScaleBox textScaleCombo;
    public final ObservableList opacities;
    public final OpacityBox opacityCombo;
    public final ComboBox updateIntervalCombo;
    public final SettingsRow cameraRow;
    public final SettingsRow shakeRow;
    public final SettingsRow particlesRow;
    public final SettingsRow weatherRow;
    public final SettingsRow smoothingRow;
    public final SettingsRow crashReportsRow;
    public final KeyBindingWidget forwardBtn;
    public final KeyBindingWidget backwardBtn;
    public final KeyBindingWidget leftBtn;
    public final KeyBindingWidget rightBtn;
    public final KeyBindingWidget jumpBtn;
    public final KeyBindingWidget crouchBtn;
    public final KeyBindingWidget sprintBtn;
    public final SettingsRow advancedRow;
    public final SettingsRow advancedSubRow;
    public final SettingsLabelPanel graphicsPanel;
    public final SettingsLabelPanel audioPanel;
    public final SettingsLabelPanel interfacePanel;
    public final SettingsLabelPanel gameplayPanel;
    public final SettingsLabelPanel controllerPanel;
    public final SettingsRow syncRow;
    /**
     * Holds one tab per scroll pane. The screen navigator gives it initial focus, and the apply
     * and save buttons both lead up to it.
     */
    public final CardPanel tabs;

    /**
     * Builds the whole screen in a fixed order: widgets seeded from saved values, then panels,
     * then scroll panes and tabs, then the focus graphs, and finally the main layout as a child.
     * Each combo that has a change listener gets the listener only after its saved value is
     * selected, so seeding the widget does not reach the listener.
     */
    public SettingsScreen2(App host) {
        super();
        AppState.resetPlatform();
        this.layoutCache = new IntervalTimer(250);
        this.host = host;
        // Tag 0 of SettingsCloseTask is the close handler. The apply button below uses the same
        // task type with tag 1.
        this.setOnClose(new SettingsCloseTask(this, 0));
        this.mainLayout = new Background();

        GameSession licenseState = AppState.licenseState;
        UnitData character;
        // Without a license state there is no character. The null then flows into isFullVersion,
        // every KeyBindingWidget and the check that adds the binding tab.
        if (licenseState == null) {
            character = null;
        } else {
            character = licenseState.character;
        }

        this.isFullVersion = character != null;
        this.setStyleName("settings-panel");
        this.setTitle(Strings2.get(1200));

        // Every available backend is offered. The saved choice from DateFormats.getGraphicsApi is
        // selected before StateTask 0 is attached.
        RenderBackend[] backends = RenderBackend.availableBackends();
        ObservableList backendItems = new ObservableList(backends);
        this.graphicsApiCombo = new ComboBox(backendItems);
        this.graphicsApiCombo.setSelectedItem(DateFormats.getGraphicsApi());
        this.graphicsApiCombo.setChangeListener(new StateTask(this, 0));

        // With fewer than two backends there is nothing to choose, so the combo is shown but
        // disabled. With one backend the count is 1 and the combo stays on it.
        if (backendItems.count() < 2) {
            this.graphicsApiCombo.setEnabled(false);
        }

        TextLabel3 graphicsApiLabel = new TextLabel3(Strings2.get(1217));
        graphicsApiLabel.setDescription(Strings2.get(1218));
        graphicsApiLabel.setLabelFor(this.graphicsApiCombo);
        graphicsApiLabel.setStyleName("label-settings-title");
        ChoiceRow graphicsApiRow = new ChoiceRow(this.graphicsApiCombo);

        // Three names come from consecutive string ids: i = 0, 1, 2 read ids 1271, 1272 and 1273.
        // Their order matches the index read from DateFormats.displayMode below.
        String[] windowModeNames = new String[3];
        for (int i = 0; i < 3; ++i) {
            windowModeNames[i] = Strings2.get(i + 1271);
        }

        ChoiceRow compositorRow;
        // The compositor choice exists only on Linux. Elsewhere both the field and the local row
        // are null, and the graphics focus chain later puts a plain Widget where the row would be.
        if (Platform2.getCurrent() == Platform2.LINUX) {
            ObservableList compositorItems = new ObservableList(DateFormats.availableCompositors);
            ComboBox compositorSelector = new ComboBox(compositorItems);
            this.compositorCombo = compositorSelector;
            compositorSelector.setSelectedItem(DateFormats.preferredCompositor);

            // As with the graphics API, a single compositor leaves the combo disabled.
            if (compositorItems.count() < 2) {
                compositorSelector.setEnabled(false);
            }

            TextLabel3 compositorLabel = new TextLabel3(Strings2.get(1397));
            compositorLabel.setDescription(Strings2.get(1359));
            compositorLabel.setLabelFor(compositorSelector);
            compositorLabel.setStyleName("label-settings-title");
            compositorRow = new ChoiceRow(compositorSelector);
        } else {
            this.compositorCombo = null;
            compositorRow = null;
        }

        ObservableList windowModeItems = new ObservableList(windowModeNames);
        this.windowModeCombo = new ComboBox(windowModeItems);

        // On Mac the window mode is pinned to the first entry, disabled and given no change
        // listener, so the saved displayMode is not used there.
        if (Platform2.getCurrent() == Platform2.MAC) {
            this.windowModeCombo.setSelectedIndex(0);
            this.windowModeCombo.setEnabled(false);
        } else {
            byte displayMode = DateFormats.displayMode;
            // Only 0 to 2 are valid indexes for the three names. Any other saved value, such as
            // -1, leaves the combo on its own default selection.
            if (displayMode >= 0 && displayMode < 3) {
                this.windowModeCombo.setSelectedIndex(displayMode);
            }

            this.windowModeCombo.setChangeListener(new StateTask(this, 2));
        }

        // A HashSet keeps each size once by Size's equality, so the fixed size, the current
        // display mode and the saved window size collapse into one entry when they are equal.
        HashSet<Size> sizes = new HashSet<>();

        // If reading the current display mode throws, the catch skips the rest of the block. The
        // list then holds only the saved window size, which is added after the catch.
        try {
            // The current mode is wrapped in a one-element array and read back as currentModes[0].
            // A null mode adds nothing beyond the fixed size.
            DisplayMode[] currentModes = {ServiceRegistry2.networkClient.currentDisplayMode()};
            AppState.resetPlatform();

            sizes.add(new Size(1280, 720));

            DisplayMode current = currentModes[0];
            if (current != null) {
                int width = current.width;
                int height = current.height;
                // The current mode is offered only when it is at least 768 high or at least 1024
                // wide. For example, 1366x768 qualifies and 800x600 does not.
                if (height >= 768 || width >= 1024) {
                    sizes.add(new Size(width, height));
                }
            }
        } catch (Exception exc) {
            LOG.error("Could not load display modes", exc);
        }

        // The saved window size is always added, even when it is small, so the selection loop
        // below has an entry that can match it.
        int windowWidth = DateFormats.windowWidth;
        int windowHeight = DateFormats.windowHeight;
        sizes.add(new Size(windowWidth, windowHeight));

        // Collections.sort without a comparator uses Size's natural order, so the list order does
        // not depend on hash order.
        ArrayList<Size> sortedSizes = new ArrayList<>(sizes);
        Collections.sort(sortedSizes);

        this.displayModes = new ObservableList(sortedSizes);
        this.resolutionSelector = new ComboBox(this.displayModes);

        // Selects the entry whose width and height equal the saved ones. There is no break, so if
        // more than one entry matches, the last one wins.
        for (int i = 0; i < this.displayModes.count(); ++i) {
            if (DateFormats.windowHeight == ((Size) this.displayModes.getValue2(i)).height && DateFormats.windowWidth == ((Size) this.displayModes.getValue2(i)).width) {
                this.resolutionSelector.setSelectedIndex(i);
            }
        }

        // Attached after the initial selection, so selecting the saved size above does not run
        // StateTask 3.
        this.resolutionSelector.setChangeListener(new StateTask(this, 3));

        TextLabel3 windowModeLabel = new TextLabel3(Strings2.get(1270));
        windowModeLabel.setLabelFor(this.windowModeCombo);
        windowModeLabel.setStyleName("label-settings-title");

        TextLabel3 resolutionLabel = new TextLabel3(Strings2.get(1250));
        resolutionLabel.setLabelFor(this.resolutionSelector);
        resolutionLabel.setStyleName("label-settings-title");

        ChoiceRow windowModeRow = new ChoiceRow(this.windowModeCombo);
        ChoiceRow resolutionRow = new ChoiceRow(this.resolutionSelector);

        // withFlag takes the previous row, a DateFormats flag and a string id, and returns the
        // next row. The last row of a chain then gets its own flag through setPrimaryFlag. The
        // effects, hints, chat, notification and interface chains below are built the same way.
        this.hudRow = new SettingsRow();
        this.hudToggle = ViewUtils3.withFlag(this.hudRow, DateFormats.androidImmersiveMode, 600);
        this.hudToggle.setPrimaryFlag(DateFormats.mobileNotch);
        AppState.initPlatform();
        // Enabled only when AppState.frameIndex is 28 or more. initPlatform is called just before
        // the value is read.
        this.hudToggle.setEnabled(AppState.frameIndex >= 28);

        this.vsyncRowToggle = new SettingsRow(1223);
        this.vsyncRowToggle.setPrimaryFlag(DateFormats.macLowPowerGfx);
        this.vsyncRowToggle.setLabel(Strings2.get(1224));
        // Enabled only on Mac when the CPU architecture is not ARM. On every other platform the
        // row still exists but is disabled.
        this.vsyncRowToggle.setEnabled(Platform2.getCurrent() == Platform2.MAC && Platform2.arch != CpuArchitecture.ARM);

        this.offRow = new SettingsRow(1261);
        this.subtitlesToggle = ViewUtils3.withFlag(this.offRow, DateFormats.mobileOnScreenControls, 1252);
        this.subtitlesToggle.setPrimaryFlag(DateFormats.abReversed);
        this.subtitlesToggle.setLabel(Strings2.get(1267));
        this.fullscreenRow = new SettingsRow(1257);
        this.fullscreenRow.setPrimaryFlag(DateFormats.showFps);
        this.fullscreenRow.setLabel(Strings2.get(1268));

        String[] screenModeNames = new String[]{Strings2.get(1287), Strings2.get(1289)};
        ObservableList screenModeItems = new ObservableList(screenModeNames);
        this.screenModeSelector = new ComboBox(screenModeItems);
        // Two entries, and the saved DateFormats.shaderQuality is used directly as the index.
        this.screenModeSelector.setSelectedIndex(DateFormats.shaderQuality);

        TextLabel3 screenModeLabel = new TextLabel3(Strings2.get(1253));
        screenModeLabel.setLabelFor(this.screenModeSelector);
        screenModeLabel.setStyleName("label-settings-title");
        this.screenOptionRow = new SettingsRow(1255);
        this.screenOptionRow.setPrimaryFlag(DateFormats.modelCacheEnabled);
        this.screenOptionRow.setLabel(Strings2.get(1269));

        this.antialiasOption = new SettingsRow(1317);
        this.antialiasOption.setPrimaryFlag(DateFormats.anchorEnabled);

        String[] qualityNames = new String[]{Strings2.get(6153), Strings2.get(6154), Strings2.get(6155)};
        ObservableList qualityItems = new ObservableList(qualityNames);
        this.qualitySelector = new ComboBox(qualityItems);
        // Three entries from ids 6153 to 6155, with DateFormats.followerBounce used directly as
        // the index.
        this.qualitySelector.setSelectedIndex(DateFormats.followerBounce);

        TextLabel3 qualityLabel = new TextLabel3(Strings2.get(6156));
        qualityLabel.setLabelFor(this.qualitySelector);
        qualityLabel.setStyleName("label-settings-title");
        this.bloomRowToggle = new SettingsRow(1248);
        this.bloomRowToggle.setPrimaryFlag(DateFormats.applyInsets);
        this.bloomRowToggle.setLabel(Strings2.get(1249));
        this.vignetteRowToggle = new SettingsRow(1258);
        this.vignetteRowToggle.setPrimaryFlag(DateFormats.hotbarSwapParty);

        TextLabel3 detailLabel = new TextLabel3(Strings2.get(1319));
        String[] detailNames = new String[3];

        // Ids 1320 to 1322 in order. This array backs both detailCombo and effectDetailCombo, each
        // through its own ObservableList.
        for (int i = 0; i < 3; ++i) {
            detailNames[i] = Strings2.get(i + 1320);
        }

        ObservableList detailItems = new ObservableList(detailNames);
        this.detailCombo = new ComboBox(detailItems);
        int detailLevel = DateFormats.forceBattleHud;
        // A saved level outside 0 to 2 falls back to index 1, the middle entry, so -1 and 3 both
        // select 1.
        if (detailLevel >= 0 && detailLevel < 3) {
            this.detailCombo.setSelectedIndex(detailLevel);
        } else {
            this.detailCombo.setSelectedIndex(1);
        }

        ChoiceRow detailChoiceRow = new ChoiceRow(this.detailCombo);
        detailLabel.setStyleName("label-settings-title");

        TextLabel3 effectDetailLabel = new TextLabel3(Strings2.get(1318));
        ObservableList effectDetailItems = new ObservableList(detailNames);
        this.effectDetailCombo = new ComboBox(effectDetailItems);
        int effectDetailLevel = DateFormats.battleDamagePercentageLevel;
        // Same fallback as detailCombo, written as one expression: a saved 5 selects 1 and a saved
        // 2 selects 2.
        this.effectDetailCombo.setSelectedIndex(effectDetailLevel < 0 || effectDetailLevel >= 3 ? 1 : effectDetailLevel);

        ChoiceRow effectDetailRow = new ChoiceRow(this.effectDetailCombo);
        effectDetailLabel.setStyleName("label-settings-title");
        this.effectsRow = new SettingsRow(602);
        this.glowRow = ViewUtils3.withFlag(this.effectsRow, DateFormats.battleFlashAnimation, 603);
        this.vignetteToggle = ViewUtils3.withFlag(this.glowRow, DateFormats.overworldInBattle, 604);
        this.vignetteToggle.setPrimaryFlag(DateFormats.battleBackground);

        TextLabel3 fovLabel = new TextLabel3(Strings2.get(1254));
        fovLabel.setStyleName("label-settings-title");

        // Range 10 to 1000, starting at DateFormats.maxFps. The adjuster sits on the graphics tab
        // next to fovLabel.
        this.fovSlider = new BoundedIntValue(10, 1000, DateFormats.maxFps);
        IntValueAdjuster fovAdjuster = new IntValueAdjuster(this.fovSlider);
        fovAdjuster.setStyleName("label-settings-vai");

        new TextLabel3(Strings2.get(1274)).setStyleName("label-settings-title");

        // Range 0 to 100, taken from DateFormats.chatTransparency. Its adjuster is reached only
        // through the interface tab's focus chain.
        BoundedIntValue sharpnessSlider = new BoundedIntValue(0, 100, DateFormats.chatTransparency);
        LargeLayoutHelper sharpnessAdjuster = new LargeLayoutHelper(sharpnessSlider);
        sharpnessAdjuster.setStyleName("label-settings-vai");

        TextLabel3 threadsLabel = new TextLabel3(Strings2.get(1264));
        threadsLabel.setStyleName("label-settings-title");

        // The cap writes back to the shared GraphicsLimits.maxMsaaSamples, not to a local copy, so
        // every later reader sees at most 16. The slider then works on square roots rounded to the
        // nearest whole number, which for 0, 2, 4, 8 and 16 samples is the power of two the save
        // takes back: 16 samples give a maximum of 4, and 8 saved samples start the slider at 3.
        if (GraphicsLimits.maxMsaaSamples > 16) {
            GraphicsLimits.maxMsaaSamples = 16;
        }

        int maxThreads = (int) Math.round(Math.sqrt(GraphicsLimits.maxMsaaSamples));
        int currentThreads = (int) Math.round(Math.sqrt(DateFormats.msaaSamples));

        this.volumeSlider = new BoundedIntValue(0, maxThreads, currentThreads);
        // putLabel(0, ...) gives its own text to position 0, which is where round(sqrt(0)) puts a
        // saved sample count of 0.
        GridSizeInput threadGroup = new GridSizeInput(this.volumeSlider);
        threadGroup.putLabel(0, Strings2.get(1265));
        threadGroup.setStyleName("label-settings-vai");

        // With a cap of one sample or none, the maximum works out to round(sqrt(1)) = 1 or round(sqrt(0)) =
        // 0. In that case the slider is disabled rather than offered.
        if (GraphicsLimits.maxMsaaSamples < 2) {
            threadGroup.setEnabled(false);
        }

        TextLabel3 limitLabel = new TextLabel3(Strings2.get(1241));
        limitLabel.setDescription(Strings2.get(1242));
        limitLabel.setStyleName("label-settings-title");
        int limitPercent = DateFormats.maxVisiblePlayers;
        // -1 is treated as not set and replaced with 20 before the slider is built, so an unset
        // value starts at 20 of 0 to 100.
        if (limitPercent == -1) {
            AppState.initPlatform();
            limitPercent = 20;
        }

        this.limitSlider = new BoundedIntValue(0, 100, limitPercent);
        IntValueAdjuster limitAdjuster = new IntValueAdjuster(this.limitSlider);
        // Both ends of the 0 to 100 range carry the same string id, 1240.
        limitAdjuster.putLabel(0, Strings2.get(1240));
        limitAdjuster.putLabel(100, Strings2.get(1240));
        limitAdjuster.setStyleName("label-settings-vai");

        this.limitRow = new SettingsRow(1243);
        this.limitRow.setLabel(Strings2.get(1244));
        this.limitRow.setPrimaryFlag(DateFormats.cjkFonts);

        TextLabel3 samplesLabel = new TextLabel3(Strings2.get(1221));
        samplesLabel.setDescription(Strings2.get(1222));
        samplesLabel.setStyleName("label-settings-title");

        AppState.resetPlatform();
        // The slider range is 2 to 8, so a saved value under 2 is raised first: a saved 0 starts
        // the slider at 2, while a saved 5 stays 5.
        int samples = Math.max(2, DateFormats.gbaZoomLevel);

        this.samplesSlider = new BoundedIntValue(2, 8, samples);
        IntValueAdjuster samplesAdjuster = new IntValueAdjuster(this.samplesSlider);
        samplesAdjuster.putLabel(2, Strings2.get(1220));
        samplesAdjuster.setStyleName("label-settings-vai");

        this.hintsRow = new SettingsRow(1297);
        this.hintsRow.setLabel(Strings2.get(1298));
        this.tooltipsRow = ViewUtils3.withFlag(this.hintsRow, DateFormats.autosprintEnabled, 1284);
        this.tooltipsRow.setLabel(Strings2.get(1285));
        this.tutorialRow = ViewUtils3.withFlag(this.tooltipsRow, DateFormats.autoReplenishPpItems, 1213);
        this.tutorialRow.setLabel(Strings2.get(1214));
        this.tutorialRow.setPrimaryFlag(DateFormats.instantReplays);

        LocalizedLabel displayOptionLabel = new LocalizedLabel(1993);
        displayOptionLabel.setStyleName("label-settings-title");

        String[] displayOptionNames = new String[]{Strings2.get(1994), Strings2.get(1995), Strings2.get(1996)};
        ObservableList displayOptionItems = new ObservableList(displayOptionNames);
        this.displayOptionCombo = new ComboBox(displayOptionItems);
        this.displayOptionCombo.setDescription(Strings2.get(1997));
        // Three entries, with DateFormats.battleCameraMovement used directly as the index. The
        // description string is set on the combo itself rather than on its label.
        this.displayOptionCombo.setSelectedIndex(DateFormats.battleCameraMovement);
        this.detailRow = new SettingsRow(1234);
        this.detailRow.setLabel(Strings2.get(1235));
        this.extraDetailRow = ViewUtils3.withFlag(this.detailRow, DateFormats.hgssSpritesInGba, 1233);
        this.extraDetailRow.setPrimaryFlag(DateFormats.reducedFov);
        TextLabel3 shadowLabel = new TextLabel3(Strings2.get(1237));
        shadowLabel.setStyleName("label-settings-title");

        // Both render scale sliders run from 1 to 4. The front and back scales are read from
        // separate DateFormats fields and use different adjuster types.
        this.shadowSlider = new BoundedIntValue(1, 4, DateFormats.frontRenderScale);
        SizedNameFormatter shadowAdjuster = new SizedNameFormatter(this.shadowSlider);
        shadowAdjuster.setStyleName("label-settings-vai");

        TextLabel3 reflectionLabel = new TextLabel3(Strings2.get(1238));
        reflectionLabel.setStyleName("label-settings-title");

        this.reflectionSlider = new BoundedIntValue(1, 4, DateFormats.backRenderScale);
        SquareSizeInput reflectionAdjuster = new SquareSizeInput(this.reflectionSlider);
        reflectionAdjuster.setStyleName("label-settings-vai");

        // Its listener is SettingsCloseTask with tag 1. In the screen navigator it becomes the
        // default target and leads up to the tabs.
        Button3 applyButton = new Button3(Strings2.get(TextIds.APPLY));
        applyButton.addListener(new SettingsCloseTask(this, 1));
        // Built with string 54, then restyled at the end of the constructor as an icon with empty
        // text and added directly to the screen, which lets refresh place it on its own.
        this.saveButton = new Button3(Strings2.get(54));
        this.saveButton.addListener(new StateTask(this, 5));

        TextLabel3 brightnessLabel = new TextLabel3(Strings2.get(1276));

        // Three 0 to 100 sliders are seeded from the music, sound effect and system volume fields.
        // Each one posts a StateTask, with tags 9, 10 and 11 in that order.
        this.brightnessSlider = new BoundedIntValue(0, 100, DateFormats.musicVolume);
        this.brightnessSlider.postToBackground(new StateTask(this, 9));

        TextLabel3 contrastLabel = new TextLabel3(Strings2.get(1277));
        TextLabel3 gammaLabel = new TextLabel3(Strings2.get(1279));

        this.contrastSlider = new BoundedIntValue(0, 100, DateFormats.sfxVolume);
        this.contrastSlider.postToBackground(new StateTask(this, 10));

        this.gammaSlider = new BoundedIntValue(0, 100, DateFormats.systemVolume);
        this.gammaSlider.postToBackground(new StateTask(this, 11));

        TextLabel3 languageLabel = new TextLabel3(Strings2.get(1365));
        // The language list comes from the resource loader. The default entry is then inserted at
        // index 0, so the loader's names move up by one and index 0 always means the default.
        String[] languages = ServiceRegistry2.resourceLoader.listReportNames();
        ObservableList languageItems = new ObservableList(languages);
        String defaultLanguage = Strings2.get(1366);
        languageItems.items.add(0, defaultLanguage);
        // The list was changed directly, so its listeners are told by hand.
        ListUpdateListener[] listeners = (ListUpdateListener[]) languageItems.cache;
        if (listeners != null) {
            for (ListUpdateListener listener : listeners) {
                listener.onItemRangeRemoved(0, 0);
            }
        }

        this.languageCombo = new ComboBox(languageItems);
        // Index 0, the default entry, is selected first. If DateFormats.outputDevice is empty,
        // that selection stays; otherwise the combo tries to select the saved name.
        this.languageCombo.setSelectedIndex(0);

        if (!DateFormats.outputDevice.isEmpty()) {
            this.languageCombo.setSelectedItem(DateFormats.outputDevice);
        }

        this.languageCombo.setChangeListener(new DispatchTask20(this, 7, defaultLanguage));
        ChoiceRow languageRow = new ChoiceRow(this.languageCombo);
        IntValueAdjuster brightnessAdjuster = new IntValueAdjuster(this.brightnessSlider);
        IntValueAdjuster contrastAdjuster = new IntValueAdjuster(this.contrastSlider);
        IntValueAdjuster gammaAdjuster = new IntValueAdjuster(this.gammaSlider);

        this.zoomRow = new SettingsRow(1282);
        this.zoomRow.setPrimaryFlag(DateFormats.musicMuteUnfocused);

        TextLabel3 zoomLabel = new TextLabel3(Strings2.get(1283));
        // The float is multiplied by 100 and rounded to fit the 0 to 100 slider: 0.5 gives 50 and
        // 0.25 gives 25.
        int zoomPercent = Math.round(DateFormats.battlePanning * 100.0F);
        this.zoomSlider = new BoundedIntValue(0, 100, zoomPercent);
        PercentLabel zoomWidget = new PercentLabel(this.zoomSlider);
        brightnessLabel.setStyleName("label-settings-title");
        contrastLabel.setStyleName("label-settings-title");
        languageLabel.setStyleName("label-settings-title");
        gammaLabel.setStyleName("label-settings-title");
        zoomLabel.setStyleName("label-settings-title");
        brightnessAdjuster.setStyleName("label-settings-vai");
        contrastAdjuster.setStyleName("label-settings-vai");
        gammaAdjuster.setStyleName("label-settings-vai");
        zoomWidget.setStyleName("label-settings-vai");

        this.controllersRow = new SettingsRow(1349);
        this.controllersRow.setPrimaryFlag(DateFormats.nativeControllerSupport);

        ArrayBase nodeBuilder = new ArrayBase();

        // Only action types whose isVisible returns true get a node. Hidden ones do not appear on
        // the controller tab.
        for (ActionTypes actionType : ActionTypes.VALUES_CACHED) {
            if (actionType.isVisible()) {
                nodeBuilder.add(new LabelSettingsNode(actionType));
            }
        }

        this.actionNodes = (LabelSettingsNode[]) nodeBuilder.toArray(LabelSettingsNode.class);

        // Each node receives the same full array, including itself.
        for (int i = 0; i < this.actionNodes.length; ++i) {
            this.actionNodes[i].setChildren(this.actionNodes);
        }

        Button3 resetActionsButton = new Button3(Strings2.get(1388));
        resetActionsButton.addListener(new StateTask(this, 12));

        // The binding menu array has a row of 27 slots for every registered controller, but it is
        // filled only when native controller support is on. Every later read of it sits behind the
        // same flag.
        Hook[] hooks = (Hook[]) ControllerRegistry.instance().toArray(Hook.class);
        TextLabel3[] controllerLabels = new TextLabel3[hooks.length];
        SettingsMenu[][] bindingMenus = new SettingsMenu[hooks.length][27];
        if (DateFormats.nativeControllerSupport) {
            for (int i = 0; i < hooks.length; ++i) {
                DeviceProfile mapping = (DeviceProfile) ControllerRegistry.mappings.get(hooks[i]);
                controllerLabels[i] = new TextLabel3(mapping.getDeviceName());
                controllerLabels[i].setStyleName("label-settings-title");
                // Slots 0 to 26 hold one menu per action in this fixed order. The same order is
                // the up/down focus order on that controller's tab.
                bindingMenus[i][0] = new SettingsMenu(ActionTypes.MOVE_UP, mapping);
                bindingMenus[i][1] = new SettingsMenu(ActionTypes.MOVE_DOWN, mapping);
                bindingMenus[i][2] = new SettingsMenu(ActionTypes.MOVE_LEFT, mapping);
                bindingMenus[i][3] = new SettingsMenu(ActionTypes.MOVE_RIGHT, mapping);
                bindingMenus[i][4] = new SettingsMenu(ActionTypes.CAMERA_UP, mapping);
                bindingMenus[i][5] = new SettingsMenu(ActionTypes.CAMERA_DOWN, mapping);
                bindingMenus[i][6] = new SettingsMenu(ActionTypes.CAMERA_LEFT, mapping);
                bindingMenus[i][7] = new SettingsMenu(ActionTypes.CAMERA_RIGHT, mapping);
                bindingMenus[i][8] = new SettingsMenu(ActionTypes.CONFIRM, mapping);
                bindingMenus[i][9] = new SettingsMenu(ActionTypes.CANCEL, mapping);
                bindingMenus[i][10] = new SettingsMenu(ActionTypes.MENU, mapping);
                bindingMenus[i][11] = new SettingsMenu(ActionTypes.MAP, mapping);
                bindingMenus[i][12] = new SettingsMenu(ActionTypes.INVENTORY, mapping);
                bindingMenus[i][13] = new SettingsMenu(ActionTypes.CHAT, mapping);
                bindingMenus[i][14] = new SettingsMenu(ActionTypes.ATTACK, mapping);
                bindingMenus[i][15] = new SettingsMenu(ActionTypes.USE, mapping);
                bindingMenus[i][16] = new SettingsMenu(ActionTypes.JUMP, mapping);
                bindingMenus[i][17] = new SettingsMenu(ActionTypes.RUN, mapping);
                bindingMenus[i][18] = new SettingsMenu(ActionTypes.TARGET_NEXT, mapping);
                bindingMenus[i][19] = new SettingsMenu(ActionTypes.TARGET_PREVIOUS, mapping);
                bindingMenus[i][20] = new SettingsMenu(ActionTypes.ZOOM_IN, mapping);
                bindingMenus[i][21] = new SettingsMenu(ActionTypes.ZOOM_OUT, mapping);
                bindingMenus[i][22] = new SettingsMenu(ActionTypes.SKILLS, mapping);
                bindingMenus[i][23] = new SettingsMenu(ActionTypes.SCREENSHOT, mapping);
                bindingMenus[i][24] = new SettingsMenu(ActionTypes.SLOT_NEXT, mapping);
                bindingMenus[i][25] = new SettingsMenu(ActionTypes.SLOT_PREVIOUS, mapping);
                bindingMenus[i][26] = new SettingsMenu(ActionTypes.PAUSE, mapping);
                // All 27 buttons of one controller share one siblings array, so each button sees
                // the full set for its own device and nothing from other devices.
                ArrayList<SelectionItem> buttonList = new ArrayList<>();
                for (SettingsMenu menu : bindingMenus[i]) {
                    buttonList.add(menu.getButton());
                }
                SelectionItem[] siblings = buttonList.toArray(new SelectionItem[0]);
                for (SelectionItem item : buttonList) {
                    item.setSiblings(siblings);
                }
            }
        }

        TextLabel3 sensitivityLabel = new TextLabel3(Strings2.get(1325));
        // Range 1 to 6, taken from DateFormats.textSpeed. Only the top value, 6, has its own
        // label.
        this.sensitivitySlider = new BoundedIntValue(1, 6, DateFormats.textSpeed);
        CountParser sensitivityAdjuster = new CountParser(this.sensitivitySlider);
        sensitivityAdjuster.putLabel(6, Strings2.get(1394));

        TextLabel3 chatModeLabel = new TextLabel3(Strings2.get(1315));
        String[] chatModeNames = new String[]{Strings2.get(TextIds.ON), Strings2.get(1316), Strings2.get(TextIds.OFF)};

        ObservableList chatModeItems = new ObservableList(chatModeNames);
        this.chatModeCombo = new ComboBox(chatModeItems);
        int chatMode = DateFormats.hatchingAnimations;
        // A negative saved value leaves the combo's default. Any other value is used directly as
        // the index.
        if (chatMode > -1) {
            this.chatModeCombo.setSelectedIndex(chatMode);
        }

        TextLabel3 localeLabel = new TextLabel3(Strings2.get(1332));
        localeLabel.setStyleName("label-settings-title");
        this.localeCodes = LocaleConfig.current.getLocaleCodes();
        String[] localeNames = new String[this.localeCodes.length];
        int selectedLocale = -1;

        // Display names drop everything from the first " (" onward, so a name such as "English
        // (United States)" becomes "English".
        for (int i = 0; i < localeNames.length; ++i) {
            localeNames[i] = LocaleConfig.current.getDisplayName(this.localeCodes[i]);
            if (localeNames[i].contains(" (")) {
                localeNames[i] = localeNames[i].split(" \\(")[0];
            }

            // Codes are compared without regard to case. With no break, the last matching index
            // wins; with no match, selectedLocale stays -1 and nothing is selected.
            if (DateFormats.language.equalsIgnoreCase(this.localeCodes[i])) {
                selectedLocale = i;
            }
        }

        ObservableList localeItems = new ObservableList(localeNames);
        this.localeCombo = new ComboBox(localeItems);
        if (selectedLocale > -1) {
            this.localeCombo.setSelectedIndex(selectedLocale);
        }

        TextStyle2 textStyle = TextStyle2.SETTINGS;
        TextLabel3 regionLabel = new TextLabel3(Strings2.format(textStyle, 30, 5));
        regionLabel.setStyleName("label-settings-title");

        String[] regionNames = new String[]{Strings2.format(textStyle, 30, 19), Strings2.format(textStyle, 30, 20)};

        ObservableList regionItems = new ObservableList(regionNames);
        this.regionCombo = new ComboBox(regionItems);

        // Only 0 or 1 selects an entry. Any other DateFormats.japaneseCharacterMode leaves the
        // region combo at its default.
        for (int i = 0; i < regionItems.count(); ++i) {
            if (DateFormats.japaneseCharacterMode == i) {
                this.regionCombo.setSelectedIndex(i);
            }
        }

        TextLabel3 firstLinkLabel = new TextLabel3(Strings2.get(1339));
        firstLinkLabel.setStyleName("label-settings-title");
        Button3 firstLinkButton = new Button3(Strings2.get(1390));
        firstLinkButton.addListener(new ClickAction(12));
        ChoiceRow firstLinkRow = new ChoiceRow(firstLinkButton);
        TextLabel3 secondLinkLabel = new TextLabel3(Strings2.get(1340));
        secondLinkLabel.setStyleName("label-settings-title");
        Button3 secondLinkButton = new Button3(Strings2.get(1358));
        secondLinkButton.addListener(new ClickAction(8));
        ChoiceRow secondLinkRow = new ChoiceRow(secondLinkButton);
        Button3 translateButton = new Button3(Strings2.get(1324));
        translateButton.setStyleName("translate-link");
        translateButton.addListener(new ClickAction(9));
        TextLabel3 timeFormatLabel = new TextLabel3(Strings2.get(1342));
        String[] timeFormatNames = new String[]{Strings2.get(71), Strings2.get(72), Strings2.get(73), Strings2.get(48)};

        ObservableList timeFormatItems = new ObservableList(timeFormatNames);
        this.timeFormatCombo = new ComboBox(timeFormatItems);
        // Four entries, with DateFormats.chatBufferSize used directly as the index.
        this.timeFormatCombo.setSelectedIndex(DateFormats.chatBufferSize);

        this.mentionsRow = new SettingsRow(1326);
        this.whispersRow = ViewUtils3.withFlag(this.mentionsRow, DateFormats.nameHighlight, 1345);
        this.emotesRow = ViewUtils3.withFlag(this.whispersRow, DateFormats.whisperHighlight, 1343);
        this.linksRow = ViewUtils3.withFlag(this.emotesRow, DateFormats.typeNameDisplay, 1330);
        this.timestampsRow = ViewUtils3.withFlag(this.linksRow, DateFormats.linkedImages, 6160);
        this.filterRow = ViewUtils3.withFlag(this.timestampsRow, DateFormats.chatTimestamp, 1347);
        this.profanityRow = ViewUtils3.withFlag(this.filterRow, DateFormats.wordFilter, 8603);
        this.profanityRow.setPrimaryFlag(DateFormats.languageNameDisplay);
        this.profanityRow.setLabel(Strings2.get(8604));
        this.friendRequestsRow = new SettingsRow(1335);
        this.invitesRow = ViewUtils3.withFlag(this.friendRequestsRow, DateFormats.onlineFriendNotifications, 1336);
        this.tradeRow = ViewUtils3.withFlag(this.invitesRow, DateFormats.onlineTeamNotifications, 1338);
        this.duelRow = ViewUtils3.withFlag(this.tradeRow, DateFormats.spectatorNotifications, 1346);
        this.duelRow.setPrimaryFlag(DateFormats.battleNotification);

        // Only desktop builds get this row. Elsewhere the field is null, and both the chat panel
        // and the chat focus chain skip it.
        if (AppState.isDesktop()) {
            this.desktopNotificationsRow = new SettingsRow(8606);
            this.desktopNotificationsRow.setPrimaryFlag(DateFormats.logChat);
        } else {
            this.desktopNotificationsRow = null;
        }

        sensitivityLabel.setStyleName("label-settings-title");
        timeFormatLabel.setStyleName("label-settings-title");
        qualityLabel.setStyleName("label-settings-title");
        chatModeLabel.setStyleName("label-settings-title");
        ChoiceRow localeRow = new ChoiceRow(this.localeCombo);
        ChoiceRow regionRow = new ChoiceRow(this.regionCombo);
        ChoiceRow timeFormatRow = new ChoiceRow(this.timeFormatCombo);
        ChoiceRow qualityRow = new ChoiceRow(this.qualitySelector);
        ChoiceRow chatModeRow = new ChoiceRow(this.chatModeCombo);

        this.customMenu = new CollapsibleMenu(Strings2.get(1263), false);
        this.customMenu.setStyleName("settings-collapsiblemenu");
        TextLabel3 profileLabel = new TextLabel3(Strings2.get(1260));
        // Themes come from DateFormats.themes. The current theme is selected before StateTask 1 is
        // attached.
        this.profiles = new ObservableList(DateFormats.themes);
        this.profileCombo = new ComboBox(this.profiles);
        this.profileCombo.setSelectedItem(DateFormats.getCurrentTheme());
        this.profileCombo.setChangeListener(new StateTask(this, 1));
        ChoiceRow profileRow = new ChoiceRow(this.profileCombo);
        profileLabel.setStyleName("label-settings-title");

        ArrayList customEntryList = new ArrayList<>();
        // Each option becomes at most one entry. An option with tags becomes a combo over those
        // tags. One without tags gets a widget chosen by its source's ordinal, and an ordinal with
        // no case reaches default and is skipped without an entry.
        for (Object item : DateFormats.regions) {
            ResourceDescriptor2 option = (ResourceDescriptor2) item;
            if (option.getTags() == null) {
                StringDispatcher entry;
                // Every case pairs a widget with a reader object and a writer object, each built
                // with a number specific to that widget kind. It then wraps the three together
                // with the option in a StringDispatcher.
                switch (option.getSource().ordinal()) {
                    case 3: {
                        ToggleButtonWidget checkbox = new ToggleButtonWidget();
                        ActionConsumer reader = new ActionConsumer(4, checkbox);
                        LazySupplier2 writer = new LazySupplier2(1, checkbox);
                        entry = new StringDispatcher(checkbox, option, reader, writer);
                        break;
                    }
                    case 4: {
                        ColorSettingsPage picker = new ColorSettingsPage(new HslColorSpace());
                        picker.setStyleName("settings-colorselector");
                        // Each picker flag is changed, marked for rebuild and invalidated only when
                        // it differs from the wanted state. The result is the alpha slider on, and
                        // the bit sliders and swatches hidden. pack then sizes the picker once,
                        // after all three checks.
                        if (!picker.showAlphaSlider) {
                            picker.showAlphaSlider = true;
                            picker.needsRebuild = true;
                            picker.invalidate();
                        }
                        if (picker.showBitSliders) {
                            picker.showBitSliders = false;
                            picker.needsRebuild = true;
                            picker.invalidate();
                        }
                        if (picker.showSwatches) {
                            picker.showSwatches = false;
                            picker.needsRebuild = true;
                            picker.invalidate();
                        }
                        picker.pack();
                        ActionConsumer reader = new ActionConsumer(5, picker);
                        LazySupplier2 writer = new LazySupplier2(2, picker);
                        entry = new StringDispatcher(picker, option, reader, writer);
                        break;
                    }
                    case 5: {
                        NumericValueField input = new NumericValueField(new FloatRange(Float.MIN_VALUE, Float.MAX_VALUE, 0.0F));
                        ActionConsumer reader = new ActionConsumer(6, input);
                        LazySupplier2 writer = new LazySupplier2(3, input);
                        entry = new StringDispatcher(input, option, reader, writer);
                        break;
                    }
                    case 6: {
                        // Bounds of Integer.MIN_VALUE and Integer.MAX_VALUE let the adjuster take
                        // any int, and it starts at 0.
                        BoundedIntValue value = new BoundedIntValue(Integer.MIN_VALUE, Integer.MAX_VALUE, 0);
                        IntValueAdjuster adjuster = new IntValueAdjuster(value);
                        ActionConsumer reader = new ActionConsumer(7, adjuster);
                        LazySupplier2 writer = new LazySupplier2(4, adjuster);
                        entry = new StringDispatcher(adjuster, option, reader, writer);
                        break;
                    }
                    case 7: {
                        EditField field = new EditField();
                        StringConsumer reader = new StringConsumer(field, 0);
                        StringSupplier writer = new StringSupplier(field, 0);
                        entry = new StringDispatcher(field, option, reader, writer);
                        break;
                    }
                    case 8: {
                        // Sound names are copied out of the key set and sorted in natural String
                        // order, so the suggestion list does not depend on the map's iteration
                        // order.
                        Set<String> soundNames = AppState.gameLoop.getResources().getSoundMap().keySet();
                        ArrayList<String> sortedNames = new ArrayList<>(soundNames);
                        sortedNames.sort(Comparator.naturalOrder());
                        EditField field = new EditField();
                        field.enableDropdown();
                        field.setSuggestionSource(new SuggestionProvider(0, sortedNames));
                        StringConsumer reader = new StringConsumer(field, 1);
                        StringSupplier writer = new StringSupplier(field, 1);
                        customEntryList.add(new StringDispatcher(field, option, reader, writer));
                        // Cases 8, 13 and 14 add their entry themselves and then use continue.
                        // That moves the for loop on to the next option and skips the shared add
                        // after the switch. The default case's continue drops the option entirely.
                        continue;
                    }
                    case 9:
                    case 10:
                    case 11:
                    case 12: {
                        // One field per argument of the source. With argumentCount 3, the table
                        // gets three number-pad fields in one row: the first is only expanded, and
                        // the second and third are also padded 5 on the left.
                        int componentCount = option.getSource().argumentCount();
                        EditField[] fields = new EditField[componentCount];
                        TableWidget2 fieldTable = new TableWidget2();
                        for (int i = 0; i < componentCount; ++i) {
                            EditField field = new EditField();
                            field.setStyleName("editfield-settings-value-small");
                            field.inputFilter = new CharTest(9);
                            field.keyboardType = KeyboardType.NumberPad;
                            // The cell list may be null before the first add, and that counts as
                            // zero cells. This is how the first field is told apart from the rest.
                            int cellCount = fieldTable.model.cells == null ? 0 : fieldTable.model.cells.size();
                            FlexLayout cells = fieldTable.model;
                            if (cellCount == 0) {
                                cells.add(field).expandX();
                            } else {
                                Cell2 cell = cells.add(field);
                                cell.expandX();
                                cell.padLeft(5.0F);
                            }
                            fields[i] = field;
                        }
                        IntArrayLabelUpdater reader = new IntArrayLabelUpdater(fields, componentCount);
                        LazySupplier2 writer = new LazySupplier2(5, fields);
                        entry = new StringDispatcher(fieldTable, option, reader, writer);
                        break;
                    }
                    case 13: {
                        // Font and skin names keep the order the resources return them in; unlike
                        // sound names, they are not sorted.
                        List fontNames = Arrays.asList(AppState.gameLoop.getResources().getFontNames());
                        EditField field = new EditField();
                        field.enableDropdown();
                        field.setSuggestionSource(new SuggestionProvider(1, fontNames));
                        StringConsumer reader = new StringConsumer(field, 2);
                        StringSupplier writer = new StringSupplier(field, 2);
                        customEntryList.add(new StringDispatcher(field, option, reader, writer));
                        continue;
                    }
                    case 14: {
                        List skinNames = Arrays.asList(AppState.gameLoop.getResources().getSkinNames());
                        EditField field = new EditField();
                        field.enableDropdown();
                        field.setSuggestionSource(new SuggestionProvider(2, skinNames));
                        StringConsumer reader = new StringConsumer(field, 3);
                        StringSupplier writer = new StringSupplier(field, 3);
                        customEntryList.add(new StringDispatcher(field, option, reader, writer));
                        continue;
                    }
                    default:
                        continue;
                }
                customEntryList.add(entry);
            } else {
                // Tagged options are a plain choice: the tags become the items, and the option's
                // display name is selected.
                ObservableList choiceItems = new ObservableList(option.getTags());
                ComboBox choiceCombo = new ComboBox(choiceItems);
                choiceCombo.setSelectedItem(option.getDisplayName());
                ActionConsumer reader = new ActionConsumer(3, choiceCombo);
                LazySupplier2 writer = new LazySupplier2(0, choiceCombo);
                customEntryList.add(new StringDispatcher(choiceCombo, option, reader, writer));
            }
        }

        this.customEntries = Collections.unmodifiableList(customEntryList);
        // Entries are keyed by their model. Collectors.toMap throws IllegalStateException
        // when two entries produce the same key, so a duplicate key among the custom options stops
        // the constructor here. Both the list and the map are unmodifiable, so the set of entries
        // is fixed once construction ends.
        this.customEntriesById = Collections.unmodifiableMap((Map) customEntryList.stream()
                .collect(Collectors.toMap(entry -> ((StringDispatcher) entry).getModel(), Function.identity())));

        TableWidget2 customTable = this.customMenu;
        // The overrides button is added only when the current theme has variants. It spans both
        // columns and has 5 of space below it, before the entry rows.
        List overrides = DateFormats.getCurrentTheme().variants;
        if (!overrides.isEmpty()) {
            Button3 overridesButton = new Button3(Strings2.get(1991));
            overridesButton.addListener(new DispatchRunnable2(this, overrides, overridesButton, 11));
            Cell2 cell = customTable.model.add(overridesButton);
            cell.colspan = 2;
            cell.expandX();
            customTable.model.row().spaceBottom(5.0F);
        }

        // One row per entry: the model id as a label on the left, the entry's widget expanded on
        // the right and 5 of space below. publishModelText is then called for that entry.
        for (Object item : this.customEntries) {
            StringDispatcher entry = (StringDispatcher) item;
            TextLabel3 entryLabel = new TextLabel3(entry.getModel().id);
            entryLabel.setStyleName("label-settings-title");
            Cell2 cell = customTable.model.add(entryLabel);
            cell.left();
            cell.addNext(entry.getSession()).expandX();
            customTable.model.row().spaceBottom(5.0F);
            entry.publishModelText();
        }

        // The reset button always ends the menu table and spans both columns, after any entries.
        Button3 resetCustomButton = new LocalizedButton(1388);
        resetCustomButton.addListener(new StateTask(this, 4));
        Cell2 resetCell = customTable.model.add(resetCustomButton);
        resetCell.colspan = 2;
        resetCell.expandX();

        TextLabel3 renderScaleLabel = new TextLabel3(Strings2.get(1247));
        // Render scale steps run between the network client's minimum and maximum render scale.
        ArrayList scaleSteps = ScaleUtils.scaleSteps(ServiceRegistry2.networkClient.getMinRenderScale(), ServiceRegistry2.networkClient.getMaxRenderScale());
        this.renderScales = new ObservableList(scaleSteps);
        this.renderScaleCombo = new RenderScaleBox(this.renderScales);
        this.renderScaleCombo.setStyleName("combobox");
        // The i == 0 test makes index 0 the fallback selection. Any later step whose reciprocal
        // equals DateFormats.guiScale replaces it: with guiScale 0.5, a step of 2.0 matches
        // because 1 / 2.0 = 0.5.
        for (int i = 0; i < this.renderScales.count(); ++i) {
            if (i == 0 || MathUtils.isEqualFloat(DateFormats.guiScale, 1.0F / (Float) this.renderScales.getValue2(i))) {
                this.renderScaleCombo.setSelectedIndex(i);
            }
        }

        this.performanceRow = new SettingsRow(1299);
        this.performanceRow.setPrimaryFlag(DateFormats.hidpiFont);

        TextLabel3 interfaceScaleLabel = new TextLabel3(Strings2.get(1290));
        // Nine steps from 0.7 to 1.5. DateFormats.dpadScale must equal one of them under
        // MathUtils.isEqualFloat, or no entry is selected. The text scale list below works the
        // same way with DateFormats.abScale.
        Float[] interfaceScaleValues = {0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.4F, 1.5F};
        this.interfaceScales = new ObservableList(interfaceScaleValues);
        this.interfaceScaleCombo = new InterfaceScaleBox(this.interfaceScales);
        this.interfaceScaleCombo.setStyleName("combobox");
        for (int i = 0; i < this.interfaceScales.count(); ++i) {
            if (MathUtils.isEqualFloat(DateFormats.dpadScale, (Float) this.interfaceScales.getValue2(i))) {
                this.interfaceScaleCombo.setSelectedIndex(i);
            }
        }
        ChoiceRow interfaceScaleRow = new ChoiceRow(this.interfaceScaleCombo);
        interfaceScaleLabel.setStyleName("label-settings-title");

        TextLabel3 textScaleLabel = new TextLabel3(Strings2.get(1291));
        Float[] textScaleValues = {0.7F, 0.8F, 0.9F, 1.0F, 1.1F, 1.2F, 1.3F, 1.4F, 1.5F};
        this.textScales = new ObservableList(textScaleValues);
        this.textScaleCombo = new TextScaleBox(this.textScales);
        this.textScaleCombo.setStyleName("combobox");
        for (int i = 0; i < this.textScales.count(); ++i) {
            if (MathUtils.isEqualFloat(DateFormats.abScale, (Float) this.textScales.getValue2(i))) {
                this.textScaleCombo.setSelectedIndex(i);
            }
        }
        ChoiceRow textScaleRow = new ChoiceRow(this.textScaleCombo);
        textScaleLabel.setStyleName("label-settings-title");

        TextLabel3 opacityLabel = new TextLabel3(Strings2.get(1293));
        // Six opacity steps, 0.1 to 0.6, matched the same way against
        // DateFormats.dpadDeadzoneRadius.
        Float[] opacityValues = {0.1F, 0.2F, 0.3F, 0.4F, 0.5F, 0.6F};
        this.opacities = new ObservableList(opacityValues);
        this.opacityCombo = new OpacityBox(this.opacities);
        this.opacityCombo.setStyleName("combobox");
        opacityLabel.setDescription(Strings2.get(1294));
        opacityLabel.setMinWidth(100);
        for (int i = 0; i < this.opacities.count(); ++i) {
            if (MathUtils.isEqualFloat(DateFormats.dpadDeadzoneRadius, (Float) this.opacities.getValue2(i))) {
                this.opacityCombo.setSelectedIndex(i);
            }
        }
        ChoiceRow opacityRow = new ChoiceRow(this.opacityCombo);
        opacityLabel.setStyleName("label-settings-title");

        TextLabel3 updateIntervalLabel = new TextLabel3(Strings2.get(1295));
        String[] updateIntervalNames = new String[4];
        for (int i = 0; i < 4; ++i) {
            updateIntervalNames[i] = Strings2.get(i + 1286);
        }
        ObservableList updateIntervalItems = new ObservableList(updateIntervalNames);
        this.updateIntervalCombo = new ComboBox(updateIntervalItems);
        this.updateIntervalCombo.setStyleName("combobox");
        // The saved value is bucketed into four entries: below 1 selects 0, 1 to 3 selects 1, 4 to
        // 7 selects 2, and 8 to 12 selects 3. A saved 5 selects entry 2, and anything above 12
        // selects nothing.
        int updateInterval = DateFormats.stickyDirectionalStrength;
        if (updateInterval < 1) {
            this.updateIntervalCombo.setSelectedIndex(0);
        } else if (updateInterval <= 3) {
            this.updateIntervalCombo.setSelectedIndex(1);
        } else if (updateInterval <= 7) {
            this.updateIntervalCombo.setSelectedIndex(2);
        } else if (updateInterval <= 12) {
            this.updateIntervalCombo.setSelectedIndex(3);
        }
        updateIntervalLabel.setDescription(Strings2.get(1296));
        updateIntervalLabel.setMinWidth(100);
        updateIntervalLabel.setStyleName("label-settings-title");
        ChoiceRow updateIntervalRow = new ChoiceRow(this.updateIntervalCombo);

        this.cameraRow = new SettingsRow(1292);
        this.shakeRow = ViewUtils3.withFlag(this.cameraRow, DateFormats.othersNameplate, 1331);
        this.particlesRow = ViewUtils3.withFlag(this.shakeRow, DateFormats.selfNameplate, 1281);
        this.weatherRow = ViewUtils3.withFlag(this.particlesRow, DateFormats.particlesEnabled, 1266);
        this.smoothingRow = ViewUtils3.withFlag(this.weatherRow, DateFormats.disabledOwParticles, 1245);
        this.smoothingRow.setPrimaryFlag(DateFormats.chatBubbles);
        this.smoothingRow.setLabel(Strings2.get(1246));
        this.crashReportsRow = new SettingsRow(1236);
        this.crashReportsRow.setPrimaryFlag(DateFormats.reportingEnabled);
        ChoiceRow renderScaleRow = new ChoiceRow(this.renderScaleCombo);
        renderScaleLabel.setStyleName("label-settings-title");
        sensitivityAdjuster.setStyleName("label-settings-vai");

        TextLabel3 emptyHeader = new TextLabel3();
        emptyHeader.setStyleName("label-settings-title");
        emptyHeader.setActive(false);
        TextLabel3 firstColumnHeader = new TextLabel3(Strings2.get(1360));
        firstColumnHeader.setStyleName("label-settings-title-small");
        TextLabel3 secondColumnHeader = new TextLabel3(Strings2.get(1361));
        secondColumnHeader.setStyleName("label-settings-title-small");
        TextLabel3 thirdColumnHeader = new TextLabel3(Strings2.get(1362));
        thirdColumnHeader.setStyleName("label-settings-title-small");

        // Seven binding rows with indexes 0 to 6, each given the character, which may be null.
        // Their order here is the row order of the binding grid.
        this.forwardBtn = new KeyBindingWidget((byte) 0, character);
        this.backwardBtn = new KeyBindingWidget((byte) 1, character);
        this.leftBtn = new KeyBindingWidget((byte) 2, character);
        this.rightBtn = new KeyBindingWidget((byte) 3, character);
        this.jumpBtn = new KeyBindingWidget((byte) 4, character);
        this.crouchBtn = new KeyBindingWidget((byte) 5, character);
        this.sprintBtn = new KeyBindingWidget((byte) 6, character);

        // Each action row pairs a title string with the shared string 1377 and a click task. That
        // task is either StringDumpTask with the host and tag 3 or 4, or ClickAction with tag 10
        // or 11.
        SettingsActionRow firstDump = new SettingsActionRow(
                Strings2.get(1376),
                Strings2.get(1377), new StringDumpTask(host, 3));

        SettingsActionRow secondDump = new SettingsActionRow(
                Strings2.get(1380),
                Strings2.get(1377), new ClickAction(10));

        SettingsActionRow thirdDump = new SettingsActionRow(
                Strings2.get(1382),
                Strings2.get(1377), new StringDumpTask(host, 4));

        SettingsActionRow exportHolder = new SettingsActionRow(
                Strings2.get(1374),
                Strings2.get(1377), new ClickAction(11));

        this.advancedRow = new SettingsRow(1219);
        this.advancedSubRow = ViewUtils3.withFlag(this.advancedRow, DateFormats.ipv6Enabled, 605);
        // The sub row is indented under the advanced row. It appears on the panel only when
        // frameIndex is 24 or more.
        this.advancedSubRow.indent();
        this.advancedSubRow.setPrimaryFlag(DateFormats.androidForegroundService);

        ChoiceRow screenModeRow = new ChoiceRow(this.screenModeSelector);
        this.graphicsPanel = new SettingsLabelPanel();
        AppState.setupPlatform();
        AppState.initPlatform();

        // The HUD controls go into the graphics panel only when the toggle's checkbox is visible.
        if (((ToggleButtonWidget) this.hudToggle.secondary).visible) {
            this.graphicsPanel.styleItems(this.hudToggle.getControls());
        }

        // Panel order follows the order of these calls. Focus order is set separately by
        // graphicsChain further down.
        this.graphicsPanel.styleItems(this.limitRow.getControls());
        this.graphicsPanel.styleItems(fovLabel, fovAdjuster);
        this.graphicsPanel.styleItems(samplesLabel, samplesAdjuster);
        this.graphicsPanel.styleItems(this.hintsRow.getControls());
        this.graphicsPanel.styleItems(threadsLabel, threadGroup);
        this.graphicsPanel.styleItems(limitLabel, limitAdjuster);
        AppState.resetPlatform();
        this.graphicsPanel.styleItems(screenModeLabel, screenModeRow);
        this.graphicsPanel.styleItems(this.subtitlesToggle.getControls());
        this.graphicsPanel.styleItems(shadowLabel, shadowAdjuster);
        this.graphicsPanel.styleItems(reflectionLabel, reflectionAdjuster);
        this.graphicsPanel.styleItems(this.extraDetailRow.getControls());

        this.audioPanel = new SettingsLabelPanel();
        this.audioPanel.styleItems(brightnessLabel, brightnessAdjuster);
        this.audioPanel.styleItems(contrastLabel, contrastAdjuster);
        this.audioPanel.styleItems(gammaLabel, gammaAdjuster);
        AppState.setupPlatform();
        this.audioPanel.styleItems(this.zoomRow.getControls());
        this.audioPanel.styleItems(zoomLabel, zoomWidget);
        this.audioPanel.styleItems(this.emotesRow.getControls());

        this.interfacePanel = new SettingsLabelPanel();
        this.interfacePanel.styleItems(profileLabel, profileRow);
        // The collapsible custom menu is listed only when there is at least one custom option.
        if (!DateFormats.regions.isEmpty()) {
            this.interfacePanel.styleItems(this.customMenu);
        }

        AppState.setupPlatform();
        this.interfacePanel.styleItems(this.smoothingRow.getControls());
        // The crash report controls are listed only when a crash reporter exists.
        if (ServiceRegistry2.INSTANCE.reporter != null) {
            this.interfacePanel.styleItems(this.crashReportsRow.getControls());
        }

        AppState.resetPlatform();
        this.interfacePanel.styleItems(this.vignetteRowToggle.getControls());
        this.interfacePanel.styleItems(this.bloomRowToggle.getControls());
        AppState.resetPlatform();
        this.interfacePanel.styleItems(this.performanceRow.getControls());
        this.interfacePanel.styleItems(interfaceScaleLabel, interfaceScaleRow);
        this.interfacePanel.styleItems(opacityLabel, opacityRow);
        this.interfacePanel.styleItems(updateIntervalLabel, updateIntervalRow);
        this.interfacePanel.styleItems(textScaleLabel, textScaleRow);
        this.interfacePanel.styleItems(this.cameraRow.getControls());
        this.interfacePanel.styleItems(this.shakeRow.getControls());
        this.interfacePanel.styleItems(this.particlesRow.getControls());
        this.interfacePanel.styleItems(detailLabel, detailChoiceRow);
        this.interfacePanel.styleItems(effectDetailLabel, effectDetailRow);
        this.interfacePanel.styleItems(this.effectsRow.getControls());
        this.interfacePanel.styleItems(this.glowRow.getControls());
        this.interfacePanel.styleItems(this.vignetteToggle.getControls());

        this.gameplayPanel = new SettingsLabelPanel();
        this.gameplayPanel.setStyleName("settings-label-area");
        this.gameplayPanel.styleItems(sensitivityLabel, sensitivityAdjuster);
        this.gameplayPanel.styleItems(this.whispersRow.getControls());
        this.gameplayPanel.styleItems(this.linksRow.getControls());
        this.gameplayPanel.styleItems(this.timestampsRow.getControls());
        this.gameplayPanel.styleItems(this.filterRow.getControls());
        this.gameplayPanel.styleItems(this.tooltipsRow.getControls());
        this.gameplayPanel.styleItems(this.profanityRow.getControls());
        this.gameplayPanel.styleItems(this.tutorialRow.getControls());
        this.gameplayPanel.styleItems(displayOptionLabel, this.displayOptionCombo);
        this.gameplayPanel.styleItems(this.detailRow.getControls());
        this.gameplayPanel.styleItems(this.antialiasOption.getControls());
        this.gameplayPanel.styleItems(qualityLabel, qualityRow);
        this.gameplayPanel.styleItems(chatModeLabel, chatModeRow);

        this.controllerPanel = new SettingsLabelPanel();
        this.controllerPanel.styleItems(this.controllersRow.getControls());
        this.controllerPanel.styleItems(resetActionsButton);
        // Each visible action node adds its components to the panel as one row.
        for (int i = 0; i < this.actionNodes.length; ++i) {
            this.controllerPanel.styleItems(this.actionNodes[i].getComponents());
        }

        SettingsLabelPanel chatPanel = new SettingsLabelPanel();
        chatPanel.styleItems(this.mentionsRow.getControls());
        chatPanel.styleItems(timeFormatLabel, timeFormatRow);
        chatPanel.styleItems(this.friendRequestsRow.getControls());
        chatPanel.styleItems(this.invitesRow.getControls());
        chatPanel.styleItems(this.tradeRow.getControls());
        chatPanel.styleItems(this.duelRow.getControls());
        if (this.desktopNotificationsRow != null) {
            chatPanel.styleItems(this.desktopNotificationsRow.getControls());
        }

        SettingsLabelPanel languagePanel = new SettingsLabelPanel();
        languagePanel.setStyleName("settings-label-area");
        languagePanel.styleItems(localeLabel, localeRow);
        AssetContext account = AppState.prefs.archive;
        // The region row is listed only when a DS image is loaded and its signature ends with "J"
        // (a Japanese image).
        if (account != null && account.header.signature.endsWith("J")) {
            languagePanel.styleItems(regionLabel, regionRow);
        }
        languagePanel.styleItems(firstLinkLabel, firstLinkRow);
        languagePanel.styleItems(secondLinkLabel, secondLinkRow);
        languagePanel.styleItems(translateButton);

        SettingsLabelPanel bindingPanel = new SettingsLabelPanel();
        // The first row holds four headers: an inactive empty label over the action column, then
        // three column titles.
        bindingPanel.styleItems(emptyHeader, firstColumnHeader, secondColumnHeader, thirdColumnHeader);
        bindingPanel.styleItems(this.forwardBtn.getRow());
        bindingPanel.styleItems(this.backwardBtn.getRow());
        bindingPanel.styleItems(this.leftBtn.getRow());
        bindingPanel.styleItems(this.rightBtn.getRow());
        bindingPanel.styleItems(this.jumpBtn.getRow());
        bindingPanel.styleItems(this.crouchBtn.getRow());
        bindingPanel.styleItems(this.sprintBtn.getRow());

        SettingsLabelPanel advancedPanel = new SettingsLabelPanel();
        AppState.initPlatform();
        Exporter exporter = AppState.exporter;
        // The export row is listed only when an exporter exists and has an output.
        if (exporter != null && exporter.getOutput() != null) {
            advancedPanel.styleItems(exportHolder.getRow());
        }
        advancedPanel.styleItems(this.advancedRow.getControls());
        AppState.initPlatform();
        if (AppState.frameIndex >= 24) {
            advancedPanel.styleItems(this.advancedSubRow.getControls());
        }

        this.syncRow = new SettingsRow(1387);
        this.syncRow.setPrimaryFlag(DateFormats.discordPresence);
        SettingsLabelPanel syncPanel = new SettingsLabelPanel();
        syncPanel.styleItems(this.syncRow.getControls());

        // Every panel gets its own ScrollPane with the same style and fillViewport. The navigators
        // below are attached to these panes, not to the panels.
        this.tabs = new CardPanel();
        ScrollPane graphicsPane = new ScrollPane(this.graphicsPanel);
        graphicsPane.setStyleName("settings-scrollpane");
        graphicsPane.fillViewport();
        ScrollPane audioPane = new ScrollPane(this.audioPanel);
        audioPane.setStyleName("settings-scrollpane");
        audioPane.fillViewport();
        ScrollPane gameplayPane = new ScrollPane(this.gameplayPanel);
        gameplayPane.setStyleName("settings-scrollpane");
        gameplayPane.fillViewport();
        ScrollPane interfacePane = new ScrollPane(this.interfacePanel);
        interfacePane.setStyleName("settings-scrollpane");
        interfacePane.fillViewport();
        ScrollPane controllerPane = new ScrollPane(this.controllerPanel);
        controllerPane.setStyleName("settings-scrollpane");
        controllerPane.fillViewport();
        ScrollPane languagePane = new ScrollPane(languagePanel);
        languagePane.setStyleName("settings-scrollpane");
        languagePane.fillViewport();
        ScrollPane chatPane = new ScrollPane(chatPanel);
        chatPane.setStyleName("settings-scrollpane");
        chatPane.fillViewport();
        ScrollPane bindingPane = new ScrollPane(bindingPanel);
        bindingPane.setStyleName("settings-scrollpane");
        bindingPane.fillViewport();
        ScrollPane advancedPane = new ScrollPane(advancedPanel);
        advancedPane.setStyleName("settings-scrollpane");
        advancedPane.fillViewport();
        ScrollPane syncPane = new ScrollPane(syncPanel);
        syncPane.setStyleName("settings-scrollpane");
        syncPane.fillViewport();
        // Tab order is graphics, audio, interface, gameplay and controller, then one tab per
        // controller mapping, then language and chat. After those come key bindings (only with a
        // character), advanced, and sync (only on Windows).
        this.tabs.addTab(graphicsPane, Strings2.get(1201));
        this.tabs.addTab(audioPane, Strings2.get(1202));
        this.tabs.addTab(interfacePane, Strings2.get(1210));
        this.tabs.addTab(gameplayPane, Strings2.get(1204));
        this.tabs.addTab(controllerPane, Strings2.get(1203));

        ScrollPane[] mappingPanes;
        Button3[] mappingResetButtons;
        // Per-controller tabs need native controller support. Without it both arrays stay null,
        // and the mapping navigation loop below sits behind the same flag.
        if (DateFormats.nativeControllerSupport) {
            mappingPanes = new ScrollPane[hooks.length];
            mappingResetButtons = new Button3[hooks.length];
            for (int i = 0; i < hooks.length; ++i) {
                Background mappingLayout = new Background();
                mappingLayout.setStyleName("settings-label-area");
                // Every widget goes into both the sequential and the parallel group in the same
                // order: the device label, the reset button, then the items of each of the 27
                // menus. The first group becomes the layout, the second the horizontal group.
                BaseChildGroup row = mappingLayout.createSequentialGroup();
                BaseChildGroup altRow = mappingLayout.createParallelGroup();
                DeviceProfile mapping = (DeviceProfile) ControllerRegistry.mappings.get(hooks[i]);
                // A controller without a mapping gets no tab, and its slots in both arrays stay
                // null.
                if (mapping != null) {
                    row.addGroup(controllerLabels[i]);
                    altRow.addGroup(controllerLabels[i]);
                    Button3 resetMappingButton = new Button3(Strings2.get(1388));
                    // The reset button gets the mapping, the whole menu array and this
                    // controller's index, with tag 2.
                    resetMappingButton.addListener(new DispatchRunnable3(mapping, bindingMenus, i, 2));
                    row.addGroup(resetMappingButton);
                    altRow.addGroup(resetMappingButton);
                    mappingResetButtons[i] = resetMappingButton;
                    for (int k = 0; k < bindingMenus[i].length; ++k) {
                        row.addWidgets((Object[]) bindingMenus[i][k].getItems());
                        altRow.addWidgets((Object[]) bindingMenus[i][k].getItems());
                    }
                    mappingLayout.setLayout(row);
                    mappingLayout.setHorizontalGroup(altRow);
                    ScrollPane mappingPane = new ScrollPane(mappingLayout);
                    mappingPane.setStyleName("settings-scrollpane");
                    mappingPane.fillViewport();
                    mappingPanes[i] = mappingPane;
                    // The tab title is the mapping's display name, not a Strings2 id.
                    this.tabs.addTab(mappingPane, mapping.getDisplayName());
                }
            }
        } else {
            mappingPanes = null;
            mappingResetButtons = null;
        }

        this.tabs.addTab(languagePane, Strings2.get(1206));
        this.tabs.addTab(chatPane, Strings2.get(1208));
        if (character != null) {
            this.tabs.addTab(bindingPane, Strings2.get(1205));
        }
        this.tabs.addTab(advancedPane, Strings2.get(1209));
        if (Platform2.getCurrent() == Platform2.WINDOWS) {
            this.tabs.addTab(syncPane, Strings2.get(1211));
        }

        AppState.resetPlatform();
        // In the main group the tabs come first, followed by a flexible gap. In the horizontal
        // group the tabs sit between two flexible gaps.
        BaseChildGroup mainRow = this.mainLayout.createSequentialGroup();
        mainRow.addGroup(this.tabs);
        mainRow.addFlexibleGap();
        BaseChildGroup mainAltRow = this.mainLayout.createSequentialGroup();
        mainAltRow.addFlexibleGap();
        mainAltRow.addGroup(this.tabs);
        mainAltRow.addFlexibleGap();
        this.mainLayout.setLayout(mainRow);
        this.mainLayout.setHorizontalGroup(mainAltRow);
        // The save button becomes an icon with no text and a direct child of the screen, outside
        // mainLayout, so refresh can place it at the top right.
        this.saveButton.setStyleName("mobile-save-icon");
        this.saveButton.setText("");
        this.addChild(this.saveButton);

        // Screen-level navigation: StateTask 6 is scheduled, focus starts on the tabs, and a
        // DispatchRunnable6 with tag 23 for the tabs is queued in pending.
        TaskGraph navigator = new TaskGraph(this);
        navigator.scheduleRunnable(new StateTask(this, 6));
        navigator.setInitialFocus(this.tabs);
        navigator.pending.add(new DispatchRunnable6(navigator, 23, this.tabs));
        // From apply or save, moving up returns to the tabs, and leaving either one over an edge
        // runs StateTask 7 or 8. Apply is the default target, and the save button's left edge
        // leads to apply.
        SelectionController applyLink = navigator.from(applyButton);
        applyLink.up(this.tabs);
        applyLink.runOnEdge(new StateTask(this, 7));
        applyLink.makeDefault();
        SelectionController saveLink = navigator.from(this.saveButton);
        saveLink.up(this.tabs);
        saveLink.runOnEdge(new StateTask(this, 8));
        navigator.from(this.saveButton).startLeftEdge(applyButton);
        this.setNavigation(navigator);

        TaskGraph graphicsNavigator = new TaskGraph(graphicsPane);
        // These four widgets are handed to the ValueSupplier together with the value 3. The chain
        // below still includes them in its order.
        Widget[] graphicsSkipped = {resolutionRow, windowModeRow, this.hudToggle.getFocusTarget(), this.limitRow.getFocusTarget()};
        graphicsNavigator.setSupplier(new ValueSupplier(graphicsNavigator, graphicsSkipped, 3));
        // Focus on the graphics tab runs from window mode through compositor and resolution to the
        // extra detail row, one step per then call.
        SelectionController graphicsChain = graphicsNavigator.chainOf(windowModeRow);
        // A plain Widget fills this step when there is no compositor row, so the chain still has
        // an element at this point.
        graphicsChain.then(compositorRow == null ? new Widget() : compositorRow);
        graphicsChain.then(resolutionRow);
        graphicsChain.then(this.hudRow.getFocusTarget());
        graphicsChain.then(this.vsyncRowToggle.getFocusTarget());
        graphicsChain.then(this.hudToggle.getFocusTarget());
        graphicsChain.then(graphicsApiRow);
        graphicsChain.then(fovAdjuster);
        graphicsChain.then(samplesAdjuster);
        graphicsChain.then(this.hintsRow.getFocusTarget());
        graphicsChain.then(threadGroup);
        graphicsChain.then(limitAdjuster);
        graphicsChain.then(this.fullscreenRow.getFocusTarget());
        graphicsChain.then(this.screenOptionRow.getFocusTarget());
        graphicsChain.then(screenModeRow);
        graphicsChain.then(this.subtitlesToggle.getFocusTarget());
        graphicsChain.then(shadowAdjuster);
        graphicsChain.then(reflectionAdjuster);
        graphicsChain.then(this.extraDetailRow.getFocusTarget());
        graphicsPane.setNavigation(graphicsNavigator);

        TaskGraph audioNavigator = new TaskGraph(audioPane);
        // Audio focus starts on the first volume adjuster. It then follows the three sliders, the
        // language row, the zoom flag and slider, and finally the emotes row.
        audioNavigator.setInitialFocus(brightnessAdjuster);
        SelectionController audioChain = audioNavigator.chainOf(brightnessAdjuster);
        audioChain.then(contrastAdjuster);
        audioChain.then(gammaAdjuster);
        audioChain.then(languageRow);
        audioChain.then(this.zoomRow.getFocusTarget());
        audioChain.then(zoomWidget);
        audioChain.then(this.emotesRow.getFocusTarget());
        audioPane.setNavigation(audioNavigator);

        TaskGraph interfaceNavigator = new TaskGraph(interfacePane);
        // Interface focus starts on the theme row and follows this chain down to the last effects
        // toggle.
        interfaceNavigator.setInitialFocus(profileRow);
        SelectionController interfaceChain = interfaceNavigator.chainOf(profileRow);
        interfaceChain.then(renderScaleRow);
        interfaceChain.then(sharpnessAdjuster);
        interfaceChain.then(this.weatherRow.getFocusTarget());
        interfaceChain.then(this.smoothingRow.getFocusTarget());
        interfaceChain.then(this.crashReportsRow.getFocusTarget());
        interfaceChain.then(this.offRow.getFocusTarget());
        interfaceChain.then(this.vignetteRowToggle.getFocusTarget());
        interfaceChain.then(this.bloomRowToggle.getFocusTarget());
        interfaceChain.then(this.performanceRow.getFocusTarget());
        interfaceChain.then(interfaceScaleRow);
        interfaceChain.then(opacityRow);
        interfaceChain.then(updateIntervalRow);
        interfaceChain.then(textScaleRow);
        interfaceChain.then(this.cameraRow.getFocusTarget());
        interfaceChain.then(this.shakeRow.getFocusTarget());
        interfaceChain.then(this.particlesRow.getFocusTarget());
        interfaceChain.then(detailChoiceRow);
        interfaceChain.then(effectDetailRow);
        interfaceChain.then(this.effectsRow.getFocusTarget());
        interfaceChain.then(this.glowRow.getFocusTarget());
        interfaceChain.then(this.vignetteToggle.getFocusTarget());
        interfacePane.setNavigation(interfaceNavigator);

        TaskGraph gameplayNavigator = new TaskGraph(gameplayPane);
        gameplayNavigator.setInitialFocus(sensitivityAdjuster);
        // Gameplay focus starts on the sensitivity adjuster and ends on the chat mode row.
        SelectionController gameplayChain = gameplayNavigator.chainOf(sensitivityAdjuster);
        gameplayChain.then(this.whispersRow.getFocusTarget());
        gameplayChain.then(this.linksRow.getFocusTarget());
        gameplayChain.then(this.timestampsRow.getFocusTarget());
        gameplayChain.then(this.filterRow.getFocusTarget());
        gameplayChain.then(this.tooltipsRow.getFocusTarget());
        gameplayChain.then(this.profanityRow.getFocusTarget());
        gameplayChain.then(this.tutorialRow.getFocusTarget());
        gameplayChain.then(this.detailRow.getFocusTarget());
        gameplayChain.then(this.antialiasOption.getFocusTarget());
        gameplayChain.then(qualityRow);
        gameplayChain.then(chatModeRow);
        gameplayPane.setNavigation(gameplayNavigator);

        TaskGraph controllerNavigator = new TaskGraph(controllerPane);
        controllerNavigator.setInitialFocus(this.controllersRow.getFocusTarget());
        SelectionController controllerChain = controllerNavigator.chainOf(this.controllersRow.getFocusTarget());
        controllerChain.then(resetActionsButton);
        // Requires at least one visible action type; with none, actionNodes[0] throws
        // ArrayIndexOutOfBoundsException. Only component 1 of each node takes part in focus.
        controllerChain.then(this.actionNodes[0].getComponents()[1]);
        // Each node's component 1 points up to the previous node's component 1, linking the nodes
        // from first to last: node 2 goes up to node 1, and node 1 up to node 0.
        for (int i = 1; i < this.actionNodes.length; ++i) {
            controllerNavigator.from(this.actionNodes[i].getComponents()[1]).up(this.actionNodes[i - 1].getComponents()[1]);
        }
        controllerPane.setNavigation(controllerNavigator);

        if (DateFormats.nativeControllerSupport) {
            // On each controller tab, focus starts on its reset button, which goes down to menu 0.
            // For k from 1 to 26, menu k goes up to menu k - 1.
            for (int i = 0; i < mappingPanes.length; ++i) {
                TaskGraph mappingNavigator = new TaskGraph(mappingPanes[i]);
                mappingNavigator.setInitialFocus(mappingResetButtons[i]);
                mappingNavigator.from(mappingResetButtons[i]).setDown(bindingMenus[i][0].getButton());
                for (int k = 1; k < bindingMenus[i].length; ++k) {
                    mappingNavigator.from(bindingMenus[i][k].getButton()).up(bindingMenus[i][k - 1].getButton());
                }
                mappingPanes[i].setNavigation(mappingNavigator);
            }
        }

        TaskGraph chatNavigator = new TaskGraph(chatPane);
        chatNavigator.setInitialFocus(this.mentionsRow.getFocusTarget());
        SelectionController chatChain = chatNavigator.chainOf(this.mentionsRow.getFocusTarget());
        chatChain.then(timeFormatRow);
        chatChain.then(this.friendRequestsRow.getFocusTarget());
        chatChain.then(this.invitesRow.getFocusTarget());
        chatChain.then(this.tradeRow.getFocusTarget());
        chatChain.then(this.duelRow.getFocusTarget());
        // The optional desktop row joins the chat chain only when it exists, as on the panel.
        if (this.desktopNotificationsRow != null) {
            chatChain.then(this.desktopNotificationsRow.getFocusTarget());
        }
        chatPane.setNavigation(chatNavigator);

        TaskGraph languageNavigator = new TaskGraph(languagePane);
        languageNavigator.setInitialFocus(localeRow);
        SelectionController languageChain = languageNavigator.chainOf(localeRow);
        // Language focus starts on the locale row and then moves through region, the two link rows
        // and the translate button.
        languageChain.then(regionRow);
        languageChain.then(firstLinkRow);
        languageChain.then(secondLinkRow);
        languageChain.then(translateButton);
        languagePane.setNavigation(languageNavigator);

        TaskGraph bindingNavigator = new TaskGraph(bindingPane);
        // Binding focus wraps at the edges. EntryFunction 11 maps each of the seven
        // KeyBindingWidgets to a row, and DuelUtils.toArrayOfSize with 12 turns the stream into
        // the grid. Focus starts at its top left cell, and a loop edge leads to the apply button.
        bindingNavigator.enableWrap();
        Widget[][] bindingGrid = (Widget[][]) DuelUtils.toArrayOfSize(12, Stream.of(new KeyBindingWidget[]{this.forwardBtn, this.backwardBtn, this.leftBtn, this.rightBtn, this.jumpBtn, this.crouchBtn, this.sprintBtn}).map(new EntryFunction(11)));
        bindingNavigator.setInitialFocus(bindingGrid[0][0]);
        bindingNavigator.fromGrid(bindingGrid).startLoopEdge(applyButton);
        bindingPane.setNavigation(bindingNavigator);

        TaskGraph advancedNavigator = new TaskGraph(advancedPane);
        // As on the graphics tab, four widgets go to a ValueSupplier with 3: the first dump row,
        // the export row, the advanced row and its sub row.
        Widget[] advancedSkipped = new Widget[4];
        advancedSkipped[0] = firstDump.getFocusTarget();
        advancedSkipped[1] = exportHolder.getFocusTarget();
        advancedSkipped[2] = this.advancedRow.getFocusTarget();
        AppState.initPlatform();
        advancedSkipped[3] = this.advancedSubRow.getFocusTarget();
        advancedNavigator.setSupplier(new ValueSupplier(advancedNavigator, advancedSkipped, 3));
        // Advanced focus order is the first dump, the third dump, the second dump, export, then
        // the advanced row.
        SelectionController advancedChain = advancedNavigator.chainOf(firstDump.getFocusTarget());
        advancedChain.then(thirdDump.getFocusTarget());
        advancedChain.then(secondDump.getFocusTarget());
        advancedChain.then(exportHolder.getFocusTarget());
        advancedChain.then(this.advancedRow.getFocusTarget());
        Widget advancedSubTarget = this.advancedSubRow.getFocusTarget();
        AppState.initPlatform();
        // then closes the advanced chain with the sub row.
        advancedChain.then(advancedSubTarget);
        advancedPane.setNavigation(advancedNavigator);

        TaskGraph syncNavigator = new TaskGraph(syncPane);
        syncNavigator.setInitialFocus(this.syncRow.getFocusTarget());
        syncPane.setNavigation(syncNavigator);
        // The main layout is added last, after the save button, once every tab and navigator is in
        // place.
        this.addChild(this.mainLayout);
    }

    @Override
    public final void refresh() {
        // This method does nothing until the screen is on a stage. The save button's layout is reset
        // only after the base refresh has run, and it is then pinned to the top right with an x
        // offset of -68.
        if (this.drawContext == null) {
            return;
        }

        // The screen takes the viewport's size, truncated to int, before the base refresh runs, so
        // the base layout uses the new size.
        AppState.initPlatform();
        Viewport viewport = AppState.gameLoop.viewport;
        this.setSize((int) viewport.viewWidth, (int) viewport.viewHeight);

        super.refresh();
        Widget button = this.saveButton;
        button.resetLayout();
        button.placeAt(Alignment2.TOPRIGHT, -68, 0);
    }

    /**
     * Closing detaches the screen from the host first, then sets every TextSize scale to NaN, then
     * calls applySettings(true). With true, TextSize.SMALL is not overwritten, so the player gets
     * whatever TextSize.SMALL.getScale() returns for a NaN scale.
     */
    public final void close() {
        this.host.removeChild(this);
        TextSize[] sizes = TextSize.VALUES_COPY;

        for (TextSize du : sizes) {
            du.scale = Float.NaN;
        }

        this.applySettings(true);
    }

    /**
     * With flag false, the brightness slider's 0 to 100 value becomes TextSize.SMALL's scale, so
     * 80 gives 0.8. Then, if the account store has an active player, stopChannel is called for
     * channel 0 when that player is a NoOpPlayer, and otherwise the player gets SMALL's scale as
     * its rate.
     */
    public final void applySettings(boolean flag) {
        if (!flag) {
            TextSize.SMALL.scale = this.brightnessSlider.value / 100.0F;
        }

        BaseConfig soundPlayer = AppState.accountStore;
        AudioPlayer audioPlayer = soundPlayer.activePlayer;
        if (audioPlayer != null) {
            if (audioPlayer instanceof NoOpPlayer) {
                soundPlayer.stopChannel((byte) 0, (short) 0, false, true);
            } else {
                // Another player takes SMALL's current scale as its rate, whether applySettings or
                // setOptionValue last wrote it.
                audioPlayer.setRate(TextSize.SMALL.getScale());
            }
        }
    }

    /**
     * The slider percentage is stored as a scale on every call, so 45 gives 0.45. Only when the
     * interval timer fires does MEDIUM queue a volume call and any other size a start call, both
     * with 1583.
     */
    public final void setOptionValue(TextSize du, int i) {
        du.scale = i / 100.0F;

        // When tryFire returns false the call ends here, with the scale already stored.
        if (!this.layoutCache.tryFire()) {
            return;
        }

        if (du == TextSize.MEDIUM) {
            AppState.accountStore.queueVolume((byte) 2, (short) 1583, true);
        } else {
            AppState.accountStore.queueStart((short) 1583);
        }
    }

    @Override
    public final boolean handleInput(KeyEvent2 event) {
        // Both branches pass the event to the base handler and return its result.
        if (ConversionUtils.isFlagEnabled(event.type) && event.isPressed() && App.isInForeground(this)) {
            return super.handleInput(event);
        }
        return super.handleInput(event);
    }
}
