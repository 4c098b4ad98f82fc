package app.core;

/**
 * The chat panel of the HUD: the lines received, the channel the player talks in and the frame's
 * place on the screen.
 */
public class ChatState extends WidgetBase2 {
    /** The web addresses a chat line may hold (http and https); a click on one opens it. */
    public static final java.util.regex.Pattern PATTERN = java.util.regex.Pattern.compile("https?://\\S+");

    /** The chat lines received, oldest first. */
    public final java.util.ArrayList<RequestContext> messages = new java.util.ArrayList<>();

    /** The lines shown, a row each: the sender's name, a button (ChatCommandHandler), when the line has one, then the text. */
    public final Background lines = new Background();

    /** Adds a received line to the panel; fromLog marks a line replayed from the history. */
    public void addMessage(RequestContext message, boolean fromLog) {
        messages.add(message);
        if (this.lines.horizontalGroup == null) {
            return;
        }
        Widget text = new TextLabel3(message.label);
        Widget name = message.name.isEmpty() ? null : new ChatCommandHandler(new LifecycleOwnerWrapper(this), message.name, message.name);
        this.lines.horizontalGroup.addGroup(this.lines.createSequentialGroup(name, text));
        this.lines.verticalGroup.addGroup(this.lines.createParallelGroup(name, text));
    }

    public Object inputState;

    public EditField inputField;

    /** Whether the player is typing a line: the input field holds the focus. */
    public boolean isInputFocused() {
        return this.inputField != null && this.inputField.hasFocus();
    }

    public boolean collapsed;

    /**
     * Links a creature into the line being typed (a creature shared from its card, ActionTask14, or
     * dropped on the input, DropAction): its name goes in at the cursor, as a player's name does
     * (CommandRunnable), and the input takes the keys. The chat frame carries text alone
     * (WhisperPacket), so the link is the name.
     */
    public void showPokemon(PokemonInstance creature) {
        this.inputField.insertText(creature.getLabel());
        DialogRegistry.focus(this.inputField);
    }

    /** An item picked to show in the chat line; the counterpart of showPokemon for items. */
    public void showItem(ItemEntry item) {
        this.inputField.insertText(item.getText());
        DialogRegistry.focus(this.inputField);
    }

    /**
     * Says a line in the channel picked: the chat frame (WhisperPacket) holds the channel, the
     * text and, for a whisper only, the name it goes to.
     */
    public void sendMessage(String text) {
        AppState.licenseState.connection.sendPacket(new WhisperPacket(this.channel, text, this.channel == MessageType.WHISPER ? this.target : ""));
    }

    public ChatState() {
    }

    /**
     * The HUD's chat panel, placed where the settings keep the chat frame; its input says a line
     * on Enter and takes the channel commands (CommandDispatcher kind 4).
     */
    public ChatState(Button3 arg0, MainHud arg1) {
        this.inputField = new EditField();
        this.inputField.addCallback(new CommandDispatcher(4, this));
        this.lines.setHorizontalGroup(this.lines.createParallelGroup());
        this.lines.setVerticalGroup(this.lines.createSequentialGroup());
        addChild(this.lines);
        addChild(this.inputField);
        layoutFrame();
    }

    /** The lines fill the frame above the input, which takes its own height at the bottom. */
    @Override
    public void layoutChildren() {
        if (this.inputField != null) {
            int inputHeight = this.inputField.getPreferredHeight();
            this.lines.setPosition(0, 0);
            this.lines.setSize(this.width, this.height - inputHeight);
            this.inputField.setPosition(0, this.height - inputHeight);
            this.inputField.setSize(this.width, inputHeight);
        }
    }

    public void setChatMode(Object arg0) {
    }

    public Object connection;

    /**
     * Says the line typed in the input (the Enter key) and empties the input. A line that names a
     * chat command (ChatCommandRegistry) runs it instead, as the console runs its commands: one with
     * its flag set matches by its first word, the others by the whole line. An empty input says
     * nothing, as in the console.
     */
    public void send() {
        String text = this.inputField.getText();
        if (text.isEmpty()) {
            return;
        }
        this.inputField.setText("");
        this.history.add(text);
        this.historyIndex = this.history.size();
        for (Object entry : ChatCommandRegistry.INSTANCE.handlers) {
            NamedHandler command = (NamedHandler) entry;
            if (command.flag ? AddressUtil.matchesWord(text, command.name) : text.equalsIgnoreCase(command.name)) {
                command.handle(text.split(" "));
                return;
            }
        }
        sendMessage(text);
    }

    /** The lines the player typed and sent, oldest first, which the input's up and down keys bring back. */
    public final java.util.ArrayList<String> history = new java.util.ArrayList<>();

    /** The place in history shown in the input; its size while a new line is typed. */
    public int historyIndex;

    /**
     * Puts a line typed before in the input (CommandDispatcher kind 4: the up key, 1, goes back to
     * an older line, the down key, -1, to a newer one); past the newest the input is empty again.
     */
    public void scrollHistory(int step) {
        int index = MathUtils.clampInt(this.historyIndex - step, 0, this.history.size());
        if (index == this.historyIndex) {
            return;
        }
        this.historyIndex = index;
        this.inputField.setText(index < this.history.size() ? this.history.get(index) : "");
    }

    public String target;

    public void setTarget(String arg0) {
        this.target = arg0;
    }

    /** The channel the player's next line goes to. */
    public MessageType channel = MessageType.NORMAL;

    public void setChannel(MessageType channel) {
        this.channel = channel;
    }

    /** Picks the channel the player's lines go to, as its tab does. */
    public void selectChannel(MessageType channel) {
        setChannel(channel);
    }

    /** The long press on a name waiting to open its menu; null when none waits. */
    public ScheduledTask2 pendingTask;

    /** Whether the chat frame stays where it is (it cannot be moved or resized). */
    public boolean locked;

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /** Places the chat frame where the settings keep it. */
    public void layoutFrame() {
        setPosition(DateFormats.chatFrameX, DateFormats.chatFrameY);
        setSize(DateFormats.chatFrameWidth, DateFormats.chatFrameHeight);
    }

    /** The tab whose message types the window shows; null shows every type. */
    public ChatTab tab;

    /** Shows the tab's messages; its toggle is the one checked. */
    public void applyTab(ChatTab tab, ToggleButtonWidget toggle) {
        this.tab = tab;
        invalidateLayout();
    }
}
