/*
 * Resolves one axis of a laid-out element: the left and right anchor points and the dimension
 * notifier hold positions and size, and applyConstraints fills them once the anchors it hangs from
 * are resolved. The static helpers map a requirement node's parent type to one of an owner's
 * anchors. link and connectWithMargin record edges as target entries on the waiting anchor plus a
 * dependent entry on the source. applyConstraints first tries to derive the size and only then
 * places left and right from it, so the size must resolve before any position is fired. Subclasses
 * supply the check, update, resolve and reset steps.
 */
package app.core;

public abstract class AxisSolver implements Changeable {
  public final EventNotifier dimension = new EventNotifier(this);

  public CriticalPath parentAnchor;

  /**
   * Chooses how applyConstraints derives the size when dimensionBehavior is 3: 0 takes the
   * available span, 1 the pending value capped by that span, 2 a percentage of ratioTarget's size,
   * and 3 the container ratio applied to the other axis's size; any other value derives nothing.
   */
  public int constraintType;
  /**
   * Only the value 3 lets applyConstraints compute a size; with any other value the size must
   * already be resolved, or placement stops.
   */
  public int dimensionBehavior;

  public int waitCount = 0;

  public boolean isFrozen = false;

  public Element2 container;
  public final AnchorPoint left = new AnchorPoint(this);
  public final AnchorPoint right = new AnchorPoint(this);
  /** The baseline's anchor; only the vertical run links it. */
  public final AnchorPoint centerAnchor = new AnchorPoint(this);

  public int dimensionRatio = 1;

  public AxisSolver(Element2 container) {
    this.container = container;
  }

  /**
   * Records a plain edge: anchor waits on target at distance gap, and target lists anchor as a
   * dependent so changes can reach it. The margin is overwritten, so when one anchor gets several
   * targets the last call's gap wins.
   */
  public static void link(AnchorPoint anchor, AnchorPoint target, int gap) {
    anchor.targets.add(target);
    anchor.margin = gap;
    target.dependents.add(anchor);
  }

  /**
   * Unlike resolveAnchor, the axis comes from the index itself rather than from an argument; with
   * no parent or an index outside 1 to 5 the result is null.
   */
  public static AnchorPoint resolveStartAnchor(RequirementNode path) {
    RequirementNode parent = path.parent;
    if (parent == null) return null;

    int type = DuelUtils.zeroBasedIndex(parent.type);
    Element2 owner = parent.owner;
    // 1, 2: начало по горизонтали/вертикали; 3, 4: конец; 5: дополнительная опора по вертикали
    return switch (type) {
      case 1 -> owner.horizontal.left;
      case 2 -> owner.vertical.left;
      case 3 -> owner.horizontal.right;
      case 4 -> owner.vertical.right;
      case 5 -> owner.vertical.centerAnchor;
      default -> null;
    };
  }

  /**
   * Axis 0 picks the owner's horizontal solver and any other value the vertical one. Then 1 and 2
   * both give left, and 3 and 4 both give right. Index 5 yields null here, so centerAnchor is
   * never reached through this path.
   */
  public static AnchorPoint resolveAnchor(RequirementNode path, int axis) {
    RequirementNode parent = path.parent;
    if (parent == null) return null;

    Element2 owner = parent.owner;
    AxisSolver widget = axis == 0 ? owner.horizontal : owner.vertical;
    int type = DuelUtils.zeroBasedIndex(parent.type);

    return switch (type) {
      case 1, 2 -> widget.left;
      case 3, 4 -> widget.right;
      default -> null;
    };
  }

  /**
   * Makes anchor depend on both cause and this axis's own dimension, keeping margin as goneMargin.
   * Only cause and notifier get anchor added to their dependents; dimension is listed as a target
   * without a back edge.
   */
  public final void connectWithMargin(AnchorPoint anchor, AnchorPoint cause, int margin, EventNotifier notifier) {
    anchor.targets.add(cause);
    anchor.targets.add(dimension);
    anchor.goneMargin = margin;
    anchor.notifier = notifier;

    cause.dependents.add(anchor);
    notifier.dependents.add(anchor);
  }

  /**
   * Axis 0 uses the container's width limits and any other axis its height limits. A max of zero
   * or less means no upper limit; for example minWidth 10, maxWidth 0 and size 4 give 10.
   */
  public final int clampSize(int size, int axis) {
    if (axis == 0) {
      Element2 container = this.container;
      int max = container.maxWidth;
      int value = Math.max(container.minWidth, size);
      if (max > 0) value = Math.min(max, size);
      return value == size ? size : value;
    } else {
      Element2 container = this.container;
      int max = container.maxHeight;
      int value = Math.max(container.minHeight, size);
      if (max > 0) value = Math.min(max, size);
      return value == size ? size : value;
    }
  }

