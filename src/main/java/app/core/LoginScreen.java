/*
 * Widget that runs a startup and update screen as a state machine over the state field, stepped
 * once per frame by update. On a frame where state differs from previousState, update runs the
 * entry work for the new state: messages, button listeners, and which of its three panels is
 * active. On other frames it polls for the condition that moves it on. -2 waits for the session
 * and loads addons, -1 shows load progress, 0 waits for assets and picks 1, 2 or 3, 3 shows the
 * update prompt, and 5 hides every panel after an error. Text reaches the screen through
 * showMessage, which posts a task.
 */
package app.core;

import java.util.Objects;

import java.text.DecimalFormat;

public final class LoginScreen extends Widget {
    public static final Logger2 LOG = LoggerFactory.getLogger(LoginScreen.class);


    public static final int STATE_INIT;
    
    public final App appState;
    public int state = -2, previousState = -2, tickCounter = 0;
    
    /**
     * update switches these panels on and off with setActive, and layoutChildren centres each one.
     */
    public final Background buttonPanel, progressPanel;
    public final ProgressView spacer;
    public final Background loginPanel;
    /**
     * Two decimals; for example, a ratio of 0.4567 times 100 prints as 45.67.
     */
    public final DecimalFormat percentFormat = new DecimalFormat("0.00");
    public final TextLabel statusText;
    public final TextLabel titleLabel;
    /**
     * Both buttons sit in progressPanel; entering state 3 replaces their listeners.
     */
    public final Button3 primaryButton, secondaryButton;

    static {
        STATE_INIT = 0;
        ClassRegistry.register(LoginScreen.class);
    }
    
    public LoginScreen(App appState, int initialState) {
        super();
        setName("logingui");
        this.appState = appState;
        this.tickCounter = 0;
        // state and previousState start equal, so the first update polls the initial state instead
        // of running its entry branch.
        this.state = initialState;
        this.previousState = initialState;
        loginPanel = new Background();
        loginPanel.setName("login-panel");
        titleLabel = new TextLabel(Strings2.get(74));
        spacer = new ProgressView();
        // loginPanel holds only the title label, with one group on each axis.
        loginPanel.setHorizontalLayout(loginPanel.createParallelGroup(titleLabel));
        loginPanel.setVerticalLayout(loginPanel.createSequentialGroup(titleLabel));
        AppState.initPlatform();
        addChild(loginPanel);
        progressPanel = new Background();
        progressPanel.setName("login-panel");
        statusText = new TextLabel("");
        int primaryLabel = MessageKeys.PRIMARY_LABEL;
        primaryButton = new Button3(Strings2.get(primaryLabel));
        secondaryButton = new Button3(Strings2.get(MessageKeys.SECONDARY_LABEL));
        // Built with prompt true, so progressPanel first gets both buttons; state 3 may rebuild it
        // without the secondary one.
        buildProgressPanel(true);
        progressPanel.setActive(false);
        addChild(progressPanel);
        buttonPanel = new Background();
        buttonPanel.setName("login-panel");
        // buttonPanel holds one button with the primary label (listener ClickAction 15) and an
        // empty label, and starts inactive.
        TextLabel gap = new TextLabel(""); {
            Button3 okButton = new Button3(Strings2.get(primaryLabel));
            okButton.addListener(new ClickAction(15));
            BaseChildGroup root = new NodeB(buttonPanel);
            BaseChildGroup content = new NodeB(buttonPanel);
            BaseChildGroup okColumn = new ParallelGroupLayout(buttonPanel);
            okColumn.addChild(gap);
            BaseChildGroup okRow = new NodeB(buttonPanel);
            okRow.warnUselessGap();
            okRow.addChildren(okButton);
            okRow.warnUselessGap();
            okColumn.addGroup(okRow);
            content.addGroup(okColumn);
            BaseChildGroup vertical = new ParallelGroupLayout(buttonPanel);
            vertical.addChild(gap);
            BaseChildGroup buttonGroup = new ParallelGroupLayout(buttonPanel);
            buttonGroup.addChildren(okButton);
            root.addGroup(buttonPanel.createParallelGroup(vertical, buttonGroup));
            buttonPanel.setVerticalLayout(root);
            buttonPanel.setHorizontalLayout(content);
        }
        buttonPanel.setActive(false);
        addChild(buttonPanel);
    }

