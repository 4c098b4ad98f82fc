/*
 * Builds a ProgressBar's drawables from its styled attributes. readStyle takes the indeterminate
 * drawable as is and passes the progress drawable through tileify. tileify rebuilds layer
 * drawables layer by layer and swaps each bitmap layer for a rounded shape painted with a
 * repeating bitmap shader. The bitmap field is set only while it is still null, so it keeps the
 * first tile met across calls.
 */
package app.core;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

/**
 * Reads a progress bar's drawables from its style and turns bitmap drawables into tiles that
 * repeat along the bar (as rating stars do); bitmap keeps one tile for measuring.
 */
public class RatingStyle {
    public final ProgressBar progressBar;
    /** The tile of the last bitmap drawable turned into a repeating one, or null. */
    public Bitmap bitmap;

    public RatingStyle(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void readStyle(AttributeSet attrs, int defStyleAttr) {
        // The attribute array's order fixes the indexes read below: 0 is indeterminateDrawable and
        // 1 is progressDrawable.
        TypedArray a = progressBar.getContext().obtainStyledAttributes(attrs,
                new int[]{android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable}, defStyleAttr, 0);
        try {
            Drawable indeterminate = a.getDrawable(0);
            if (indeterminate != null) {
                progressBar.setIndeterminateDrawable(indeterminate);
            }
            Drawable progress = a.getDrawable(1);
            if (progress != null) {
                progressBar.setProgressDrawable(tileify(progress, false));
            }
        } finally {
            // Recycling in finally returns the TypedArray even when tileify throws.
            a.recycle();
        }
    }

    /** A drawable that repeats a bitmap drawable's bitmap; layers are turned layer by layer. */
    private Drawable tileify(Drawable drawable, boolean clip) {
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layers = (LayerDrawable) drawable;
            int count = layers.getNumberOfLayers();
            Drawable[] out = new Drawable[count];
            for (int i = 0; i < count; i++) {
                int id = layers.getId(i);
                // Only the progress and secondaryProgress layers get clipped so their level can
                // show a partial bar; other layers, such as the background, stay whole.
                out[i] = tileify(layers.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
            }
            LayerDrawable result = new LayerDrawable(out);
            for (int i = 0; i < count; i++) {
                // Ids are copied onto the new LayerDrawable so the bar can still look its layers
                // up by id.
                result.setId(i, layers.getId(i));
            }
            return result;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap tile = ((BitmapDrawable) drawable).getBitmap();
            // Later tiles never replace the first one kept here.
            if (this.bitmap == null) {
                this.bitmap = tile;
            }
            // Eight radii of 5 give each corner the same x and y rounding.
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{5, 5, 5, 5, 5, 5, 5, 5}, null, null));
            // REPEAT across and CLAMP down: the tile repeats along the bar's width while its edge
            // pixels fill any extra height.
            shape.getPaint().setShader(new BitmapShader(tile, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
            // Copying the color filter keeps any tint the bitmap drawable had.
            shape.getPaint().setColorFilter(((BitmapDrawable) drawable).getPaint().getColorFilter());
            // A left-gravity horizontal clip shows, from the left, the share of the shape that the
            // drawable's level sets.
            return clip ? new ClipDrawable(shape, Gravity.LEFT, ClipDrawable.HORIZONTAL) : shape;
        }
        // Drawables of any other kind come back unchanged.
        return drawable;
    }
}
