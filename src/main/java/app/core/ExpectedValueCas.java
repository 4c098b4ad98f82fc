/*
 * A consensus node that swaps itself in a chain for a replacement node, but only while the owner
 * job's state is still the expected object. propose() votes on that identity check, and
 * onDecided() then splices in either the replacement or the saved next node. Other threads may
 * change the same link at the same time.
 */
package app.core;

public final class ExpectedValueCas
extends ConsensusNode {

  public final BaseJob owner;
  public final Object expected;
  public final ChainNode replacement;
  public ChainNode pendingNext;

  public ExpectedValueCas( ChainNode update, BaseJob owner, Object expected ) {
    this.owner = owner;
    this.expected = expected;
    this.replacement = update;
  }

  @Override
  public final LiteralMatcher propose( Object affected ) {
    // Compares by identity. A null result means the state still matches.
    return this.owner.getState() == this.expected ? null : SyncMarkers.PROPOSAL_ACCEPTED;
  }

  @Override
  public final void onDecided( Object affected, Object failure ) {
    boolean success = failure == null;
    // On success the replacement takes this node's place. On failure the chain is relinked to
    // pendingNext, and nothing changes if that is null.
    ChainNode update = success ? this.replacement : this.pendingNext;
    if( update != null ) {
      do {
        if( ChainNode.NEXT_UPDATER.compareAndSet( affected, this, update ) ) {
          if( success ) {
            ChainNode next = this.pendingNext;
            // Throws at once if pendingNext is null, before the replacement is linked to it.
            next.getClass();
            this.replacement.attach( next );
          }
          break;
        }
      } while( ChainNode.NEXT_UPDATER.get( affected ) == this );
    }
  }
}
