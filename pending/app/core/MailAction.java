package app.core;

public class MailAction {
    public MailAction() {
    }

    public MailAction(MailWindow arg0, int arg1) {
    }
}
