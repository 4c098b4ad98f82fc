package app.core;

public class Scrollbar extends Widget {

    public int lastFlingTime;

    /** Told when a drag of the bar's list starts, stops and how far it has got. */
    public ScreenListener listener;

    public Vector32 position;

    public boolean scrollable;

    public Button3 arrowButton;

    public Runnable[] listeners;

    /** The scroll position along the track. */
    public int value;

    /** Moves the bar to value; with notify set, its listeners are told. */
    public void setValue(int value, boolean notify) {
        this.value = value;
        if (notify && listeners != null) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    public int range;

    public void setOverflow(int arg0) {
    }

    public void setTrackLength(int arg0) {
    }

    public Object stepSize;

    public int snapToStep(int arg0) {
        return 0;
    }

    public int extent;

    public Scrollbar() {
    }

    public Scrollbar(int arg0) {
    }
}
