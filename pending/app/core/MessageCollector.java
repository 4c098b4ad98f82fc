package app.core;

public class MessageCollector {
    public MessageCollector() {
    }

    public MessageCollector(MultiSelection arg0, int arg1, StringBuilder arg2) {
    }
}
