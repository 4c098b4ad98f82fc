/*
 * Adds tick marks and tick tinting to one SeekBar, on top of the RatingStyle handling. readStyle
 * reads the thumb, the tick drawable and the tick tint mode and tint list from the style
 * attributes into the fields. applyTint applies any stored tint to a mutated tick drawable.
 * drawTicks paints the tick at every step across the bar's content width. The tint read by
 * readStyle only reaches the drawable through applyTint, which is why applyTint runs again at the
 * end of readStyle.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pokejia.client.R;


public final class SeekBarTintHelper extends RatingStyle {
   public Drawable tickDrawable;
   public PorterDuff.Mode tintMode = null;
   public ColorStateList tintList = null;
   public boolean hasTintMode = false;
   public boolean hasTintList = false;
   public final SeekBar seekBar;

   public SeekBarTintHelper(SeekBar seekBar) {
      super(seekBar);
      this.seekBar = seekBar;
   }

   /**
    * For a max of m, draws m+1 ticks, centred vertically, from the left padding to the right edge
    * of the content. A content width of 200 with max 4 gives a spacing of 50 and ticks at 0, 50,
    * 100, 150 and 200. A max of 0 or 1 draws nothing.
    */
   public final void drawTicks(Canvas canvas) {
      if(this.tickDrawable != null) {
         int count = this.seekBar.getMax();
         if(count > 1) {
            int w = this.tickDrawable.getIntrinsicWidth();
            int h = this.tickDrawable.getIntrinsicHeight();
            // A negative intrinsic size falls back to a half-size of 1, giving bounds of 2 by 2
            // pixels.
            int halfW = w >= 0?w / 2:1;
            int halfH = h >= 0?h / 2:1;
            this.tickDrawable.setBounds(-halfW, -halfH, halfW, halfH);
            float spacing = (float)(this.seekBar.getWidth() - this.seekBar.getPaddingLeft() - this.seekBar.getPaddingRight()) / (float)count;
            // restoreToCount undoes the translations, so later drawing on the canvas is not
            // shifted.
            int saveCount = canvas.save();
            canvas.translate((float)this.seekBar.getPaddingLeft(), (float)(this.seekBar.getHeight() / 2));

            for(int i = 0; i <= count; ++i) {
               this.tickDrawable.draw(canvas);
               canvas.translate(spacing, 0.0F);
            }

            canvas.restoreToCount(saveCount);
         }
      }

   }

   public final void applyTint() {
      if(this.tickDrawable != null && (this.hasTintList || this.hasTintMode)) {
         // mutate keeps the tint from changing other drawables that share the same constant state.
         this.tickDrawable = this.tickDrawable.mutate();
         if(this.hasTintList) {
            this.tickDrawable.setTintList(this.tintList);
         }

         if(this.hasTintMode) {
            this.tickDrawable.setTintMode(this.tintMode);
         }

         if(this.tickDrawable.isStateful()) {
            this.tickDrawable.setState(this.seekBar.getDrawableState());
         }
      }

   }

   @Override
   public final void readStyle(AttributeSet attrs, int defStyleAttrs) {
      // The defStyleAttrs argument is not used; seekBarStyle serves as the default style attribute
      // for every read here.
      super.readStyle(attrs, R.attr.seekBarStyle);
      SeekBar seekBar = this.seekBar;
      Context context = seekBar.getContext();
      int[] attrs3 = AttributeIds.attrsLayout;
      TintTypedArray a = TintTypedArray.obtainAttributes(context, attrs, attrs3, R.attr.seekBarStyle);
      ViewHelper.saveAttributeData(seekBar, seekBar.getContext(), attrs3, attrs, (TypedArray)a.secondary, R.attr.seekBarStyle);
      Drawable thumb = a.getDrawableById(0);
      if(thumb != null) {
         seekBar.setThumb(thumb);
      }

      Drawable tickMark = a.getDrawable2(1);
      // Detaching the old tick drawable stops it from invalidating the SeekBar after it is
      // replaced.
      if(this.tickDrawable != null) {
         this.tickDrawable.setCallback((Drawable.Callback)null);
      }

      this.tickDrawable = tickMark;
      if(tickMark != null) {
         tickMark.setCallback(seekBar);
         tickMark.setLayoutDirection(seekBar.getLayoutDirection());
         if(tickMark.isStateful()) {
            tickMark.setState(seekBar.getDrawableState());
         }

         // This call can use only tint settings stored earlier; the tint read just below is
         // applied by the call at the end.
         this.applyTint();
      }

      seekBar.invalidate();
      if(a.hasValue2(3)) {
         int tickMarkTintMode = a.getInt2(3, -1);
         // The previous tintMode is passed as the fallback for the parsed value.
         this.tintMode = ColorMath.parseTintMode(tickMarkTintMode, this.tintMode);
         this.hasTintMode = true;
      }

      if(a.hasValue2(2)) {
         this.tintList = a.getColorStateList2(2);
         this.hasTintList = true;
      }

      a.recycleAttributes();
      this.applyTint();
   }
}
