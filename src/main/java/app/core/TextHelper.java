package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * How text auto-sizing reads a text view on this platform level: whether it scrolls
 * horizontally, and what it adds to the layout builder used to measure trial sizes.
 */
public class TextHelper {
    public boolean canScrollHorizontally(TextView view) {
        return view.isHorizontallyScrollable();
    }

    public void configureBuilder(StaticLayout.Builder builder, TextView view) {
    }
}
