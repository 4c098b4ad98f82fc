/*
 * Lets a view's button tint colour list be read and set, and its tint blend mode be set.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface ButtonTintable
{
    ColorStateList getSupportButtonTintList();

    void setSupportButtonTintList(ColorStateList colorStateList);

    void setSupportButtonTintMode(PorterDuff.Mode mode);
}
