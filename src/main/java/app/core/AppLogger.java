package app.core;

public class AppLogger {
    public void error(String arg0, Exception arg1) {
    }

    public void info(String arg0) {
    }

    public void info(String arg0, Integer arg1) {
    }
}
