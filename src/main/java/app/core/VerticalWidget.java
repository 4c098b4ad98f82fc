package app.core;

/**
 * The vertical run of a widget in the dependency pass: its top and bottom anchors and its size, linked to the
 * anchors its sides hang on, and written back to the widget once resolved.
 */
public final class VerticalWidget extends AxisSolver {
  /** The baseline's distance from the top, for a widget that has a baseline. */
  public EventNotifier notifier;

  public VerticalWidget(Element2 container) {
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
    this.dimensionBehavior = widget.modes[1];
    if (widget.hasBaseline && this.notifier == null) {
      this.notifier = new EventNotifier(this);
    }
    if (this.dimensionBehavior != 3 && this.dimensionBehavior != 4) {
      this.dimension.fireEvent(widget.getHeight());
    }
    RequirementNode start = widget.topNode;
    RequirementNode end = widget.bottomNode;
    AnchorPoint startTarget = resolveAnchor(start, 1);
    AnchorPoint endTarget = resolveAnchor(end, 1);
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
      this.left.fireEvent(widget.startY);
      this.right.fireEvent(widget.startY + this.dimension.value);
    }
  }

  /** Writes the resolved start and size back to the widget. */
  @Override
  public final void updateDimension() {
    Element2 widget = this.container;
    if (this.left.resolved) {
      widget.startY = this.left.value;
    }
    if (this.dimension.resolved) {
      widget.measuredHeight = this.dimension.value;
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
    if (widget.topNode.parent != null && widget.bottomNode.parent != null) {
      this.applyConstraints(widget.topNode, widget.bottomNode, 1);
    }
  }
}
