package app.core;

/**
 * A popup that holds a menu's open pages, opened on the draw context of the widget it was opened
 * for (ownerWidget); owner is the menu it opens under, null for a top menu.
 */
public class MenuContainer extends Widget {
    public MenuContainer owner;

    /** The widget the popup was opened for; its draw context shows the popup. */
    public Widget ownerWidget;

    public boolean dismissOnOutside = true;

    /** The widget that held the focus as the popup opened; its close gives the focus back to it. */
    public Object heldFocus;

    public MenuContainer() {
    }

    public MenuContainer(Widget ownerWidget) {
        this.ownerWidget = ownerWidget;
    }

    /** How many items the container holds. */
    public int childCount() {
        return children.size();
    }

    /** Closes every open page. */
    public void clearWidgets() {
        while (childCount() > 0) {
            removeChildAt(childCount() - 1);
        }
    }

    /**
     * Opens the popup in the owner widget's draw context, filling it; false when the owner is not
     * shown in one.
     */
    public boolean attachToParent() {
        DrawContext drawContext = ownerWidget == null ? null : ownerWidget.drawContext;
        if (drawContext == null) {
            return false;
        }
        this.heldFocus = DialogRegistry.active;
        drawContext.addWindow(this);
        this.setPosition(0, 0);
        this.setSize(drawContext.width, drawContext.height);
        this.setActive(true);
        this.invalidateLayout();
        return true;
    }

    /** The area the pages may take: the game's view. */
    public int getAreaWidth() {
        Config6 loop = AppState.gameLoop;
        return loop == null || loop.viewport == null ? width : (int) loop.viewport.viewWidth;
    }

    public int getMinX() {
        return 0;
    }

    public int getAreaHeight() {
        Config6 loop = AppState.gameLoop;
        return loop == null || loop.viewport == null ? height : (int) loop.viewport.viewHeight;
    }

    public int getMinY() {
        return 0;
    }

    /** The deepest open page, or the container itself when none is open. */
    public Widget resolveTop() {
        return childCount() > 0 ? childAt(childCount() - 1) : this;
    }


    /** The open page an event goes to: the deepest one, or the container. */
    public Widget findTarget(KeyEvent2 event) {
        return resolveTop();
    }

    /** Whether the container takes events meant for its pages. */
    public boolean acceptsInput(KeyEvent2 event) {
        return true;
    }

    /**
     * Closes the popup: it leaves its draw context, and a focus left inside it (on its entry, as a
     * menu takes it when it opens: KeyboardMenuManager.finish) goes back to the widget that held it.
     */
    public void dismissPopup() {
        for (Object up = DialogRegistry.active; up instanceof Widget; up = ((Widget) up).parent) {
            if (up == this) {
                DialogRegistry.restoreFocus(this.heldFocus);
                break;
            }
        }
        DrawContext drawContext = this.drawContext;
        if (drawContext != null) {
            drawContext.removeWindow(this);
        }
        if (ownerWidget != null) {
            ownerWidget.invalidateLayout();
        }
    }

    /** Closes the popup as dismissPopup does (a menu's back key on its first page). */
    @Override
    public void dismiss() {
        dismissPopup();
    }

    public void layoutSlot() {
    }

    public String getWidgetType() {
        return "menumanager";
    }

    public boolean handleInput(KeyEvent2 e) {
        return super.handleInput(e);
    }
}
