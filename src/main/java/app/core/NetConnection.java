package app.core;

public class NetConnection {
    public void disconnect() {
    }
}
