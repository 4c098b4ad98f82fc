/*
 * Keeps a column span and two object fields; its sizing and spacing methods do nothing, and
 * setHeight returns null.
 */
package app.core;

public class LayoutCell {
    public void setPadding(float arg0) {
    }

    public Object setHeight(float arg0) {
        return null;
    }

    public void pad(float arg0) {
    }

    public int colspan;

    public void expandX() {
    }

    public void fillX() {
    }

    public void setMargin(float arg0) {
    }

    public Object layout;

    public void resetFlags() {
    }

    public Object span;
}
