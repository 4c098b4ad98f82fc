package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

/** The list a SpinnerView shows its choices in: a dialog, or a dropdown under the spinner. */
public interface SpinnerPopup {
    void setAdapter(ListAdapter adapter);

    void setPromptText(CharSequence hintText);

    CharSequence getHintText();

    void show(int textDirection, int textAlignment);

    void dismiss();

    boolean isShowing();

    void setVerticalOffset(int px);

    void setHorizontalOffset(int px);

    void setHorizontalOriginalOffset(int px);

    void setPopupBackgroundDrawable(Drawable bg);

    Drawable getPopupBackground();

    int getVerticalOffset();

    int getHorizontalOffset();
}
