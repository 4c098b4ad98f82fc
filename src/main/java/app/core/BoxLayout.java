package app.core;

import java.util.Objects;

/**
 * Lays out its children in a single horizontal row (or column, depending on orientation).
 */
public class BoxLayout extends Widget {
    public int spacing;

    public Alignment2 alignment = Alignment2.TOP;
    // 1 lays the children out in a row, any other value in a column
    public int orientation;

    public BoxLayout() {
        this(1);
    }

    /**
     * Children are added in argument order and shown in that order along the row. An empty
     * argument list leaves the layout empty.
     */
    public BoxLayout(Widget... widgets) {
        this(1);
        if (widgets.length < 1) {
            return;
        }
        for (Widget child : widgets) {
            this.addChild(child);
        }
    }

    public BoxLayout(int orientation) {
        this.orientation = orientation;
    }

    public final void setAlignment(Alignment2 alignment) {
        Objects.requireNonNull(alignment, "alignment");
        // relayout runs only when the alignment actually changes.
        if (this.alignment != alignment) {
            this.alignment = alignment;
            this.relayout();
        }
    }

    @Override
    public final int getPreferredWidth() {
        int naturalWidth = 0;
        if (this.orientation == 1) {
            // Return pref. width of the row structure
            // This is sum of children outer widths plus the spacing
            int spacing = this.spacing;
            int childCount = this.getChildCount();
            // Spacing is added childCount - 1 times, and an empty layout gets 0 rather than
            // -spacing. For example, 3 children with spacing 4 add 8.
            naturalWidth += spacing * Math.max(0, childCount - 1);

            for (int i = 0; i < childCount; i++) {
                naturalWidth += outerWidth(this.childAt(i));
            }
        } else {
            // Return max. children outer widths
            naturalWidth += maxOuterWidth(this);
        }
        return naturalWidth;
    }

    /**
     * This uses min widths without margins, unlike maxOuterWidth.
     */
    public static int maxChildWidth(Widget host) {
        int width = 0;
        int childCount = host.getChildCount();
        for (int i = 0; i < childCount; i++) {
            width = Math.max(width, host.childAt(i).getMinWidth());
        }
        return width;
    }

    public static int maxOuterWidth(Widget host) {
        int width = 0;
        int childCount = host.getChildCount();
        for (int i = 0; i < childCount; i++) {
            width = Math.max(width, outerWidth(host.childAt(i)));
        }
        return width;
    }

    public static int outerWidth(Widget child) {
        return Widget.outerSize(child.getMinWidth(), child.getMarginLeft(), child.getMarginRight());
    }

    @Override
    public final int getMinHeight() {
        int naturalHeight = 0;
        if (this.orientation == 1) {
            // Return max. children min. heights
            naturalHeight += maxChildHeight(this);
        } else {
            // Return min. height of the column structure
            // This is sum of children min. heights plus the spacing
            int spacing = this.spacing;
            int childCount = this.getChildCount();
            naturalHeight += spacing * Math.max(0, childCount - 1);

            for (int i = 0; i < childCount; i++) {
                naturalHeight += this.childAt(i).getMinHeight();
            }
        }
        // Only the min sizes add padding and are floored at the superclass minimum. The preferred
        // sizes return the bare child sum.
        return Math.max(super.getMinHeight(), naturalHeight + this.getVerticalPadding());
    }

    public static int maxChildHeight(Widget host) {
        int height = 0;
        int childCount = host.getChildCount();
        for (int i = 0; i < childCount; i++) {
            height = Math.max(height, host.childAt(i).getMinHeight());
        }
        return height;
    }

    /**
     * Computes the largest outer height among the host's children.
     */
    public static int maxOuterHeight(Widget host) {
        int height = 0;
        int childCount = host.getChildCount();
        for (int i = 0; i < childCount; i++) {
            height = Math.max(height, outerHeight(host.childAt(i)));
        }
        return height;
    }

    /**
     * Computes the child's min. height plus its vertical margins.
     */
    public static int outerHeight(Widget child) {
        return Widget.outerSize(child.getMinHeight(), child.getMarginTop(), child.getMarginBottom());
    }

