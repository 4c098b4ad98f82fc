/*
 * Holds the shared parameters a ShapeDrawable draws from, defaulting to full scale, alpha and
 * opacity, SRC_IN tinting and FILL_AND_STROKE paint. newDrawable creates a drawable on this state
 * marked as needing a redraw, and the copy constructor duplicates a state field by field.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeConstantState extends Drawable.ConstantState {
  public ShapeAppearance shape;
  public ElevationOverlay gradient;
  public float strokeWidth;
  public ColorStateList fillTint = null;
  public ColorStateList strokeTint = null;
  public ColorStateList iconTint = null;
  public ColorStateList textTint = null;
  public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  public Rect bounds = null;
  public float scale = 1.0F;
  public float alpha = 1.0F;
  public int opacity = 255;
  public float radius = 0.0F;
  public float padX = 0.0F;
  public float padY = 0.0F;
  public int insetLeft = 0;
  public int insetTop = 0;
  public int insetRight = 0;
  public int insetBottom = 0;
  public boolean dirty = false;
  public Paint.Style paintStyle;

  public ShapeConstantState(ShapeAppearance shape) {
    this.paintStyle = Paint.Style.FILL_AND_STROKE;
    this.shape = shape;
    this.gradient = null;
  }

  public ShapeConstantState(ShapeConstantState state) {
    this.paintStyle = Paint.Style.FILL_AND_STROKE;
    this.shape = state.shape;
    this.gradient = state.gradient;
    this.strokeWidth = state.strokeWidth;
    this.fillTint = state.fillTint;
    this.strokeTint = state.strokeTint;
    this.tintMode = state.tintMode;
    this.textTint = state.textTint;
    this.opacity = state.opacity;
    this.scale = state.scale;
    this.insetRight = state.insetRight;
    this.insetLeft = state.insetLeft;
    this.dirty = state.dirty;
    this.alpha = state.alpha;
    this.radius = state.radius;
    this.padX = state.padX;
    this.padY = state.padY;
    this.insetTop = state.insetTop;
    this.insetBottom = state.insetBottom;
    this.iconTint = state.iconTint;
    this.paintStyle = state.paintStyle;
    // Only bounds gets a new Rect; shape, gradient and the ColorStateLists are references shared
    // with the source state.
    if (state.bounds != null) {
      this.bounds = new Rect(state.bounds);
    }

  }

  @Override
  public Drawable newDrawable() {
    var drawable = new ShapeDrawable(this);
    drawable.needsRedraw = true;
    return drawable;
  }

  @Override
  public final int getChangingConfigurations() {
    // Returning 0 declares no configuration changes that make this state stale.
    return 0;
  }
}
