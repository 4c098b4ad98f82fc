package app.core;

import java.util.ArrayList;

/**
 * One end of an axis run in the dependency pass: it takes its value from the single anchor it
 * hangs on plus a margin (or a factor of a dimension's value), and tells its dependents once
 * resolved.
 */
public class AnchorPoint implements Changeable {
   /** The run this anchor belongs to. */
   public final AxisSolver owner;
   /** The anchors this one waits for. */
   public final ArrayList targets = new ArrayList();
   /** Who is told when this anchor resolves. */
   public final ArrayList<Changeable> dependents = new ArrayList<>();
   public int margin;
   /** The factor applied to notifier's value when the margin comes from a dimension. */
   public int goneMargin = 1;
   /** The dimension the margin comes from, or null for a fixed margin. */
   public EventNotifier notifier;
   public boolean resolved;
   /** Set once every target has resolved. */
   public boolean ready;
   /** When set, the owning run works the value out (a guide's percent) instead of this anchor. */
   public boolean relative;
   public int value;
   public int kind;

   public AnchorPoint(AxisSolver owner) {
      this.owner = owner;
   }

   /** Resolves to a value once, then tells the dependents. */
   public void fireEvent(int value) {
      if (this.resolved) {
         return;
      }
      this.resolved = true;
      this.value = value;
      for (Changeable dependent : this.dependents) {
         dependent.onChanged(dependent);
      }
   }

   /** Forgets links and value, for a new pass. */
   public final void clear() {
      this.targets.clear();
      this.dependents.clear();
      this.resolved = false;
      this.ready = false;
      this.value = 0;
   }

   public final void setValue(int value) {
      this.fireEvent(value);
   }

   /** Called when a target changed: with every target resolved, takes the one anchor's value plus the margin. */
   @Override
   public void onChanged(Changeable changed) {
      AnchorPoint ready = null;
      int count = 0;
      for (Object item : this.targets) {
         AnchorPoint target = (AnchorPoint) item;
         if (!target.resolved) {
            return;
         }
         if (!(target instanceof EventNotifier)) {
            ready = target;
            ++count;
         }
      }
      this.ready = true;
      if (this.relative) {
         this.owner.onChanged(this);
         return;
      }
      if (ready != null && count == 1) {
         if (this.notifier != null) {
            if (!this.notifier.resolved) {
               return;
            }
            this.margin = this.goneMargin * this.notifier.value;
         }
         this.fireEvent(ready.value + this.margin);
      }
   }
}