    @Override
    public final void update(DrawContext video) {
        // state is read once, so a change made while handling this frame counts as a transition on
        // the next frame, when previousState no longer matches.
        int current = state;
        if (previousState != current) {
            previousState = current;
            switch (current) {
                case 1:
                    AppState.cacheManager.clearUpdateCache();
                    // When a download is needed and the network is online, the screen shows the
                    // waiting message and moves to state 6, which has no case here, so later
                    // frames do nothing in this method. Otherwise ActionRunner2 action 0 is posted
                    // to the sound pool.
                    if (UpdateConfig.needsDownload && NetworkStatus.isOnline()) {
                        showMessage(Strings2.get(MessageKeys.WAITING_MESSAGE), -1.0F);
                        state = 6;
                    } else {
                        ServiceRegistry2.soundPool.post(new ActionRunner2(this, 0));
                    }
                    break;
                case 2:
                    showMessage(Strings2.get(MessageKeys.CONNECTING_MESSAGE), -1.0F);
                    break;
                case 3: {
                    AppState.cacheManager.clearUpdateCache();
                    // A revision at or above minimumRevision picks message 903 over 902 and
                    // switches the secondary button to text 921 with ActionRunner2 action 2.
                    boolean requestConfig = (RevisionReader.revision >= UpdateConfig.minimumRevision);
                    StringBuilder convertedConfig = new StringBuilder();
                    convertedConfig.append(Strings2.get(requestConfig ? 903 : 902));
                    convertedConfig.append('\n');
                    // clear any previously attached callback before adding the new listener
                    primaryButton.state.value = null;
                    primaryButton.addListener(new ActionRunner2(this, 1));
                    secondaryButton.state.value = null;
                    secondaryButton.addListener(new ClickAction(16));
                    if (requestConfig) {
                        secondaryButton.setText2(Strings2.get(921));
                        secondaryButton.state.value = null;
                        secondaryButton.addListener(new ActionRunner2(this, 2));
                    }
                    String endpointText;
                    // When not offline, the text adds message 920 and the target revision, then
                    // names an endpoint. overrideRow is used when it is set and the cache manager
                    // is available, else selectedRow when set, else defaultRow. The address is
                    // shown only while the cache source is null or not busy; otherwise the
                    // unknown-host text is shown.
                    if (!UpdateConfig.offline) {
                        AppState.cacheManager.getClass();
                        convertedConfig.append(Strings2.get(920));
                        convertedConfig.append("\n\n");
                        convertedConfig.append(Strings2.format(918, "" + UpdateConfig.targetRevision));
                        AppState.initPlatform();
                        int endpoint = UpdateConfig.defaultRow.address;
                        if (UpdateConfig.overrideRow != null && AppState.cacheManager.isAvailable()) {
                            endpoint = UpdateConfig.overrideRow.address;
                        } else if (UpdateConfig.selectedRow != null) {
                            endpoint = UpdateConfig.selectedRow.address;
                        }
                        AssetKey updateService = AppState.cacheManager.source;
                        String host;
                        if (updateService == null || !updateService.isBusy()) {
                            host = AddressUtil.formatAddress(endpoint);
                        } else {
                            host = Strings2.get(MessageKeys.UNKNOWN_HOST_TEXT);
                        }
                        convertedConfig.append("\n\n");
                        endpointText = Strings2.format(915, host);
                    } else {
                        // When offline, the primary button gets ClickAction 17 instead, and
                        // progressPanel is rebuilt, dropping the secondary button when
                        // requestConfig is false.
                        primaryButton.state.value = null;
                        primaryButton.addListener(new ClickAction(17));
                        buildProgressPanel(requestConfig);
                        convertedConfig.append(Strings2.get(AppState.isDesktop() && !UpdateConfig.offline ? 916 : 919));
                        convertedConfig.append("\n\n");
                        endpointText = Strings2.format(918, "" + UpdateConfig.targetRevision);
                    }
                    convertedConfig.append(endpointText);
                    statusText.setText(convertedConfig.toString());
                    // Once the text is set, only progressPanel stays active.
                    progressPanel.setActive(true);
                    loginPanel.setActive(false);
                    buttonPanel.setActive(false);
                    break;
                }
                // State 5 hides all three panels.
                case 5:
                    progressPanel.setActive(false);
                    loginPanel.setActive(false);
                    buttonPanel.setActive(false);
                    break;
                default:
                    break;
            }
        } else {
            switch (current) {
                case -2:
                    // The post-increment lets this pass from the fifth polling frame on (counter
                    // value 4 > 3), and only once session.ready is also true.
                    if (tickCounter++ > 3 && AppState.session.ready) {
                        // If prefs are already loaded, addons are marked ready at once. Otherwise
                        // the atlas is loaded and a chain of jobs is queued, ending with
                        // AddonsReadyTask. A failed load reports an error (unless isKnownError
                        // matches) and breaks out. In every branch the state still moves to -1.
                        addons: {
                            if (AppState.prefs.loaded) {
                                AppState.session.addonsReady = true;
                            } else {
                                ControllerSettings loader = AppState.session;
                                try {
                                    if (!(AppState.downloader = new AvatarRenderer()).loadAtlas()) {
                                        loader.reportError(new RuntimeException(), "Error loading addons.pak. The loaded file is corrupt.", true);
                                        break addons;
                                    }
                                } catch (Exception t) {
                                    if (loader.isKnownError(t)) {
                                        break addons;
                                    }
                                    loader.reportError(t, Strings2.get(MessageKeys.LOAD_ERROR_MESSAGE), true);
                                    break addons;
                                }
                                JobUtils.doTask(new TaskRunner13(9));
                                JobUtils.doTask(new TaskRunner13(10));
                                MergeTask merge = new MergeTask();
                                JobUtils.queue.add(merge);
                                JobUtils.doTask(new TaskRunner13(11));
                                AssetBank bank = AssetBank.getInstance();
                                Objects.requireNonNull(bank);
                                JobUtils.doTask(new BankTask(3, bank));
                                JobUtils.doTask(new TaskRunner13(12));
                                AddonsReadyTask ldr = new AddonsReadyTask(0, loader);
                                JobUtils.queue.add(ldr);
                            }
                        }
                        state = -1;
                    }
                    // This is checked on every polling frame in this state and overrides the move
                    // to -1.
                    if (AppState.session.hasError) state = 5;
                    break;
                case -1:
                    if (AppState.prefs == null) {
                        break;
                    }
                    // Moves to 0, or straight to 1 when skipIntro is set or the revision is 0.
                    // Otherwise it shows loginPanel, runs ClickAction 18 and shows message 917.
                    if (AppState.prefs.loaded || (AppState.session.ready && AppState.session.addonsReady)) {
                        state = 0;
                        if (ConfigLoader.skipIntro || RevisionReader.revision == 0) {
                            state = 1;
                        } else {
                            loginPanel.setActive(true);
                            TaskScheduler.INSTANCE.execute(new ClickAction(18));
                            showMessage(Strings2.get(917), -1.0F);
                        }
                    }
                    // The progress display below runs only while soundPlayer exists and its
                    // secondary list is not empty.
                    if (AppState.session.hasError) state = 5;
                    StateHolder loading = AppState.soundPlayer;
                    if (loading == null || ((ArrayBase) loading.secondary).isEmpty()) {
                        break;
                    }
                    loginPanel.setActive(true);
                    // per is the mean of per-job ratios over secondary; a job with no location, or
                    // one that is done, counts as 1. For modes other than 2 and 4 the ratio is
                    // (priority + processed) / (assets + sprites) when processed ≥ 0, else
                    // priority / (assets + 590). For modes 2 and 4 it is ((step +
                    // processed/sprites) × 100 + priority) / (assets + 200). For example, step 1,
                    // 5 of 10 sprites, priority 0 and 100 assets give 150 / 300 = 0.5.
                    float per = 0;
                    StateHolder o = AppState.soundPlayer;
                    if (!((ArrayBase) o.secondary).isEmpty()) {
                        float sum = 0;
                        ArrayBaseIterator it = ((ArrayBase) o.secondary).iterator();
                        while (it.hasNext()) {
                            CacheBuildJob dlJob = ((BaseCache) it.next()).location;
                            float jobProgress = 1;
                            if (dlJob != null) {
                                GridCell[] keys = dlJob.assets;
                                byte mode = dlJob.mode;
                                if (mode != 2 && mode != 4) {
                                    if (!dlJob.done) {
                                        int progress = dlJob.processed;
                                        if (progress >= 0) {
                                            jobProgress = (float) (dlJob.priority + progress) / (keys.length + dlJob.sprites);
                                        } else {
                                            jobProgress = (float) dlJob.priority / (keys.length + 590);
                                        }
                                    }
                                } else if (!dlJob.done) {
                                    int currSprite = dlJob.processed;
                                    float parentProgress = 0;
                                    if (currSprite >= 0 && dlJob.sprites >= 1) {
                                        parentProgress = (float) currSprite / dlJob.sprites;
                                    }
                                    float posJobs = keys.length + 200;
                                    jobProgress = ((dlJob.step + parentProgress) * 100.0F + dlJob.priority) / posJobs;
                                }
                            }
                            sum += jobProgress;
                        }
                        per = sum / ((ArrayBase) o.secondary).size;
                    }
                    // availableMemory holds used heap (total minus free) and totalMemory holds max
                    // heap, each in whole MB by integer division; for example, "300 / 512 MB". per
                    // is also passed as the bar ratio.
                    Runtime runtime = Runtime.getRuntime();
                    int mb = 1024 * 1024;
                    long availableMemory = (runtime.totalMemory() - runtime.freeMemory()) / mb;
                    long totalMemory = runtime.maxMemory() / mb;
                    StringBuilder sb = new StringBuilder();
                    sb.append(Strings2.format(925, percentFormat.format(per * 100)));
                    sb.append("\nMemory Info: ");
                    sb.append(availableMemory);
                    sb.append(" / ");
                    sb.append(totalMemory);
                    sb.append(" MB");
                    showMessage(sb.toString(), per);
                    break;
                case 0:
                    // Once assets are ready: not installed goes to 2. Installed with the revision
                    // below target and no forceUpdate goes to 3. Anything else goes to 1.
                    if (UpdateConfig.assetsReady) state = !UpdateConfig.installed ? 2 : ((RevisionReader.revision < UpdateConfig.targetRevision && !UpdateConfig.forceUpdate) ? 3 : 1);
                    break;
                default:
                    break;
            }
        }

        super.update(video);
    }

