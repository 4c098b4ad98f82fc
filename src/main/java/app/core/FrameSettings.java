/*
 * Holds six values fixed at construction: presenter, renderer, layout, animation flag, theme and
 * listener. The constructor takes them in a different order from the field declarations.
 */
package app.core;

public final class FrameSettings {
   public final BattleSeries theme;
   public final EpisodeType layout;
   public final boolean animated;
   public final TypeCode4 presenter;
   public final Difficulty renderer;
   public final TimerSession listener;

   public FrameSettings(TypeCode4 presenter, Difficulty renderer, EpisodeType layout, boolean animated, BattleSeries theme, TimerSession listener) {
      this.presenter = presenter;
      this.renderer = renderer;
      this.layout = layout;
      this.animated = animated;
      this.theme = theme;
      this.listener = listener;
   }
}
