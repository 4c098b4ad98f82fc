package app.core;

public class Scrollbar extends Widget {

    public int lastFlingTime;

    public Object listener;

    public Vector32 position;

    public boolean scrollable;

    public Button3 arrowButton;

    public Runnable[] listeners;

    public void setValue(int arg0, boolean arg1) {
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
