package app.core;

public class ItemCountHud extends Widget {
    public Object lastReady;

    public Object lastCount;

    public Object delegate;

    public Object pulseSize;

    public void setDispatch(DispatchTask10 arg0) {
    }

    public static int DEFAULT_SLOT;
}
