/*
 * Static wrappers that each make one platform call. Two save attribute data for a styleable on a
 * CoordinatorLayout or a RecyclerView. Five set one kind of inset on a WindowInsets.Builder.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pokejia.client.R;

public abstract class InsetsCompat3
{
	public static void saveCoordinatorAttributes(CoordinatorLayout coordinatorLayout, Context context, int[] array, AttributeSet attributeSet, TypedArray typedArray)
	{
		// The default style attribute is fixed to coordinatorLayoutStyle, and the default style
		// resource is 0.
		coordinatorLayout.saveAttributeDataForStyleable(context, array, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
	}
	public static void saveRecyclerAttributes(RecyclerView recyclerView, Context context, int[] array, AttributeSet set, TypedArray typedArray, int style)
	{
		// Here the caller supplies the default style attribute, while the default style resource
		// stays 0.
		recyclerView.saveAttributeDataForStyleable(context, array, set, typedArray, style, 0);
	}
	
	public static void setTappableInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setTappableElementInsets(insets);
	}
	
	public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setSystemGestureInsets(insets);
	}
	
	public static void setStableInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setStableInsets(insets);
	}
	
	public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setSystemWindowInsets(insets);
	}
	
	public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets)
	{
		builder.setMandatorySystemGestureInsets(insets);
	}
}
