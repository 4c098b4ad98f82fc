package app.core;

/** The PC screen's box view: holds the box shown (its grid, or the bench list), which fills it. */
public class InfoPanel extends Widget {
    @Override
    public void layout() {
        for (Widget child : children) {
            child.setPosition(0, 0);
            child.setSize(width, height);
        }
    }
}
