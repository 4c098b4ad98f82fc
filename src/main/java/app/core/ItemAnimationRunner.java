/*
 * Runs one staged pass over a RecyclerView's item animator, draining its four pending queues
 * (removals, moves, changes, additions) and starting their animations in dependency order.
 * Removals fade out at once. Move and change batches start immediately, or after removeDuration
 * when removals were also pending. Additions wait for the removal delay plus the longer of the
 * move and change durations. Each batch is copied into a list that is also recorded in the
 * animator's matching batch list, then handed to an AnimationBatchRunner with kind 0, 1 or 2.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class ItemAnimationRunner
        implements Runnable
{

  public final RecyclerView recyclerView;

  public ItemAnimationRunner( RecyclerView e )
  {
    this.recyclerView = e;
  }

  @Override
  public final void run()
  {
    final RecyclerView rv = this.recyclerView;
    final ItemAnimatorBase a = rv.mItemAnimator;
    if( a != null )
    {
      // The animator must be a ViewItemAnimator; any other ItemAnimatorBase subclass throws
      // ClassCastException here.
      final ViewItemAnimator anim = (ViewItemAnimator) a;
      // The four flags are captured before any queue is cleared, so later stages still know what
      // this pass contained.
      final boolean removalsPending = !anim.pendingRemovals.isEmpty();
      final boolean movesPending = !anim.pendingMoves.isEmpty();
      final boolean changesPending = !anim.pendingChanges.isEmpty();
      final boolean additionsPending = !anim.pendingAdditions.isEmpty();
      // mPostedAnimatorRunner is cleared at the end even when there is no animator or nothing is pending.
      if( removalsPending || movesPending || additionsPending || changesPending )
      {
        // First, remove stuff
        for( final Object q : anim.pendingRemovals )
        {
          final Key holder = (Key) q;
          final View view = holder.itemView;
          final ViewPropertyAnimator animator = view.animate();
          // The holder goes into fadeInViews before the fade starts; FadeAnimatorListener gets the
          // animator, holder and view so it can act when the fade ends.
          anim.fadeInViews.add( holder );
          animator.setDuration(
            anim.removeDuration ).alpha( 0.F ).setListener(
              new FadeAnimatorListener(
                anim, holder, animator, view ) ).start();
        }
        anim.pendingRemovals.clear();

        // Next, move stuff, after the removals
        if( movesPending )
        {
          // The pending entries are copied because pendingMoves is cleared next, and the same list
          // object is kept in moveBatches while it runs.
          final ArrayList<Grid> moves = new ArrayList<>();
          moves.addAll( anim.pendingMoves );
          anim.moveBatches.add( moves );
          anim.pendingMoves.clear();
          final AnimationBatchRunner shadow = new AnimationBatchRunner(
                  anim, moves, 0 );

          if( removalsPending )
          {
            // movesPending guarantees at least one entry, so get(0) is safe; the first item's view
            // only serves as the host for the delayed post.
            final View fh = moves.get( 0 ).bounds.itemView;
            final WeakHashMap sViewPropertyCache = ViewHelper.sViewPropertyCache;
            fh.postOnAnimationDelayed( shadow, anim.removeDuration );
          }
          else
          {
            shadow.run();
          }
        }

        // Next, change stuff, to run in parallel with move animations
        if( changesPending )
        {
          final ArrayList<ChangeInfo> changes = new ArrayList<>();
          changes.addAll( anim.pendingChanges );
          anim.changeBatches.add( changes );
          anim.pendingChanges.clear();
          final AnimationBatchRunner shadow = new AnimationBatchRunner(
                  anim, changes, 1 );

          if( removalsPending )
          {
            final View fh2 = changes.get( 0 ).oldHolder.itemView;
            final WeakHashMap sViewPropertyCache = ViewHelper.sViewPropertyCache;
            fh2.postOnAnimationDelayed( shadow, anim.removeDuration );
          }
          else
          {
            shadow.run();
          }
        }

        // Next, add stuff, after removals and the longer of moves and changes
        if( additionsPending )
        {
          final ArrayList<Key> additions = new ArrayList<>();
          additions.addAll( anim.pendingAdditions );
          anim.additionBatches.add( additions );
          anim.pendingAdditions.clear();
          final AnimationBatchRunner shadow = new AnimationBatchRunner(
                  anim, additions, 2 );
          if( !removalsPending && !movesPending && !changesPending )
          {
            shadow.run();
          }
          else
          {
            // Worked example with removals, moves and changes all pending, removeDuration 120,
            // moveDuration 250 and changeDuration 300: totalDelay = max(250, 300) + 120 = 420.
            // With only removals and additions pending it is max(0, 0) + 120 = 120.
            final long delay = !removalsPending ? 0L : anim.removeDuration;
            final long totalDelay = Math.max( movesPending ? anim.moveDuration : 0L,
                    changesPending ? anim.changeDuration : 0L ) + delay;
            final View fh = additions.get( 0 ).itemView;
            final WeakHashMap sViewPropertyCache = ViewHelper.sViewPropertyCache;
            fh.postOnAnimationDelayed( shadow, totalDelay );
          }
        }
      }
    }
    rv.mPostedAnimatorRunner = false;
  }

}
