/*
 * Turns a layout container's children into a graph of per-axis solver nodes, measures the children
 * whose sizes can be settled directly, and computes how far the content must extend along each
 * axis. rebuildGraph refills the shared widgets list and rebuilds the groups list that
 * computeChainOffset reads, so it has to run before offsets are computed. resolveDimensions
 * handles each child once, from its behavior codes, and leaves some sizes as pending values.
 * resolveMatchConstraints then measures the remaining children of rootWidget once one of their
 * axes is resolved.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;

public final class ConstraintSolver {
	public boolean hasChanged;
	public LayoutContainer rootWidget;
	public boolean layoutPending;
	public ChildMeasurer measurer;
	public ArrayList widgets;
	/**
	 * One request object is reused for every measurement, so its fields only hold the inputs and
	 * results of the latest call.
	 */
	public LayoutOptions measureRequest;
	public LayoutContainer container;
	/**
	 * Anchor groups that rebuildGraph builds, one CriticalPath per connected set of nodes;
	 * computeChainOffset reads them.
	 */
	public ArrayList groups;

	public final void rebuildGraph() {
		ArrayList widgets = this.widgets;
		widgets.clear();
		LayoutContainer container = this.container;
		// The container's own two axis nodes are resolved and placed first in the list.
		container.horizontal.resolveWidget();
		container.vertical.resolveWidget();
		widgets.add(container.horizontal);
		widgets.add(container.vertical);
		HashSet barriers = null;

		for (Element2 element : (ArrayList<Element2>) container.children) {
			AxisSolver widget;
			// A LayoutGuide adds one LinkWire instead of its axis nodes, and the LinkWire's
			// waitCount is taken from the guide's orientation.
			if (element instanceof LayoutGuide) {
				widget = new LinkWire(element);
				element.horizontal.resolveWidget();
				element.vertical.resolveWidget();
				((LinkWire) widget).waitCount = ((LayoutGuide) element).orientation;
			} else {
				// When the left barrier is used, the horizontal node is replaced by a Leaf with
				// index 0, created on first use. The right barrier likewise replaces the vertical
				// node with a Leaf with index 1.
				if (element.usesBarrierLeft()) {
					if (element.leftLeaf == null) {
						element.leftLeaf = new Leaf(element, 0);
					}
					// The set is created only when the first barrier appears, and it drops
					// duplicate leaves.
					if (barriers == null) {
						barriers = new HashSet();
					}
					barriers.add(element.leftLeaf);
				} else {
					widgets.add(element.horizontal);
				}

				if (element.usesBarrierRight()) {
					if (element.rightLeaf == null) {
						element.rightLeaf = new Leaf(element, 1);
					}
					if (barriers == null) {
						barriers = new HashSet();
					}
					barriers.add(element.rightLeaf);
				} else {
					widgets.add(element.vertical);
				}

				// Only ParentNode children get an extra BarrierRule node; other elements stop
				// after their axis nodes or leaves.
				if (!(element instanceof ParentNode)) {
					continue;
				}

				widget = new BarrierRule(element);
			}
			widgets.add(widget);
		}

		if (barriers != null) {
			widgets.addAll(barriers);
		}

		for (AxisSolver w : (ArrayList<AxisSolver>) widgets) {
			w.resolveWidget();
		}

		// After every node is resolved, nodes whose container is any element other than the
		// solver's container are reset.
		for (AxisSolver w : (ArrayList<AxisSolver>) widgets) {
			if (w.container != container) {
				w.reset();
			}
		}

		ArrayList groups = this.groups;
		groups.clear();
		Element2 rootContainer = rootWidget;
		// Groups are collected from rootWidget, not from container, with orientation 0 for
		// horizontal and 1 for vertical.
		collectAnchorGroups(rootContainer.horizontal, 0, groups);
		collectAnchorGroups(rootContainer.vertical, 1, groups);
		layoutPending = false;
	}

	/**
	 * Settles sizes for each child from its two behavior codes. A child resolved here has its
	 * dimension notifiers fired with the measured width and height. A child that can only be
	 * measured provisionally gets a pendingValue and stays unresolved for resolveMatchConstraints,
	 * and any other child is left untouched.
	 */
	public final void resolveDimensions(LayoutContainer parent) {
		for (Element2 child : (ArrayList<Element2>) parent.children) {
			int hBehavior = child.behaviors[0];
			int vBehavior = child.behaviors[1];

			EventNotifier dim;
			// Visibility 8 marks the child resolved without measuring it.
			if (child.visibility == 8) {
				child.resolved = true;
				continue;
			}

			// Behavior 3 with a ratio below 1 is switched to type 2, which the percentage branches
			// below size from the parent.
			if (child.horizontalRatio < 1.0F && hBehavior == 3) {
				child.horizontalType = 2;
			}

			if (child.verticalRatio < 1.0F && vBehavior == 3) {
				child.verticalType = 2;
			}

			// When a dimension ratio is set, type 3 goes to the behavior-3 axis whose other axis
			// is 1 or 2. When both axes are 3, each axis still at type 0 gets type 3.
			if (child.dimensionRatio > 0.0F) {
				if (hBehavior == 3 && (vBehavior == 2 || vBehavior == 1)) {
					child.horizontalType = 3;
				} else if (vBehavior == 3 && (hBehavior == 2 || hBehavior == 1)) {
					child.verticalType = 3;
				} else if (hBehavior == 3 && vBehavior == 3) {
					if (child.horizontalType == 0) {
						child.horizontalType = 3;
					}

					if (child.verticalType == 0) {
						child.verticalType = 3;
					}
				}
			}

			RequirementNode startWrapper = child.leftRequirement;
			RequirementNode endWrapper = child.rightRequirement;
			// Behavior 3 with type 1 falls back to behavior 2 when either horizontal requirement
			// has no parent; the vertical check below does the same.
			if (hBehavior == 3 && child.horizontalType == 1 && (endWrapper.parent == null || startWrapper.parent == null)) {
				hBehavior = 2;
			}

			RequirementNode topWrapper = child.topRequirement;
			RequirementNode bottomWrapper = child.bottomRequirement;
			if (vBehavior == 3 && child.verticalType == 1 && (bottomWrapper.parent == null || topWrapper.parent == null)) {
				vBehavior = 2;
			}

			AxisSolver hDimension = child.horizontal;
			hDimension.dimensionBehavior = hBehavior;
			hDimension.constraintType = child.horizontalType;
			VerticalWidget vDimension = child.vertical;
			vDimension.dimensionBehavior = vBehavior;
			vDimension.constraintType = child.verticalType;
			EventNotifier baseline;
			// When both behaviors are 1, 2 or 4, the child is measured at once. Behavior 4 becomes
			// behavior 1 sized to the parent minus both requirement depths: parent width 300 with
			// depths 10 and 20 gives 270.
			if ((hBehavior == 4 || hBehavior == 1 || hBehavior == 2) && (vBehavior == 4 || vBehavior == 1 || vBehavior == 2)) {
				int cx = child.getWidth();
				if (hBehavior == 4) {
					cx = parent.getWidth() - endWrapper.depth - startWrapper.depth;
					hBehavior = 1;
				}

				int cy = child.getHeight();
				if (vBehavior == 4) {
					cy = parent.getHeight() - bottomWrapper.depth - topWrapper.depth;
					vBehavior = 1;
				}

				baseline = hDimension.dimension;
				this.measureWidget(child, hBehavior, cx, vBehavior, cy);
				baseline.fireEvent(child.getWidth());
				dim = vDimension.dimension;
				dim.fireEvent(child.getHeight());
				child.resolved = true;
			} else {
				int[] containerBehaviors = parent.behaviors;
				RequirementNode[] chainReqs = child.chainRequirements;
				int cx;
				int cy;
				if (hBehavior == 3 && (vBehavior == 2 || vBehavior == 1)) {
					if (child.horizontalType == 3) {
						// A behavior 2 height is measured first, so the ratio starts from a real
						// height.
						if (vBehavior == 2) {
							this.measureWidget(child, 2, 0, 2, 0);
						}

						// Width comes from the current height times the ratio: height 30 and ratio
						// 1.5 give (int)(45 + 0.5) = 45, passed as the exact width with the height
						// as the exact height.
						cx = child.getHeight();
						cy = (int) (child.dimensionRatio * (float) cx + 0.5F);
						this.measureWidget(child, 1, cy, 1, cx);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}

					// Type 1 only records the provisional width, and the child stays unresolved.
					if (child.horizontalType == 1) {
						this.measureWidget(child, 2, 0, vBehavior, 0);
						dim = hDimension.dimension;
						dim.pendingValue = child.getWidth();
						continue;
					}

					if (child.horizontalType == 2 && (containerBehaviors[0] == 1 || containerBehaviors[0] == 4)) {
						// Takes the ratio of the parent width, rounded by adding 0.5: parent 200
						// with ratio 0.25 gives 50.
						cx = (int) (parent.getWidth() * child.horizontalRatio + 0.5F);
						cy = child.getHeight();
						this.measureWidget(child, 1, cx, vBehavior, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}

					// When the type is not 2 and either horizontal chain requirement has no
					// parent, the width is measured at behavior 2 and the child is resolved.
					if (child.horizontalType != 2 && (chainReqs[0].parent == null || chainReqs[1].parent == null)) {
						cx = 0;
						cy = 0;
						this.measureWidget(child, 2, cx, vBehavior, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}
				}

				if (vBehavior == 3 && (hBehavior == 2 || hBehavior == 1)) {
					if (child.verticalType == 3) {
						if (hBehavior == 2) {
							this.measureWidget(child, 2, 0, 2, 0);
						}

						cx = child.getWidth();
						float ratio = child.dimensionRatio;
						// Side -1 inverts the ratio, so width 40 with ratio 2 gives height 20
						// instead of 80.
						if (child.dimensionRatioSide == -1) {
							ratio = 1.0F / ratio;
						}

						cy = (int) ((float) cx * ratio + 0.5F);
						this.measureWidget(child, 1, cx, 1, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}

					if (child.verticalType == 1) {
						this.measureWidget(child, hBehavior, 0, 2, 0);
						dim = vDimension.dimension;
						dim.pendingValue = child.getHeight();
						continue;
					}

					if (child.verticalType != 2
							&& (chainReqs[2].parent == null || chainReqs[3].parent == null)) {
						cx = 0;
						cy = 0;
						this.measureWidget(child, hBehavior, cx, 2, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}

					if (child.verticalType == 2 && (containerBehaviors[1] == 1 || containerBehaviors[1] == 4)) {
						cx = child.getWidth();
						cy = (int) ((float) parent.getHeight() * child.verticalRatio + 0.5F);
						this.measureWidget(child, hBehavior, cx, 1, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}
				}

				// With both behaviors 3, only types 2 and 2 in a container whose behaviors are
				// both 1 are resolved here. If either type is 1, both sizes become pending values,
				// and any other combination is left untouched.
				if (hBehavior == 3 && vBehavior == 3) {
					if (child.horizontalType != 1 && child.verticalType != 1) {
						if (child.verticalType != 2 || child.horizontalType != 2) {
							continue;
						}

						if (containerBehaviors[0] != 1 || containerBehaviors[1] != 1) {
							continue;
						}

						cx = (int) ((float) parent.getWidth() * child.horizontalRatio + 0.5F);
						cy = (int) ((float) parent.getHeight() * child.verticalRatio + 0.5F);
						this.measureWidget(child, 1, cx, 1, cy);
						dim = hDimension.dimension;
						dim.fireEvent(child.getWidth());
						dim = vDimension.dimension;
						dim.fireEvent(child.getHeight());
						child.resolved = true;
						continue;
					}

					this.measureWidget(child, 2, 0, 2, 0);
					dim = hDimension.dimension;
					dim.pendingValue = child.getWidth();
					dim = vDimension.dimension;
					dim.pendingValue = child.getHeight();
				}
			}
		}

	}

	/**
	 * Second pass over rootWidget's unresolved children: once one axis's notifier is resolved, the
	 * other axis is measured at behavior 2.
	 */
	public final void resolveMatchConstraints() {
		for (Element2 child : (ArrayList<Element2>) rootWidget.children) {
			if (!child.resolved) {
				int cx = 0;
				int cy = 0;
				int hBehavior = child.behaviors[0];
				int vBehavior = child.behaviors[1];
				int hType = child.horizontalType;
				int vType = child.verticalType;
				// An axis can be matched when its behavior is 2, or when it is 3 with type 1.
				boolean hMatch = hBehavior == 2 || hBehavior == 3 && hType == 1;
				boolean vMatch = vBehavior == 2 || vBehavior == 3 && vType == 1;
				AxisSolver hDimension = child.horizontal;
				boolean horizontalFixed = hDimension.dimension.resolved;
				VerticalWidget vDimension = child.vertical;
				boolean verticalFixed = vDimension.dimension.resolved;

				EventNotifier notifier;
				// When both notifiers are resolved, their stored values are passed as exact sizes
				// and the child is resolved.
				if (horizontalFixed && verticalFixed) {
					cx = hDimension.dimension.value;
					cy = vDimension.dimension.value;
					this.measureWidget(child, 1, cx, 1, cy);
					child.resolved = true;
				} else if (horizontalFixed && vMatch) {
					cx = hDimension.dimension.value;
					cy = vDimension.dimension.value;
					this.measureWidget(child, 1, cx, 2, cy);
					notifier = vDimension.dimension;
					cy = child.getHeight();
					// Behavior 3 keeps the measured height only as a pending value and leaves the
					// child unresolved, while behavior 2 fires it and resolves the child. The
					// horizontal branch below does the same for width.
					if (vBehavior == 3) {
						notifier.pendingValue = cy;
					} else {
						notifier.fireEvent(cy);
						child.resolved = true;
					}
				} else if (verticalFixed && hMatch) {
					cx = hDimension.dimension.value;
					cy = vDimension.dimension.value;
					this.measureWidget(child, 2, cx, 1, cy);
					notifier = hDimension.dimension;
					cx = child.getWidth();
					if (hBehavior == 3) {
						notifier.pendingValue = cx;
					} else {
						notifier.fireEvent(cx);
						child.resolved = true;
					}
				}

				// A newly resolved child also fires its vertical notifier, when there is one, with
				// the offset that measureWidget took from the measurer's baseline.
				if (child.resolved) {
					notifier = vDimension.notifier;
					if (notifier != null) {
						notifier.fireEvent(child.offset);
					}
				}
			}
		}

	}

	/**
	 * Returns the largest extent any anchor group needs along the given orientation. It starts
	 * from 0, so the result is never negative, and it is truncated to int. A group whose root node
	 * runs along the other axis counts as 0, and a Leaf's axis is taken from its waitCount.
	 */
	public final int computeChainOffset(LayoutContainer parent, int orientation) {
		long offset = 0L;
		ArrayList groups = this.groups;
		int len = groups.size();

		for (int i = 0; i < len; ++i) {
			AxisSolver widget = ((CriticalPath) groups.get(i)).network;
			long groupOffset;
			// A group only counts for the orientation it runs along.
			boolean matches;
			if (widget instanceof Leaf) {
				matches = ((Leaf) widget).waitCount == orientation;
			} else if (orientation == 0) {
				matches = widget instanceof HorizontalWidget;
			} else {
				matches = widget instanceof VerticalWidget;
			}

			if (!matches) {
				groupOffset = 0L;
			} else {
				AnchorPoint start = (orientation == 0 ? parent.horizontal : parent.vertical).left;
				AnchorPoint end = (orientation == 0 ? parent.horizontal : parent.vertical).right;
				// The case is chosen by whether the group's start and end anchors target the
				// parent's start and end anchors on this axis.
				boolean startConnected = widget.left.targets.contains(start);
				AnchorPoint right = widget.right;
				boolean endConnected = right.targets.contains(end);
				long size = widget.getLength();
				AnchorPoint left = widget.left;
				if (startConnected && endConnected) {
					// Bound to both parent edges: the free space is split by the bias.
					long forward = CriticalPath.forwardPass(left, 0L);
					long backward = CriticalPath.backwardPass(right, 0L);
					long maxPosition = forward - size;
					int endMargin = right.margin;
					if (maxPosition >= -endMargin) {
						maxPosition += (long) endMargin;
					}

					long startMargin = left.margin;
					long minPosition = -backward - size - startMargin;
					if (minPosition >= startMargin) {
						minPosition -= startMargin;
					}

					Element2 owner = widget.container;
					float bias;
					if (orientation == 0) {
						bias = owner.horizontalBias;
					} else if (orientation == 1) {
						bias = owner.verticalBias;
					} else {
						// Orientations other than 0 and 1 use bias -1, which makes total 0.
						bias = -1.0F;
					}

					float total = bias > 0.0F ? (long) (maxPosition / (1.0F - bias) + minPosition / bias) : 0L;
					long startPart = (long) (total * bias + 0.5F);
					long position = startPart + size + (long) LayoutMath.complementProduct(1.0F, bias, total, 0.5F);
					groupOffset = left.margin + position - right.margin;
				} else if (startConnected) {
					// Bound to the start only: the forward pass from the start margin, but at
					// least margin plus size. Margin 8, size 100 and a pass of 90 give 108.
					long forward = CriticalPath.forwardPass(left, left.margin);
					long minimal = left.margin + size;
					groupOffset = Math.max(forward, minimal);
				} else if (!endConnected) {
					// Bound to neither edge: length plus start margin minus end margin.
					long startMargin = left.margin;
					groupOffset = widget.getLength() + startMargin - right.margin;
				} else {
					// Bound to the end only: the negated backward pass, but at least size minus
					// the end margin.
					long backward = CriticalPath.backwardPass(right, right.margin);
					long minimal = -right.margin + size;
					groupOffset = Math.max(-backward, minimal);
				}
			}

			offset = Math.max(offset, groupOffset);
		}

		return (int) offset;
	}

	/**
	 * Starts one group walk per target of the root axis widget's anchors. A widget target
	 * contributes its own matching-side anchor, and vertical also walks `centerAnchor`.
	 */
	public final void collectAnchorGroups(AxisSolver widget, int orientation, ArrayList out) {
		for (Changeable anchor : (ArrayList<Changeable>) widget.left.dependents) {
			AnchorPoint anchor2 = null;
			if (anchor instanceof AnchorPoint) {
				anchor2 = (AnchorPoint) anchor;
			} else if (anchor instanceof AxisSolver) {
				anchor2 = ((AxisSolver) anchor).left;
			}

			if (anchor2 != null) {
				this.collectGroup(anchor2, orientation, out, null);
			}
		}

		for (Changeable anchor : (ArrayList<Changeable>) widget.right.dependents) {
			AnchorPoint anchor2 = null;
			if (anchor instanceof AnchorPoint) {
				anchor2 = (AnchorPoint) anchor;
			} else if (anchor instanceof AxisSolver) {
				anchor2 = ((AxisSolver) anchor).right;
			}

			if (anchor2 != null) {
				this.collectGroup(anchor2, orientation, out, null);
			}
		}

		if (orientation == 1) {
			for (Changeable anchor : (ArrayList<Changeable>) ((VerticalWidget) widget).centerAnchor.dependents) {
				if (anchor instanceof AnchorPoint) {
					this.collectGroup((AnchorPoint) anchor, orientation, out, null);
				}
			}
		}

	}

	/**
	 * Flood-fills one group by walking the dependents and then the targets of the node's anchors,
	 * plus the center anchor on the vertical axis. A node joins only while its parentAnchor is
	 * null and it is not one of rootWidget's axis nodes. Setting parentAnchor before recursing
	 * keeps each node in a single group and stops the walk on cycles.
	 */
	public final void collectGroup(AnchorPoint anchor, int orientation, ArrayList out, CriticalPath group) {
		AxisSolver widget = anchor.owner;
		if (widget.parentAnchor == null && widget != rootWidget.horizontal && widget != rootWidget.vertical) {
			CriticalPath g = group;
			// A null group starts a new CriticalPath headed by this node and appends it to out.
			if (group == null) {
				g = new CriticalPath();
				g.network = null;
				g.taskList = new ArrayList();
				g.network = widget;
				out.add(g);
			}

			widget.parentAnchor = g;
			g.taskList.add(widget);

			for (Changeable child : (ArrayList<Changeable>) widget.left.dependents) {
				if (child instanceof AnchorPoint) {
					this.collectGroup((AnchorPoint) child, orientation, out, g);
				}
			}

			for (Changeable child : (ArrayList<Changeable>) widget.right.dependents) {
				if (child instanceof AnchorPoint) {
					this.collectGroup((AnchorPoint) child, orientation, out, g);
				}
			}

			if (orientation == 1 && widget instanceof VerticalWidget) {
				for (Changeable child : (ArrayList<Changeable>) ((VerticalWidget) widget).centerAnchor.dependents) {
					if (child instanceof AnchorPoint) {
						this.collectGroup((AnchorPoint) child, orientation, out, g);
					}
				}
			}

			for (AnchorPoint child : (ArrayList<AnchorPoint>) widget.left.targets) {
				this.collectGroup(child, orientation, out, g);
			}

			for (AnchorPoint child : (ArrayList<AnchorPoint>) widget.right.targets) {
				this.collectGroup(child, orientation, out, g);
			}

			if (orientation == 1 && widget instanceof VerticalWidget) {
				for (AnchorPoint child : (ArrayList<AnchorPoint>) ((VerticalWidget) widget).centerAnchor.targets) {
					this.collectGroup(child, orientation, out, g);
				}
			}

		}
	}

	/**
	 * Fills the shared request, lets the measurer write measured sizes and a baseline into it,
	 * then copies them onto the element.
	 */
	public final void measureWidget(Element2 widget, int widthMode, int width, int heightMode, int height) {
		LayoutOptions loutOptions = this.measureRequest;
		loutOptions.widthMode = widthMode;
		loutOptions.heightMode = heightMode;
		loutOptions.width = width;
		loutOptions.height = height;
		this.measurer.measureChild(widget, loutOptions);
		widget.setWidth(loutOptions.measuredWidth);
		widget.setHeight(loutOptions.measuredHeight);
		widget.measured = loutOptions.hasBaseline;
		int baseline = loutOptions.baseline;
		widget.offset = baseline;
		// The baseline becomes the element's offset, and measured ends up showing only whether
		// that baseline is above 0.
		widget.measured = baseline > 0;
	}
}
