package app.core;

public class Task4 extends Widget {

    public Task4() {
    }

    public Task4(MainHud arg0, SelectionController arg1) {
    }
}
