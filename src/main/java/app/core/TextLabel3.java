package app.core;

/**
 * A label: a text widget that shows one text (TextWidget keeps the text, its alignment and size).
 */
public class TextLabel3 extends TextWidget {

    /** When set, a change of text lays the label out again. */
    public boolean autoLayout;

    public void setText3(String text) {
        setText(text);
        if (autoLayout) {
            invalidate();
        }
    }

    /** The whole text a label cut short scrolls through (startScroll); null while it does not. */
    public String scrollText;
    /** The pause in milliseconds before the cut text starts to scroll. */
    public int delay;

    /** Has the label scroll through the whole text it shows cut short. */
    public void startScroll(String text) {
        this.scrollText = text;
    }

    /** What is told of the label's events: LAYOUT each time the label is laid out. */
    public EnumCallback[] listeners;

    public final void addChild(EnumCallback listener) {
        this.listeners = (EnumCallback[]) CompatHelpers.appendToArray(this.listeners, listener, EnumCallback.class);
    }

    @Override
    public void layout() {
        super.layout();
        CompatHelpers.notifyListeners(this.listeners, TouchEventType.LAYOUT);
    }

    public void setDetail(String arg0) {
    }

    public void draw(Object arg0) {
    }

    public boolean wrapText = true;

    public Object autoScale;

    public Object disabled;

    public void setLabelFor(Widget arg0) {
    }

    /** The texts put in the key's tokens by setKey (GuildWindow's member count and its limit). */
    public Object args;

    /** Shows the text of the key with args in its tokens (as LocalizedLabel's refresh does). */
    public void setKey(int key) {
        setText3(Strings2.format(key, (Object[]) this.args));
    }

    public void updateSize() {
    }

    public void setTooltip(String arg0) {
    }

    /** A widget given as the label's content is its tooltip's, as its text is (setContent(String): the broker's item info). */
    @Override
    public void setContent(Widget content) {
        setTooltip((Object) content);
    }

    /** The width the label's text wraps to: the label's own width. */
    public int getWrapWidth() {
        return this.width;
    }

    public TextLabel3() {
    }

    /**
     * A label showing the given text; any other content leaves it empty.
     */
    public TextLabel3(Object content) {
        this();
        if (content instanceof String) {
            setText((String) content);
        }
    }

    public void doDraw(DrawContext context) {
    }

    public void applyStyle(SharedLoggerContract contract) {
    }

    public void fireLayout() {
    }

    public void arrange(SharedLoggerContract contract) {
    }

    public int getPreferredWidth2() {
        return 0;
    }

    public void updateText() {
    }

    public void render(DrawContext ctx, int mouseX, int mouseY, int partialTick) {
    }

    public void setAlignment(Object arg0) {
        if (arg0 instanceof Alignment2) {
            setAlignment((Alignment2) arg0);
        }
    }

    public void tick() {
    }

    /** The font the label measures and draws its text with. */
    public MarkerInterface graphics;

    public Object labelStyle;
}
