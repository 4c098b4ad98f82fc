/*
 * A text helper for Android views. isHorizontallyScrolling calls getHorizontallyScrolling by
 * reflection, passing Boolean.FALSE as the default, and configureBuilder is empty here but can be
 * overridden.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextLayoutHelper
{
    public boolean isHorizontallyScrolling(TextView tv)
    {
        return ((Boolean)ReflectionHelper.invokeOrDefault("getHorizontallyScrolling", tv, Boolean.FALSE));
    }

    public void configureBuilder(StaticLayout.Builder layoutBuilder, TextView tv)
    {
    }
}
