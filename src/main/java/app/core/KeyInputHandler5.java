package app.core;

public class KeyInputHandler5 {
    public boolean test(Button3 arg0) {
        return false;
    }

    public KeyInputHandler5() {
    }

    public KeyInputHandler5(int arg0) {
    }
}
