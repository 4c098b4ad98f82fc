package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.pokejia.client.R;

import app.core.Eq1;

public final class StyledRatingBar extends RatingBar{
    public final RatingStyle styleHelper;
    public StyledRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.ratingBarStyle);
        
        Eq1.Tm0(this, getContext());
        
        this.styleHelper = new RatingStyle(this);
        this.styleHelper.applyAttributes(attrs, R.attr.ratingBarStyle);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Bitmap sampleTile = this.styleHelper.bitmap;
        if(sampleTile != null) {
            setMeasuredDimension(View.resolveSizeAndState(sampleTile.getWidth()  * getNumStars(), widthMeasureSpec,  0), getMeasuredHeight());
        }
    }
}
