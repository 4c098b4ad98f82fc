package app.core;

public class ChatTab {
    public byte id;
}
