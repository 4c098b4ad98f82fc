/*
 * Mirrors an ActionItem onto a button. The constructor copies the item's enabled flag and label
 * once. While the button is attached to a draw context, it listens to the host and recopies them,
 * so attach and detach must come in pairs to unregister the listener added on attach.
 */
package app.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class ActionItemButton extends Button3 implements PropertyChangeListener {
    public final ActionItem host;

    public ActionItemButton(ActionItem host) {
        this.host = host;
        refreshFromHost();
    }

    @Override
    public final void attachState(DrawContext state) {
        super.attachState(state);
        this.host.addPropertyChangeListener(this);
    }

    @Override
    public final void detachState(DrawContext state) {
        // Removal goes through the host's changeSupport field directly, and it is skipped when
        // that field is null because nothing can be registered there.
        PropertyChangeSupport changeSupport = this.host.changeSupport;
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(this);
        }
        super.detachState(state);
    }

    public final void refreshFromHost() {
        ActionItem host = this.host;
        setEnabled(host.enabled);
        setIcon(null);
        setText2(host.label);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Any property change, whatever its name, causes a full refresh.
        refreshFromHost();
    }

    @Override
    public String getWidgetType() {
        return "menubtn";
    }
}
