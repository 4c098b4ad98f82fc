/*
 * A RatingBar that calls ThemeUtils.checkAppCompatTheme and reads its style attributes through a
 * RatingStyle helper. When that helper holds a bitmap, the bar is measured as one bitmap width per
 * star.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.pokejia.client.R;


public final class StyledRatingBar extends RatingBar{
    public final RatingStyle styleHelper;
    public StyledRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        
        ThemeUtils.checkAppCompatTheme(this, getContext());
        
        this.styleHelper = new RatingStyle(this);
        this.styleHelper.readStyle(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sampleTile = this.styleHelper.bitmap;
        if(sampleTile != null) {
            // The height measured by RatingBar is kept. The width asks for the tile width times
            // the star count, so a 24-pixel tile with 5 stars asks for 120, which
            // resolveSizeAndState then fits to widthMeasureSpec.
            setMeasuredDimension(View.resolveSizeAndState(sampleTile.getWidth()  * getNumStars(), widthMeasureSpec,  0), getMeasuredHeight());
        }
    }
}
