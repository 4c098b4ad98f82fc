/*
 * Supplies and lays out the widget for a tree table's node cell. Under a WidgetCellRenderer host,
 * prepareCell wraps a toggle button and the host's resolved widget in a WidgetChain. Otherwise it
 * returns a bare toggle button, or null for a node with no children. drawCell then positions that
 * widget, indented by level times indentWidth, and sizes it. It also places the chain's parent
 * widget to the right of the button. Both methods branch on the same current host, so drawCell
 * expects the widget that prepareCell produced for that host.
 */
package app.core;

public final class TreeNodeCellRenderer extends CellRenderer {

    public TreeNodeExpansion nodeModel;

    public TreeNodeCellRenderer(TreeTableModel tableModel) {
        super(tableModel);
    }

    @Override
    public final void drawCell(Widget widget, int width, int height, int renderWidth, int renderHeight) {
        // For example, level 2 and indentWidth 16 give an indent of 32. With renderWidth 100, that
        // leaves 68. A 20-wide button then gets min(max(0, 68), 20) = 20, and a negative remainder
        // clamps to 0.
        int indent = level * indentWidth;
        int widthWithIndent = renderWidth - indent;
        int widgetWidth = Math.min(Math.max(0, widthWithIndent), buttonSize.width);
        widget.setPosition(width + indent, DuelUtils.scaleIndex(renderHeight, buttonSize.height, 2, height));
        SceneHost sceneHost = current;
        boolean isRenderer = sceneHost instanceof WidgetCellRenderer;
        if (isRenderer) {
            WidgetCellRenderer renderer3 = (WidgetCellRenderer) sceneHost;
            // The cast assumes that prepareCell returned a WidgetChain for this host type.
            WidgetChain widgetChain = (WidgetChain) widget;
            widgetChain.setSize(Math.max(0, widthWithIndent), renderHeight);
            int buttonHeight = buttonSize.height;
            Widget button = widgetChain.treeButton;
            button.setSize(widgetWidth, buttonHeight);
            Widget parent = widgetChain.parentWidget;
            // The parent widget spans from the button's right edge to the cell widget's width, at
            // the full renderHeight.
            if (parent != null)
                renderer3.drawRegion(parent, button.getRight(), height, widget.getWidth(), renderHeight);
        } else {
            widget.setSize(widgetWidth, buttonSize.height);
        }
    }

    @Override
    public final Widget prepareCell(Widget widget) {
        SceneHost sceneHost = current;
        if (sceneHost instanceof WidgetCellRenderer) {
            WidgetCellRenderer renderer3 = (WidgetCellRenderer) sceneHost;
            WidgetChain widgetChain;
            if (widget instanceof WidgetChain)
                widgetChain = (WidgetChain) widget;
            else
                widgetChain = null;

            // For an empty node no chain is kept. A passed-in chain leads to resolving from null;
            // otherwise the passed widget itself is resolved.
            if (nodeModel.empty)
                return renderer3.resolveOrigin(widgetChain != null ? null : widget);

            if (widgetChain == null)
                widgetChain = new WidgetChain();

            ToggleButtonWidget button = widgetChain.treeButton;
            ((ToggleState) button.state).setSource(nodeModel);
            Widget resolved = renderer3.resolveOrigin(widgetChain.parentWidget);
            Widget parent = widgetChain.parentWidget;
            // The resolved widget is swapped into child slot 1 only when it has changed, and the
            // old widget is removed first. This keeps an unchanged widget from being inserted
            // twice.
            if (parent != resolved) {
                if (parent != null)
                    widgetChain.removeChildAt(1);

                widgetChain.parentWidget = resolved;
                if (resolved != null)
                    widgetChain.insertChild(1, resolved);

            }
            return widgetChain;
        }
        // Without a WidgetCellRenderer host, nodes with no children get no cell widget.
        if (nodeModel.getChildCount() == 0)
            return null;

        // A reused widget must be a ToggleButtonWidget. When none is given, a new one is created
        // with the treeButton style.
        ToggleButtonWidget button = (ToggleButtonWidget) widget;
        if (button == null) {
            button = new ToggleButtonWidget();
            button.setStyleName("treeButton");
        }
        ((ToggleState) button.state).setSource(nodeModel);
        return button;
    }

    @Override
    public final String getRendererName() {
        return "TreeNodeCellRenderer";
    }

}
