package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One item row of a navigation menu. checkable says whether the item can be checked, which
 * accessibility reports for the row.
 */
public class NavigationMenuItemView extends LinearLayout {
    public boolean checkable;

    public NavigationMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
