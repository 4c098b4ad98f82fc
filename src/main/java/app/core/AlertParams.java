/*
 * Bundles the settings for building a dialog: title, icon, list adapter, checked item, cancelable
 * flag, listeners and a custom view. All are public and mutable except the context and inflater,
 * which the constructor fixes.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

public final class AlertParams {
    public final Context context;
    public final LayoutInflater inflater;
    public int checkedItem;
    public CharSequence title;
    public Drawable icon;
    public ListAdapter adapter;
    public boolean cancelable;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnKeyListener keyListener;
    public View customView;

    public AlertParams(ContextThemeWrapper ctx) {
        // Starts at -1, which is below any list index.
        this.checkedItem = -1;
        this.context = ctx;
        this.inflater = (LayoutInflater) ctx.getSystemService("layout_inflater");
    }
}
