/*
 * Positions a LayoutGuide along one axis with a single anchor, left. resolveWidget makes that
 * anchor a dependent of an edge of the parent's run, chosen by orientation and margins, and makes
 * both edges of the container's own run depend on it. onChanged scales the first target's value by
 * the guide's percent and fires the result. updateDimension copies the anchor value into startX or
 * startY.
 */
package app.core;

public final class LinkWire extends AxisSolver {

   public LinkWire(Element2 container) {
      super(container);
   }

   @Override
   public final void updateDimension() {
      Element2 element = this.container;
      // Orientation 1 writes startX and any other value writes startY, which matches the
      // horizontal and vertical branches in resolveWidget.
      if(((LayoutGuide) element).orientation == 1) {
         this.container.startX = this.left.value;
      } else {
         this.container.startY = this.left.value;
      }

   }

   @Override
   public final void reset() {
      this.left.clear();
   }

   @Override
   public final boolean isSatisfied() {
         // This solver always reports that it is unsatisfied.
         return false;
   }

   // Links the given anchor as a target of this run's anchor.
   public final void remove(AnchorPoint anchor) {
      // The link is made in both directions: the passed point gains this anchor as a target, and
      // this anchor lists the point as a dependent.
      this.left.dependents.add(anchor);
      anchor.targets.add(this.left);
   }

   @Override
   public final void resolveWidget() {
      Element2 element = this.container;
      LayoutGuide guide = (LayoutGuide)element;

      int begin = guide.beginMargin;
      int end = guide.endMargin;
      if(guide.orientation == 1) {
         // A value of -1 means the margin is not set. If both margins are set, the begin margin
         // wins.
         if(begin != -1) {
            this.left.targets.add(element.parent.horizontalRun.left);
            this.container.parent.horizontalRun.left.dependents.add(this.left);
            this.left.margin = begin;
         } else if(end != -1) {
            this.left.targets.add(element.parent.horizontalRun.right);
            this.container.parent.horizontalRun.right.dependents.add(this.left);
            // The margin is negated, so an end margin of 20 is stored as -20, measured from the
            // parent's right edge.
            this.left.margin = -end;
         } else {
            // With neither margin set, the anchor follows the parent's right edge as a relative
            // value.
            this.left.relative = true;
            this.left.targets.add(element.parent.horizontalRun.right);
            this.container.parent.horizontalRun.right.dependents.add(this.left);
         }

         // Both edges of the container's own horizontal run become dependents of the guide's
         // anchor.
         this.remove(this.container.horizontalRun.left);
         this.remove(this.container.horizontalRun.right);
      } else {
         // The vertical branch repeats the same three margin cases using verticalRun.
         if(begin != -1) {
            this.left.targets.add(element.parent.verticalRun.left);
            this.container.parent.verticalRun.left.dependents.add(this.left);
            this.left.margin = begin;
         } else if(end != -1) {
            this.left.targets.add(element.parent.verticalRun.right);
            this.container.parent.verticalRun.right.dependents.add(this.left);
            this.left.margin = -end;
         } else {
            this.left.relative = true;
            this.left.targets.add(element.parent.verticalRun.right);
            this.container.parent.verticalRun.right.dependents.add(this.left);
         }

         this.remove(this.container.verticalRun.left);
         this.remove(this.container.verticalRun.right);
      }

   }

   @Override
   public final void onChanged(Changeable changed) {
      AnchorPoint node = this.left;
      if(node.ready) {
         if(!node.resolved) {
            // In every branch of resolveWidget, the parent run edge is the first target added, so
            // index 0 is that edge.
            AnchorPoint target = (AnchorPoint) node.targets.get(0);
            LayoutGuide guide = (LayoutGuide) this.container;
            // Adding 0.5 rounds nonnegative results to the nearest integer: a target of 300 with a
            // percent of 0.25 gives 75.5, which truncates to 75.
            this.left.fireEvent((int)((float)target.value * guide.percent + 0.5F));
         }
      }
   }
}
