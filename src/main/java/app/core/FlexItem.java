/*
 * setMargin takes one float and does nothing with it.
 */
package app.core;

public class FlexItem {
    public void setMargin(float arg0) {
    }
}
