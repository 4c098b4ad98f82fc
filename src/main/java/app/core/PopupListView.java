package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The list shown in a drop-down popup. It can take over touch events forwarded from the anchor
 * (drag to open and select), and measures its children so the popup can size itself.
 */
public class PopupListView extends ListView {
    /** When set the list has focus even while the popup window does not. */
    public final boolean hijackFocus;
    /** Hides the selector while the user drags through a forwarded gesture. */
    public boolean listSelectionHidden;
    /** Selector drawn behind the item under a forwarded touch; cleared once the gesture ends. */
    public Drawable selectionBackdrop;
    public boolean drawsInPressedState;

    public PopupListView(Context context, boolean hijackFocus) {
        super(context, null, android.R.attr.dropDownListViewStyle);
        this.hijackFocus = hijackFocus;
        setCacheColorHint(0);
    }

    public final void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    @Override
    public boolean isInTouchMode() {
        return (hijackFocus && listSelectionHidden) || super.isInTouchMode();
    }

    @Override
    public boolean hasWindowFocus() {
        return hijackFocus || super.hasWindowFocus();
    }

    @Override
    public boolean isFocused() {
        return hijackFocus || super.isFocused();
    }

    @Override
    public boolean hasFocus() {
        return hijackFocus || super.hasFocus();
    }

    @Override
    public void drawableStateChanged() {
        if (selectionBackdrop == null) {
            super.drawableStateChanged();
        }
    }

    /**
     * Sums the heights of the items measured at widthSpec, stopping at maxHeight, with the
     * dividers between them; 0 for an empty list.
     */
    public final int measureHeight(int widthSpec, int maxHeight) {
        int paddingTop = getListPaddingTop();
        int paddingBottom = getListPaddingBottom();
        int dividerHeight = getDividerHeight();
        Drawable divider = getDivider();
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return paddingTop + paddingBottom;
        }
        int total = paddingTop + paddingBottom;
        if (dividerHeight <= 0 || divider == null) {
            dividerHeight = 0;
        }
        View child = null;
        int lastType = 0;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            if (type != lastType) {
                child = null;
                lastType = type;
            }
            child = adapter.getView(i, child, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
                child.setLayoutParams(params);
            }
            int heightSpec = params.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            child.forceLayout();
            if (i > 0) {
                total += dividerHeight;
            }
            total += child.getMeasuredHeight();
            if (total >= maxHeight) {
                return maxHeight;
            }
        }
        return total;
    }

    /**
     * Handles a touch forwarded from the anchor: the item under the finger is shown pressed and
     * clicked on release. Returns whether the list keeps taking the gesture.
     */
    public final boolean onForwardedEvent(MotionEvent event, int activePointerId) {
        boolean handled = true;
        boolean clearPressed = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            handled = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_MOVE) {
            int pointerIndex = event.findPointerIndex(activePointerId);
            if (pointerIndex < 0) {
                handled = false;
            } else {
                int x = (int) event.getX(pointerIndex);
                int y = (int) event.getY(pointerIndex);
                int position = pointToPosition(x, y);
                if (position == AbsListView.INVALID_POSITION) {
                    clearPressed = true;
                } else {
                    View child = getChildAt(position - getFirstVisiblePosition());
                    setPressedItem(child, position);
                    if (action == MotionEvent.ACTION_UP) {
                        performItemClick(child, position, getItemIdAtPosition(position));
                    }
                }
            }
        }
        if (!handled || clearPressed) {
            clearPressedItem();
        }
        return handled;
    }

    private void setPressedItem(View child, int position) {
        drawsInPressedState = true;
        setPressed(true);
        layoutChildren();
        setSelection(position);
        if (child != null) {
            child.setPressed(true);
        }
        refreshDrawableState();
    }

    private void clearPressedItem() {
        drawsInPressedState = false;
        setPressed(false);
        drawableStateChanged();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(false);
        }
    }
}
