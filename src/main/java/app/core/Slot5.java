package app.core;

public class Slot5 extends Button3 {

    /** A move's description, the button's tooltip (its callers name it so): kept as Widget's setTooltip keeps it. */
    public void setDetail(Object arg0) {
        setTooltip(arg0);
    }

    /** The second sprite, beside the main one (sprite, also read as icon). */
    public AnimatedSprite subSprite = new AnimatedSprite(this);

    /** The button's main sprite, under both names its readers use. */
    {
        this.sprite = this.icon = new AnimatedSprite(this);
    }

    /**
     * The move's multiplier on the target (0 where no one target is known), its category (null for
     * none) and its highlight, as the battle gives them beside the move's title and PP line.
     */
    public double multiplier;
    public ButtonState category;
    public boolean highlighted;

    public void setStatusInfo(double arg0, ButtonState arg1, boolean arg2) {
        this.multiplier = arg0;
        this.category = arg1;
        this.highlighted = arg2;
        this.effectiveness = arg1 == null ? null : arg0 + "x";
        invalidateLayout();
    }

    public static Object defaultHeight() {
        return null;
    }

    public static Object defaultWidth() {
        return null;
    }

    public DispatchTask24 dragHandler;

    /** The left of the screen's area for windows (the root's inner x). */
    public static int getWidthScale() {
        return App.instance.getInnerX();
    }

    /** The width of the screen's area for windows (the root's inner width). */
    public static int getWidthLimit() {
        return App.instance.getContentWidth();
    }

    /** The top of the screen's area for windows (the root's inner y). */
    public static int getHeightScale() {
        return App.instance.getInnerY();
    }

    /** The height of the screen's area for windows (the root's inner height). */
    public static int getHeightLimit() {
        return App.instance.getContentHeight();
    }

    /** The GUI's width (the root's). */
    public static int screenWidth() {
        return App.instance.width;
    }

    /** The GUI's height (the root's). */
    public static int screenHeight() {
        return App.instance.height;
    }

    /** The frame drawn around the slot. */
    public final FrameStyle frame = new FrameStyle();

    /**
     * Keeps the slot's line apart from its title (the move-learn panel's and an item slot's label, a
     * count, beside the title setText2 gives), as Widget's label; Button3's would make it the title.
     */
    public void setLabel(Object arg0) {
        this.label = arg0 == null ? null : arg0.toString();
        invalidate();
    }

    @Override
    public void setLabel(String label) {
        setLabel((Object) label);
    }

    /** The GUI's width, where the game's menu slides in from (GameMenuPanel). */
    public static float getScreenWidth() {
        return screenWidth();
    }

    /** The GUI's width, as getScreenWidth (the menu strip slides back to it). */
    public static int getScreenSize() {
        return screenWidth();
    }

    public TimeSpan channelType;

    /**
     * Takes the window off the screen (the channel list's back key, as its buttons): closed, off its
     * parent, so the HUD's channel entry makes it anew.
     */
    public static void dismiss(Widget window) {
        DialogRegistry.unregister(window);
        window.close();
    }

    /** The left of the screen's area for windows, as getWidthScale. */
    public static int screenLeft() {
        return App.instance.getInnerX();
    }

    /** The top of the screen's area for windows, as getHeightScale. */
    public static int screenTop() {
        return App.instance.getInnerY();
    }

    public Slot5() {
    }

    /** The smaller line under the button's title. */
    public String subtitle;

    /** A button showing a title with a subtitle under it. */
    public Slot5(String title, String subtitle) {
        setText2(title);
        this.subtitle = subtitle;
    }

    /** A further line under the subtitle (the broker's boxes show a price there); null for none. */
    public String subText;

    public void setSubText(String text) {
        this.subText = text;
        invalidateLayout();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        invalidateLayout();
    }

    /**
     * Draws the button's text, then what lies over it (drawOverlay) from its inner top left, and its
     * line (setLabel) on its bottom line at the right. Choice: nothing in the code places the line
     * (placeCount is empty), so it stands where the effectiveness does not.
     */
    @Override
    public void paint(DrawContext context) {
        super.paint(context);
        CanvasState canvas = (CanvasState) context.renderState;
        canvas.translate(this.x, this.y);
        drawOverlay(context, getInnerX(), getInnerTop(), 0);
        if (this.label != null && this.renderer != null) {
            FontRenderer font = (FontRenderer) this.renderer;
            font.drawText(this.states, getInnerX() + getInnerWidth() - font.computeDisplayedTextWidth(this.label),
                    getInnerTop() + getInnerHeight() - font.getLineHeight(), this.label);
        }
        canvas.translate(-this.x, -this.y);
    }

    /**
     * The move's effectiveness on the target, as the battle shows it (its multiplier, "1.0x" in the
     * fallback); null where no target's category is given (no one target).
     */
    public String effectiveness() {
        return this.effectiveness;
    }

    private String effectiveness;

    /**
     * Draws the effectiveness on the button's bottom line in its font, as its title is drawn. Of what
     * setStatusInfo keeps, only the multiplier is drawn: the category's name (ButtonState.toString)
     * and the highlight have no text or style in the code; the "x" is the count's sign (ItemSlotBase).
     */
    public void drawOverlay(DrawContext handle, int x, int y, int opacity) {
        String line = effectiveness();
        if (line != null && this.renderer != null) {
            FontRenderer font = (FontRenderer) this.renderer;
            font.drawText(this.states, x, y + getInnerHeight() - font.getLineHeight(), line);
        }
    }

    /** The slot's input step, as its subclasses override it (onMouseEvent), ahead of the button's. */
    @Override
    public boolean handleInput(KeyEvent2 event) {
        return onMouseEvent(event);
    }

    public boolean onMouseEvent(KeyEvent2 event) {
        return super.handleInput(event);
    }

    public void layoutButtons() {
    }

    public void onEvent(SharedLoggerContract event) {
    }

    public void refreshLayout(SharedLoggerContract label) {
    }

    /** Gives the button its tooltip's text (Widget's setTooltip). */
    public void setTooltip(String text) {
        setTooltip((Object) text);
    }

    /** A move's PP line goes under its title, as the button's subtitle. */
    @Override
    public void setHint(String hint) {
        setSubtitle(hint);
    }

    public Object biasX;

    public Object biasY;

    public void setupSlots() {
    }

    public void onLayout(SharedLoggerContract reporter) {
    }

    public void setProgress(double arg0, Object arg1, boolean arg2) {
    }

    public Object anchor;

    public void setCssClass(String arg0) {
    }

    public Object opacity;

    public Object textLimit;

    public void placeTitle(int arg0, int arg1) {
    }

    public void placeIcon(int arg0, int arg1) {
    }

    public void placeCount(int arg0, int arg1) {
    }

    public Object tile;
}
