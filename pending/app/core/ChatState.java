package app.core;

public class ChatState extends Widget {
    /** The chat lines received, oldest first. */
    public final java.util.ArrayList<RequestContext> messages = new java.util.ArrayList<>();

    /** Adds a received line to the panel; fromLog marks a line replayed from the history. */
    public void addMessage(RequestContext message, boolean fromLog) {
        messages.add(message);
    }

    public Object inputState;

    public EditField inputField;

    public boolean collapsed;

    public void showPokemon(PokemonInstance arg0) {
    }

    public void sendMessage(String arg0) {
    }

    public ChatState() {
    }

    public ChatState(Button3 arg0, MainHud arg1) {
    }

    public void setChatMode(Object arg0) {
    }

    public Object connection;

    public ScheduledTask2 pending;

    public void send() {
    }

    public void scrollHistory(int arg0) {
    }

    public EditField input;

    public String target;

    public void setTarget(String arg0) {
        this.target = arg0;
    }

    public void setChannel(MessageType arg0) {
    }

    public void applyTab(ChatTab arg0, ToggleButtonWidget arg1) {
    }
}
