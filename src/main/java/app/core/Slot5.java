package app.core;

public class Slot5 extends Button3 {

    public void setEnabled(boolean arg0) {
        this.enabled = arg0;
    }

    public void setDetail(Object arg0) {
    }

    /** The second sprite, beside the main one (sprite, also read as icon). */
    public AnimatedSprite subSprite = new AnimatedSprite(this);

    /** The button's main sprite, under both names its readers use. */
    {
        this.sprite = this.icon = new AnimatedSprite(this);
    }

    public void setStatusInfo(double arg0, ButtonState arg1, boolean arg2) {
    }

    public static Object defaultHeight() {
        return null;
    }

    public static Object defaultWidth() {
        return null;
    }

    public DispatchTask24 dragHandler;

    public static int getWidthScale() {
        return 0;
    }

    public static int getWidthLimit() {
        return 0;
    }

    public static int getHeightScale() {
        return 0;
    }

    public static int getHeightLimit() {
        return 0;
    }

    public static int screenWidth() {
        return 0;
    }

    public static int screenHeight() {
        return 0;
    }

    /** The frame drawn around the slot. */
    public final FrameStyle frame = new FrameStyle();

    public void setLabel(Object arg0) {
    }

    public static float getScreenWidth() {
        return 0f;
    }

    public static int getScreenSize() {
        return 0;
    }

    public TimeSpan channelType;

    public static int screenLeft() {
        return 0;
    }

    public static int screenTop() {
        return 0;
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

    public void draw(DrawContext context) {
    }

    public void drawOverlay(DrawContext handle, int x, int y, int opacity) {
    }

    public boolean onMouseEvent(KeyEvent2 event) {
        return false;
    }

    public void layoutButtons() {
    }

    public void onEvent(SharedLoggerContract event) {
    }

    public void refreshLayout(SharedLoggerContract label) {
    }

    public void setTooltip(String arg0) {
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
