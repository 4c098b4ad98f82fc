/*
 * Lets callers set the horizontal and vertical layout groups of a Background directly.
 */
package app.core;

public class AnchorComponent extends Background {
    public void setHorizontalGroup(BaseChildGroup arg0) {
        this.horizontalGroup = arg0;
    }

    public void setVerticalGroup(BaseChildGroup arg0) {
        this.verticalGroup = arg0;
    }
}
