package app.core;

/**
 * A widget of the constraint layout: its side, baseline and centre anchors, its dimension modes
 * per axis (1 fixed, 2 wrap, 3 match constraint, 4 match parent), position, measured size, and how
 * it enters the Solver. The code names each anchor under several names; they are the same nodes.
 */
public class Element2 {
   public final RequirementNode leftNode = new RequirementNode(this, 2);
   public final RequirementNode topNode = new RequirementNode(this, 3);
   public final RequirementNode rightNode = new RequirementNode(this, 4);
   public final RequirementNode bottomNode = new RequirementNode(this, 5);
   public final RequirementNode baselineNode = new RequirementNode(this, 6);
   public final RequirementNode centerNode = new RequirementNode(this, 7);
   public final RequirementNode left = this.leftNode;
   public final RequirementNode top = this.topNode;
   public final RequirementNode right = this.rightNode;
   public final RequirementNode bottom = this.bottomNode;
   public final RequirementNode leftRequirement = this.leftNode;
   public final RequirementNode topRequirement = this.topNode;
   public final RequirementNode rightRequirement = this.rightNode;
   public final RequirementNode bottomRequirement = this.bottomNode;
   public final RequirementNode leftAnchor = this.leftNode;
   public final RequirementNode topAnchor = this.topNode;
   public final RequirementNode rightAnchor = this.rightNode;
   public final RequirementNode bottomAnchor = this.bottomNode;
   /** The opposite side of each anchor, as RequirementNode.resolve reads it. */
   public final RequirementNode control = this.leftNode;
   public final RequirementNode extra = this.topNode;
   public final RequirementNode input = this.rightNode;
   public final RequirementNode output = this.bottomNode;
   /** Left, right, top, bottom, baseline, centre: indexed by a barrier's direction. */
   public final RequirementNode[] nodes = {this.leftNode, this.rightNode, this.topNode, this.bottomNode, this.baselineNode, this.centerNode};
   public final RequirementNode[] chainRequirements = this.nodes;
   public final RequirementNode[] anchors = this.nodes;
   /** Every anchor the widget has, in one list. */
   public final java.util.ArrayList anchorList = new java.util.ArrayList(java.util.Arrays.asList(this.nodes));
   /** A guide's anchor: the top for a horizontal guide, the left for a vertical one. */
   public final RequirementNode defaultAnchor = this.topNode;
   public final RequirementNode horizontalAnchor = this.leftNode;
   /** The anchors the measure's padding counts from, when connected. */
   public RequirementNode startNode;
   public RequirementNode endNode;

   /** The per-axis solvers of the dependency pass. */
   public final HorizontalWidget horizontal = new HorizontalWidget(this);
   public final VerticalWidget vertical = new VerticalWidget(this);
   public final AxisSolver horizontalRun = this.horizontal;
   public final AxisSolver verticalRun = this.vertical;
   /** The chain runs, horizontal and vertical, once the widget is found in a chain. */
   public AxisSolver leftLeaf;
   public AxisSolver rightLeaf;

   /** Dimension mode per axis; the code reads the one array under several names. */
   public final int[] modes = {1, 1};
   public final int[] behaviors = this.modes;
   public final int[] measureModes = this.modes;
   public final int[] dimensionBehaviors = this.modes;
   public final int[] kinds = this.modes;
   public final boolean[] dimFlags = new boolean[2];
   /** Last measured width, height and the specs they came from. */
   public final int[] measuredSizes = new int[4];

   public Element2 parent;
   public Object view;
   public String name;
   public String label;
   public int kind;
   public int visibility;
   public boolean enabled = true;
   public boolean resolved;
   public boolean pinned;
   public boolean measured;
   public boolean hasBaseline;
   public int horizontalType;
   public int verticalType;
   public int horizontalMode = -1;
   public int verticalMode = -1;
   public int horizontalBehavior;
   public int verticalBehavior;
   public int widthMatchMode;
   public int heightMatchMode;
   public float widthPercent = 1.0F;
   public float heightPercent = 1.0F;
   public float horizontalRatio = 1.0F;
   public float verticalRatio = 1.0F;
   public float horizontalPercent = 1.0F;
   public float verticalPercent = 1.0F;
   public float horizontalBias = 0.5F;
   public float verticalBias = 0.5F;
   public float horizontalBiasPercent = 0.5F;
   public float verticalBiasPercent = 0.5F;
   public int horizontalChainStyle;
   public int verticalChainStyle;
   public float dimensionRatio;
   public float aspectRatio;
   public float ratio;
   public int dimensionRatioSide = -1;
   public Element2 ratioTarget;
   public int startX;
   public int startY;
   public int lockedX;
   public int lockedY;
   public int measuredWidth;
   public int measuredHeight;
   public int minWidth;
   public int minHeight;
   public int maxWidth = Integer.MAX_VALUE;
   public int maxHeight = Integer.MAX_VALUE;
   public int centerOffset;
   public int offset;
   public int baselineDistance;
   public int baselineOffset;
   public int startGap;
   public int alignment;
   public float gapBias;
   public float biasValue;
   public int bottomCount;

   public int getWidth() {
      return this.visibility == 8 ? 0 : this.measuredWidth;
   }

   public int getHeight() {
      return this.visibility == 8 ? 0 : this.measuredHeight;
   }

   public final int getMeasuredWidth() {
      return this.measuredWidth;
   }

   public final int getMeasuredHeight() {
      return this.measuredHeight;
   }

