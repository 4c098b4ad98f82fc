package app.core;

public class KeepAliveTask4 {
    public void setActive(boolean arg0) {
    }
}
