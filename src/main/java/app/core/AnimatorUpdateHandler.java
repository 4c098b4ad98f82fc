/*
 * Routes each animation frame to one of two targets picked by kind. Kind 0 copies the animated
 * float into the bottom sheet's shape drawable alpha and invalidates it. Any other kind passes the
 * value to the text input layout's collapsing text helper as its expansion fraction. The target is
 * cast by kind, so a kind and target of mismatched types fails with a ClassCastException on the
 * first frame.
 */
package app.core;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
	public final int kind;
	public final Object target;

	public AnimatorUpdateHandler(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		int kind = this.kind;
		Object target = this.target;
		switch (kind) {
			case 0: {
				float floatValue = (Float) animation.getAnimatedValue();
				ShapeDrawable materialShapeDrawable = ((BottomSheetBehavior) target).materialShapeDrawable;
				// A sheet with no shape drawable ignores the frame.
				if (materialShapeDrawable != null) {
					ShapeConstantState materialShapeDrawableState = materialShapeDrawable.constantState;
					// Equal values are skipped so that frames which don't change alpha cause no
					// redraw.
					if (materialShapeDrawableState.alpha != floatValue) {
						materialShapeDrawableState.alpha = floatValue;
						materialShapeDrawable.needsRedraw = true;
						materialShapeDrawable.invalidateSelf();
					}
				}
				return;
			}
			default: {
				((TextInputLayout) target).collapsingTextHelper.setExpansionFraction((Float) animation.getAnimatedValue());
				return;
			}
		}
	}

}
