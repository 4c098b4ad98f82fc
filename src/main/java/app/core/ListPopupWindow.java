/*
 * Shows an adapter-backed list in a dropdown popup anchored to a view and sized to its measured
 * content. The constructor reads offsets, overlap and background from styled attributes into a
 * DropDownPopupWindow. show() builds the PopupListView lazily and measures its height against the
 * space available below the anchor. It then either updates a popup that is already showing or
 * configures and shows it as a dropdown. On older API levels, show() calls hidden PopupWindow
 * methods found by reflection in the static initializer, falling back to public or compat calls
 * when they are missing. dismiss() drops the list so the next show() builds a new one.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import java.lang.reflect.Method;

public class ListPopupWindow implements PopupHandle
    {
    public final Context mContext;
    public ListAdapter mAdapter;
    public PopupListView mDropDownList;

    /**
     * Fixed at -2, the WRAP_CONTENT value, so show() takes the popup height from the measured list
     * content.
     */
    public final int mDropDownHeight = -2;
    /**
     * -2 (WRAP_CONTENT) follows the anchor width and -1 (MATCH_PARENT) fills the screen width. Any
     * other value is an exact pixel width, which includes background padding when set through
     * setWidth.
     */
    public int mDropDownWidth = -2;

    public int mDropDownHorizontalOffset;
    public int mDropDownVerticalOffset;
    /**
     * True once a nonzero offset came from attributes or setVerticalOffset was called. While it is
     * false, show() replaces the offset with the background's negative top padding, and
     * getVerticalOffset reports 0.
     */
    public boolean mDropDownVerticalOffsetSet;

    public boolean overlapAnchor;
    public boolean overlapAnchorEnabled;

    /**
     * show() tests only for NOT_NEEDED; the constructor sets NEEDED.
     */
    private static final int INPUT_METHOD_NEEDED = PopupWindow.INPUT_METHOD_NEEDED;
    private static final int INPUT_METHOD_NOT_NEEDED = PopupWindow.INPUT_METHOD_NOT_NEEDED;

    public final int mWindowLayoutType = 1002;
    public AdapterView.OnItemSelectedListener mItemSelectedListener;

    /**
     * Removed from the handler by dismiss(); mShowRunnable, by contrast, is posted after a
     * non-modal show().
     */
    public final DeferredRunnable mResizePopupRunnable = new DeferredRunnable(this, 2);
    public final PopupTouchListener mTouchInterceptor = new PopupTouchListener(this);
    public final PopupScrollListener mScrollListener = new PopupScrollListener(this);
    public final DeferredRunnable mShowRunnable = new DeferredRunnable(this, 1);

    public final Handler mHandler;

    /**
     * Scratch rect reused for background padding by setWidth and show(); show() later reads its
     * horizontal padding when measuring the list.
     */
    public final Rect mTempRect = new Rect();
    public boolean mModal;

    public final int mListItemExpandMaximum = Integer.MAX_VALUE;

    /**
     * Must be set before show(), which reads its width, its attachment to a window and its
     * position.
     */
    public View anchorView;

    public int dropDownGravity = 0;

    public AdapterView.OnItemClickListener itemClickListener;

    public final DropDownPopupWindow popup;

    public Rect epicenterBounds;

    /**
     * Created on the first setAdapter2 call and reused for every later adapter.
     */
    public DialogObserver dataSetObserver;

    /**
     * Hidden PopupWindow methods. Each is null above its API threshold or when the lookup failed,
     * and show() checks for null before invoking it.
     */
    public static final Method epicenterBoundsMethod;
    public static final Method clipToScreenMethod;
    public static final Method maxAvailableHeightMethod;

    /**
     * Each TypedArray is recycled after use. The popup starts in INPUT_METHOD_NEEDED mode, so
     * show() does not ignore bottom decorations unless the mode is changed.
     */
    public ListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
        {
        this.mContext = context;
        this.mHandler = new Handler(context.getMainLooper());

        final TypedArray a = mContext.obtainStyledAttributes(attrs, AttributeIds.attrsTab, defStyleAttr, defStyleRes);
        mDropDownHorizontalOffset = a.getDimensionPixelOffset(0, 0);
        mDropDownVerticalOffset = a.getDimensionPixelOffset(1, 0);
        // A zero offset from attributes counts as unset, so show() may still derive the offset
        // from background padding.
        if (mDropDownVerticalOffset != 0)
            mDropDownVerticalOffsetSet = true;
        a.recycle();

        final DropDownPopupWindow popup = new DropDownPopupWindow(context, attrs, defStyleAttr, defStyleRes);
        final TypedArray a2 = context.obtainStyledAttributes(attrs, AttributeIds.attrsChip, defStyleAttr, defStyleRes);

        // Overlap from attributes is applied straight to the popup here, whereas show() applies
        // overlapAnchor only when overlapAnchorEnabled is true.
        if (a2.hasValue(2))
            CompatHelpers.setOverlapAnchor(popup, a2.getBoolean(2, false));

        final Drawable bg;
        final int bgResId;
        // A nonzero background resource id is loaded through Clock2.loadDrawable; otherwise the
        // attribute is read as a plain drawable, which may be null.
        if (a2.hasValue(0) && (bgResId = a2.getResourceId(0, 0)) != 0)
            bg = Clock2.loadDrawable(context, bgResId);
        else
            bg = a2.getDrawable(0);

        popup.setBackgroundDrawable(bg);
        a2.recycle();

        this.popup = popup;
        this.popup.setInputMethodMode(INPUT_METHOD_NEEDED);
        }

    public final int getHorizontalOffset()
        {
        return mDropDownHorizontalOffset;
        }

    public final void setVerticalOffset(int offset)
        {
        mDropDownVerticalOffset = offset;
        mDropDownVerticalOffsetSet = true;
        }

    @Override
    public final boolean isShowing()
        {
        return popup.isShowing();
        }

    /**
     * The observer moves from the old adapter to the new one, so only the current adapter notifies
     * this popup. A null adapter just unregisters. An existing list gets the adapter at once;
     * otherwise show() passes it in when it builds the list.
     */
    public void setAdapter2(ListAdapter adapter)
        {
        if (dataSetObserver == null)
            {
            dataSetObserver = new DialogObserver(this);
            }
        else
            {
            if (mAdapter != null)
                {
                mAdapter.unregisterDataSetObserver(dataSetObserver);
                }
            }

        mAdapter = adapter;
        if (mAdapter != null)
            {
            mAdapter.registerDataSetObserver(dataSetObserver);
            }

        if (mDropDownList != null)
            {
            mDropDownList.setAdapter(mAdapter);
            }
        }

    public final Drawable getBackground()
        {
        return popup.getBackground();
        }

    /**
     * The stored width includes the background's horizontal padding: with 8 left and 8 right
     * padding, setWidth(200) stores 216.
     */
    public final void setWidth(int width)
        {
        final Drawable popupBackground = popup.getBackground();
        if (popupBackground != null)
            {
            final Rect mTempRect = this.mTempRect;
            popupBackground.getPadding(mTempRect);
            mDropDownWidth = mTempRect.left + mTempRect.right + width;
            }
        else
            {
            mDropDownWidth = width;
            }
        }

    public final int getVerticalOffset()
        {
        if (!mDropDownVerticalOffsetSet)
            {
            return 0;
            }
        return mDropDownVerticalOffset;
        }

    public final void setBackgroundDrawable(Drawable d)
        {
        popup.setBackgroundDrawable(d);
        }

    @Override
    public final void show()
        {
        PopupListView dropDownList = mDropDownList;
        final DropDownPopupWindow popup = this.popup;
        final Context context = mContext;

        // Builds the list on the first show or after dismiss(), and a non-modal popup passes true
        // for hijackFocus. AdapterView keeps a single selection listener, so a set
        // mItemSelectedListener replaces the SelectionListener installed just before.
        if (dropDownList == null)
            {
            dropDownList = mDropDownList = createDropDownList(context, !mModal);

            dropDownList.setAdapter(mAdapter);
            dropDownList.setOnItemClickListener(itemClickListener);

            dropDownList.setFocusable(true);
            dropDownList.setFocusableInTouchMode(true);

            dropDownList.setOnItemSelectedListener(new SelectionListener(this));
            dropDownList.setOnScrollListener(mScrollListener);

            if (mItemSelectedListener != null)
                dropDownList.setOnItemSelectedListener(mItemSelectedListener);
            popup.setContentView(dropDownList);
            }
        else
            {
            ViewGroup contentView = (ViewGroup) popup.getContentView();
            }

        Drawable background = popup.getBackground();
        int paddingTop = 0, paddingBottom = 0;
        final Rect mTempRect = this.mTempRect;

        // paddingBottom holds the total vertical padding. For example, top 6 and bottom 10 give
        // paddingTop 6, paddingBottom 16 and, if no offset was set, a vertical offset of -6.
        if (background != null)
            {
            background.getPadding(mTempRect);
            paddingTop = mTempRect.top;
            paddingBottom = paddingTop + mTempRect.bottom;

            if (!mDropDownVerticalOffsetSet)
                {
                mDropDownVerticalOffset = -paddingTop;
                }
            }
        else
            {
            // With no background, the rect is emptied, so the width measurement below subtracts no
            // padding.
            mTempRect.setEmpty();

            }

        final boolean ignoreBottomDecorations = popup.getInputMethodMode() == INPUT_METHOD_NOT_NEEDED;
        int maxHeight2 = 0;

            {
                View anchorView = this.anchorView;

                // Up to API 23, the hidden three-argument getMaxAvailableHeight is tried first,
                // falling back to the public two-argument form if it is missing or throws. Later
                // API levels go through PopupHelper.
                if (Build.VERSION.SDK_INT <= 23)
                    {
                    boolean resolved = false;
                    if (maxAvailableHeightMethod != null)
                        {
                        try
                            {
                            maxHeight2 = (Integer) maxAvailableHeightMethod.invoke(popup, anchorView, mDropDownVerticalOffset, ignoreBottomDecorations);
                            resolved = true;
                            }
                        catch (Exception e)
                            {
                            Log.i("ListPopupWindow", "Could not call getMaxAvailableHeightMethod(View, int, boolean)" + " on PopupWindow. Using the public version.");
                            }
                        }
                    if (!resolved)
                        {
                        maxHeight2 = popup.getMaxAvailableHeight(anchorView, mDropDownVerticalOffset);
                        }
                    }
                else
                    {
                    maxHeight2 = PopupHelper.getMaxHeight(popup, anchorView, mDropDownVerticalOffset, ignoreBottomDecorations);
                    }

            }
        final int maxHeight = maxHeight2;

        final int listContent;
        if (mDropDownHeight == -1)
            {
            listContent = maxHeight + paddingBottom;
            }
        else
            {
            int childWidthSpec;
            // Wrap-content allows at most the screen width minus horizontal padding, match-parent
            // requires exactly that width, and an explicit width is exact. For example, a
            // 1080-pixel screen with 8+8 padding gives AT_MOST 1064.
            switch (mDropDownWidth)
                {
                case -2:
                    childWidthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (mTempRect.left + mTempRect.right), View.MeasureSpec.AT_MOST);
                    break;

                case -1:
                    childWidthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels - (mTempRect.left + mTempRect.right), View.MeasureSpec.EXACTLY);
                    break;

                default:
                    // Use the user's requested width.
                    childWidthSpec = View.MeasureSpec.makeMeasureSpec(mDropDownWidth, View.MeasureSpec.EXACTLY);
                    break;
                }

            // The measured height is bounded by maxHeight. List padding and the background's
            // vertical padding are added only when that height is positive, so an empty list
            // measures 0.
            int listContent2 = dropDownList.measureHeight(childWidthSpec, maxHeight);
            // Add padding only if the list has items in it

            int otherHeights = 0;
            if (listContent2 > 0)
                {
                otherHeights += dropDownList.getPaddingTop() + dropDownList.getPaddingBottom() + paddingBottom;
                }

            listContent = listContent2 + otherHeights;
            }

        // Set to 1 exactly when the popup's mode is INPUT_METHOD_NOT_NEEDED.
        final int inputMethodNeeded = popup.getInputMethodMode() == INPUT_METHOD_NOT_NEEDED ? 1 : 0;

        // The window layout type is set before both the update path and the first show.
        CompatHelpers.setWindowLayoutTypeCompat(popup, mWindowLayoutType);

        // When the popup is already showing, only its position and size are updated, and nothing
        // happens if the anchor is no longer attached to a window.
        if (popup.isShowing())
            {
            // When anchoring on an existing dropdown, a width/height <= 0
            // indicates that we should maintain the existing size
            // entirely; unspecified results in the dropdown matching
            // the anchor dimension.
            if (!anchorView.isAttachedToWindow())
                {
                return;
                }

            final int widthSpec;
            switch (mDropDownWidth)
                {
                case -1:
                    widthSpec = -1;
                    break;

                case -2:
                    widthSpec = anchorView.getWidth();
                    break;

                default:
                    widthSpec = mDropDownWidth;
                    break;
                }

            int heightSpec;
            if (mDropDownHeight == -1)
                {
                // The call to PopupWindow's update method below can accept -1
                // for any
                // value you do not want to update.
                heightSpec = -1;
                // Set the drop down height to be the measured height per the
                // request of ignoring bottom decorations
                if (inputMethodNeeded != 0)
                    {
                    heightSpec = listContent;
                    }

                final int widthSpec2;
                if (inputMethodNeeded != 0)
                    {
                    widthSpec2 = mDropDownWidth == -1 ? -1 : 0;
                    popup.setWidth(widthSpec2);
                    popup.setHeight(0);
                    }
                else
                    {
                    widthSpec2 = mDropDownWidth == -1 ? -1 : 0;
                    popup.setWidth(widthSpec2);
                    popup.setHeight(-1);
                    }
                }
            else if (mDropDownHeight == -2)
                {
                heightSpec = listContent;
                }
            else
                {
                heightSpec = mDropDownHeight;
                }

            popup.setOutsideTouchable(true);

            // PopupWindow.update treats -1 as "keep the current value", so any negative width or
            // height is passed as -1. With the fixed -2 height, heightSpec is the measured
            // content.
            popup.update(anchorView, mDropDownHorizontalOffset, mDropDownVerticalOffset, widthSpec < 0 ? -1 : widthSpec, heightSpec < 0 ? -1 : heightSpec);
            }
        else
            {
            // On first show, MATCH_PARENT passes through, wrap-content takes the anchor's current
            // width, and the height is the measured content.
            final int widthSpec;
            switch (mDropDownWidth)
                {
                case -1:
                    widthSpec = ViewGroup.LayoutParams.MATCH_PARENT;
                    break;

                case -2:
                    widthSpec = anchorView.getWidth();
                    break;

                default:
                    widthSpec = mDropDownWidth;
                    break;
                }

            final int heightSpec;
            if (mDropDownHeight == -1)
                {
                heightSpec = ViewGroup.LayoutParams.MATCH_PARENT;
                }
            else if (mDropDownHeight == -2)
                {
                heightSpec = listContent;
                }
            else
                {
                heightSpec = mDropDownHeight;
                }

            popup.setWidth(widthSpec);
            popup.setHeight(heightSpec);
            
            // Clipping to the screen uses the reflected hidden method up to API 28 and PopupCompat
            // after that; a failed call is only logged.
            if (Build.VERSION.SDK_INT <= 28)
                {
                if (clipToScreenMethod != null)
                    {
                    try
                        {
                        clipToScreenMethod.invoke(popup, true);
                        }
                    catch (Exception e)
                        {
                        Log.i("ListPopupWindow", "Could not call setClipToScreenEnabled() on PopupWindow." + " Oh well.");
                        }
                    }
                }
            else
                {
                PopupCompat.setClippedToScreen(popup, true);
                }
            popup.setOutsideTouchable(true);
            // The touch interceptor is installed only on this first-show path, not when updating a
            // popup that is already showing.
            popup.setTouchInterceptor(mTouchInterceptor);
            if (overlapAnchorEnabled)
                {
                CompatHelpers.setOverlapAnchor(popup, overlapAnchor);
                }
            // Epicenter bounds follow the same API split as clipping; epicenterBounds may still be
            // null here.
            if (Build.VERSION.SDK_INT <= 28)
                {
                if (epicenterBoundsMethod != null)
                    {
                    try
                        {
                        epicenterBoundsMethod.invoke(popup, epicenterBounds);
                        }
                    catch (Exception e)
                        {
                        Log.e("ListPopupWindow", "Could not invoke setEpicenterBounds on PopupWindow", e);
                        }
                    }
                }
            else
                {
                PopupCompat.setEpicenter(popup, epicenterBounds);
                }

            // Shown below the anchor at the stored offsets and gravity. The selection is then
            // cleared, and it is hidden when the popup is non-modal or the list is in touch mode.
            popup.showAsDropDown(anchorView, mDropDownHorizontalOffset, mDropDownVerticalOffset, dropDownGravity);
            //Selection Hidden State
            dropDownList.setSelection(-1);
            if (!mModal || dropDownList.isInTouchMode())
                {
                PopupListView dlg = mDropDownList;
                if (dlg != null)
                    {
                    dlg.setListSelectionHidden(true);
                    dlg.requestLayout();
                    }
                }

            // A non-modal popup posts mShowRunnable to the main-thread handler, so it runs after
            // this call returns.
            if (!mModal)
                {
                mHandler.post(mShowRunnable);
                }
            }
        }

    /**
     * Dismisses the popup, detaches the list and drops it so the next show() builds a fresh one,
     * and cancels a pending resize runnable.
     */
    @Override
    public final void dismiss()
        {
        final PopupWindow popup = this.popup;
        popup.dismiss();

        popup.setContentView(null);

        mDropDownList = null;

        mHandler.removeCallbacks(mResizePopupRunnable);
        }

    public final void setHorizontalOffset(int offset)
        {
        mDropDownHorizontalOffset = offset;
        }

    /**
     * Non-final factory for the list, called by show() each time it has to build one.
     */
    public PopupListView createDropDownList(Context context, boolean hijackFocus)
        {
        return new PopupListView(context, hijackFocus);
        }

    /**
     * Null before the first show() and after dismiss().
     */
    @Override
    public final PopupListView getContentView()
        {
        return mDropDownList;
        }

    /**
     * Each hidden method is looked up once, only at or below its API level: 28 for clipping and
     * epicenter, 23 for max height. A failed lookup is logged and leaves the field null.
     */
    static
        {
        Method clipMethod = null;
        if(Build.VERSION.SDK_INT <= 28)
        try
            {
            clipMethod = PopupWindow.class.getDeclaredMethod("setClipToScreenEnabled", boolean.class);
            }
        catch (NoSuchMethodException e)
            {
            Log.i("ListPopupWindow", "Could not find method setClipToScreenEnabled() on PopupWindow. Oh well.");
            }
        clipToScreenMethod = clipMethod;
        
        Method method = null;
        if(Build.VERSION.SDK_INT <= 28)
        try
            {
            method = PopupWindow.class.getDeclaredMethod("setEpicenterBounds", Rect.class);
            }
        catch (NoSuchMethodException e)
            {
            Log.i("ListPopupWindow", "Could not find method setEpicenterBounds(Rect) on PopupWindow. Oh well.");
            }
        epicenterBoundsMethod = method;

        method = null;
        if (Build.VERSION.SDK_INT <= 23)
        try
            {
            method = PopupWindow.class.getDeclaredMethod("getMaxAvailableHeight", View.class, int.class, boolean.class);
            }
        catch (NoSuchMethodException e)
            {
            Log.i("ListPopupWindow", "Could not find method getMaxAvailableHeight(View, int, boolean)" + " on PopupWindow. Oh well.");
            }
        maxAvailableHeightMethod = method;
        }

    }