   /** The size the widget wraps to: its measured size, at least its minimum. */
   public final int getWrapWidth() {
      return Math.max(this.measuredWidth, this.minWidth);
   }

   public final int getWrapHeight() {
      return Math.max(this.measuredHeight, this.minHeight);
   }

   public final void setWidth(int width) {
      this.measuredWidth = Math.max(width, this.minWidth);
   }

   public final void setHeight(int height) {
      this.measuredHeight = Math.max(height, this.minHeight);
   }

   public final int getMode(int axis) {
      return this.modes[axis];
   }

   public final void setHorizontalMode(int mode) {
      this.modes[0] = mode;
   }

   public final void setVerticalMode(int mode) {
      this.modes[1] = mode;
   }

   public boolean isEnabled() {
      return this.visibility != 8;
   }

   /** Left and right margins together. */
   public final int getHorizontalMargin() {
      return this.leftNode.depth + this.rightNode.depth;
   }

   public final int getVerticalMargin() {
      return this.topNode.depth + this.bottomNode.depth;
   }

   /** The anchor of the given type (2 left, 3 top, 4 right, 5 bottom, 6 baseline, 7 centre). */
   public RequirementNode getAnchor(int type) {
      switch (type) {
         case 2: return this.leftNode;
         case 3: return this.topNode;
         case 4: return this.rightNode;
         case 5: return this.bottomNode;
         case 6: return this.baselineNode;
         case 7: return this.centerNode;
         default: throw new AssertionError(DuelUtils.alignmentName(type));
      }
   }

   /** Whether the widget is in a horizontal chain: a side's target points back at that side. */
   public final boolean usesBarrierLeft() {
      RequirementNode left = this.leftNode.parent;
      RequirementNode right = this.rightNode.parent;
      return left != null && left.parent == this.leftNode || right != null && right.parent == this.rightNode;
   }

   /** Whether the widget is in a vertical chain. */
   public final boolean usesBarrierRight() {
      RequirementNode top = this.topNode.parent;
      RequirementNode bottom = this.bottomNode.parent;
      return top != null && top.parent == this.topNode || bottom != null && bottom.parent == this.bottomNode;
   }

   /** Links one of this widget's anchors to a target anchor with the given margin. */
   public final void connect(RequirementNode anchor, RequirementNode target, int margin) {
      if (anchor.owner == this) {
         anchor.connect(target, margin);
      }
   }

   public final void anchorTo(RequirementNode anchor, RequirementNode target, int margin) {
      this.connect(anchor, target, margin);
   }

   /** Clears the anchors' links and the measured state before a new layout. */
   public void resetLayout() {
      this.resetAnchors();
      this.parent = null;
      this.resolved = false;
      this.measuredWidth = 0;
      this.measuredHeight = 0;
      this.startX = 0;
      this.startY = 0;
      this.dimFlags[0] = false;
      this.dimFlags[1] = false;
   }

   /** Enters the anchors' variables into the solver and pins the widget's start and size. */
   public void addToSolver(Solver solver) {
      WidgetState leftVar = solver.createVariable(this.leftNode);
      WidgetState topVar = solver.createVariable(this.topNode);
      WidgetState rightVar = solver.createVariable(this.rightNode);
      WidgetState bottomVar = solver.createVariable(this.bottomNode);
      if (this.horizontalMode == 2) {
         solver.setVariableValue(leftVar, this.startX);
         solver.setVariableValue(rightVar, this.startX + this.measuredWidth);
      }
      if (this.verticalMode == 2) {
         solver.setVariableValue(topVar, this.startY);
         solver.setVariableValue(bottomVar, this.startY + this.measuredHeight);
      }
   }

   /** Whether the widget can take its place straight from the solver without the full pass. */
   public boolean isResolvable() {
      return false;
   }

   /** Clears every anchor's link. */
   public final void resetAnchors() {
      for (RequirementNode node : this.nodes) {
         node.detach();
      }
   }

   /** Gives each anchor its variable in the solver before the constraints go in. */
   public void prepareLayout(Solver solver) {
      for (RequirementNode node : this.nodes) {
         solver.createVariable(node);
      }
   }

   /** Resets the anchors' variables for a new system. */
   public void applyTheme(FragmentStore cache) {
      for (RequirementNode node : this.nodes) {
         node.resetFlags();
      }
   }

   /** Reads the solved anchors back into position and size. */
   public void resolve(Solver solver) {
      int left = Solver.indexOf(this.leftNode);
      int top = Solver.indexOf(this.topNode);
      int right = Solver.indexOf(this.rightNode);
      int bottom = Solver.indexOf(this.bottomNode);
      this.startX = left;
      this.startY = top;
      this.measuredWidth = Math.max(right - left, this.minWidth);
      this.measuredHeight = Math.max(bottom - top, this.minHeight);
   }

   /** Takes position and size from the axis passes whose both ends resolved. */
   public void setVisibleState(boolean horizontal, boolean vertical) {
      AxisSolver run = this.horizontal;
      if (horizontal && run != null && run.left.resolved && run.right.resolved) {
         this.startX = run.left.value;
         this.measuredWidth = run.right.value - run.left.value;
      }
      run = this.vertical;
      if (vertical && run != null && run.left.resolved && run.right.resolved) {
         this.startY = run.left.value;
         this.measuredHeight = run.right.value - run.left.value;
      }
   }

   /** Back to a new widget's state. */
   public void reset() {
      this.resetLayout();
      this.modes[0] = 1;
      this.modes[1] = 1;
      this.visibility = 0;
      this.minWidth = 0;
      this.minHeight = 0;
   }
}
