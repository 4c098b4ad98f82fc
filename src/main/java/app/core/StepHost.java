package app.core;

/**
 * The login screen the login steps (StepRunnable) drive: the status and ready buttons, the
 * loading, section and login windows, the saved-account pager and the user and password fields.
 */
public class StepHost extends Widget {

    /** The root the screen shows its messages and dialogs through. */
    public final App app;

    /** The login state the screen was last brought in line with. */
    public SessionState currentState;

    /** The button that starts a login; its text says what the login is doing. */
    public final Button3 statusButton = new Button3();

    /** The button that goes into the game once the wait is over. */
    public final Button3 readyButton = new Button3();

    /** The main view (terms of service) shown while the login waits on the player. */
    public final Widget mainWidget = new Widget();

    /** Shown while the login loads. */
    public final WidgetBase2 loadingPanel = new WidgetBase2();

    /** The window with the server's sections, laid out by layoutRoot. */
    public final WidgetBase2 panel = new WidgetBase2();

    public final Background layoutRoot = new Background();

    /** The window asking for the login code. */
    public final LoginWindow loginWindow = new LoginWindow();

    public final TermsStorage storage = new TermsStorage();

    /** Set once the terms were shown (step 5); the ready button waits for it. */
    public boolean confirmed;

    public final ReadyTimer timer = new ReadyTimer();

    /** The saved accounts; removable while the one shown may be deleted. */
    public final PagerHolder pagerHolder = new PagerHolder();

    public boolean removable;

    /** Whether a later account follows the one shown. */
    public boolean hasNext;

    public final EditField userEdit = new EditField();

    public final EditField passwordEdit = new EditField();

    /** The login form: the user and password fields over the status button. */
    public final Background loginPanel = new Background();

    public StepHost(App app) {
        this.app = app;
        this.reload();
        this.passwordEdit.masked = true;
        // The name and password saved in the settings (LoginSettings; empty by default) fill the form.
        this.userEdit.setText(LoginSettings.username);
        this.passwordEdit.setText(LoginSettings.password);
        // The button says it logs in (1000) from the start, as it does again when an attempt ends (StepRunnable).
        this.statusButton.setText2(Strings2.get(1000));
        this.statusButton.addListener(this::login);
        this.loginPanel.setName("login-panel");
        this.loginPanel.setHorizontalLayout(this.loginPanel.createParallelGroup(this.userEdit, this.passwordEdit, this.statusButton));
        this.loginPanel.setVerticalLayout(this.loginPanel.createSequentialGroup(this.userEdit, this.passwordEdit, this.statusButton));
        this.addChild(this.loginPanel);
        // The windows the login steps show, place and hide (StepRunnable step 0); none shows at first.
        this.panel.setContent(this.layoutRoot);
        for (Widget window : new Widget[] {this.mainWidget, this.loadingPanel, this.panel, this.loginWindow}) {
            this.addChild(window);
            window.setActive(false);
        }
    }

    /**
     * The form, the loading panel, the code window and the section panel take their preferred
     * sizes and are centred in the screen, as the login screen's panels are (step 10 centres the
     * section panel's height in the screen's width too, before its rows are laid out: off the
     * screen); the main view fills the screen.
     */
    @Override
    public void layoutChildren() {
        for (Widget form : new Widget[] {this.loginPanel, this.loadingPanel, this.loginWindow, this.panel}) {
            form.pack();
            form.setPosition(DuelUtils.scaleIndex(this.getContentWidth(), form.width, 2, this.getInnerX()), DuelUtils.scaleIndex(this.getContentHeight(), form.height, 2, this.getInnerY()));
        }
        this.mainWidget.setSize(this.width, this.height);
    }

    /**
     * The status button's action: a login with the name and password typed. The login state is
     * made from them and waits for the login server's handshake (ClientSession sends the login
     * then); the server is reached off the GL thread (DeferredAction4 13). No saved account token
     * and no quick-play flag go with it: nothing on the form sets them yet.
     */
    public void login() {
        HashedPasswordLogin login = new HashedPasswordLogin(this.userEdit.getText(), this.passwordEdit.getText(), false, null);
        login.state = SessionState.HANDSHAKE_PENDING;
        AppState.loginState = login;
        this.setBusy(false);
        TaskScheduler.INSTANCE.execute(new DeferredAction4(13));
    }

    /** Each frame the screen is brought in line with the login state (step 0), then its children update. */
    @Override
    public void update(DrawContext context) {
        new StepRunnable(this, 0).run();
        super.update(context);
    }

    /** Whether the status button takes a new login: false while one runs. */
    public void setBusy(boolean enabled) {
        this.statusButton.setEnabled(enabled);
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    /** Shows the next saved account, if there is one. */
    public void advance() {
        Pager pager = this.pagerHolder.pager;
        if (pager.index < pager.items.size() - 1) {
            pager.index++;
        }
        this.setHasNext(pager.index != pager.items.size() - 1);
    }

    /** Reads the saved accounts again and shows the first. */
    public void reload() {
        Pager pager = this.pagerHolder.pager;
        pager.items = CredentialStore.loadCredentials();
        pager.index = 0;
        this.removable = !pager.items.isEmpty();
        this.setHasNext(pager.items.size() > 1);
    }
}
