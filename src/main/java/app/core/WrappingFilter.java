/*
 * Menu whose decorate wraps the parent's widget in a ListWidget with scrollbar policy 2 and
 * unclipped content.
 */
package app.core;

public class WrappingFilter extends Menu2 {

    public final boolean wrapEnabled;

    public WrappingFilter() {
        this.wrapEnabled = true;
    }

    public WrappingFilter(String name) {
        super(name);
        this.wrapEnabled = true;
    }

    @Override
    public final Widget decorate(MenuManager menuManager, int i, Widget widget) {
        Widget result = super.decorate(menuManager, i, widget);
        // Both constructors set the final wrapEnabled to true, so every instance wraps.
        if (this.wrapEnabled) {
            ListWidget listWidget = new ListWidget(result);
            listWidget.setScrollbarPolicy(2);
            listWidget.markLayoutDirty();
            result = listWidget;
            listWidget.clipContent = false;
        }
        return result;
    }
}
