package app.core;

public class ChatState extends Widget {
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
