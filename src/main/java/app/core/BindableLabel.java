/*
 * A menu button bound to a SpriteMenuButtonFactory model. The constructor cuts its icon from one
 * texture region and copies the model's label and enabled flag through refresh. Between
 * attachState and detachState it listens to the model and refreshes on every property change. run
 * asks the host MenuManager to open the submenu for this index and focuses the widget it returns.
 */
package app.core;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public final class BindableLabel extends ResizableButton implements Runnable,
        PropertyChangeListener {
    public final SpriteMenuButtonFactory source;
    public final SpriteMenuButtonFactory model;
    public final MenuManager host;
    public final int index;

    public BindableLabel(SpriteMenuButtonFactory model, MenuManager host, int index, TextureCache region, int col,
                   int row) {
        super(model.label, 0, 0);
        this.model = this.source = model;
        AnimatedSprite icon = this.sizer;
        TextureCache[] regions = {region};
        icon.setRegions(regions);
        int size = model.rows;
        // Offset and size both scale with model.rows: rows 2, col 3, row 1 gives offset (6, 2) and
        // a 48 by 48 icon.
        icon.setOffset(col * size, row * size);
        size *= 24;
        icon.setSize(size, size);
        this.refresh();
        this.host = host;
        this.index = index;
        this.addListener(this);
    }

    @Override
    public final void attachState(DrawContext world) {
        super.attachState(world);
        this.model.addPropertyChangeListener(this);
    }

    public final void refresh() {
        ActionItem model = this.model;
        this.setEnabled(model.enabled);
        this.setTooltip(null);
        this.setText2(model.label);
    }

    @Override
    public final void detachState(DrawContext world) {
        PropertyChangeSupport changeSupport = this.model.changeSupport;
        // A model whose changeSupport is null skips the removal, so detaching still reaches the
        // superclass.
        if (changeSupport != null) {
            changeSupport.removePropertyChangeListener(this);
        }
        super.detachState(world);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent ignored) {
        this.refresh();
    }

    @Override
    public final void run() {
        Widget submenu = this.host.openSubmenu(this.index, this.source, this, true);
        if (submenu != null) {
            submenu.requestFocus();
        }
    }
}
