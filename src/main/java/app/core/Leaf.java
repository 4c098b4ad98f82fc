package app.core;

import java.util.ArrayList;

/**
 * The run of a chain in the dependency pass: the widgets linked side to side from the head, laid
 * out together between what the chain's two ends hang on, the free space spread evenly around
 * them. waitCount holds the chain's axis (0 horizontal, 1 vertical).
 */
public final class Leaf extends AxisSolver {
  /** The chain's widgets' runs on its axis, head first. */
  public final ArrayList<AxisSolver> runs = new ArrayList<>();

  public Leaf(Element2 head, int orientation) {
    super(head);
    this.waitCount = orientation;
    Element2 widget = head;
    while (widget != null && !this.contains(widget)) {
      this.runs.add(orientation == 0 ? widget.horizontal : widget.vertical);
      RequirementNode end = orientation == 0 ? widget.rightNode : widget.bottomNode;
      RequirementNode next = end.parent;
      // The chain goes on while the next widget's facing side points back at this one.
      widget = next != null && next.parent == end ? next.owner : null;
    }
  }

  private boolean contains(Element2 widget) {
    for (AxisSolver run : this.runs) {
      if (run.container == widget) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean isSatisfied() {
    for (AxisSolver run : this.runs) {
      if (!run.isSatisfied()) {
        return false;
      }
    }
    return true;
  }

  /** Builds each widget's run, then hangs the chain's ends on the first and last widget's targets. */
  @Override
  public final void resolveWidget() {
    for (AxisSolver run : this.runs) {
      run.resolveWidget();
    }
    if (this.runs.isEmpty()) {
      return;
    }
    Element2 first = this.runs.get(0).container;
    Element2 last = this.runs.get(this.runs.size() - 1).container;
    RequirementNode start = this.waitCount == 0 ? first.leftNode : first.topNode;
    RequirementNode end = this.waitCount == 0 ? last.rightNode : last.bottomNode;
    AnchorPoint startTarget = resolveAnchor(start, this.waitCount);
    AnchorPoint endTarget = resolveAnchor(end, this.waitCount);
    if (startTarget != null) {
      link(this.left, startTarget, start.effectiveDepth());
      this.left.relative = true;
    }
    if (endTarget != null) {
      link(this.right, endTarget, -end.effectiveDepth());
      this.right.relative = true;
    }
  }

  @Override
  public final void updateDimension() {
    for (AxisSolver run : this.runs) {
      run.updateDimension();
    }
  }

  @Override
  public final void reset() {
    this.left.clear();
    this.right.clear();
    for (AxisSolver run : this.runs) {
      run.reset();
    }
  }

  /** Once both ends are known, places the widgets with equal gaps before, between and after them. */
  @Override
  public final void onChanged(Changeable changed) {
    AnchorPoint begin = this.left;
    AnchorPoint finish = this.right;
    for (Object target : begin.targets) {
      if (!((AnchorPoint) target).resolved) {
        return;
      }
    }
    for (Object target : finish.targets) {
      if (!((AnchorPoint) target).resolved) {
        return;
      }
    }
    if (begin.targets.isEmpty() || finish.targets.isEmpty()) {
      return;
    }
    int start = ((AnchorPoint) begin.targets.get(0)).value + begin.margin;
    int end = ((AnchorPoint) finish.targets.get(0)).value + finish.margin;
    int total = 0;
    for (AxisSolver run : this.runs) {
      if (!run.dimension.resolved) {
        return;
      }
      total += run.dimension.value;
    }
    int gap = Math.max(0, (end - start - total) / (this.runs.size() + 1));
    int position = start + gap;
    for (AxisSolver run : this.runs) {
      run.left.fireEvent(position);
      run.right.fireEvent(position + run.dimension.value);
      position += run.dimension.value + gap;
    }
    begin.fireEvent(start);
    finish.fireEvent(end);
  }
}
