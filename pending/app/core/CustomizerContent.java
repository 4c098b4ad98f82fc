package app.core;

/**
 * The avatar customizer's content pane: it keeps the customizer it belongs to and what the
 * customizer was opened with (mode, widget type, app and the character's key).
 */
public class CustomizerContent extends Widget {
    public AvatarCustomizer customizer;

    public Quality mode;

    public byte widgetType;

    public App app;

    public TimeSpan session;

    public CustomizerContent() {
    }

    public CustomizerContent(AvatarCustomizer customizer, Quality mode, byte widgetType, App app, TimeSpan session) {
        this.customizer = customizer;
        this.mode = mode;
        this.widgetType = widgetType;
        this.app = app;
        this.session = session;
    }
}
