/*
 * Builds a modal list popup anchored to a SpinnerView. A click selects that position on the
 * spinner and closes the popup. Each show first resizes the popup to the spinner and shifts it,
 * then shows it, then aligns its list with the spinner's text direction and current selection.
 */
package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A SpinnerView's dropdown: a list popup anchored under the spinner, as wide as it, that picks
 * the clicked choice and closes.
 */
public final class AnchoredPopup extends ListPopupWindow implements SpinnerPopup {

    public final SpinnerView spinner;
    public CharSequence hintText;
    public int originalHorizontalOffset;

    public AnchoredPopup(final SpinnerView spinner, Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, 0);
        this.spinner = spinner;
        // Anchoring to the spinner is what places the popup below it.
        this.anchorView = spinner;
        this.mModal = true;
        this.itemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, android.view.View view, int position, long id) {
                spinner.setSelection(position);
                dismiss();
            }
        };
    }

    /** Follows the spinner: as wide as it, shifted by the original offset. */
    public final void updateAnchor() {
        // The width leaves out the spinner's side padding: a spinner 300 wide with paddings 20 and
        // 10 gives a popup 270 wide.
        setWidth(spinner.getWidth() - spinner.getPaddingLeft() - spinner.getPaddingRight());
        // The shift lines the popup up with the padded content. With left padding 20 and an
        // original offset of 5, it moves 25 to the right.
        setHorizontalOffset(spinner.getPaddingLeft() + originalHorizontalOffset);
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        setAdapter2(adapter);
    }

    @Override
    public final void setPromptText(CharSequence hintText) {
        this.hintText = hintText;
    }

    @Override
    public final CharSequence getHintText() {
        return hintText;
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        // This runs before show(), so the popup uses the spinner's size at the moment it opens.
        updateAnchor();
        show();
        // The list view is only looked at after show(), and skipped if there is none.
        if (getContentView() != null) {
            getContentView().setTextDirection(textDirection);
            getContentView().setTextAlignment(textAlignment);
            // The list opens with the spinner's current item selected.
            getContentView().setSelection(spinner.getSelectedItemPosition());
        }
    }

    @Override
    public final void setHorizontalOriginalOffset(int px) {
        originalHorizontalOffset = px;
    }

    @Override
    public final void setPopupBackgroundDrawable(Drawable bg) {
        setBackgroundDrawable(bg);
    }

    @Override
    public final Drawable getPopupBackground() {
        return getBackground();
    }
}
