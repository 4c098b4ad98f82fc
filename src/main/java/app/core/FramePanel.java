/*
 * setActive and pack both return at once and change nothing.
 */
package app.core;

public class FramePanel {
    public void setActive(boolean arg0) {
    }

    public void pack() {
    }
}
