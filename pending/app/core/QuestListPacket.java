package app.core;

public class QuestListPacket {
    public Object quality;

    public Object mode;

    public Object slot;
}
