/*
 * Guide line that owns one anchor and is placed along a single axis by the constraint solver.
 * Orientation 0 uses the parent's anchors 3 and 5 and dimension slot 1; orientation 1 uses anchors
 * 2 and 4 and slot 0. addToSolver positions the anchor from a begin margin, an end margin or a
 * percent. resolve reads the solved position back and stretches the guide across the parent.
 */
package app.core;

public final class LayoutGuide extends Element2 {
   public int orientation;
   public float percent = -1.0F;
   public int beginMargin = -1;
   public int endMargin = -1;
   public RequirementNode anchor;

   public LayoutGuide() {
      this.anchor = defaultAnchor;
      this.orientation = 0;
      // anchorList and every slot of anchors hold the one anchor, so any lookup through them
      // reaches it.
      this.anchorList.clear();
      this.anchorList.add(this.anchor);
      int length = anchors.length;

      for(int index = 0; index < length; ++index) {
         anchors[index] = this.anchor;
      }

   }

   @Override
   public final RequirementNode getAnchor(int type) {
      // Type 0 throws NullPointerException, and types 1, 6, 7, 8 and 9 return null. Types 2 and 4
      // give the anchor only in orientation 1, and types 3 and 5 only in orientation 0. Any other
      // combination throws AssertionError, for example type 2 in orientation 0.
      if(type != 0) {
         switch(type - 1) {
         case 0:
         case 5:
         case 6:
         case 7:
         case 8:
            return null;
         case 1:
         case 3:
            if(this.orientation == 1) {
               return this.anchor;
            }
            break;
         case 2:
         case 4:
            if(this.orientation == 0) {
               return this.anchor;
            }
            break;
         default:
            break;
         }
         throw new AssertionError(DuelUtils.alignmentName(type));
      } else {
         throw null;
      }
   }

   @Override
   public final void addToSolver(Solver solver) {
      LayoutContainer container = (LayoutContainer)this.parent;
      if(container != null) {
         RequirementNode begin = container.getAnchor(2);
         RequirementNode end = container.getAnchor(4);
         // the parent wraps its content along the guide's axis
         boolean parentWraps;
         // Dimension behaviour 2 on the parent's axis marks it as wrapping, which adds bounds
         // between the guide and the parent's anchors below.
         if(this.parent != null && this.parent.dimensionBehaviors[0] == 2) {
            parentWraps = true;
         } else {
            parentWraps = false;
         }

         if(this.orientation == 0) {
            begin = container.getAnchor(3);
            end = container.getAnchor(5);
            if(this.parent != null && this.parent.dimensionBehaviors[1] == 2) {
               parentWraps = true;
            } else {
               parentWraps = false;
            }
         }

         WidgetState guideVariable;
         // -1 means unset. beginMargin wins over endMargin, which wins over percent; with none
         // set, no equation is added.
         if(this.beginMargin != -1) {
            guideVariable = solver.createVariable(this.anchor);
            solver.addEquals(guideVariable, solver.createVariable(begin), this.beginMargin, 8);
            if(parentWraps) {
               solver.addBound(solver.createVariable(end), guideVariable, 0, 5);
            }
         } else if(this.endMargin != -1) {
            guideVariable = solver.createVariable(this.anchor);
            WidgetState endVariable = solver.createVariable(end);
            // The margin is negated, so an end margin of 10 places the guide 10 below the end
            // anchor's value.
            solver.addEquals(guideVariable, endVariable, -this.endMargin, 8);
            if(parentWraps) {
               solver.addBound(guideVariable, solver.createVariable(begin), 0, 5);
               solver.addBound(endVariable, guideVariable, 0, 5);
            }
         } else if(this.percent != -1.0F) {
            WidgetState positionVariable = solver.createVariable(this.anchor);
            WidgetState extentVariable = solver.createVariable(end);
            float ratio = this.percent;
            SolverRow row = solver.createRow();
            // The row weighs the guide at -1 and the end anchor at the percent, for example -1 and
            // 0.25; the begin anchor plays no part.
            row.row.assign(positionVariable, -1.0F);
            row.row.assign(extentVariable, ratio);
            solver.addRow(row);
         }

      }
   }

   @Override
   public final boolean isResolvable() {
      return true;
   }

   @Override
   public final void resolve(Solver solver) {
      if(this.parent != null) {
         RequirementNode current = this.anchor;
         solver.getClass();
         // Orientation 1 makes a zero-width guide at x that takes the parent's height as its
         // height; otherwise a zero-height guide at y that takes the parent's width.
         int position = Solver.indexOf(current);
         if(this.orientation == 1) {
            this.startX = position;
            this.startY = 0;
            this.setWidth(this.parent.getWidth());
            this.setHeight(0);
         } else {
            this.startX = 0;
            this.startY = position;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
         }

      }
   }

   public final void setOrientation(int newOrientation) {
      // Setting the current value does nothing. Otherwise the anchor becomes horizontalAnchor for
      // 1 or defaultAnchor for anything else, and anchorList and anchors are rewritten to it.
      if(this.orientation != newOrientation) {
         this.orientation = newOrientation;
         this.anchorList.clear();
         RequirementNode selectedAnchor;
         if(this.orientation == 1) {
            selectedAnchor = horizontalAnchor;
         } else {
            selectedAnchor = defaultAnchor;
         }

         this.anchor = selectedAnchor;
         this.anchorList.add(this.anchor);
         RequirementNode[] allAnchors = anchors;
         int length = allAnchors.length;

         for(int index = 0; index < length; ++index) {
            allAnchors[index] = this.anchor;
         }

      }
   }
}