    /**
     * Clears progressPanel and lays it out again: the status text, then, at spacing 20, the
     * primary button and, only when prompt is true, the secondary one. With prompt false, null is
     * passed in the secondary button's place.
     */
    public final void buildProgressPanel(boolean prompt) {
        BaseChildGroup vertical, topGroups, promptAndButtons;
        {
            Background loginPanelLocal = progressPanel;
            loginPanelLocal.clearPanel();
            vertical = new NodeB(loginPanelLocal);
            topGroups = new NodeB(loginPanelLocal);
            promptAndButtons = new ParallelGroupLayout(loginPanelLocal);
            promptAndButtons.addChild(statusText);
            BaseChildGroup buttonsGroup = new NodeB(loginPanelLocal);
            buttonsGroup.warnUselessGap();
            Widget[] buttons = new Widget[2];
            buttons[0] = primaryButton;
            buttons[1] = prompt ? secondaryButton : null;
            buttonsGroup.addChildren(buttons);
            buttonsGroup.warnUselessGap();
            promptAndButtons.addGroup(buttonsGroup);
            topGroups.addGroup(promptAndButtons);
            BaseChildGroup promptColumn = loginPanelLocal.createSequentialGroup(statusText);
            promptColumn.setSpacing(20);
            promptColumn.addGroup(loginPanelLocal.createParallelGroup(primaryButton, (!prompt ? null : secondaryButton)));
            vertical.addGroup(promptColumn);
            loginPanelLocal.setVerticalLayout(vertical);
            loginPanelLocal.setHorizontalLayout(topGroups);
        }
    }

