package app.core;

public class ItemSlotView {
    public double width;

    public Object height;

    public AnimatedSprite icon;

    public void setStyleName(String arg0) {
    }

    public void setItem(ItemEntry arg0) {
    }

    public ItemSlotView() {
    }

    public ItemSlotView(short arg0, TimeSpan arg1, short arg2, short arg3, boolean arg4) {
    }
}
