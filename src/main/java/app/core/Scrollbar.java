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

    /** Moves the bar to value; with notify set, its listeners are told when it moved. */
    public void setValue(int value, boolean notify) {
        int old = this.value;
        this.value = value;
        if (notify && old != value && listeners != null) {
            for (Runnable listener : listeners) {
                listener.run();
            }
        }
    }

    public int range;

    /**
     * Sets the most value (range): how far the content reaches past the view, as the scroll pane's
     * layout works it out (0 when it fits); a value past it is brought back.
     */
    public void setOverflow(int arg0) {
        this.range = Math.max(0, arg0);
        this.value = computeOffset(this.value);
    }

    /** How far the thumb can be dragged along the track; a drag of this length spans 0..range. */
    public int trackLength;

    public void setTrackLength(int trackLength) {
        this.trackLength = trackLength;
    }

    /** 1 for a horizontal bar (drags move along x), 2 for a vertical one. */
    public int direction;

    /** When a drag last moved the bar, in milliseconds. */
    public long lastUpdate;

    /** The delay, in milliseconds, before a held arrow or track steps the bar again. */
    public int repeatDelay;

    /** The value nearest to v within 0..range. */
    public int computeOffset(int v) {
        return Math.max(0, Math.min(v, this.range));
    }

    /** Sets the delay before a held arrow or track steps the bar again (the repeat timer's next delay). */
    public void animateTo(int delay) {
        this.repeatDelay = delay;
    }

    public Object stepSize;

    public int snapToStep(int arg0) {
        return 0;
    }

    public int extent;

    public Scrollbar() {
    }

    public Scrollbar(int direction) {
        this.direction = direction;
    }
}
