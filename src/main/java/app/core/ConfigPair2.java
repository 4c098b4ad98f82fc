package app.core;

public final class ConfigPair2 {

   public Keys first;
   public TextBoundaryIterator second;
}
