package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holder of one item view shown by a RecyclerView: the view, its adapter position and the state
 * flags the recycler and the item animator read (2 update, 4 invalid, 8 removed, 16 not
 * recyclable, 128 ignored, 256 temporarily detached).
 */
public abstract class Key {
    public static final int FLAG_UPDATE = 2;
    public static final int FLAG_INVALID = 4;
    public static final int FLAG_REMOVED = 8;
    public static final int FLAG_NOT_RECYCLABLE = 16;
    public static final int FLAG_IGNORE = 128;
    public static final int FLAG_TMP_DETACHED = 256;
    public static final int FLAG_ADAPTER_FULLUPDATE = 1024;

    public final View itemView;
    public RecyclerView ownerView;
    public int mPosition = -1;
    public int mOldPosition = -1;
    public int mPreLayoutPosition = -1;
    public int flags;
    /** The holder that replaces this one during a change animation, and the one it replaces. */
    public Key shadowingHolder;
    public Key shadowedHolder;
    public int isRecyclableCount;
    public List<Object> payloads;

    public Key(View itemView) {
        if (itemView == null) {
            throw new IllegalArgumentException("itemView may not be null");
        }
        this.itemView = itemView;
    }

    /** Moves the position by offset, keeping the old one; applyToPreLayout moves that too. */
    public final void offsetPosition(int offset, boolean applyToPreLayout) {
        if (mOldPosition == -1) {
            mOldPosition = mPosition;
        }
        if (mPreLayoutPosition == -1) {
            mPreLayoutPosition = mPosition;
        }
        if (applyToPreLayout) {
            mPreLayoutPosition += offset;
        }
        mPosition += offset;
        if (itemView.getLayoutParams() instanceof AnchoredLayoutParams) {
            ((AnchoredLayoutParams) itemView.getLayoutParams()).dirty = true;
        }
    }

    /** The position used by layout: the pre-layout one while it is set. */
    public final int getLayoutPosition() {
        return mPreLayoutPosition == -1 ? mPosition : mPreLayoutPosition;
    }

    public final void addFlags(int added) {
        flags |= added;
    }

    public final boolean shouldIgnore() {
        return (flags & FLAG_IGNORE) != 0;
    }

    public final boolean isRemoved() {
        return (flags & FLAG_REMOVED) != 0;
    }

    public final boolean isDetached() {
        return (flags & FLAG_TMP_DETACHED) != 0;
    }

    /** Adds a partial-update payload; a null payload asks for a full rebind. */
    public final void addChangePayload(Object payload) {
        if (payload == null) {
            addFlags(FLAG_ADAPTER_FULLUPDATE);
        } else if ((flags & FLAG_ADAPTER_FULLUPDATE) == 0) {
            if (payloads == null) {
                payloads = new ArrayList<>();
            }
            payloads.add(payload);
        }
    }

    /**
     * Calls nest: each false must be matched by a true before the holder may be recycled again.
     */
    public final void setIsRecyclable(boolean recyclable) {
        isRecyclableCount = recyclable ? isRecyclableCount - 1 : isRecyclableCount + 1;
        if (isRecyclableCount < 0) {
            isRecyclableCount = 0;
            android.util.Log.e("View", "isRecyclable decremented below 0: unmatched pair of setIsRecyable() calls for " + this);
        } else if (!recyclable && isRecyclableCount == 1) {
            flags |= FLAG_NOT_RECYCLABLE;
        } else if (recyclable && isRecyclableCount == 0) {
            flags &= ~FLAG_NOT_RECYCLABLE;
        }
    }

    public final boolean isRecyclable() {
        return (flags & FLAG_NOT_RECYCLABLE) == 0 && !itemView.hasTransientState();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(hashCode()) + " position=" + mPosition + " flags=" + flags + "}";
    }
}
