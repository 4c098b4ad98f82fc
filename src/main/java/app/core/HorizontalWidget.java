package app.core;

/**
 * The horizontal run of a widget in the dependency pass: its left and right anchors and its size, linked to the
 * anchors its sides hang on, and written back to the widget once resolved.
 */
public final class HorizontalWidget extends AxisSolver {
  public HorizontalWidget(Element2 container) {
    super(container);
  }

  @Override
  public final boolean isSatisfied() {
    return this.dimensionBehavior != 3 || this.constraintType == 0;
  }

  /** Links the run's ends to what the widget's sides hang on; a known size resolves at once. */
  @Override
  public final void resolveWidget() {
    Element2 widget = this.container;
    this.dimensionBehavior = widget.modes[0];
    if (this.dimensionBehavior != 3 && this.dimensionBehavior != 4) {
      this.dimension.fireEvent(widget.getWidth());
    }
    RequirementNode start = widget.leftNode;
    RequirementNode end = widget.rightNode;
    AnchorPoint startTarget = resolveAnchor(start, 0);
    AnchorPoint endTarget = resolveAnchor(end, 0);
    if (startTarget != null && endTarget != null) {
      // Both sides connected: the run places itself between them once both resolve.
      link(this.left, startTarget, start.effectiveDepth());
      link(this.right, endTarget, -end.effectiveDepth());
      this.left.relative = true;
      this.right.relative = true;
    } else if (startTarget != null) {
      link(this.left, startTarget, start.effectiveDepth());
      this.connectWithMargin(this.right, this.left, 1, this.dimension);
    } else if (endTarget != null) {
      link(this.right, endTarget, -end.effectiveDepth());
      this.connectWithMargin(this.left, this.right, -1, this.dimension);
    } else if (this.dimension.resolved) {
      this.left.fireEvent(widget.startX);
      this.right.fireEvent(widget.startX + this.dimension.value);
    }
  }

  /** Writes the resolved start and size back to the widget. */
  @Override
  public final void updateDimension() {
    Element2 widget = this.container;
    if (this.left.resolved) {
      widget.startX = this.left.value;
    }
    if (this.dimension.resolved) {
      widget.measuredWidth = this.dimension.value;
    }
  }

  @Override
  public final void reset() {
    this.left.clear();
    this.right.clear();
    this.dimension.clear();
  }

  /** An end or the size changed: with both sides connected, centre the run between them. */
  @Override
  public final void onChanged(Changeable changed) {
    Element2 widget = this.container;
    if (widget.leftNode.parent != null && widget.rightNode.parent != null) {
      this.applyConstraints(widget.leftNode, widget.rightNode, 0);
    }
  }
}