  /**
   * Returns 0 while the size is unresolved, so callers cannot tell an unknown size from a zero
   * one.
   */
  public long getLength() {
    return dimension.resolved ? dimension.value : 0L;
  }

  /**
   * from and to name the nodes whose parents hold the start and end anchors, and nothing happens
   * until both anchors are resolved. Their depths shrink the span: anchors at 0 and 300 with
   * depths 10 and 20 give minPos 10, maxPos 280 and available 270.
   */
  public final void applyConstraints(RequirementNode from, RequirementNode to, int axis) {
    AnchorPoint leftAnchor = resolveStartAnchor(from);
    AnchorPoint rightAnchor = resolveStartAnchor(to);

    if (!leftAnchor.resolved) return;
    if (!rightAnchor.resolved) return;
    int minPos = leftAnchor.value + from.effectiveDepth();
    int maxPos = rightAnchor.value - to.effectiveDepth();
    int available = maxPos - minPos;

    EventNotifier dimension = this.dimension;

    if (!dimension.resolved) {
      if (dimensionBehavior == 3) {
        // null: размер пока вычислить нельзя
        Integer size = switch (constraintType) {
          case 0 -> clampSize(available, axis);
          case 1 -> Math.min(clampSize(dimension.pendingValue, axis), available);
          case 2 -> {
            Element2 container = this.container;
            Element2 target = container.ratioTarget;
            if (target == null) yield null;

            AnchorPoint anchor = axis == 0 ? target.horizontal.dimension : target.vertical.dimension;
            if (!anchor.resolved) yield null;

            // Example: a target size of 200 and percent 0.5 give 100.5, which is truncated to 100
            // before clamping.
            float percent = axis == 0 ? container.horizontalPercent : container.verticalPercent;
            float scaleValue = anchor.value * percent + .5f;
            yield clampSize((int) scaleValue, axis);
          }
          case 3 -> {
            Element2 container = this.container;
            AxisSolver horizontal = container.horizontal;
            AxisSolver vertical = container.vertical;
            if (horizontal.dimensionBehavior != 3
                || horizontal.constraintType != 3
                || vertical.dimensionBehavior != 3
                || vertical.constraintType != 3) {

              AnchorPoint anchor = axis == 0 ? vertical.dimension : horizontal.dimension;
              if (!anchor.resolved) yield null;

              // Axis 0 multiplies the vertical size by ratio, and axis 1 divides the horizontal
              // size by it; with ratio 2 and the other size 100 that is 200 wide or 50 high. If
              // both axes are set to derive from each other, neither can start, so null is
              // yielded.
              float ratio = container.ratio;
              float value = anchor.value;
              yield axis == 1 ? (int) (value / ratio + .5f) : (int) (ratio * value + .5f);
            }
            yield null;
          }
          default -> null;
        };

        if (size != null) dimension.fireEvent(size);
      }
    }

    // Placement needs a size; if no rule above produced one, the anchors stay unresolved.
    if (!dimension.resolved) return;
    int dimensionValue = dimension.value;

    AnchorPoint target = this.right;
    AnchorPoint anchor = this.left;

    // A size that fills the span exactly pins left and right to its ends without using bias.
    if (dimensionValue == available) {
      anchor.fireEvent(minPos);
      target.fireEvent(maxPos);
    } else {
      Element2 container = this.container;
      float bias = axis == 0 ? container.horizontalBias : container.verticalBias;

      // When both ends hang from the same anchor, the depths are ignored and the element is
      // centred on it.
      if (leftAnchor == rightAnchor) {
        minPos = leftAnchor.value;
        maxPos = rightAnchor.value;
        bias = .5f;
      }
      // Bias splits the free space. For example minPos 0, maxPos 100, size 40 and bias 0.5 give
      // left = (60 × 0.5 + 0.5) truncated to 30, and right 70. The added 0.5 rounds to nearest for
      // positive values.
      anchor.fireEvent((int) ((maxPos - minPos - dimensionValue) * bias + (minPos + .5f)));
      target.fireEvent(anchor.value + dimension.value);
    }
  }

  public abstract boolean isSatisfied();

  public abstract void updateDimension();

  public abstract void resolveWidget();

  public abstract void reset();
}
