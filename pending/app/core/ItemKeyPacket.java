package app.core;

public class ItemKeyPacket {
    public Object key;
}
