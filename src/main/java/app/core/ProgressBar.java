package app.core;

/**
 * A bar that shows how far something has got, from 0 to 1.
 */
public class ProgressBar extends Widget {
    /** How full the bar is, from 0 to 1. */
    public float progress;

    /** How full the bar is, from 0 to 1. */

    public void setProgress(float progress) {
        setValue(progress);
    }

    public void setBarStyle(String arg0) {
    }

    /** A widget given as the bar's content is its tooltip's, as a label's is (the broker's listing dates). */
    @Override
    public void setContent(Widget content) {
        setTooltip(content);
    }

    public void setValue(float value) {
        this.progress = Math.max(0f, Math.min(1f, value));
    }

    public void dispatch(DrawContext context, int first, int second, int third) {
    }

    public int getType() {
        return 0;
    }

    public boolean handle(KeyEvent2 ev) {
        return false;
    }

    public Object displayValue;

    /** Whether the bar's text is drawn over it. */
    public boolean showText;

    public void onDetach( DrawContext c) {
    }
}
