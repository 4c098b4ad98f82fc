package app.core;

public class EmptyContainer {
    public void setName(String arg0) {
    }

    public void layoutCell(StatusLabel arg0) {
    }
}
