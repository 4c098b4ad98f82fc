/*
 * A view that never draws, always measures 0 by 0 and ignores setVisibility, so it stays GONE (8)
 * as set by its constructor. Its setters only write a margin or ratio into its
 * ConstraintLayoutParams and reapply them with super.setLayoutParams.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class GuidelineView extends View {
    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(0, 0);
    }

    @Override
    public void setVisibility(int visibility) {
    }

    public void setGuidelineBegin(int margin) {
        // Assumes layout params are already assigned and are of type ConstraintLayoutParams;
        // otherwise the cast or the field write fails.
        ConstraintLayoutParams params = (ConstraintLayoutParams) getLayoutParams();
        params.topToBottomAnchor = margin;
        super.setLayoutParams(params);
    }

    public void setGuidelineEnd(int margin) {
        ConstraintLayoutParams params = (ConstraintLayoutParams) getLayoutParams();
        params.bottomToTopAnchor = margin;
        super.setLayoutParams(params);
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayoutParams params = (ConstraintLayoutParams) getLayoutParams();
        params.verticalBias = ratio;
        super.setLayoutParams(params);
    }

    public GuidelineView(Context context) {
        super(context);
        super.setVisibility(8);
    }
}
