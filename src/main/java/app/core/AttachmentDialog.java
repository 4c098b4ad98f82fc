package app.core;

public class AttachmentDialog {
    public void setAccountType(short arg0) {
    }

    public void buildGraph(Object arg0) {
    }
}
