/*
 * Abstract base for an action that builds its own Widget through createItem, keeps an enabled flag
 * that can notify listeners, and sets a widget's style name from either its custom label or a name
 * the caller passes in.
 */
package app.core;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public abstract class ActionItem {
    public PropertyChangeSupport changeSupport;
    public String customLabel;
    public boolean enabled = true;
    public String label;

    public ActionItem() {
    }

    public ActionItem(String str) {
        this.label = str;
    }

    public abstract Widget createItem(MenuManager accessibilityLens2, int i);

    public final void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
        // The support object is created only when the first listener is added, so an item with no
        // listeners has none and setEnabled skips notification.
        if (this.changeSupport == null) {
            this.changeSupport = new PropertyChangeSupport(this);
        }
        this.changeSupport.addPropertyChangeListener(propertyChangeListener);
    }

    /**
     * The new value is stored before firing. PropertyChangeSupport sends no event when the old and
     * new values are equal, so setting the same state twice notifies nobody.
     */
    public final void setEnabled(boolean z) {
        boolean z2 = this.enabled;
        this.enabled = z;
        PropertyChangeSupport propertyChangeSupport = this.changeSupport;
        if (propertyChangeSupport != null) {
            propertyChangeSupport.firePropertyChange("enabled", z2, z);
        }
    }

    public final void applyLabel(Widget widget, String str) {
        String str2 = this.customLabel;
        // customLabel, when set, overrides the style name passed by the caller.
        if (str2 != null) {
            widget.setStyleName(str2);
        } else {
            widget.setStyleName(str);
        }
    }
}
