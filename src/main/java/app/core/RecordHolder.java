package app.core;

public final class RecordHolder {
    public int count;
    public Platform4 payload;
}
