/*
 * Lays out a tree of child elements with a constraint solver, growing or clamping its own size
 * until a pass leaves it unchanged. performLayout first lays out nested containers, then in each
 * pass resets the solver and the front and back chain counters, lets itself and every child
 * prepare, adds constraints through computeLayout, solves, and reads values back through resolve.
 * computeLayout adds elements in a fixed order: itself, chains and guides, the remaining children,
 * then chains held in frontItems and backItems, which addChild fills. testMove separately checks
 * whether one axis of the root can be settled by its axis solvers alone.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class LayoutContainer extends Element2 {
   public final Solver solver;
   public ChildMeasurer parentLayer;
   /**
    * Raw list; every entry is cast to Element2 wherever it is read.
    */
   public ArrayList children = new ArrayList();
   public final TaggedHolder childListener = new TaggedHolder(this);
   public int cursorX;
   public int cursorY;
   /**
    * Used entries in frontItems; performLayout zeroes it before each pass, and computeLayout
    * applies front chains only when it is positive.
    */
   public int frontCount;
   public int backCount;
   /**
    * Both arrays start with four entries and are grown by addChild; only the first backCount or
    * frontCount entries are in use.
    */
   public LayoutState[] backItems;
   public LayoutState[] frontItems;
   public final ConstraintSolver context;
   public int flags;
   public boolean strictMode;
   /**
    * Set by performLayout when a mode 2 width was cut back to the width held on entry;
    * hasUnresolvedBounds is the matching flag for height.
    */
   public boolean sizeChanged;
   public boolean hasUnresolvedBounds;

   /**
    * Adds this container and its children to the solver for one pass; performLayout calls it after
    * every prepareLayout, with both chain counters already reset.
    */
   public final void computeLayout(Solver solver) {
      this.addToSolver(solver);
      int count = this.children.size();
      boolean hasBarrier = false;

      // Clears both dimension flags on every child first, so the barrier marks below reflect only
      // this pass.
      for(int i = 0; i < count; ++i) {
         Element2 child = (Element2)this.children.get(i);
         boolean[] dimFlags = child.dimFlags;
         dimFlags[0] = false;
         dimFlags[1] = false;
         if (child instanceof BarrierBlock) {
            hasBarrier = true;
         }
      }

      if (hasBarrier) {
         for(int i = 0; i < count; ++i) {
            Element2 child = (Element2)this.children.get(i);
            if (child instanceof BarrierBlock) {
               BarrierBlock barrier = (BarrierBlock)child;

               for(int j = 0; j < barrier.childCount; ++j) {
                  Element2 target = barrier.children[j];
                  int direction = barrier.direction;
                  // Barrier directions 0 and 1 mark the first dimension flag of each referenced
                  // child, 2 and 3 the second; any other direction marks nothing.
                  if (direction != 0 && direction != 1) {
                     if (direction == 2 || direction == 3) {
                        target.dimFlags[1] = true;
                     }
                  } else {
                     target.dimFlags[0] = true;
                  }
               }
            }
         }
      }

      // Chains and guides enter the solver before all other children; the final check in the loop
      // below skips them so each is added once.
      for(int i = 0; i < count; ++i) {
         Element2 child = (Element2)this.children.get(i);
         if (child instanceof ChainLayout || child instanceof LayoutGuide) {
            child.addToSolver(solver);
         }
      }

      for(int i = 0; i < count; ++i) {
         Element2 child = (Element2)this.children.get(i);
         if (child instanceof LayoutContainer) {
            int[] childModes = child.modes;
            int horizontal = childModes[0];
            int vertical = childModes[1];
            // Nested containers are added with fixed size, then their wrap modes are restored.
            if (horizontal == 2) {
               child.setHorizontalMode(1);
            }

            if (vertical == 2) {
               child.setVerticalMode(1);
            }

            child.addToSolver(solver);
            if (horizontal == 2) {
               child.setHorizontalMode(horizontal);
            }

            if (vertical == 2) {
               child.setVerticalMode(vertical);
            }
         } else {
            // Non-container children start with both axis modes at -1; an axis whose edges are
            // fixed directly below gets mode 2.
            child.horizontalMode = -1;
            child.verticalMode = -1;
            int[] parentModes = this.modes;
            int parentHorizontal = parentModes[0];
            int[] childModes = child.modes;
            // When this container is not in mode 2 horizontally and the child is in mode 4, the
            // child's edges are fixed from its margins instead of solved: width 300, left depth 10
            // and right depth 20 give edges 10 and 280 and a measured width of 270, raised to
            // minWidth if that is larger.
            if (parentHorizontal != 2 && childModes[0] == 4) {
               RequirementNode left = child.leftNode;
               int start = left.depth;
               int width = this.getWidth();
               RequirementNode right = child.rightNode;
               int end = width - right.depth;
               left.flags = solver.createVariable(left);
               right.flags = solver.createVariable(right);
               solver.setVariableValue(left.flags, start);
               solver.setVariableValue(right.flags, end);
               child.horizontalMode = 2;
               child.startX = start;
               int measured = child.measuredWidth = end - start;
               int minimum = child.minWidth;
               if (measured < minimum) {
                  child.measuredWidth = minimum;
               }
            }

            if (parentModes[1] != 2 && childModes[1] == 4) {
               RequirementNode top = child.topNode;
               int start = top.depth;
               int height = this.getHeight();
               RequirementNode bottom = child.bottomNode;
               int end = height - bottom.depth;
               top.flags = solver.createVariable(top);
               bottom.flags = solver.createVariable(bottom);
               solver.setVariableValue(top.flags, start);
               solver.setVariableValue(bottom.flags, end);
               // A center variable is fixed too, at top plus centerOffset, when the offset is
               // positive or visibility is 8.
               if (child.centerOffset > 0 || child.visibility == 8) {
                  RequirementNode center = child.centerNode;
                  solver.setVariableValue(center.flags = solver.createVariable(center), child.centerOffset + start);
               }

               child.verticalMode = 2;
               child.startY = start;
               int measured = child.measuredHeight = end - start;
               int minimum = child.minHeight;
               if (measured < minimum) {
                  child.measuredHeight = minimum;
               }
            }

            if (!(child instanceof ChainLayout) && !(child instanceof LayoutGuide)) {
               child.addToSolver(solver);
            }
         }
      }

      // Chains gathered in frontItems (orientation 0) and backItems (orientation 1) are applied
      // last, each only when at least one was added.
      if (this.frontCount > 0) {
         Clock2.applyChains(this, solver, 0);
      }

      if (this.backCount > 0) {
         Clock2.applyChains(this, solver, 1);
      }

   }

   /**
    * Reports whether every axis solver waiting on this orientation (0 for width, 1 for height) has
    * resolved both ends and, unless it is a Leaf, its dimension. The root's axis modes may be
    * switched during the check and are restored before returning.
    */
   public final boolean testMove(int orientation, boolean allowResize) {
      // Same value as allowResize; cleared below if any waiting solver is not yet satisfied.
      boolean canResize = allowResize & true;
      ConstraintSolver solverContext = this.context;
      LayoutContainer root = solverContext.rootWidget;
      int horizontalMode = root.getMode(0);
      int verticalMode = root.getMode(1);
      int horizontalMargin = root.getHorizontalMargin();
      int verticalMargin = root.getVerticalMargin();
      ArrayList widgets = solverContext.widgets;
      AxisSolver verticalRun = root.verticalRun;
      AxisSolver horizontalRun = root.horizontalRun;
      Iterator iterator;
      AxisSolver widget;
      // The root is fixed to a computed size only when resizing is allowed and one of its axes is
      // in mode 2; a single unsatisfied solver on this orientation prevents it.
      if (canResize && (horizontalMode == 2 || verticalMode == 2)) {
         iterator = widgets.iterator();

         while(iterator.hasNext()) {
            widget = (AxisSolver)iterator.next();
            if (widget.waitCount == orientation && !widget.isSatisfied()) {
               canResize = false;
               break;
            }
         }

         // The size comes from computeChainOffset for this axis, is applied in mode 1 and copied
         // into the axis run's dimension.
         if (orientation == 0) {
            if (canResize && horizontalMode == 2) {
               root.setHorizontalMode(1);
               root.setWidth(solverContext.computeChainOffset(root, 0));
               horizontalRun.dimension.setValue(root.getWidth());
            }
         } else if (canResize && verticalMode == 2) {
            root.setVerticalMode(1);
            root.setHeight(solverContext.computeChainOffset(root, 1));
            verticalRun.dimension.setValue(root.getHeight());
         }
      }

      int[] modes = root.modes;
      boolean fixedSize;
      // With the root in mode 1 or 4 on this axis, the run's far end becomes size plus margin and
      // its dimension the size: width 200 and margin 8 give 208 and 200.
      if (orientation == 0) {
         int mode = modes[0];
         if (mode == 1 || mode == 4) {
            int end = root.getWidth() + horizontalMargin;
            horizontalRun.right.setValue(end);
            horizontalRun.dimension.setValue(end - horizontalMargin);
            fixedSize = true;
         } else {
            fixedSize = false;
         }
      } else {
         int mode = modes[1];
         if (mode == 1 || mode == 4) {
            int end = root.getHeight() + verticalMargin;
            verticalRun.right.setValue(end);
            verticalRun.dimension.setValue(end - verticalMargin);
            fixedSize = true;
         } else {
            fixedSize = false;
         }
      }

      solverContext.resolveMatchConstraints();

      // Solvers on this orientation update their dimension, except those owned directly by the
      // root that are not frozen.
      iterator = widgets.iterator();

      while(iterator.hasNext()) {
         widget = (AxisSolver)iterator.next();
         if (widget.waitCount != orientation || widget.container == root && !widget.isFrozen) {
            continue;
         }

         widget.updateDimension();
      }

      boolean resolved = true;
      iterator = widgets.iterator();

      // When the root's size on this axis was not fixed, solvers owned directly by the root are
      // left out of the check.
      while(iterator.hasNext()) {
         widget = (AxisSolver)iterator.next();
         if (widget.waitCount == orientation && (fixedSize || widget.container != root) && (!widget.left.resolved || !widget.right.resolved || !(widget instanceof Leaf) && !widget.dimension.resolved)) {
            resolved = false;
            break;
         }
      }

      // Restores the modes read at the start, undoing any switch to mode 1 above.
      root.setHorizontalMode(horizontalMode);
      root.setVerticalMode(verticalMode);
      return resolved;
   }

   /**
    * Lays out nested containers first, then runs solver passes on this container until one changes
    * nothing, and finally applies the solver's cache as theme to itself and each child.
    */
   public final void performLayout() {
      boolean[] solverFlags = SolverFlags.state;
      this.startX = 0;
      this.startY = 0;
      // Size on entry, floored at 0; it later caps a mode 2 axis that grew past it, and 0 means no
      // cap.
      int maxWidth = Math.max(0, this.getWidth());
      int maxHeight = Math.max(0, this.getHeight());
      this.sizeChanged = false;
      this.hasUnresolvedBounds = false;
      int layoutFlags = this.flags;
      boolean optimizeRequested;
      // The solver's shortcut path is turned on only when flags has bit 64 or bit 128 set.
      if ((layoutFlags & 64) != 64 && (layoutFlags & 128) != 128) {
         optimizeRequested = false;
      } else {
         optimizeRequested = true;
      }

      Solver solver = this.solver;
      solver.optimize = false;
      if (this.flags != 0 && optimizeRequested) {
         solver.optimize = true;
      }

      int[] modes = this.modes;
      int verticalMode = modes[1];
      int horizontalMode = modes[0];
      ArrayList childList = this.children;
      boolean wrapContent = horizontalMode == 2 || verticalMode == 2;
      this.frontCount = 0;
      this.backCount = 0;
      int count = childList.size();

      // Nested containers finish their own layout before this container adds them to its solver.
      for(int i = 0; i < count; ++i) {
         Element2 child = (Element2)this.children.get(i);
         if (child instanceof LayoutContainer) {
            ((LayoutContainer)child).performLayout();
         }
      }

      int passes = 0;
      boolean needsSolving = true;
      boolean resized = false;

      while(needsSolving) {
         ++passes;

         readResults: {
            try {
               solver.reset();
               // Counters restart each pass so entries that addChild makes in this pass overwrite
               // those of an earlier pass instead of following them.
               this.frontCount = 0;
               this.backCount = 0;
               this.prepareLayout(solver);

               for(int i = 0; i < count; ++i) {
                  ((Element2)this.children.get(i)).prepareLayout(solver);
               }

               this.computeLayout(solver);
               needsSolving = true;
               GoalRow goalSystem = solver.goalSystem;

               solved: {
                  if (solver.optimize) {
                     // When every row is fixed, the values are taken directly without solving.
                     int row = 0;

                     while(true) {
                        if (row >= solver.rowCount) {
                           for(int i = 0; i < solver.rowCount; ++i) {
                              SolverRow solverRow = solver.rows[i];
                              solverRow.basicVariable.value = solverRow.constant;
                           }

                           break solved;
                        }

                        // A single row that is not fixed sends the pass to the full solve below.
                        if (!solver.rows[row].isFixed) {
                           break;
                        }

                        ++row;
                     }
                  }

                  solver.solve(goalSystem);
               }
            } catch (Exception e) {
               e.printStackTrace();
               System.out.println("EXCEPTION : " + e);
               if (!needsSolving) {
                  this.resolve(solver);

                  for(int i = 0; i < count; ++i) {
                     ((Element2)this.children.get(i)).resolve(solver);
                  }

                  break readResults;
               }
            }

            // Shared flag cleared before reading results; the growth step below runs only if it is
            // set again once resolve returns.
            solverFlags[2] = false;
            this.resolve(solver);
            int currentCount = this.children.size();

            for(int i = 0; i < currentCount; ++i) {
               ((Element2)this.children.get(i)).resolve(solver);
            }
         }

         // Growth in mode 2 is tried for at most seven passes, enlarging this container to cover
         // each child's far edge: children ending at x 120 and 180, minWidth 150 and width 100
         // give target 180, so width becomes 180 and another pass runs.
         if (wrapContent && passes < 8 && solverFlags[2]) {
            int requiredWidth = 0;
            int requiredHeight = 0;

            for(int i = 0; i < count; ++i) {
               Element2 child = (Element2)this.children.get(i);
               requiredWidth = Math.max(requiredWidth, child.startX + child.getWidth());
               requiredHeight = Math.max(requiredHeight, child.startY + child.getHeight());
            }

            int targetWidth = Math.max(this.minWidth, requiredWidth);
            int targetHeight = Math.max(this.minHeight, requiredHeight);
            if (horizontalMode == 2 && this.getWidth() < targetWidth) {
               this.setWidth(targetWidth);
               modes[0] = 2;
               needsSolving = true;
               resized = true;
            } else {
               // The horizontal result decides whether to stop; vertical growth below can only ask
               // for another pass.
               needsSolving = false;
            }

            if (verticalMode == 2 && this.getHeight() < targetHeight) {
               this.setHeight(targetHeight);
               modes[1] = 2;
               needsSolving = true;
               resized = true;
            }
         } else {
            needsSolving = false;
         }

         // In any mode, a size below minWidth or minHeight is raised to it, that axis switched to
         // mode 1 and another pass requested.
         int clampedWidth = Math.max(this.minWidth, this.getWidth());
         if (clampedWidth > this.getWidth()) {
            this.setWidth(clampedWidth);
            modes[0] = 1;
            needsSolving = true;
            resized = true;
         }

         int clampedHeight = Math.max(this.minHeight, this.getHeight());
         if (clampedHeight > this.getHeight()) {
            this.setHeight(clampedHeight);
            modes[1] = 1;
            resized = true;
            needsSolving = true;
         }

         // Only while no pass has resized, a mode 2 axis that outgrew its entry size is cut back
         // to it in mode 1; resized then stays set, so each axis is capped at most once.
         if (!resized) {
            if (modes[0] == 2 && maxWidth > 0 && this.getWidth() > maxWidth) {
               this.sizeChanged = true;
               modes[0] = 1;
               this.setWidth(maxWidth);
               resized = true;
               needsSolving = true;
            }

            if (modes[1] == 2 && maxHeight > 0 && this.getHeight() > maxHeight) {
               this.hasUnresolvedBounds = true;
               modes[1] = 1;
               this.setHeight(maxHeight);
               resized = true;
               needsSolving = true;
            }
         }
      }

      this.children = childList;
      // Modes changed during the passes go back to those read on entry, while the sizes found are
      // kept.
      if (resized) {
         modes[0] = horizontalMode;
         modes[1] = verticalMode;
      }

      this.applyTheme(solver.cache);
   }

   /**
    * Applies the same visibility to each direct child after this element itself.
    */
   @Override
   public final void setVisibleState(boolean visible, boolean recursive) {
      super.setVisibleState(visible, recursive);
      int count = this.children.size();

      for(int i = 0; i < count; ++i) {
         ((Element2)this.children.get(i)).setVisibleState(visible, recursive);
      }

   }

   /**
    * Clears the solver, cursor and child list before the base reset; the chain arrays and counters
    * keep their contents.
    */
   @Override
   public final void reset() {
      this.solver.reset();
      this.cursorX = 0;
      this.cursorY = 0;
      this.children.clear();
      super.reset();
   }

   @Override
   public final void applyTheme(FragmentStore theme) {
      super.applyTheme(theme);
      int count = this.children.size();

      for(int i = 0; i < count; ++i) {
         ((Element2)this.children.get(i)).applyTheme(theme);
      }

   }

   /**
    * Appends a LayoutState carrying the current strictMode to frontItems when orientation is 0 or
    * to backItems when 1; other values are ignored. An array doubles once the new count would
    * reach its length: with length 4 and count 3 it grows to 8 before index 3 is written.
    */
   public final void addChild(Element2 child, int orientation) {
      int needed;
      if (orientation == 0) {
         needed = this.frontCount + 1;
         int length = this.frontItems.length;
         if (needed >= length) {
            this.frontItems = (LayoutState[])Arrays.copyOf(this.frontItems, length * 2);
         }

         this.frontItems[this.frontCount] = new LayoutState(child, 0, this.strictMode);
         ++this.frontCount;
      } else if (orientation == 1) {
         needed = this.backCount + 1;
         int length = this.backItems.length;
         if (needed >= length) {
            this.backItems = (LayoutState[])Arrays.copyOf(this.backItems, length * 2);
         }

         this.backItems[this.backCount] = new LayoutState(child, 1, this.strictMode);
         ++this.backCount;
      }

   }

   /**
    * Builds a ConstraintSolver context whose root and container are this element, plus a fresh
    * Solver; flags starts at 263, which has neither bit 64 nor bit 128 set, so performLayout
    * leaves the shortcut off until flags change.
    */
   public LayoutContainer() {
      ConstraintSolver solverContext = new ConstraintSolver();
      solverContext.layoutPending = true;
      solverContext.hasChanged = true;
      solverContext.widgets = new ArrayList();
      new ArrayList();
      solverContext.measurer = null;
      solverContext.measureRequest = new LayoutOptions();
      solverContext.groups = new ArrayList();
      solverContext.rootWidget = this;
      solverContext.container = this;
      this.context = solverContext;
      this.parentLayer = null;
      this.strictMode = false;
      this.solver = new Solver();
      this.frontCount = 0;
      this.backCount = 0;
      this.backItems = new LayoutState[4];
      this.frontItems = new LayoutState[4];
      this.flags = 263;
      this.sizeChanged = false;
      this.hasUnresolvedBounds = false;
   }
}
