/*
 * Immutable record of a color state list and a configuration, plus a hash of the theme used to
 * tell snapshots apart.
 */
package app.core;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeSnapshot {
   public final ColorStateList colors;
   public final Configuration configuration;
   public final int themeHash;

   public ThemeSnapshot(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
      this.colors = colors;
      this.configuration = configuration;
      // A null theme gives hash 0.
      this.themeHash = theme == null ? 0 : theme.hashCode();
   }
}
