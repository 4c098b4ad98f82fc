/*
 * Settles one decision per instance. transform asks propose for a value, installs it with a
 * compare-and-set on the volatile _consensus field, and passes whichever value ended up stored to
 * onDecided. Calls that find a decision already stored skip propose and report that value.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class ConsensusNode extends OpDescriptor {
  public static final AtomicReferenceFieldUpdater updater =
      AtomicReferenceFieldUpdater.newUpdater(ConsensusNode.class, Object.class, "_consensus");

  private volatile Object _consensus = GameDataKt.noDecision;

  public abstract LiteralMatcher propose(Object param);

  public abstract void onDecided(Object param, Object arg2);

  @Override
  public final Object transform(Object param) {
    Object value = updater.get(this);
    LiteralMatcher noDecision = GameDataKt.noDecision;

    // The field is read again after propose because another thread may have decided while propose
    // ran. In that case this thread's proposal is dropped.
    if (value == noDecision) {
      LiteralMatcher consensus = this.propose(param);
      value = updater.get(this);
      if (value == noDecision) {
        LiteralMatcher another;
        do {
          // On a lost race, the loop ends once a decision is visible, and the stored winner is
          // reported instead of this thread's proposal.
          if (updater.compareAndSet(this, noDecision, consensus)) {
            another = consensus;
            this.onDecided(param, another);
            return another;
          }
        } while (updater.get(this) == noDecision);
        value = updater.get(this);
      }
    }

    onDecided(param, value);
    return value;
  }
}
