package app.core;

public interface HeartbeatInfo {
}
