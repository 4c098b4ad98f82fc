package app.core;

/**
 * Constants keep declaration order, so reordering them changes ordinal().
 */
public enum SignMode2 {
   DEFAULT,
   SIGNED,
   FIXED;
}
