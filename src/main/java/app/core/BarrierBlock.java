/*
 * Adds a barrier guideline to a layout constraint solver and relates it to the matching side of
 * each child element and to its parent's edges. addToSolver first gives each of the four side
 * nodes a fresh solver variable. Then, for the side chosen by direction, it adds one inequality
 * row and one weighted relation per included child. Last, it ties the barrier's opposite side to
 * that side so the barrier has no extent on that axis. toString lists the barrier's name and its
 * children's names.
 */
package app.core;

public final class BarrierBlock extends ParentNode {

   /**
    * Base distance for every child constraint. The child's margin is added to it, except in the
    * inequality rows for left and top barriers, where the margin is subtracted.
    */
   public int spacing;
   /**
    * Index into the side array filled in addToSolver: 0 left, 1 right, 2 top, 3 bottom. Any other
    * value leaves the four side variables with no constraints.
    */
   public int direction;
   /**
    * When true, children are constrained even if their isEnabled returns false.
    */
   public boolean includeAll;

   /**
    * Always true, so a caller that filters children by isEnabled, like the loops in addToSolver,
    * never skips a barrier.
    */
   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public void addToSolver(Solver solver) {
      // The array order is left, right, top, bottom, which differs from the order of these
      // assignments. direction indexes both this array and each child's nodes array.
      this.nodes[0] = this.left;
      this.nodes[2] = this.top;
      this.nodes[1] = this.right;
      this.nodes[3] = this.bottom;

      // Every side needs a variable before the direction branch reads anchor.flags and the side
      // flags in the closing relations.
      for(int i = 0; i < this.nodes.length; ++i) {
         RequirementNode node = this.nodes[i];
         node.flags = solver.createVariable(node);
      }

      if(this.direction >= 0 && this.direction < 4) {
         RequirementNode anchor = this.nodes[this.direction];

         // For a horizontal barrier, a stretched child has kinds[0] equal to 3 and a parent on
         // both left and right. Vertical barriers check kinds[1] together with top and bottom. One
         // such child is enough to lower the strength.
         boolean hasStretchedChild = false;
         for(int i = 0; i < this.childCount; ++i) {
            Element2 child = this.children[i];
            if((this.includeAll || child.isEnabled()) && ((this.direction == 0 || this.direction == 1) && child.kinds[0] == 3 && child.left.parent != null && child.right.parent != null || (this.direction == 2 || this.direction == 3) && child.kinds[1] == 3 && child.top.parent != null && child.bottom.parent != null)) {
               hasStretchedChild = true;
               break;
            }
         }

         // True when either horizontal side has a satisfied child; the vertical flag below does
         // the same for top and bottom.
         boolean horizontalConnected;
         if(!this.left.hasSatisfiedChild() && !this.right.hasSatisfiedChild()) {
            horizontalConnected = false;
         } else {
            horizontalConnected = true;
         }

         boolean verticalConnected;
         if(!this.top.hasSatisfiedChild() && !this.bottom.hasSatisfiedChild()) {
            verticalConnected = false;
         } else {
            verticalConnected = true;
         }

         // Strength 5 needs no stretched child and a connected axis matching direction. For
         // example, direction 2 with a satisfied child on top gives 5, while a stretched child, or
         // neither vertical side connected, gives 4.
         byte strength;
         if(!hasStretchedChild && (this.direction == 0 && horizontalConnected || this.direction == 2 && verticalConnected || this.direction == 1 && horizontalConnected || this.direction == 3 && verticalConnected)) {
            strength = 5;
         } else {
            strength = 4;
         }

         // Each included child gets a new variable for its side at direction, which replaces
         // whatever its flags held.
         for(int i = 0; i < this.childCount; ++i) {
            Element2 child = this.children[i];
            if(this.includeAll || child.isEnabled()) {
               WidgetState childVariable = solver.createVariable(child.nodes[this.direction]);
               RequirementNode childNode = child.nodes[this.direction];
               childNode.flags = childVariable;
               // The child side's depth counts only when that side's parent node belongs to this
               // barrier. With spacing 8 and depth 3, a right or bottom barrier's row uses 11 and
               // a left or top barrier's row uses 5, while the relation below uses 11 in both
               // cases.
               int margin;
               if(childNode.parent != null && childNode.parent.owner == this) {
                  margin = childNode.depth;
               } else {
                  margin = 0;
               }

               // Right and bottom barriers get a greater-than row and left and top barriers a
               // less-than row, each with its own fresh slack variable of kind 0.
               if(this.direction != 0 && this.direction != 2) {
                  WidgetState anchorVariable = anchor.flags;
                  int distance = this.spacing + margin;
                  SolverRow row = solver.newRow();
                  WidgetState slack = solver.newSlackVariable();
                  slack.kind = 0;
                  row.createRowGreaterThan(anchorVariable, childVariable, slack, distance);
                  solver.addConstraint(row);
               } else {
                  WidgetState anchorVariable = anchor.flags;
                  int distance = this.spacing - margin;
                  SolverRow row = solver.newRow();
                  WidgetState slack = solver.newSlackVariable();
                  slack.kind = 0;
                  row.createRowLessThan(anchorVariable, childVariable, slack, distance);
                  solver.addConstraint(row);
               }

               // The weighted relation at the chosen strength is added on top of the hard row for
               // the same pair.
               solver.addRelation(anchor.flags, childVariable, this.spacing + margin, strength);
            }
         }

         // The barrier's two sides on its axis are related at strength 8. The left variable (top
         // for vertical barriers) is then related to one parent edge at strength 4 and to the
         // other at strength 0 in the shared call below. Direction 0 pairs left with the parent's
         // right at 4 and the parent's left at 0; direction 1 swaps those parent edges.
         WidgetState edgeVariable;
         RequirementNode parentEdge;
         if(this.direction == 0) {
            solver.addRelation(this.right.flags, this.left.flags, 0, 8);
            solver.addRelation(this.left.flags, this.parent.right.flags, 0, 4);
            edgeVariable = this.left.flags;
            parentEdge = this.parent.left;
         } else if(this.direction == 1) {
            solver.addRelation(this.left.flags, this.right.flags, 0, 8);
            solver.addRelation(this.left.flags, this.parent.left.flags, 0, 4);
            edgeVariable = this.left.flags;
            parentEdge = this.parent.right;
         } else if(this.direction == 2) {
            solver.addRelation(this.bottom.flags, this.top.flags, 0, 8);
            solver.addRelation(this.top.flags, this.parent.bottom.flags, 0, 4);
            edgeVariable = this.top.flags;
            parentEdge = this.parent.top;
         } else {
            if(this.direction != 3) {
               return;
            }

            solver.addRelation(this.top.flags, this.bottom.flags, 0, 8);
            solver.addRelation(this.top.flags, this.parent.top.flags, 0, 4);
            edgeVariable = this.top.flags;
            parentEdge = this.parent.bottom;
         }

         solver.addRelation(edgeVariable, parentEdge.flags, 0, 0);
      }
   }

   @Override
   public String toString() {
      // The prefix, name and opening brace come first, then the child names joined by ", ", then
      // the closing brace.
      String text = DuelUtils.appendPair(new StringBuilder("[Barrier] "), this.name, " {");

      for(int i = 0; i < this.childCount; ++i) {
         Element2 child = this.children[i];
         if(i > 0) {
            text = DuelUtils.concatStrings(text, ", ");
         }

         text = DuelUtils.newBuilderWith(text).append(child.name).toString();
      }

      return DuelUtils.concatStrings(text, "}");
   }
}
