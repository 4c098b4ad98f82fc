/*
 * Holds a widget's label, enabled flag and property change support; adding a listener registers
 * nothing.
 */
package app.core;

import java.beans.PropertyChangeSupport;

public class Widget4 {
    public void addPropertyChangeListener(ActionItemButton arg0) {
    }

    public PropertyChangeSupport changeSupport;

    public boolean enabled;

    public String label;
}
