package app.core;

/**
 * A window over the HUD that shows a move's detail text (DispatchTask case 19 of
 * DispatchTask11), with a close button that takes it off the HUD.
 */
public final class SpeciesWindow extends Widget {
    public final MainHud hud;
    public final TextLabel3 textView;
    public final Button3 closeButton;

    public SpeciesWindow(MainHud hud, String text) {
        this.hud = hud;
        this.setName("species-window");
        this.textView = new TextLabel3(text);
        this.closeButton = new Button3(Strings2.get(MessageKeys.CLOSE));
        this.closeButton.addListener(() -> hud.removeChild(this));
        this.addChild(this.textView);
        this.addChild(this.closeButton);
        this.pack();
    }
}
