/*
 * Holds what an alert dialog needs: its context, dialog and window, and layout resource ids read
 * once from the theme. It also has slots for the title, icon, message, list and buttons, which
 * code outside this file fills in. The constructor builds the button click handler and a
 * MainHandler around the dialog, reads the alertDialogStyle attributes, and then requests a window
 * feature through the dialog's delegate. The two static helpers do not depend on any instance: one
 * toggles scroll indicators and the other picks the container view to use.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.RecycleListView;
import androidx.core.widget.NestedScrollView;

import com.pokejia.client.R;

public final class AlertDialogHelper {

    public final Context context;
    public final DialogBase dialog;
    public final Window window;
    public int checkedItem;
    public RecycleListView listView;
    public View customContentView;
    public final int listLayoutResId;
    public final int layoutResId;
    public final int multiChoiceLayoutResId;
    public final int listItemLayoutResId;
    public final MainHandler dialogProxy;
    public Button positiveButton;
    public NestedScrollView scrollView;
    public TextView messageView;
    public TextView titleView;
    public ImageView iconView;
    public final boolean hasTitle;
    public CharSequence title;
    public Drawable icon;
    public final ClickHandler buttonHandler;
    public ListAdapter listAdapter;
    public Button negativeButton;
    public int checkedItemPosition;
    public Button neutralButton;

    {
        // Runs before the constructor body, so every instance starts with checkedItem 0 and
        // checkedItemPosition -1.
        checkedItem = 0;
        checkedItemPosition = -1;
    }

    public AlertDialogHelper(Context context, DialogBase dialog, Window window) {
        // The handler gets mode 0 and a reference back to this helper, so it can reach the buttons
        // and dialog once they are set.
        this.buttonHandler = new ClickHandler(0, this);
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.dialogProxy = new MainHandler(dialog);
        // Indexes into AttributeIds.attrsTheme; a missing resource id reads as 0, and hasTitle
        // defaults to true when the attribute is absent.
        TypedArray array = context.obtainStyledAttributes(null, AttributeIds.attrsTheme, R.attr.alertDialogStyle, 0);
        layoutResId = array.getResourceId(0, 0);
        array.getResourceId(2, 0);
        listLayoutResId = array.getResourceId(4, 0);
        array.getResourceId(5, 0);
        multiChoiceLayoutResId = array.getResourceId(7, 0);
        listItemLayoutResId = array.getResourceId(3, 0);
        hasTitle = array.getBoolean(6, true);
        array.getDimensionPixelSize(1, 0);
        // Every read must come before this call; the TypedArray must not be used after it is
        // recycled.
        array.recycle();
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * Either indicator may be null and is then skipped. The argument -1 asks whether the content
     * can scroll up and 1 asks whether it can scroll down. The indicator gets visibility 0 when
     * that answer is yes and 4 when it is no.
     */
    public static void updateScrollIndicators(View nestedScrollView, View upIndicator, View downIndicator) {
        if (upIndicator != null) {
            upIndicator.setVisibility(nestedScrollView.canScrollVertically(-1) ? 0 : 4);
        }
        if (downIndicator != null) {
            downIndicator.setVisibility(nestedScrollView.canScrollVertically(1) ? 0 : 4);
        }
    }

    /**
     * If view is null, the stub is used, and it is inflated first when it is a ViewStub. Otherwise
     * view wins: the stub is detached from its parent, and view is inflated if it is itself a
     * ViewStub. The result is cast to ViewGroup, so a non-group view throws ClassCastException,
     * and two nulls return null.
     */
    public static ViewGroup resolveInflated(View view, View viewStub) {
        View inflated;
        if (view == null) {
            if (viewStub instanceof ViewStub) {
                inflated = ((ViewStub) viewStub).inflate();
            } else {
                inflated = viewStub;
            }
        } else {
            if (viewStub != null) {
                // Removing the unused stub keeps only the chosen container in the hierarchy.
                ViewParent parent = viewStub.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(viewStub);
                }
            }
            if (view instanceof ViewStub) {
                inflated = ((ViewStub) view).inflate();
            } else {
                inflated = view;
            }
        }
        return (ViewGroup) inflated;
    }
}
