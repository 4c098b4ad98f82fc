package app.core;

public class MailList {
    public MailList() {
    }

    public MailList(MailWindow arg0, boolean arg1) {
    }

    public void refresh() {
    }

    public Widget panel;

    public void loadPage(short arg0) {
    }
}
