/*
 * A ConstraintLayout base class that inflates material_radial_view_group into itself. Its
 * background is a ShapeDrawable with every corner set to 50 percent. It reads indicatorSize from
 * the materialClockStyle attributes. Adding or removing a child reposts updateRunnable on the
 * view's handler. Subclasses supply updateLayout, which also runs once when inflation finishes.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pokejia.client.R;

import java.util.WeakHashMap;

public abstract class RadialClockLayout extends ConstraintLayout {
    public final ShapeDrawable background;

    public int indicatorSize;
    public final UpdateTask updateRunnable;

    @Override
    public final void addView(View view, int index, ViewGroup.LayoutParams params) {
       super.addView(view, index, params);
       // A child with no id (-1, View.NO_ID) gets a generated one.
       if (view.getId() == -1) {
          WeakHashMap cache = ViewHelper.sViewPropertyCache;
          view.setId(View.generateViewId());
       }

       Handler handler = this.getHandler();
       if (handler != null) {
          UpdateTask task = this.updateRunnable;
          // Removing before posting keeps at most one queued copy, so several adds in one frame
          // cause a single update; with no handler nothing is queued.
          handler.removeCallbacks(task);
          handler.post(task);
       }

    }
    public abstract void updateLayout();

    @Override
    public final void onFinishInflate() {
       super.onFinishInflate();
       this.updateLayout();
    }

    @Override
    public final void onViewRemoved(View view) {
       super.onViewRemoved(view);
       Handler handler = this.getHandler();
       if (handler != null) {
          UpdateTask task = this.updateRunnable;
          handler.removeCallbacks(task);
          handler.post(task);
       }

    }

    @Override
    public final void setBackgroundColor(int color) {
       // Recolors the shape's fill rather than replacing the background, so the rounded shape
       // stays.
       this.background.setFillColor(ColorStateList.valueOf(color));
    }


    public RadialClockLayout(Context context, AttributeSet attrs) {
       super(context, attrs, R.attr.materialClockStyle);
       // Inflating here runs addView before updateRunnable is assigned; the view is not attached
       // yet, so getHandler() is null and nothing is posted.
       LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
       this.background = new ShapeDrawable(new ShapeConstantState(new ShapeAppearance()));
       // The same 0.5 percent corner size goes on all four corners, and fill color -1 is opaque
       // white.
       PercentCornerSize cornerSize = new PercentCornerSize(0.5f);
       ShapeAppearanceBuilder shapeBuilder = this.background.constantState.shape.build();
       shapeBuilder.firstScale = cornerSize;
       shapeBuilder.secondScale = cornerSize;
       shapeBuilder.thirdScale = cornerSize;
       shapeBuilder.fourthScale = cornerSize;
       this.background.setShapeAppearanceModel(shapeBuilder.toSnapshot());
       this.background.setFillColor(ColorStateList.valueOf(-1));
       WeakHashMap cache = ViewHelper.sViewPropertyCache;
       this.setBackground(this.background);
       TypedArray array = context.obtainStyledAttributes(attrs, RadialStyleable.flagAttrs, R.attr.materialClockStyle, 0);
       // Index 0 of RadialStyleable.flagAttrs, defaulting to 0 pixels when the attribute is
       // absent.
       this.indicatorSize = array.getDimensionPixelSize(0, 0);
       this.updateRunnable = new UpdateTask(this);
       array.recycle();
    }
}