    /**
     * Posting means the text changes when the sound pool runs ShowMessageTask, not during this
     * call. Plain messages pass a ratio of -1.0F; progress passes its fraction.
     */
    public final void showMessage(String msg, float ratio) {
        ServiceRegistry2.soundPool.post(new ShowMessageTask(this, msg, ratio));
    }

    /**
     * Each panel takes its preferred size and is centred in the root's content area (its origin
     * plus half of the space the panel leaves).
     */
    @Override
    public final void layoutChildren() {
        int newWidth;
        int resizeMode;
        loginPanel.resetLayout();
        Background b = loginPanel;
        // Positions come from appState's content size and inner origin, not this widget's own;
        // mode 2 is used on every axis.
        Widget widget = appState;
        int maxWidth = widget.getInnerX();
        resizeMode = 2;
        newWidth = DuelUtils.scaleIndex(widget.getContentWidth(), b.width, resizeMode, maxWidth);
        int maxHeight = widget.getInnerY();
        loginPanel.setPosition(newWidth, DuelUtils.scaleIndex(widget.getContentHeight(), b.height, 2, maxHeight));
        progressPanel.resetLayout();
        b = progressPanel;
        maxWidth = widget.getInnerX();
        newWidth = DuelUtils.scaleIndex(widget.getContentWidth(), b.width, resizeMode, maxWidth);
        maxHeight = widget.getInnerY();
        progressPanel.setPosition(newWidth, DuelUtils.scaleIndex(widget.getContentHeight(), b.height, 2, maxHeight));
        buttonPanel.resetLayout();
        b = buttonPanel;
        maxWidth = widget.getInnerX();
        newWidth = DuelUtils.scaleIndex(widget.getContentWidth(), b.width, 2, maxWidth);
        maxHeight = widget.getInnerY();
        buttonPanel.setPosition(newWidth, DuelUtils.scaleIndex(widget.getContentHeight(), b.height, 2, maxHeight));
    }

    @Override
    public final void paintContent(DrawContext video) {
        // When applyInsets is set, the background extends left by the left inset and right by the
        // right inset (held in dy). For example, insets 40 and 30 on width 800 paint from x - 40
        // with width 870.
        int dx = 0;
        int dy = dx;
        if (DateFormats.applyInsets) {
            AppState.initPlatform();
            ScreenInfo view = ServiceRegistry2.networkClient;
            dx = view.safeInsetLeft;
            dy = view.safeInsetRight;
        }

        // With no background set, this method paints nothing.
        if (background != null) {
            background.applyLayer(video.renderState, states, x - dx, y, width + dx + dy, height);
        }
    }
}
