package app.core;

public class ReplayChunk {
    public int index;

    public Object buffer;
}
