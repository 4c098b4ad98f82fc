package app.core;

/**
 * The value widget's handler: a click on the shown value starts editing; dragging the shown value
 * changes it by the distance dragged (armed while the drag lasts); the editor's keys confirm
 * (enter) or cancel (escape) the edit.
 */
public class FocusTracker implements Runnable, ScreenListener, IntCallback {
    public final EditableValueWidget widget;

    /** True while the shown value is being dragged. */
    public boolean armed;

    public FocusTracker(EditableValueWidget widget) {
        this.widget = widget;
    }

    /** The shown value was clicked. */
    @Override
    public void run() {
        this.widget.enterEdit();
    }

    /** A drag began: the widget keeps the value the drag starts from. */
    @Override
    public void onStart() {
        this.armed = true;
        this.widget.onCancelEdit();
    }

    /** The drag ended where it is; the value it reached stays. */
    @Override
    public void onStop() {
        this.armed = false;
    }

    /** The drag moved; the value follows the horizontal distance from where it began. */
    @Override
    public void onProgress(int deltaX, int deltaY) {
        if (this.armed) {
            this.widget.onValueChanged(deltaX);
        }
    }

    /** A key acted on the editor: enter (66) commits the text, escape (111) leaves it unchanged. */
    @Override
    public void onValue(int keyCode) {
        if (keyCode == 66) {
            this.widget.commitEdit();
        } else if (keyCode == 111) {
            this.widget.exitEdit();
        }
    }
}
