/*
 * Text helper variant that takes horizontal scrollability from the view and passes the view's text
 * direction heuristic to the layout builder.
 */
package app.core;

import android.text.StaticLayout;
import android.widget.TextView;

public final class ScrollableTextHelper extends TextHelper {
   @Override
   public boolean canScrollHorizontally(TextView view) {
      return view.isHorizontallyScrollable();
   }

   @Override
   public void configureBuilder(StaticLayout.Builder builder, TextView view) {
      TextLayoutCompat.applyTextDirection(builder, view.getTextDirectionHeuristic());
   }
}
