/*
 * Coalesces sheet state changes: updateState records the newest state and posts settleRunnable to
 * the sheet's view for the next animation frame. It then sets postPending, so later calls made
 * before that flag is cleared only overwrite pendingState. kind selects whether behavior is cast
 * to a bottom sheet (0) or a side sheet (1).
 */
package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.WeakHashMap;

// Remembers the latest requested state and posts the settle runnable to the sheet's view once.
public final class SheetSettleHelper {

    public final ViewBehavior behavior;
    /**
     * Set after posting; this class never clears it, so another post happens only after something
     * else resets it.
     */
    public boolean postPending;
    public final Runnable settleRunnable;
    public int pendingState;
    public int kind;

    public SheetSettleHelper( SideSheetBehavior behavior ) {
        this.kind = 1;
        this.behavior = behavior;
        this.settleRunnable = new DeferredAction10(12, this);
    }

    public SheetSettleHelper( BottomSheetBehavior behavior ) {
        this.kind = 0;
        this.behavior = behavior;
        this.settleRunnable = new TaskRunner9( 16, this );
    }

    /**
     * variant is ignored; this behaves exactly like the single-argument constructor.
     */
    public SheetSettleHelper( BottomSheetBehavior behavior, int variant ) {
        this( behavior );
    }

    public final void updateState( int state ) {
        switch ( kind ) {
            case 0:
                BottomSheetBehavior bsb = (BottomSheetBehavior) this.behavior;
                // Without an attached view nothing is posted and pendingState keeps its old value.
                if ( bsb.viewRef == null || bsb.viewRef.get() == null ) return;
                this.pendingState = state;
                if ( this.postPending ) return;
                View v = (View) ((BottomSheetBehavior) this.behavior).viewRef.get();
                WeakHashMap wm = ViewHelper.sViewPropertyCache;
                v.postOnAnimation( this.settleRunnable );
                this.postPending = true;
                break;
            default:
                SideSheetBehavior ssb = (SideSheetBehavior) this.behavior;
                if ( ssb.viewRef == null || ssb.viewRef.get() == null ) return;
                this.pendingState = state;
                if ( this.postPending ) return;
                View v2 = (View) ((SideSheetBehavior) this.behavior).viewRef.get();
                WeakHashMap wm2 = ViewHelper.sViewPropertyCache;
                v2.postOnAnimation( this.settleRunnable );
                this.postPending = true;
                break;
        }
    }

}
