/*
 * SeekBar whose tick drawable lives in a SeekBarTintHelper. The helper reads that drawable from
 * the layout attributes under seekBarStyle. Each state and draw override runs the platform's own
 * handling first, then applies the same step to the tick drawable.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.pokejia.client.R;

public final class StatefulSeekBar extends SeekBar {
    public final SeekBarTintHelper drawHelper;

    public StatefulSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        this.drawHelper = new SeekBarTintHelper(this);
        this.drawHelper.readStyle(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        SeekBarTintHelper helper = this.drawHelper;
        Drawable tick = helper.tickDrawable;
        // setState returns true only when the drawable's look changed, so the bar is invalidated
        // only then.
        if (tick != null && tick.isStateful() && tick.setState(helper.seekBar.getDrawableState())) {
            helper.seekBar.invalidateDrawable(tick);
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        Drawable it;
        super.jumpDrawablesToCurrentState();
        SeekBarTintHelper helper = this.drawHelper;
        // With no tick drawable this does nothing. Otherwise the tick skips any running state
        // animation, matching the rest of the bar.
        if (helper.tickDrawable != null && (it = helper.tickDrawable) != null) {
            it.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ticks are drawn after super, so they sit on top of the track and thumb.
        this.drawHelper.drawTicks(canvas);
    }
}
