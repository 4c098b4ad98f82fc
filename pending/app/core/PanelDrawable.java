package app.core;

public class PanelDrawable {
    public PanelDrawable() {
    }

    public PanelDrawable(TownMap arg0) {
    }
}
