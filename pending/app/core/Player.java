package app.core;

public class Player {
    public boolean active;

    public void setDropState(boolean arg0, boolean arg1) {
    }

    public Object listener;

    public short itemId;

    public TimeSpan itemKind;

    public static int DRAG_ACTIVE;

    public short quantity;

    public boolean isEnabled() {
        return false;
    }

    public Runnable onClick;

    public void setActive(boolean arg0) {
        this.active = arg0;
    }

    public boolean isActive() {
        return active;
    }

    public Player() {
    }

    public Player(short arg0, TimeSpan arg1, short arg2, short arg3, boolean arg4) {
    }

    public void consumeMatching(DrawContext context) {
    }

    public void updateItemView() {
    }

    public void refreshIcon() {
    }

    public void draw(DrawContext context) {
    }

    public void drawOverlay(DrawContext context, int x, int y, int extra) {
    }

    public void onDrop(ItemEntry entry) {
    }

    public boolean onMouseEvent(KeyEvent2 event) {
        return false;
    }

    public void layoutChildren() {
    }

    public void onRefresh(Event3 event) {
    }

    public void setItem(byte itemType, short itemIndex, short itemAmount) {
    }

    public void setName(String arg0) {
    }

    public Object label;

    public void setLargeSize() {
    }

    public Object insetX;

    public Object insetY;

    public void setNameText(Object arg0) {
    }

    public void setText(String arg0) {
    }

    public void setCountText(String arg0) {
    }

    public Object labelText;

    public Object displayTime;

    public Object anchorX;

    public Object anchorY;

    public Object sortKey;

    public boolean inputDisabled;

    public Object tooltip;

    public Object selection;

    public boolean contains(int arg0, int arg1) {
        return false;
    }

    public void setStyleName(String arg0) {
    }

    public void setSize(int arg0, int arg1) {
    }

    public void setMinimumSize(int arg0, int arg1) {
    }

    public void setMaximumSize(int arg0, int arg1) {
    }
}