    @Override
    public final int getPreferredHeight() {
        int naturalHeight = 0;
        if (this.orientation == 1) {
            // Return max. children outer heights
            naturalHeight += maxOuterHeight(this);
        } else {
            // Return pref. height of the column structure
            // This is sum of children min. heights (including margins) plus the spacing
            int spacing = this.spacing;
            int childCount = this.getChildCount();
            naturalHeight += spacing * Math.max(0, childCount - 1);

            for (int i = 0; i < childCount; i++) {
                naturalHeight += outerHeight(this.childAt(i));
            }
        }
        return naturalHeight;
    }

    @Override
    public final int getMinWidth() {
        int naturalWidth = 0;
        if (this.orientation == 1) {
            // Return min. width of the row structure
            // This is sum of children min. widths plus the spacing
            final int spacing = this.spacing;
            int childCount = this.getChildCount();
            naturalWidth += spacing * Math.max(0, childCount - 1);

            for (int i = 0; i < childCount; i++) {
                naturalWidth += this.childAt(i).getMinWidth();
            }
        } else {
            // Return max. children min. widths
            naturalWidth += maxChildWidth(this);
        }
        return Math.max(super.getMinWidth(), naturalWidth + this.getHorizontalPadding());
    }

    @Override
    public final void layoutChildren() {
        // An empty layout has nothing to position.
        if (this.getChildCount() <= 0) {
            return;
        }
        if (this.orientation == 1) {
            final int spacing = this.spacing;
            final Alignment2 alignment = this.alignment;
            final int childCount = this.getChildCount();

            // Compute sharable height
            final int layoutHeight = this.getInnerHeight();

            // Row structure with optional vertical alignment positioning
            int cx = this.getInnerX();
            for (int i = 0; i < childCount; i++) {
                final Widget child = this.childAt(i);

                // Compute outer child width (grant actual child minimum width)
                int cw = outerWidth(child);

                // Compute actual child height (grant actual child minimum height if not filling)
                int ch = alignment == Alignment2.FILL ? layoutHeight : outerHeight(child);

                // Compute child y position (for non filling alignment)
                int cy = layoutHeight - ch;
                // The free space is scaled by the alignment factor and then halved; multiplying
                // first keeps odd products exact until the final division. For example, inner
                // height 100, child 40 and factor 1 give cy = 60 * 1 / 2 = 30. FILL makes ch equal
                // layoutHeight, so cy is 0.
                cy *= alignment.verticalFactor;
                cy /= 2;

                // Update child bounds
                child.resize(cw, ch);
                child.setPosition(cx, this.getInnerY() + cy);

                // Advance to next child
                cx += cw + spacing;
            }
        } else {
            final int spacing = this.spacing;
            final Alignment2 alignment = this.alignment;
            final int childCount = this.getChildCount();

            // Compute sharable width
            final int layoutWidth = this.getInnerWidth();

            // Column structure
            int cy = this.getInnerY();
            for (int i = 0; i < childCount; i++) {
                final Widget child = this.childAt(i);

                // Compute actual child width (grant actual child minimum width if not filling)
                int cw = alignment == Alignment2.FILL ? layoutWidth : outerWidth(child);

                // Compute outer child height (grant actual child minimum height)
                int ch = outerHeight(child);

                // Compute child x position (for non filling alignment)
                int cx = layoutWidth - cw;
                // The same scaling applies horizontally: inner width 100, child 40 and factor 2
                // give cx = 60.
                cx *= alignment.horizontalFactor;
                cx /= 2;

                // Update child bounds
                child.resize(cw, ch);
                child.setPosition(cx + this.getInnerX(), cy);

                // Advance to next child
                cy += ch + spacing;
            }
        }
    }

    @Override
    public final String getWidgetType() {
        return "boxlayout";
    }

    @Override
    public final void setListener(SharedLoggerContract listener) {
        super.setListener(listener);
        ParameterMapImpl registry = (ParameterMapImpl) listener;

        int spacing = registry.getInt(0, "spacing");
        // Spacing defaults to 0 when absent and triggers relayout only on change. Alignment
        // defaults to TOP.
        if (this.spacing != spacing) {
            this.spacing = spacing;
            this.relayout();
        }

        this.setAlignment((Alignment2) registry.getEnum("alignment", Alignment2.TOP));
    }
}
