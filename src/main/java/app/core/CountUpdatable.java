package app.core;

public class CountUpdatable {
    public void updateCounts() {
    }
}
