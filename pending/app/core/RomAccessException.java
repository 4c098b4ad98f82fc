package app.core;

public class RomAccessException {
    public void printStackTrace() {
    }
}
