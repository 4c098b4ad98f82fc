/*
 * Keeps a current and an initial value, and setCurrent stores the current one; both bounds read as
 * null, and setOnChange and the four-int constructor keep nothing.
 */
package app.core;

public class RangeModel {
    public Object current;

    public Object initial;

    public Object getMinimum() {
        return null;
    }

    public Object getMaximum() {
        return null;
    }

    public void setOnChange(ActionTask arg0) {
    }

    public RangeModel() {
    }

    public RangeModel(int arg0, int arg1, int arg2, int arg3) {
    }

    public void setCurrent(Object arg0) {
        this.current = arg0;
    }
}
