/*
 * Kinds of touch events that can be reported: a click, a double click or a layout event.
 */
package app.core;

public enum TouchEventType {
    CLICK, DOUBLE_CLICK, LAYOUT
}
