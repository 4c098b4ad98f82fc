package app.core;

public class FooterWidget extends Widget {
    /** The GM panel the footer stands in (MainScene.footer); null for a HUD panel's footer. */
    public MainScene owner;

    public FooterWidget() {
    }

    public FooterWidget(MainScene owner) {
        this.owner = owner;
    }

    public void arrange() {
    }

    public void setSize(Object arg0, Object arg1) {
    }
}
