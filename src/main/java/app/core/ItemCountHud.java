package app.core;

public class ItemCountHud extends Widget {
    /** The slot's sprite (the effects panel sets its tile and size, its layout centres it). */
    {
        this.sprite = new AnimatedSprite(this);
    }

    public Object lastReady;

    public Object lastCount;

    public Object delegate;

    public Object pulseSize;

    public void setDispatch(DispatchTask10 arg0) {
    }

    public static int DEFAULT_SLOT;
}
