package app.core;

public class EmptyPacket {
}
