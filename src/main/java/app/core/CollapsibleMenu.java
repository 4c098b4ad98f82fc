/*
 * Builds a two-row table: the first row holds a title and an expand button, and the second holds a
 * toggleable shape that is shown or hidden from a shared ToggleModel. The constructor binds the
 * model to the button, registers two listeners and adds a holder for this menu to items.
 * syncExpanded then applies the model's state to every held menu, updates the button style and
 * relayouts.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CollapsibleMenu extends TableWidget2 {
    public final ToggleButtonWidget expandButton;
    public final AtomicToggle headerToggle;
    /**
     * Holds the holders whose menus syncExpanded updates. The constructor adds one for this menu
     * unless an equal holder is already present.
     */
    public final ArrayList items = new ArrayList();
    public final ToggleModel expandedState;

    public CollapsibleMenu(String title, boolean initiallyExpanded) {
        ToggleModel toggleModel = new ToggleModel(initiallyExpanded);
        this.expandedState = toggleModel;
        toggleModel.postToBackground(new CollapsibleListener(this, 0));
        ToggleController titleController = new ToggleController(title);
        titleController.controller = this;
        TableWidget2 headerLayout = new TableWidget2();
        ConditionalSizeActor background = new ConditionalSizeActor();
        AtomicToggle headerShape = new AtomicToggle(background);
        headerShape.flag = new AtomicBoolean(false);
        OwnerElapsedTimer fader = new OwnerElapsedTimer(headerShape);
        ColorValue white = ColorValue.WHITE;
        ColorFader colorFader = new ColorFader(fader, white);
        headerShape.fader = colorFader;
        colorFader.addEndRunnable(new DeferredAction10(8, headerShape));
        this.headerToggle = headerShape;
        this.expandButton = new ToggleButtonWidget();
        ((ToggleState) this.expandButton.state).setSource(this.expandedState);
        Layout2 layout = this.model;
        Layout2 layoutSpacing = layout;
        layoutSpacing.setSpacing(8.0f);
        this.expandButton.setStyleName(this.expandedState.enabled ? "expandbutton-open" : "expandbutton-closed");
        this.expandButton.invalidate();
        // The expand button starts hidden, and nothing in this class makes it visible.
        this.expandButton.visible = false;
        Cell2 headerCell = headerLayout.model.add(titleController);
        headerCell.fillX();
        headerCell.fillY();
        headerCell.pad(6.0f);
        Cell2 toggleCell = headerLayout.model.add(this.expandButton);
        toggleCell.padLeft(2.0f);
        toggleCell.pad(4.0f);
        // Starts the shape active or inactive to match the initial state; syncExpanded keeps it in
        // step afterwards.
        this.headerToggle.setActive(this.expandedState.enabled);
        layout.row();
        Cell2 headerLayoutCell = layout.add(headerLayout);
        headerLayoutCell.fillX();
        headerLayoutCell.fillY();
        layout.row();
        Cell2 shapeCell = layout.add(this.headerToggle);
        shapeCell.fillX();
        shapeCell.fillY();
        // Gives the second row's cell a minimum height of 20.
        shapeCell.setMinHeight(20.0f);
        setStyleName("collapsiblemenu");
        ServiceRegistry2.soundPool.post(new CollapsibleListener(this, 1));
        ResourceHolder3 sibling = new ResourceHolder3(this);
        if (!this.items.contains(sibling)) {
            this.items.add(sibling);
        }
    }

    /**
     * Applies the model's enabled flag. While collapsed, each held menu's shape cell is marked
     * ignore and the shape is made inactive; expanding reverses both. relayout runs last so the
     * table picks up the changed cells and the new button style.
     */
    public final void syncExpanded() {
        ToggleModel model = this.expandedState;
        boolean expanded = model.enabled;
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            ResourceHolder3 holder = (ResourceHolder3) it.next();
            CollapsibleMenu menu = holder.handle;
            AtomicToggle header = menu.headerToggle;
            Cell2 cell = menu.model.cellOf(header);
            cell.ignore = !expanded;
            header.setActive(expanded);
        }
        String styleName = model.enabled ? "expandbutton-open" : "expandbutton-closed";
        Widget widget = this.expandButton;
        widget.setStyleName(styleName);
        widget.invalidate();
        relayout();
    }

    public final AtomicToggle getHeaderToggle() {
        return this.headerToggle;
    }

    @Override
    public final void setStyle(SharedLoggerContract event) {
        super.setStyle(event);
    }
}
