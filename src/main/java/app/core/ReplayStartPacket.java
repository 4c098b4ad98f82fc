package app.core;

public class ReplayStartPacket {
}
